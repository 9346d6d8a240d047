/*
 * Exposes to React Native, under the name PHXRNDownImageManager, a call that loads an image by URL
 * and reports its pixel size. downloadImage reads the JS options and moves to the main thread.
 * There it converts dp sizes to pixels, appends the size hint to the URL through
 * ImageLoaderManager, and hands the request to ForkPicasso. The listener then settles the JS
 * promise. It resolves with the URL and the decoded bitmap's dimensions, or rejects on a load
 * error or an empty bitmap.
 */
package com.meituan.android.phoenix.atom.mrn.nativemodule;

import android.content.Context;
import android.graphics.Bitmap;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.meituan.android.base.AppInfo;
import com.meituan.android.phoenix.atom.mrn.viewmanager.imageloader.ImageLoaderManager;
import com.meituan.android.phoenix.atom.utils.ThreadPools;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.picasso.ForkLoadCallback;
import com.squareup.picasso.ForkRequestListener;
import com.squareup.picasso.ForkPicasso;
import com.squareup.picasso.ForkBitmapResource;

public class PHXRNDownImageManagerModule extends ReactContextBaseJavaModule {
    /**
     * Set once in the constructor to the React context, and used as the ForkPicasso context for
     * every download.
     */
    public Context context;

    public static ChangeQuickRedirect changeQuickRedirect;

    public PHXRNDownImageManagerModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // When PatchProxy reports a registered redirect for this method, the call goes to
        // accessDispatch and the normal body is skipped; the same guard opens each method in these
        // modules.
        if (PatchProxy.isSupport(new Object[]{reactContext}, this, changeQuickRedirect, 14305088)) {
            PatchProxy.accessDispatch(new Object[]{reactContext}, this, changeQuickRedirect, 14305088);
            return;
        }
        this.context = reactContext;
    }

    @Override
    public String getName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4464310)) {
            return (String)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4464310);
        }
        return "PHXRNDownImageManager";
    }

    @ReactMethod
    public void downloadImage(final ReadableMap map, final Promise promise) {
        if (PatchProxy.isSupport(new Object[]{map, promise}, this, changeQuickRedirect, 14770183)) {
            PatchProxy.accessDispatch(new Object[]{map, promise}, this, changeQuickRedirect, 14770183);
            return;
        }
        // A null argument ends the call silently, so in that case no promise is ever settled.
        if (map == null || promise == null) {
            return;
        }

        // Parsing and the load request run later on the main thread, so downloadImage returns to
        // the bridge before any image is fetched.
        ThreadPools.postToMainThread(new Runnable() {
            @Override
            public void run() {
                //obtain parameters
                final String url = map.hasKey("url") ? map.getString("url") : "";
                // Missing keys fall back to an empty URL and to -1 for size, width and height.
                int size = map.hasKey("size") ? map.getInt("size") : -1;
                int width = map.hasKey("width") ? map.getInt("width") : -1;
                int height = map.hasKey("height") ? map.getInt("height") : -1;

                //compute true value of parameters
                int widthAfter = Integer.MIN_VALUE;
                // Width and height arrive in dp and become pixels; with width 100 and density 3.0,
                // widthAfter is 300. Zero, negative or missing values leave Integer.MIN_VALUE in
                // place.
                if (width > 0) {
                    widthAfter = (int) (width * AppInfo.density);
                }
                // If either dimension stays negative, the load uses the SOURCE disk cache strategy
                // and skips the memory cache. Only when both are positive does it use ALL and keep
                // the memory cache.
                int heightAfter = Integer.MIN_VALUE;
                if (height > 0) {
                    heightAfter = (int) (height * AppInfo.density);
                }

                //append size
                String realUrl = ImageLoaderManager.appendImageUrl(url, size);

                //download image by picasso
                ForkPicasso.with(context).load(realUrl).diskCacheStrategy((widthAfter < 0 || heightAfter < 0) ? ForkLoadCallback.SOURCE : ForkLoadCallback.ALL).skipMemoryCache(widthAfter < 0 || heightAfter < 0).listener(new ForkRequestListener() {
                    @Override
                    public boolean onResourceReady(Object o, Object o1, boolean b, boolean b1) {
                        Bitmap bitmap = null;
                        // The ready resource may be a ForkBitmapResource wrapper or a plain
                        // Bitmap; any other type leaves bitmap null and leads to a reject.
                        if (o instanceof ForkBitmapResource) {
                            ForkBitmapResource result = (ForkBitmapResource) o;
                            if (result.get() != null) {
                                bitmap = result.get();
                            }
                        } else if (o instanceof Bitmap) {
                            bitmap = (Bitmap) o;
                        }
                        // A bitmap with zero width or height counts as a failure. On success the
                        // reply carries the URL read again from the options, not the size-appended
                        // one, plus the bitmap's pixel width and height.
                        if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
                            final WritableMap writableMap = Arguments.createMap();
                            writableMap.putString("url", map.getString("url"));
                            writableMap.putInt("width", bitmap.getWidth());
                            writableMap.putInt("height", bitmap.getHeight());
                            promise.resolve(writableMap);
                        } else {
                            promise.reject(new Throwable("Download image failed"));
                        }
                        return false;
                    }

                    @Override
                    public boolean onException(Exception e, Object o, boolean b) {
                        // Load errors pass the exception itself to JS as the reject reason.
                        promise.reject(e);
                        return false;
                    }
                }).into(widthAfter, heightAfter);
            }
        });
    }
}
