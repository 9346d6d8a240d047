/*
 * Connects a React Native component to a native VideoPlayerView, which holds all player state; the
 * manager itself keeps only constant prop names. React Native calls createViewInstance once for
 * each mounted component, then calls the @ReactProp setters whenever the matching JS prop changes,
 * and each setter forwards its value to that view. Imperative calls from JS arrive as integer
 * command ids through getCommandsMap and receiveCommand, which both defer to ViewCommands.
 * getExportedCustomBubblingEventTypeConstants lists the event names the view may dispatch so that
 * JS handlers of the same names receive them.
 */
package com.dianping.videoview.mrn;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.dianping.videoview.utils.DisplayModeUtils;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.Map;

public class MRNSkrplayerViewManager extends ViewGroupManager<VideoPlayerView> {

    /**
     * Name the JS side must use to look up this native component; changing it breaks the JS
     * binding.
     */
    public static final String REACT_CLASS = "MRNMediaPlayerView";
    public static final String PROP_VIDEOURL = "videoUrl";
    public static final String PROP_LOOPING = "repeat";
    public static final String PROP_MUTE = "mute";
    public static final String PROP_DISPLAY_MODE = "displayMode";
    public static final String PROP_CALLBACK_TIME_INTERVAL = "callBackTimeInterval";
    public static final String PROP_ENABLE_PROXY_CACHE = "enableProxyCache";
    public static final String PROP_ENABLE_CELLULAR_REMINDER = "enableCellularReminder";
    public static final String PROP_ENABLE_SEEK_TO_HISTORY = "enableSeekToHistory";
    public static final String PROP_COVERURL = "coverUrl";
    public static final String PROP_ENABLE_CONTROL_PANEL = "enableControlPanel";
    public static final String PROP_ENABLE_LOADING_ANIM = "enableLoadingAnim";
    public static final String PROP_CID = "cid";

    public void start(VideoPlayerView mediaPlayerView) {
        mediaPlayerView.play();
    }

    public void pause(VideoPlayerView mediaPlayerView) {
        mediaPlayerView.pause();
    }

    public void release(VideoPlayerView mediaPlayerView) {
        mediaPlayerView.release();
    }

    public void reset(VideoPlayerView mediaPlayerView) {}

    public void prepare(VideoPlayerView mediaPlayerView) {
        mediaPlayerView.prepare();
    }

    public void seekTo(VideoPlayerView mediaPlayerView, int positionMs) {
        mediaPlayerView.seekTo(positionMs);
    }

    /**
     * A new view is built for each component instance, so two players on one screen never share
     * playback state.
     */
    @NonNull
    @Override
    public VideoPlayerView createViewInstance(@NonNull ThemedReactContext reactContext) {
        return new VideoPlayerView(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    @Nullable
    public Map<String, Integer> getCommandsMap() {
        return ViewCommands.getCommandsMap();
    }

    /**
     * commandId is one of the integers from getCommandsMap, and args may be null when JS sends no
     * arguments; both are handed on unchanged together with this manager and the target view.
     */
    @Override
    public void receiveCommand(@NonNull VideoPlayerView root,
                               int commandId,
                               @Nullable ReadableArray args) {
        ViewCommands.receiveCommand(this, root, commandId, args);
    }

    @ReactProp(name = PROP_VIDEOURL)
    public void setVideoUrl(VideoPlayerView mediaPlayerView, @Nullable String url) {
        // Null or empty URLs are ignored, so clearing the prop in JS leaves the previously set
        // video in place instead of unloading it.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        mediaPlayerView.setVideo(url);
    }

    /**
     * When the prop is removed in JS, React Native calls this with the default false; GONE rather
     * than INVISIBLE means the hidden panel takes no layout space.
     */
    @ReactProp(name = PROP_ENABLE_CONTROL_PANEL, defaultBoolean = false)
    public void setPanelEnable(VideoPlayerView mediaPlayerView, boolean enable) {
        mediaPlayerView.getControlPanel().setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    @ReactProp(name = PROP_LOOPING, defaultBoolean = false)
    public void setLooping(VideoPlayerView mediaPlayerView, boolean looping) {
        mediaPlayerView.setLooping(looping);
    }

    /**
     * The default is true, so the player starts muted unless JS passes mute={false}, and removing
     * the prop mutes it again.
     */
    @ReactProp(name = PROP_MUTE, defaultBoolean = true)
    public void setMute(VideoPlayerView mediaPlayerView, boolean mute) {
        mediaPlayerView.setMute(mute);
    }

    /**
     * No default is declared, so removing the prop sends the int default 0 through
     * DisplayModeUtils.toScaleType.
     */
    @ReactProp(name = PROP_DISPLAY_MODE)
    public void setDisplayMode(VideoPlayerView mediaPlayerView, int displayMode) {
        mediaPlayerView.setVideoScaleType(DisplayModeUtils.toScaleType(displayMode));
    }

    /**
     * JS gives the interval in seconds and the view takes milliseconds: the default 1 becomes 1000
     * and 0.25 becomes 250; the cast truncates, so anything under 0.001 becomes 0.
     */
    @ReactProp(name = PROP_CALLBACK_TIME_INTERVAL, defaultFloat = 1)
    public void setCallbackTimeInterval(VideoPlayerView mediaPlayerView, float interval) {
        mediaPlayerView.setProgressUpdateInterval((int) (interval * 1000));
    }

    @ReactProp(name = PROP_ENABLE_SEEK_TO_HISTORY, defaultBoolean = false)
    public void setEnableSeekToHistory(VideoPlayerView mediaPlayerView, boolean enableSeekToHistory) {
        mediaPlayerView.setNeedSeek(enableSeekToHistory);
    }

    @ReactProp(name = PROP_ENABLE_PROXY_CACHE, defaultBoolean = true)
    public void setEnableProxyCache(VideoPlayerView mediaPlayerView, boolean enableProxyCache) {
        mediaPlayerView.setProxyCacheEnable(enableProxyCache);
    }

    /**
     * Unlike setVideoUrl there is no empty check here, so a null or empty string reaches the view
     * as is.
     */
    @ReactProp(name = PROP_COVERURL)
    public void setCoverUrl(VideoPlayerView mediaPlayerView, String previewUrl) {
        mediaPlayerView.setPreviewImage(previewUrl);
    }

    @ReactProp(name = PROP_ENABLE_CELLULAR_REMINDER, defaultBoolean = true)
    public void setEnableCellularReminder(VideoPlayerView mediaPlayerView, boolean enable) {
        mediaPlayerView.setEnableCellularReminder(enable);
    }

    @ReactProp(name = PROP_ENABLE_LOADING_ANIM, defaultBoolean = false)
    public void setEnableLoadingAnimation(VideoPlayerView mediaPlayerView, boolean enable) {
        mediaPlayerView.setLoadingAnimationEnabled(enable);
    }

    /**
     * Null is passed straight to the view when the prop is removed.
     */
    @ReactProp(name = PROP_CID)
    public void setCid(VideoPlayerView mediaPlayerView, String cid) {
        mediaPlayerView.setCid(cid);
    }

    public void toggleFullScreen(VideoPlayerView mediaPlayerView, boolean isFullScreen) {
        mediaPlayerView.setFullscreenEnabled(isFullScreen);
    }

    /**
     * Null children are dropped, and the requested index is ignored because the child is always
     * appended at the end.
     */
    @Override
    public void addView(VideoPlayerView parent, View child, int index) {
        if (child != null) {
            // Android throws if a view that already has a parent is added again, so the child is
            // first detached from its current parent.
            if (child.getParent() instanceof ViewGroup) {
                ((ViewGroup) child.getParent()).removeView(child);
            }
            parent.addView(child);
        }
    }

    /**
     * For each event, the "bubbled" entry is the JS handler prop that receives it; the view must
     * dispatch events under exactly these names or JS never sees them.
     */
    @Override
    public Map getExportedCustomBubblingEventTypeConstants() {
        return MapBuilder.builder()
                .put("onVideoPreparing",
                        MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", "onVideoPreparing")))
                .put("onVideoPrepared",
                        MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", "onVideoPrepared")))
                .put("onVideoCompleted",
                        MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", "onVideoCompleted")))
                .put("onVideoError", MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", "onVideoError")))
                .put("onVideoProgress",
                        MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", "onVideoProgress")))
                .put("onVideoIdle", MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", "onVideoIdle")))
                .put("onVideoPlaying",
                        MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", "onVideoPlaying")))
                .put("onVideoPaused", MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", "onVideoPaused")))
                .put("onVideoBufferingPlaying",
                        MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", "onVideoBufferingPlaying")))
                .put("onVideoBufferingPaused",
                        MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", "onVideoBufferingPaused")))
                .put("onVideoLoading",
                        MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", "onVideoLoading")))
                .put("onVideoLoadFinished",
                        MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", "onVideoLoadFinished")))
                .put("onVideoSizeChanged",
                        MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", "onVideoSizeChanged")))
                .put("onFullScreenStatusChanged",
                        MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", "onFullScreenStatusChanged")))
                .put("onPlaybackStateChanged",
                        MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", "onPlaybackStateChanged")))
                .build();
    }
}
