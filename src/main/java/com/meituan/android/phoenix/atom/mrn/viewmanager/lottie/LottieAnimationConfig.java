/*
 * Collects the animation properties set on a LottieAnimationView through the setters, then apply()
 * pushes each property set since the last apply onto the view and starts loading the animation
 * from a url, JSON text or asset name. The boxed property fields double as dirty flags: null means
 * unchanged, and apply() resets each one to null after using it. Url and asset loads run through
 * LottieLoader, and their results come back through loadListener. It hops to the main thread,
 * reports the load outcome through LottieViewManager and, when playAfterLoad is set, starts
 * playback through playWhenAttached once the view is in a window.
 */
package com.meituan.android.phoenix.atom.mrn.viewmanager.lottie;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.SimpleColorFilter;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

public class LottieAnimationConfig {
    
    /**
     * Checked by PatchProxy.isSupport in the guard at the top of each guarded method; when that
     * reports support, the call goes to accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    
    /**
     * Weak so this config does not keep the view alive; every use checks get() for null and
     * quietly does nothing once the view has been collected.
     */
    public WeakReference<LottieAnimationView> animationView;
    
    /**
     * Not reset by apply(), so each apply() with a url set starts another load; it is also read
     * when a url load succeeds, to drop results for an older url.
     */
    public String url;
    
    public String assetName;

    public String sourceJson;

    /**
     * These boxed fields use null to mean not set since the last apply(); apply() pushes each
     * non-null value to the view and then resets it to null.
     */
    public Boolean enableMergePaths;
    
    public Boolean loop;
    
    public Float speed;
    
    public String imageAssetsFolder;
    
    public ReadableArray colorFilters;
    
    public Boolean autoPlay;
    
    public ImageView.ScaleType scaleType;
    
    public Boolean hardwareAcceleration;
    
    /**
     * Unlike the other flags this is never reset by apply(); it defaults to true, so each
     * successful url or asset load restarts playback unless it is turned off.
     */
    public Boolean playAfterLoad = true;
    
    /**
     * Shared by url and asset loads; LottieLoader may call it from a background thread, so each
     * callback posts its work to the main looper before touching the view.
     */
    public LottieLoader.LottieLoadListener loadListener = new LottieLoader.LottieLoadListener() {
        @Override
        public void onError(Throwable throwable) {
            // 加载失败
            Handler handler = new Handler(Looper.getMainLooper());
            // Runs later on the main thread, by which time the view may have been collected, hence
            // the null check inside.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    LottieAnimationView animationView = LottieAnimationConfig.this.animationView.get();
                    if (animationView != null) {
                        LottieViewManager.sendOnLoadJsonFinishEvent(animationView, false);
                    }
                }
            });
        }
        
        @Override
        public void onSuccess(final LottieComposition composition) {
            // 加载成功
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    LottieAnimationView animationView = LottieAnimationConfig.this.animationView.get();
                    if (animationView != null) {
                        try {
                            // The success event is sent before setComposition, so if
                            // setComposition or playback throws, the catch sends a second, false
                            // event for the same load.
                            LottieViewManager.sendOnLoadJsonFinishEvent(animationView, true);
                            animationView.setComposition(composition);
                            if (LottieAnimationConfig.this.playAfterLoad) {
                                playWhenAttached();
                            }
                        } catch (Exception e) {
                            LottieViewManager.sendOnLoadJsonFinishEvent(animationView, false);
                        }
                    }
                }
            });
        }
    };
    
    public LottieAnimationConfig(LottieAnimationView view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect,
                7252297)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect,
                    7252297);
            return;
        }
        animationView = new WeakReference<>(view);
    }
    
    public void setUrl(String url) {
        this.url = url;
    }
    
    public void setSourceJson(String sourceJson) {
        this.sourceJson = sourceJson;
    }

    public void setEnableMergePaths(boolean enableMergePaths) {
        this.enableMergePaths = enableMergePaths;
    }

    public synchronized void setAssetName(String assetName) {
        this.assetName = assetName;
    }
    
    public void setPlayAfterLoad(boolean playAfterLoad) {
        if (PatchProxy.isSupport(new Object[]{new Byte(playAfterLoad ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                13389338)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(playAfterLoad ? (byte) 1 : (byte) 0)},
                    this, changeQuickRedirect,
                    13389338);
            return;
        }
        this.playAfterLoad = playAfterLoad;
    }
    
    public void setColorFilters(ReadableArray colorFilters) {
        this.colorFilters = colorFilters;
    }
    
    public void setHardwareAcceleration(boolean hardwareAcceleration) {
        if (PatchProxy.isSupport(new Object[]{new Byte(hardwareAcceleration ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, 358785)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(hardwareAcceleration ? (byte) 1 : (byte) 0)},
                    this, changeQuickRedirect,
                    358785);
            return;
        }
        this.hardwareAcceleration = hardwareAcceleration;
    }
    
    public void setImageAssetsFolder(String imageAssetsFolder) {
        this.imageAssetsFolder = imageAssetsFolder;
    }
    
    public void setLoop(boolean loop) {
        if (PatchProxy.isSupport(new Object[]{new Byte(loop ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                709461)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(loop ? (byte) 1 : (byte) 0)},
                    this, changeQuickRedirect,
                    709461);
            return;
        }
        this.loop = loop;
    }
    
    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }
    
    public void setSpeed(float speed) {
        if (PatchProxy.isSupport(new Object[]{speed}, this, changeQuickRedirect,
                6073166)) {
            PatchProxy.accessDispatch(new Object[]{speed},
                    this, changeQuickRedirect,
                    6073166);
            return;
        }
        this.speed = speed;
    }
    
    public void setAutoPlay(boolean autoPlay) {
        if (PatchProxy.isSupport(new Object[]{new Byte(autoPlay ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                5265539)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(autoPlay ? (byte) 1 : (byte) 0)},
                    this, changeQuickRedirect,
                    5265539);
            return;
        }
        this.autoPlay = autoPlay;
    }
    
    /**
     * Calls view methods directly, so it belongs on the main thread. A second apply() with no new
     * setter calls only redoes the image-folder default, the color filters and the url or asset
     * load, since url, assetName and colorFilters are never reset here.
     */
    public void apply() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect,
                9304326)) {
            PatchProxy.accessDispatch(new Object[]{},
                    this, changeQuickRedirect,
                    9304326);
            return;
        }
        LottieAnimationView lottieAnimationView = animationView.get();
        if (lottieAnimationView == null) {
            return;
        }
        if (loop != null) {
            // -1 makes the animation repeat forever, and 0 plays it once with no repeats.
            lottieAnimationView.setRepeatCount(loop ? -1
                    : 0);
            loop = null;
        }
        if (speed != null) {
            lottieAnimationView.setSpeed(speed);
            speed = null;
        }
        if (autoPlay != null) {
            // Starts playback at once, possibly before the composition from the load below is set;
            // false leaves playback as it is rather than stopping it.
            if (autoPlay) {
                lottieAnimationView.playAnimation();
            }
            autoPlay = null;
        }
        if (scaleType != null) {
            lottieAnimationView.setScaleType(scaleType);
            scaleType = null;
        }
        if (imageAssetsFolder != null) {
            lottieAnimationView.setImageAssetsFolder(imageAssetsFolder);
            imageAssetsFolder = null;
        }
        // Falls back to an images folder whenever the view still has none, including on later
        // apply() calls.
        if (TextUtils.isEmpty(lottieAnimationView.getImageAssetsFolder())) {
            lottieAnimationView.setImageAssetsFolder("images");
        }
        if (enableMergePaths != null) {
            lottieAnimationView.enableMergePathsForKitKatAndAbove(enableMergePaths);
            enableMergePaths = null;
        }
        if (hardwareAcceleration != null) {
            lottieAnimationView.useHardwareAcceleration(hardwareAcceleration);
            hardwareAcceleration = null;
        }
        // Each entry needs string keys color and keypath; e.g. color #FF0000 with keypath Layer 1
        // tints Layer 1 and, through the ** wildcard, every element beneath it. A color string
        // that Color.parseColor rejects throws, and the catch abandons the remaining entries while
        // keeping those already added. The array is kept, so each apply() adds the callbacks
        // again.
        if (colorFilters != null && colorFilters.size() > 0) {
            try {
                for (int i = 0; i < colorFilters.size(); i++) {
                    ReadableMap filterMap = colorFilters.getMap(i);
                    String hexStr = filterMap.getString("color");
                    String keypath = filterMap.getString("keypath");
                    SimpleColorFilter filter = new SimpleColorFilter(Color.parseColor(hexStr));
                    KeyPath filterKeyPath = new KeyPath(
                            keypath, "**");
                    LottieValueCallback condition = new LottieValueCallback<>(filter);
                    lottieAnimationView.addValueCallback(filterKeyPath, LottieProperty.COLOR_FILTER, condition);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // url wins when both are set, then the animation's JSON text.
        if (url != null) {
            // Pins the url this load was started for, so the success callback can compare it with
            // whatever url the config holds when the load ends.
            final String requestUrl = url;
            new LottieLoader().setUrl(url).setListener(new LottieLoader.LottieLoadListener() {
                @Override
                public void onError(Throwable throwable) {
                    // Errors are forwarded without that check, so a failure of an older url load
                    // still reports false for the view.
                    loadListener.onError(throwable);
                }

                @Override
                public void onSuccess(LottieComposition composition) {
                    // A load for an earlier url that ends after the newer one is dropped.
                    if (requestUrl.equals(url)) {
                        loadListener.onSuccess(composition);
                    }
                }
            }).load();
        } else if (sourceJson != null) {
            // Hands the text to the view with a cache key derived from the text itself; this path
            // sends no load-finish event and ignores playAfterLoad, and sourceJson is reset so the
            // same text is not handed over again.
            lottieAnimationView.setAnimationFromJson(sourceJson, LottieLoader.buildCacheKey(sourceJson));
            sourceJson = null;
        } else if (assetName != null) {
            // Asset loads use loadListener directly, with no check against a newer assetName.
            new LottieLoader().setAssetName(assetName).setListener(loadListener).load();
        }
    }
    
    /**
     * Plays from the start at once if the view is in a window; otherwise registers an attach
     * listener that does the same when the view is attached.
     */
    public final void playWhenAttached() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect,
                16442206)) {
            PatchProxy.accessDispatch(new Object[]{}, this,
                    changeQuickRedirect, 16442206);
            return;
        }
        try {
            LottieAnimationView lottieView = animationView.get();
            if (lottieView == null) {
                return;
            }
            if (ViewCompat.isAttachedToWindow(lottieView)) {
                // Resets to the first frame so a replay after a new composition starts from the
                // beginning rather than from the previous progress.
                lottieView.setProgress(0);
                lottieView.playAnimation();
            } else {
                // The listener removes itself on attach after starting playback, or on detach, so
                // each one fires at most once; each call made while the view is detached adds
                // another such listener.
                lottieView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        try {
                            ((LottieAnimationView) v).setProgress(0);
                            ((LottieAnimationView) v).playAnimation();
                            ((LottieAnimationView) v).removeOnAttachStateChangeListener(this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    
                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        lottieView.removeOnAttachStateChangeListener(this);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
