/*
 * Supplies a BasePlayer whose overrides here all do nothing. Commands such as start, seekTo,
 * prepare and release return at once, queries report zero, false or an empty map, and none of them
 * throws the exceptions they declare. Callers can hold a player object and make the usual calls
 * without any media being loaded or drawn. Only getStatistics checks the patch redirect before it
 * answers.
 */
package com.meituan.android.mtplayer.video.player;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class NoopVideoPlayer extends BasePlayer {
    /**
     * Patch redirect, checked only by getStatistics; while PatchProxy.isSupport reports a patch
     * for that method, the patched result replaces the empty map.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void start() throws IllegalStateException {}

    @Override
    public void stop() {}

    @Override
    public void pause() throws IllegalStateException {}

    @Override
    public void setSurface(Surface surface) {}

    @Override
    public void seekToUs(long msec) {}

    @Override
    public void seekTo(int msec) {}

    /**
     * Width, height, position, duration and buffer percent all report 0, so callers see an empty,
     * zero-length video.
     */
    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public long getCurrentPosition() {
        return 0;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public Map<String, Object> getStatistics() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1704658)) {
            return (Map<String, Object>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1704658);
        }
        // A new map is built on each call, so a caller that fills it does not change what later
        // calls return.
        return new HashMap<>();
    }

    @Override
    public int getBufferPercent() {
        return 0;
    }

    @Override
    public void prepare() throws IllegalStateException {}

    @Override
    public void release() {}

    @Override
    public void setAudioStreamType(int streamtype) throws IllegalStateException {}

    /**
     * All three setDataSource overloads ignore their arguments, so a later getDuration still
     * returns 0.
     */
    @Override
    public void setDataSource(Context applicationContext, Uri uri, Map<String, String> headers)
            throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {}

    @Override
    public void setDataSource(String path) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {}

    @Override
    public void setDataSource(FileDescriptor fd, long offset, long length)
            throws IOException, IllegalArgumentException, IllegalStateException {}

    @Override
    public void setDisplay(SurfaceHolder surfaceHolder) {}

    @Override
    public void setLooping(boolean looping) {}

    @Override
    public void setPlaybackSpeed(float speed) {}

    @Override
    public void setUserAgent(String userAgent) {}

    @Override
    public void setVolume(float left, float right) {}
}
