// Stand-in for the player library's audio player, a device not rebuilt: nothing decodes. A source
// that names a readable file (a path or a file: URI) prepares ("preparing" 1, "prepared" 2), plays
// ("playing" 3, "paused" 4) on the main thread's clock for as long as its bytes last at 128 kbit/s,
// and completes (7), or starts again when looping; a missing or unreadable one tells "preparing"
// then "error" (-1, code -1). A new source, reset and release tell "idle" (0).
package com.meituan.android.mtplayer.video;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.meituan.android.mtplayer.video.callback.IPlayerStateCallback;

import java.io.File;

public class AudioPlayer {
    /** 128 kbit/s: how long a file plays, by its length. */
    public static final long BYTES_PER_SECOND = 16000;

    public AudioPlayerParam dataSource;
    public IPlayerStateCallback callback;
    public boolean looping;
    public float leftVolume = 1f;
    public float rightVolume = 1f;
    public float speed = 1f;
    public int state;
    /** The prepared file's play time, in ms. */
    public long duration;
    private long position;
    private long startedAt;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable end = new Runnable() {
        @Override
        public void run() {
            if (looping) {
                position = 0;
                schedule();
            } else {
                position = duration;
                changeState(7, 0);
            }
        }
    };

    public AudioPlayer(Context context) {
    }

    public void setPlayStateCallback(IPlayerStateCallback callback) {
        this.callback = callback;
    }

    public void setDataSource(AudioPlayerParam param) {
        handler.removeCallbacks(end);
        this.dataSource = param;
        changeState(0, 0);
    }

    public void startPrepare() {
        if (dataSource == null) {
            return;
        }
        handler.removeCallbacks(end);
        changeState(1, 0);
        File file = file(dataSource.url);
        if (file != null && file.isFile() && file.canRead()) {
            duration = file.length() * 1000 / BYTES_PER_SECOND;
            position = 0;
            changeState(2, 0);
        } else {
            changeState(-1, -1);
        }
    }

    public void start() {
        if (state == 3) {
            return;
        }
        if (state != 2 && state != 4 && state != 7) {
            startPrepare();
            if (state != 2) {
                return;
            }
        }
        if (position >= duration) {
            position = 0;
        }
        changeState(3, 0);
        schedule();
    }

    public void pause() {
        if (state == 3) {
            position = position();
            handler.removeCallbacks(end);
            changeState(4, 0);
        }
    }

    public void reset() {
        handler.removeCallbacks(end);
        position = 0;
        changeState(0, 0);
    }

    public void release() {
        reset();
        dataSource = null;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setVolume(float left, float right) {
        this.leftVolume = left;
        this.rightVolume = right;
    }

    public void setPlaySpeed(float speed) {
        if (speed > 0) {
            position = position();
            this.speed = speed;
            schedule();
        }
    }

    public void seekTo(int positionMs) {
        position = Math.max(0, Math.min(positionMs, duration));
        schedule();
    }

    /** percent: 0 to 100 of the play time. */
    public void seekToPercent(float percent) {
        seekTo((int) (duration * percent / 100));
    }

    /** Where playing is, in ms. */
    private long position() {
        return state == 3 ? Math.min(duration, position + (long) ((SystemClock.uptimeMillis() - startedAt) * speed)) : position;
    }

    /** Plays on from position: the end comes when the rest has played. */
    private void schedule() {
        startedAt = SystemClock.uptimeMillis();
        handler.removeCallbacks(end);
        if (state == 3) {
            handler.postDelayed(end, (long) ((duration - position) / speed));
        }
    }

    private static File file(String url) {
        if (url == null) {
            return null;
        }
        Uri uri = Uri.parse(url);
        if (uri.getScheme() == null) {
            return new File(url);
        }
        return "file".equals(uri.getScheme()) && uri.getPath() != null ? new File(uri.getPath()) : null;
    }

    private void changeState(int newState, int code) {
        int old = state;
        if (old == newState) {
            return;
        }
        state = newState;
        if (callback != null) {
            callback.onStateChanged(newState, old, code);
        }
    }
}
