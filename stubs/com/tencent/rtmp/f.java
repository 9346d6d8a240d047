// Stand-in for the live SDK's push settings under their shrunk name: each setter keeps its value
// (mirror, auto focus, sample rate, render mode, home orientation, max/initial/min bitrate, focus
// mode, resolution, watermark, auto bitrate, frame rate).
package com.tencent.rtmp;

import android.graphics.Bitmap;

public class f {
    public boolean mirror;
    public boolean autoFocus = true;
    public int audioSampleRate;
    public int renderMode;
    public int homeOrientation;
    public int maxBitrate;
    public int initBitrate;
    public int minBitrate;
    public int focusMode;
    public int width;
    public int height;
    public Bitmap watermark;
    public boolean autoBitrate;
    public int fps;

    public void a(boolean mirror) {
        this.mirror = mirror;
    }

    public void b(boolean autoFocus) {
        this.autoFocus = autoFocus;
    }

    public void e(int sampleRate) {
        this.audioSampleRate = sampleRate;
    }

    public void h(int mode) {
        this.renderMode = mode;
    }

    public void i(int orientation) {
        this.homeOrientation = orientation;
    }

    public void j(int bitrate) {
        this.maxBitrate = bitrate;
    }

    public void k(int bitrate) {
        this.initBitrate = bitrate;
    }

    public void l(int mode) {
        this.focusMode = mode;
    }

    public void m(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void n(Bitmap bitmap) {
        this.watermark = bitmap;
    }

    public void o(boolean enable) {
        this.autoBitrate = enable;
    }

    public void p(int bitrate) {
        this.minBitrate = bitrate;
    }

    public void s(int fps) {
        this.fps = fps;
    }
}
