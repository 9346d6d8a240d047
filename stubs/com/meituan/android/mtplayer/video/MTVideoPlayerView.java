// Stand-in for the video player library's player view. It decodes nothing: a started source runs as
// a clip of CLIP_MS on the main thread's clock, telling its state callback and its cover view of the
// states (0 idle, 3 playing, 4 paused, 7 completed) and its cover of the progress.
package com.meituan.android.mtplayer.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.meituan.android.mtplayer.video.callback.IPlayerStateCallback;
import com.meituan.android.mtplayer.video.callback.PlayerCoverView;

public class MTVideoPlayerView extends FrameLayout {
    public static final int CLIP_MS = 15000;
    private static final int TICK_MS = 1000;

    public enum DisplayViewType {
        TYPE_TEXTURE
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Each tick adds one second, capped at CLIP_MS: from zero the cover sees 1000, 2000 … 15000,
     * and the fifteenth tick completes the clip.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            position = Math.min(position + TICK_MS, CLIP_MS);
            if (coverView != null) {
                coverView.onProgressUpdate(position, CLIP_MS, 100);
            }
            if (position >= CLIP_MS) {
                changeState(7);
            } else {
                handler.postDelayed(this, TICK_MS);
            }
        }
    };
    private VideoPlayerParam dataSource;
    private IPlayerStateCallback callback;
    private PlayerCoverView coverView;
    private int state;
    private int position;
    public float leftVolume = 1f;
    public float rightVolume = 1f;
    public int displayMode;
    public DisplayViewType displayView;

    public MTVideoPlayerView(Context context) {
        super(context);
    }

    public void setDataSource(VideoPlayerParam param) {
        handler.removeCallbacks(tick);
        dataSource = param;
        position = 0;
    }

    public void setVolume(float left, float right) {
        leftVolume = left;
        rightVolume = right;
    }

    public void setDisplayMode(int mode) {
        displayMode = mode;
    }

    public void setDisplayView(DisplayViewType type) {
        displayView = type;
    }

    public void setCoverView(PlayerCoverView cover) {
        if (coverView != null) {
            removeView(coverView.getView());
        }
        coverView = cover;
        addView(cover.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPlayStateCallback(IPlayerStateCallback callback) {
        this.callback = callback;
    }

    public boolean isPlaying() {
        return state == 3;
    }

    public int getCurrentPosition() {
        return position;
    }

    public void start() {
        if (dataSource == null || state == 3) {
            return;
        }
        if (state == 7) {
            position = 0;
        }
        changeState(3);
        handler.postDelayed(tick, TICK_MS);
    }

    public void pause() {
        if (state == 3) {
            handler.removeCallbacks(tick);
            changeState(4);
        }
    }

    public void stop() {
        handler.removeCallbacks(tick);
        position = 0;
        changeState(0);
    }

    public void release() {
        stop();
        dataSource = null;
    }

    /**
     * Repeated states are dropped, so a second pause or a stop while idle tells neither listener;
     * the callback's third argument is always 0.
     */
    private void changeState(int newState) {
        int old = state;
        if (old == newState) {
            return;
        }
        state = newState;
        if (callback != null) {
            callback.onStateChanged(newState, old, 0);
        }
        if (coverView != null) {
            coverView.onPlayStateChanged(newState);
        }
    }
}
