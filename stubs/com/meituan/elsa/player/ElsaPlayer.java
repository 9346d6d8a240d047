// Stand-in for the effects engine's player (native, not rebuilt): there is no decoder, so it keeps
// its settings and position, cannot start (a resume tells the callback of error -1), and each frame
// asked of a dump fails (result -1).
package com.meituan.elsa.player;

import android.view.Surface;

import com.meituan.elsa.intf.clipper.IVideoEditorPlayer;

public class ElsaPlayer {
    private IVideoEditorPlayer.IEditorPlayerCallback callback;
    private IVideoEditorPlayer.ProgressListener progressListener;
    private Surface surface;
    private int width;
    private int height;
    private int position;
    private boolean looping;
    private float leftVolume = 1f;
    private float rightVolume = 1f;

    public void setPlayerCallback(IVideoEditorPlayer.IEditorPlayerCallback callback) {
        this.callback = callback;
    }

    public void setProgressListener(IVideoEditorPlayer.ProgressListener listener) {
        progressListener = listener;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    public void setSurfaceWithSize(Surface surface, int width, int height) {
        this.surface = surface;
        setSize(width, height);
    }

    public int getVideoWidth() {
        return width;
    }

    public int getVideoHeight() {
        return height;
    }

    public int getDuration() {
        return 0;
    }

    public int getCurrentPosition() {
        return position;
    }

    public boolean isPlaying() {
        return false;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setVolume(float left, float right) {
        leftVolume = left;
        rightVolume = right;
    }

    public int seekTo(int msec) {
        position = Math.max(0, msec);
        if (callback != null) {
            callback.onPlayerSeekComplete(position);
        }
        return 0;
    }

    public void seek(long timeMs) {
        seekTo((int) timeMs);
    }

    /** Nothing is buffered without a decoder. */
    public int getBufferPercent() {
        return 0;
    }

    public int resume() {
        if (callback != null) {
            callback.onPlayerError(-1);
        }
        return -1;
    }

    public int pause() {
        return 0;
    }

    public void stop() {
        position = 0;
    }

    public void release() {
        callback = null;
        surface = null;
    }

    public void dumpImage(double start, int num, double step, int width, int height,
                          IVideoEditorPlayer.IDumpImageCallback callback) {
        for (int i = 0; i < num; i++) {
            callback.onDumpImage(new byte[0], i, -1);
        }
    }
}
