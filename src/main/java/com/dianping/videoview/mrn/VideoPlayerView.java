/*
 * Wraps the app's player in a view for script pages and turns player state changes into named
 * events sent through RCTEventEmitter to the component with this view's id. The player's callback
 * feeds onPlayStateChanged, which goes through changeState. changeState also updates the
 * PlayerInfo entry that setVideo registers and release removes under the same pid. Most setters
 * only store a value on the view or pass it straight to the player.
 */
package com.dianping.videoview.mrn;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dianping.videodebug.PlayerRegistry;
import com.dianping.videodebug.clickfilter.PlayerInfo;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.meituan.android.mtplayer.video.MTVodVideoView;

import java.util.UUID;

/**
 * The player view that script pages place: the player with its cover image and control panel. It
 * tells the page of the player's states (onVideoIdle, onVideoPreparing, onVideoPrepared,
 * onVideoPlaying, onVideoPaused, onVideoCompleted, onVideoError) and lists itself with the video
 * debug kit's player monitor while it has a video.
 */
public class VideoPlayerView extends FrameLayout implements MTVodVideoView.IPlayerStateCallback {
    private final MTVodVideoView player;
    private final ImageView previewView;
    private final FrameLayout controlPanel;
    /**
     * A random id fixed for the view's life, so register and unregister in PlayerRegistry use the
     * same key.
     */
    private final PlayerInfo info = new PlayerInfo(UUID.randomUUID().toString());
    public String videoUrl;
    public String previewUrl;
    public String cid;
    public boolean mute = true;
    public boolean needSeek;
    public boolean proxyCacheEnable = true;
    public boolean cellularReminder = true;
    public boolean loadingAnimation;
    public boolean fullscreen;
    public int progressUpdateInterval = 1000;
    /**
     * Last state passed to changeState, 0 (idle) until the first change.
     */
    public int state;

    public VideoPlayerView(ThemedReactContext context) {
        super(context);
        player = new MTVodVideoView(context, "skrplayer");
        player.setPlayStateCallback(this);
        // Children are added in drawing order: the player at the bottom, the cover over it, then
        // the hidden control panel on top, all filling the view.
        addView(player, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        previewView = new ImageView(context);
        addView(previewView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        controlPanel = new FrameLayout(context);
        controlPanel.setVisibility(View.GONE);
        addView(controlPanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setVideo(String url) {
        videoUrl = url;
        player.setDataSource(url);
        info.url = url;
        // PlayerRegistry keys players by pid, so calling setVideo again replaces the same entry
        // and keeps its place in the order.
        PlayerRegistry.getInstance().register(info);
    }

    public void prepare() {
        player.prepare();
    }

    public void play() {
        player.start();
    }

    public void pause() {
        player.pause();
        // Only a playing view is moved to paused here, and the page hears onVideoPaused at once.
        // Pausing from any other state sends nothing from this method.
        if (state == 3) {
            changeState(4);
        }
    }

    public void seekTo(int positionMs) {
        player.seekTo(positionMs);
    }

    public void release() {
        player.release();
        // Drops the monitor entry that setVideo added, by the same pid.
        PlayerRegistry.getInstance().unregister(info.pid);
    }

    public View getControlPanel() {
        return controlPanel;
    }

    public void setLooping(boolean looping) {
        player.setLooping(looping);
    }

    public void setMute(boolean mute) {
        this.mute = mute;
        // Volume 0 when muted and 1 otherwise, on both channels.
        player.setVolume(mute ? 0 : 1, mute ? 0 : 1);
    }

    public void setVideoScaleType(int scaleType) {
        player.setDisplayMode(scaleType);
    }

    public void setProgressUpdateInterval(int intervalMs) {
        progressUpdateInterval = intervalMs;
    }

    public void setNeedSeek(boolean needSeek) {
        this.needSeek = needSeek;
    }

    public void setProxyCacheEnable(boolean enable) {
        proxyCacheEnable = enable;
    }

    /** The cover shown until the video plays; no image is fetched here, the URL is kept on the view. */
    public void setPreviewImage(String url) {
        previewUrl = url;
        previewView.setTag(url);
    }

    public void setEnableCellularReminder(boolean enable) {
        cellularReminder = enable;
    }

    public void setLoadingAnimationEnabled(boolean enable) {
        loadingAnimation = enable;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setFullscreenEnabled(boolean fullscreen) {
        // The page hears onFullScreenStatusChanged only when the value changes, so setting the
        // same value twice sends one event.
        if (this.fullscreen != fullscreen) {
            this.fullscreen = fullscreen;
            WritableMap event = Arguments.createMap();
            event.putBoolean("isFullScreen", fullscreen);
            send("onFullScreenStatusChanged", event);
        }
    }

    /**
     * Player info and player events are not passed on to the page.
     */
    @Override
    public void onPlayerInfo(int newState, int oldState, int what) {
    }

    @Override
    public void onPlayerEvent(int arg, Bundle extra) {
    }

    @Override
    public void onPlayStateChanged(int playerState, MTVodVideoView.PlayerStateInfo end) {
        // Every state the player reports goes to the page, including codes changeState has no name
        // for.
        changeState(playerState);
    }

    /** -1 error, 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 7 completed. */
    private void changeState(int newState) {
        state = newState;
        // The monitor screen shows the state as its number in text, for example "3" while playing.
        info.state = String.valueOf(newState);
        String name;
        // Codes without a case, such as 0, 5 or 6, all fall to onVideoIdle, so state 5 sends
        // onVideoIdle carrying 5.
        switch (newState) {
            case -1:
                name = "onVideoError";
                break;
            case 1:
                name = "onVideoPreparing";
                break;
            case 2:
                name = "onVideoPrepared";
                break;
            case 3:
                name = "onVideoPlaying";
                break;
            case 4:
                name = "onVideoPaused";
                break;
            case 7:
                name = "onVideoCompleted";
                break;
            default:
                name = "onVideoIdle";
        }
        WritableMap event = Arguments.createMap();
        event.putInt("state", newState);
        send(name, event);
    }

    /**
     * The context is the ThemedReactContext from the constructor, which is a ReactContext. The
     * event goes to the component whose tag is this view's id.
     */
    private void send(String name, WritableMap event) {
        ((ReactContext) getContext()).getJSModule(RCTEventEmitter.class).receiveEvent(getId(), name, event);
    }
}
