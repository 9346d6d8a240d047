/*
 * Exposes a Lottie animation view to React Native as PHXLottieView. Prop setters hand each value
 * to a per-view LottieAnimationConfig held in propManagersMap. onAfterUpdateTransaction then calls
 * apply() on that config once React Native has delivered a batch of props. The play, reset, pause
 * and resume commands are posted to the main thread and act only on an attached view; play is
 * instead deferred until attachment. Two static helpers send animationFinish and loadJsonFinish
 * events to JS by walking the view's context chain to a ReactContext.
 */
package com.meituan.android.phoenix.atom.mrn.viewmanager.lottie;

import android.animation.Animator;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;
import java.util.WeakHashMap;

import javax.annotation.Nonnull;

public class LottieViewManager extends SimpleViewManager<LottieAnimationView> {

  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Exported to JS as the VERSION view constant by getExportedViewConstants.
   */
  public static final int VERSION = 1;

  /**
   * Command ids that JS refers to by name through getCommandsMap. receiveCommand switches on these
   * values, so an id and its map entry must change together.
   */
  public static final int COMMAND_PLAY = 1;
  public static final int COMMAND_RESET = 2;
  public static final int COMMAND_PAUSE = 3;
  public static final int COMMAND_RESUME = 4;

  private static final String PROP_SOURCE_URL = "sourceUrl";
  private static final String PROP_SPEED = "speed";
  private static final String PROP_AUTO_PLAY = "autoPlay";
  private static final String PROP_LOOP = "loop";

  private static final String SOURCE_JSON = "sourceJson";
  private static final String RESIZE_MODE = "resizeMode";
  private static final String ENABLE_MERGE_PATHS = "enableMergePathsAndroidForKitKatAndAbove";
  private static final String HARDWARE_ACCELERATION = "hardwareAccelerationAndroid";
  private static final String IMAGE_ASSETS_FOLDER = "imageAssetsFolder";

  private static final String COLOR_FILTERS = "colorFilters";


  private static final String REACT_CLASS = "PHXLottieView";

  /**
   * Per-view configs, filled lazily by getOrCreatePropertyManager and keyed weakly by the view.
   */
  public Map<LottieAnimationView, LottieAnimationConfig> propManagersMap;

  public LottieViewManager() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16102121)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16102121);
      return;
    }
    propManagersMap = new WeakHashMap<>();
  }

  private LottieAnimationConfig getOrCreatePropertyManager(LottieAnimationView view) {
    if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 5096013)) {
      return (LottieAnimationConfig) PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 5096013);
    }
    // Lookup then insert: the first prop set for a view creates its config, and all later props
    // and apply() calls for that view reuse the same instance.
    LottieAnimationConfig propManager = propManagersMap.get(view);

    if (propManager == null) {
      propManager = new LottieAnimationConfig(view);
      propManagersMap.put(view, propManager);
    }

    return propManager;
  }

  /**
   * Sends animationFinish to JS for the view's React tag. isCancelled tells JS whether the
   * animation was cancelled rather than run to its end.
   */
  public static void sendOnAnimationFinishEvent(LottieAnimationView view,
      boolean isCancelled) {
    if (PatchProxy.isSupport(new Object[]{view, new Byte(isCancelled ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 939805)) {
      PatchProxy.accessDispatch(new Object[]{view, new Byte(isCancelled ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 939805);
      return;
    }
    WritableMap event = Arguments.createMap();
    event.putBoolean("isCancelled", isCancelled);
    Context context = view.getContext();
    ReactContext reactContext = null;
    // The view's context may wrap the ReactContext, so base contexts are followed until one is a
    // ReactContext. The loop stops at the first context in the chain that is not a ContextWrapper.
    while (context instanceof ContextWrapper) {
      if (context instanceof ReactContext) {
        reactContext = (ReactContext) context;
        break;
      }
      context = ((ContextWrapper) context).getBaseContext();
    }
    // With no ReactContext in the chain, the event is dropped without error.
    if (reactContext != null) {
      reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(view.getId(), "animationFinish", event);
    }
  }

  /**
   * Uses the same context lookup as sendOnAnimationFinishEvent, but sends loadJsonFinish carrying
   * isSuccess.
   */
  public static void sendOnLoadJsonFinishEvent(LottieAnimationView view, boolean isSuccess) {
    if (PatchProxy.isSupport(new Object[]{view, new Byte(isSuccess ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 13614749)) {
      PatchProxy.accessDispatch(new Object[]{view, new Byte(isSuccess ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 13614749);
      return;
    }
    WritableMap event = Arguments.createMap();
    event.putBoolean("isSuccess", isSuccess);
    Context context = view.getContext();
    ReactContext reactContext = null;
    while (context instanceof ContextWrapper) {
      if (context instanceof ReactContext) {
        reactContext = (ReactContext) context;
        break;
      }
      context = ((ContextWrapper) context).getBaseContext();
    }
    if (reactContext != null) {
      reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(view.getId(), "loadJsonFinish", event);
    }
  }

  @Override
  public Map<String, Integer> getCommandsMap() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6953688)) {
      return (Map<String, Integer>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6953688);
    }
    // MapBuilder.of takes alternating keys and values, giving for example play -> 1 and resume ->
    // 4.
    return  MapBuilder.of(
        "play", COMMAND_PLAY,
        "reset", COMMAND_RESET,
        "pause", COMMAND_PAUSE,
        "resume", COMMAND_RESUME
    );
  }

  @Override
  public Map getExportedCustomBubblingEventTypeConstants() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11146637)) {
      return (Map) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11146637);
    }
    // Registers each native event with the JS prop that receives it in the bubbling phase:
    // loadJsonFinish reaches onLoadJsonFinish and animationFinish reaches onAnimationFinish.
    return MapBuilder.builder()
            .put("loadJsonFinish", MapBuilder.of( "phasedRegistrationNames", MapBuilder.of("bubbled", "onLoadJsonFinish") ) )
            .put("animationFinish", MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", "onAnimationFinish") ) )
            .build();
  }

  @Override
  public Map<String, Object> getExportedViewConstants() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7380857)) {
      return (Map<String, Object>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7380857);
    }
    return MapBuilder.<String, Object>builder()
            .put("VERSION", VERSION)
            .build();
  }

  // React Props

  @ReactProp(name = PROP_SOURCE_URL)
  public void setSourceUrl(LottieAnimationView view, String input) {
    if (PatchProxy.isSupport(new Object[]{view, input}, this, changeQuickRedirect, 7376267)) {
      PatchProxy.accessDispatch(new Object[]{view, input}, this, changeQuickRedirect, 7376267);
      return;
    }
    getOrCreatePropertyManager(view).setUrl(input);
  }

  @ReactProp(name = SOURCE_JSON)
  public void setSourceJson(LottieAnimationView view, String input) {
    if (PatchProxy.isSupport(new Object[]{view, input}, this, changeQuickRedirect, 12559081)) {
      PatchProxy.accessDispatch(new Object[]{view, input}, this, changeQuickRedirect, 12559081);
      return;
    }
    getOrCreatePropertyManager(view).setSourceJson(input);
  }

  @ReactProp(name = PROP_SPEED)
  public void setSpeed(LottieAnimationView view, double speed) {
    if (PatchProxy.isSupport(new Object[]{view, new Double(speed)}, this, changeQuickRedirect, 13883306)) {
      PatchProxy.accessDispatch(new Object[]{view, new Double(speed)}, this, changeQuickRedirect, 13883306);
      return;
    }
    getOrCreatePropertyManager(view).setSpeed((float) speed);
  }

  @ReactProp(name = PROP_AUTO_PLAY)
  public void setAutoPlay(LottieAnimationView view, boolean autoPlay) {
    if (PatchProxy.isSupport(new Object[]{view, new Byte(autoPlay ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 5122853)) {
      PatchProxy.accessDispatch(new Object[]{view, new Byte(autoPlay ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 5122853);
      return;
    }
    getOrCreatePropertyManager(view).setPlayAfterLoad(autoPlay);
  }

  @ReactProp(name = PROP_LOOP)
  public void setLoop(LottieAnimationView view, boolean loop) {
    if (PatchProxy.isSupport(new Object[]{view, new Byte(loop ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 5771182)) {
      PatchProxy.accessDispatch(new Object[]{view, new Byte(loop ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 5771182);
      return;
    }
    getOrCreatePropertyManager(view).setLoop(loop);
  }

  @ReactProp(name = ENABLE_MERGE_PATHS)
  public void setEnableMergePaths(LottieAnimationView view, boolean enable) {
    if (PatchProxy.isSupport(new Object[]{view, new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 2241129)) {
      PatchProxy.accessDispatch(new Object[]{view, new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 2241129);
      return;
    }
    getOrCreatePropertyManager(view).setEnableMergePaths(enable);
  }

  @ReactProp(name = HARDWARE_ACCELERATION)
  public void setHardwareAcceleration(LottieAnimationView view, boolean hardware) {
    if (PatchProxy.isSupport(new Object[]{view, new Byte(hardware ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 12806806)) {
      PatchProxy.accessDispatch(new Object[]{view, new Byte(hardware ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 12806806);
      return;
    }
    getOrCreatePropertyManager(view).setHardwareAcceleration(hardware);
  }

  @ReactProp(name = IMAGE_ASSETS_FOLDER)
  public void setImageAssetsFolder(LottieAnimationView view, String folder) {
    if (PatchProxy.isSupport(new Object[]{view, folder}, this, changeQuickRedirect, 13514711)) {
      PatchProxy.accessDispatch(new Object[]{view, folder}, this, changeQuickRedirect, 13514711);
      return;
    }
    getOrCreatePropertyManager(view).setImageAssetsFolder(folder);
  }

  @ReactProp(name = RESIZE_MODE)
  public void setResizeMode(LottieAnimationView view, String resize) {
    if (PatchProxy.isSupport(new Object[]{view, resize}, this, changeQuickRedirect, 4298650)) {
      PatchProxy.accessDispatch(new Object[]{view, resize}, this, changeQuickRedirect, 4298650);
      return;
    }
    // Maps the resizeMode strings to scale types: cover to CENTER_CROP, contain to CENTER_INSIDE
    // and center to CENTER. Any other value, including null, passes null on to the config.
    ImageView.ScaleType scale = null;
    if ("cover".equals(resize)) {
      scale = ImageView.ScaleType.CENTER_CROP;
    } else if ("contain".equals(resize)) {
      scale = ImageView.ScaleType.CENTER_INSIDE;
    } else if ("center".equals(resize)){
      scale = ImageView.ScaleType.CENTER;
    }

    getOrCreatePropertyManager(view).setScaleType(scale);
  }

  @ReactProp(name = COLOR_FILTERS)
  public void setColorFilters(LottieAnimationView view, ReadableArray colorFilters) {
    if (PatchProxy.isSupport(new Object[]{view, colorFilters}, this, changeQuickRedirect, 4214438)) {
      PatchProxy.accessDispatch(new Object[]{view, colorFilters}, this, changeQuickRedirect, 4214438);
      return;
    }
    getOrCreatePropertyManager(view).setColorFilters(colorFilters);
  }

  // React overrides

  @Override
  @Nonnull
  public String getName() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3544761)) {
      return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3544761);
    }
    // JS must use PHXLottieView as the native component name.
    return REACT_CLASS;
  }

  @Override
  @Nonnull
  public LottieAnimationView createViewInstance(@Nonnull ThemedReactContext reactContext) {
    if (PatchProxy.isSupport(new Object[]{reactContext}, this, changeQuickRedirect, 868990)) {
      return (LottieAnimationView) PatchProxy.accessDispatch(new Object[]{reactContext}, this, changeQuickRedirect, 868990);
    }
    // The default scale type matches the contain mode until a resizeMode prop changes it through
    // the config.
    final LottieAnimationView animationView = new PHXLottieAnimationView(reactContext);
    animationView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    // Only end and cancel are reported, with isCancelled false and true respectively; start and
    // repeat send nothing.
    animationView.addAnimatorListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {

      }

      @Override
      public void onAnimationEnd(Animator animation) {
        sendOnAnimationFinishEvent(animationView, false);
      }

      @Override
      public void onAnimationCancel(Animator animation) {
        sendOnAnimationFinishEvent(animationView, true);
      }

      @Override
      public void onAnimationRepeat(Animator animation) {

      }
    });
    return animationView;
  }

  @Override
  public void onAfterUpdateTransaction(LottieAnimationView view) {
    if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 1911528)) {
      PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 1911528);
      return;
    }
    super.onAfterUpdateTransaction(view);
    // React Native calls this after every prop of one update has been set. apply() therefore
    // pushes the values gathered in the config to the view once per batch, rather than once per
    // prop.
    getOrCreatePropertyManager(view).apply();
  }

  @Override
  public void receiveCommand(@NonNull final LottieAnimationView animationView,
      int commandId,
      @Nullable final ReadableArray args) {
    if (PatchProxy.isSupport(new Object[]{animationView, new Integer(commandId), args}, this, changeQuickRedirect, 11423103)) {
      PatchProxy.accessDispatch(new Object[]{animationView, new Integer(commandId), args}, this, changeQuickRedirect, 11423103);
      return;
    }
    // Every command is posted to the main looper, so the view is touched on the UI thread after
    // the current message finishes, whatever thread delivered the command.
    switch (commandId) {
      case COMMAND_PLAY :
        new Handler(Looper.getMainLooper()).post(new Runnable() {
          public void run() {
            // Optional frame range: args[0] is the start frame and args[1] the end frame. A value
            // of -1 in either slot leaves the current range unchanged.
            if(args != null && args.size() > 0){
              int startFrame = args.getInt(0);
              int endFrame = args.getInt(1);

              if (startFrame != -1 && endFrame != -1) {
                // A reversed range plays backwards. For [60, 10] the range becomes 10..60 and a
                // positive speed such as 1.5 is flipped to -1.5. The else branch flips a negative
                // speed back to positive for forward ranges such as [10, 60].
                if (startFrame > endFrame) {
                  animationView.setMinAndMaxFrame(endFrame, startFrame);
                  if (animationView.getSpeed() > 0) {
                    animationView.reverseAnimationSpeed();
                  }
                }
                else {
                  animationView.setMinAndMaxFrame(startFrame, endFrame);
                  if (animationView.getSpeed() < 0) {
                    animationView.reverseAnimationSpeed();
                  }
                }
              }
            }

            // If the view is not yet attached, play is handed to a one-shot attach listener that
            // resets progress, plays and then removes itself. A detach before any attach removes
            // the listener, so that play request is dropped.
            if (ViewCompat.isAttachedToWindow(animationView)) {
              animationView.setProgress(0);
              animationView.playAnimation();
            }
            else {
              // Start playing once the view gets attached
              animationView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                  LottieAnimationView lottieAnimationView = (LottieAnimationView) v;
                  lottieAnimationView.setProgress(0);
                  lottieAnimationView.playAnimation();
                  lottieAnimationView.removeOnAttachStateChangeListener(this);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                  animationView.removeOnAttachStateChangeListener(this);
                }
              });
            }
          }
        });
        break;
      case COMMAND_RESET :
        new Handler(Looper.getMainLooper()).post(new Runnable() {
          @Override
          public void run() {
            // Reset, pause and resume act only on an attached view; if sent while detached they
            // are ignored, not queued the way play is.
            if (ViewCompat.isAttachedToWindow(animationView)) {
              // Cancelling a running animation fires onAnimationCancel, so JS gets animationFinish
              // with isCancelled true before the view is rewound to progress 0.
              animationView.cancelAnimation();
              animationView.setProgress(0);
            }
          }
        });
        break  ;
      case COMMAND_PAUSE :
        new Handler(Looper.getMainLooper()).post(new Runnable() {
          @Override
          public void run() {
            if(ViewCompat.isAttachedToWindow(animationView)) {
              animationView.pauseAnimation();
            }
          }
        });
        break;
      case COMMAND_RESUME :
        new Handler(Looper.getMainLooper()).post(new Runnable() {
          @Override
          public void run() {
            if (ViewCompat.isAttachedToWindow(animationView)) {
              animationView.resumeAnimation();
            }
          }
        });
        break;
    }
  }
}
