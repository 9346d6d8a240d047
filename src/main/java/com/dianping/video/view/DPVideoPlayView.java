/*
 * Wraps a centred VideoView and keeps playback options in public fields that the prepared listener
 * and watchRange read. Mute and looping apply only when the player is prepared. A playRange range
 * is kept by polling the position on a main-thread handler; stopPlay and onPause cancel that
 * polling, and onResume restarts from the saved position.
 */
package com.dianping.video.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

/**
 * Plays a local video over the platform's video view: muted or not, looping, and limited to a range
 * (it starts at the range's start and goes back there at its end).
 */
public class DPVideoPlayView extends FrameLayout {
    public final VideoView videoView;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean mute;
    public boolean looping;
    public int rangeStartMs;
    /**
     * Below zero means there is no range: watchRange returns at once and the player's own looping
     * is used instead.
     */
    public int rangeEndMs = -1;
    /**
     * The position saved by onPause; -1 means there is nothing to resume.
     */
    public int pausedAt = -1;

    public DPVideoPlayView(Context context) {
        this(context, null);
    }

    public DPVideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        videoView.setOnPreparedListener(player -> {
            // With a range, watchRange loops by seeking, so the player's own looping, which would
            // restart from zero, stays off.
            player.setLooping(looping && rangeEndMs < 0);
            if (mute) {
                player.setVolume(0f, 0f);
            }
        });
    }

    public void setPlayVideoPath(String path) {
        videoView.setVideoPath(path);
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    /** Full mode fills the view; otherwise the video keeps its own size, centred. */
    public void setFullMode(boolean fullMode) {
        LayoutParams params = (LayoutParams) videoView.getLayoutParams();
        params.width = fullMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT;
        params.height = fullMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT;
        videoView.setLayoutParams(params);
    }

    public void startPlay() {
        videoView.start();
        watchRange();
    }

    public void stopPlay() {
        handler.removeCallbacksAndMessages(null);
        videoView.stopPlayback();
    }

    /** Plays from startMs and, at endMs, goes back to startMs (or stops, without looping). */
    public void playRange(int startMs, int endMs) {
        rangeStartMs = startMs;
        rangeEndMs = endMs;
        videoView.seekTo(startMs);
        startPlay();
    }

    public void onPause() {
        handler.removeCallbacksAndMessages(null);
        pausedAt = videoView.getCurrentPosition();
        videoView.pause();
    }

    public void onResume() {
        if (pausedAt >= 0) {
            videoView.seekTo(pausedAt);
            pausedAt = -1;
            startPlay();
        }
    }

    void watchRange() {
        // Drops any earlier check, so only one 100 ms poll chain runs even after repeated
        // startPlay calls.
        handler.removeCallbacksAndMessages(null);
        if (rangeEndMs < 0) {
            return;
        }
        handler.postDelayed(() -> {
            // This can overshoot by up to the poll interval: a 1000–3000 ms range seen at 3050 ms
            // seeks back to 1000 when looping, and otherwise pauses and ends polling.
            if (videoView.getCurrentPosition() >= rangeEndMs) {
                if (looping) {
                    videoView.seekTo(rangeStartMs);
                } else {
                    videoView.pause();
                    return;
                }
            }
            watchRange();
        }, 100);
    }
}
