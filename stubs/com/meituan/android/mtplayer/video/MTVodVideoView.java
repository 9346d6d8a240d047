// Stand-in for the video player library's view. There is no decoder here: the view keeps its
// source and settings, and preparing or starting tells its cover view and callback "preparing"
// (1) and then "error" (-1), so a page shows that the video can't be played; nothing renders.
package com.meituan.android.mtplayer.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.meituan.android.mtplayer.video.callback.PlayerController;
import com.meituan.android.mtplayer.video.callback.PlayerCoverView;

public class MTVodVideoView extends FrameLayout implements PlayerController {
    public interface IPlayerStateCallback {
        void onPlayerInfo(int newState, int oldState, int what);

        void onPlayerEvent(int arg, Bundle extra);

        void onPlayStateChanged(int playerStateDesc, PlayerStateInfo end);
    }

    public static class PlayerStateInfo {
        /** Why playing failed: -1, there is no decoder. */
        public int errorCode = -1;
    }

    public final String businessId;
    public PlayerType playerType;
    public String dataSource;
    public PlayerCoverView coverView;
    public IPlayerStateCallback callback;
    public int displayMode;
    public boolean looping;
    public float speed = 1f;
    public float brightness;
    public float leftVolume = 1f;
    public float rightVolume = 1f;
    public int state;

    public MTVodVideoView(Context context, String businessId) {
        super(context);
        this.businessId = businessId;
    }

    public void setPlayerType(PlayerType type) {
        this.playerType = type;
    }

    public void setCoverView(PlayerCoverView cover) {
        this.coverView = cover;
        if (cover != null) {
            cover.setPlayerController(this);
            addView(cover.getView());
        }
    }

    public void setDataSource(String path) {
        this.dataSource = path;
    }

    public void setPlayStateCallback(IPlayerStateCallback callback) {
        this.callback = callback;
    }

    public void setDisplayMode(int mode) {
        this.displayMode = mode;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setPlaySpeed(float speed) {
        this.speed = speed;
    }

    public void setBrightness(float value) {
        this.brightness = value;
    }

    public void setVolume(float left, float right) {
        this.leftVolume = left;
        this.rightVolume = right;
    }

    /**
     * With a source set, one call passes straight through 1 to -1; with none, nothing is told, and
     * start behaves the same way because it only calls this.
     */
    public void prepare() {
        if (dataSource != null) {
            changeState(1);
            changeState(-1);
        }
    }

    public void start() {
        prepare();
    }

    public void pause() {
    }

    public void seekTo(int position) {
    }

    public void reset() {
        changeState(0);
    }

    public void release() {
        dataSource = null;
        changeState(0);
    }

    public boolean isPlaying() {
        return false;
    }

    public int getCurrentPosition() {
        return 0;
    }

    public int getDuration() {
        return 0;
    }

    /** No frame was decoded. */
    public Bitmap getVideoBitmap() {
        return null;
    }

    /**
     * Repeats are not dropped here: each reset or release tells both listeners 0 again, and each
     * call builds a new info whose errorCode is -1 even then.
     */
    private void changeState(int newState) {
        state = newState;
        if (coverView != null) {
            coverView.onPlayStateChanged(newState);
        }
        if (callback != null) {
            callback.onPlayStateChanged(newState, new PlayerStateInfo());
        }
    }
}
