// Stand-in for the live SDK's push settings: each setter keeps its value
// (mirror, auto focus, sample rate, render mode, home orientation, max/initial/min bitrate, focus
// mode, resolution, watermark, auto bitrate, frame rate).
package com.tencent.rtmp;

import android.graphics.Bitmap;

public class TXLivePushConfig {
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

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public void setTouchFocus(boolean autoFocus) {
        this.autoFocus = autoFocus;
    }

    public void setAudioSampleRate(int sampleRate) {
        this.audioSampleRate = sampleRate;
    }

    public void setRenderMode(int mode) {
        this.renderMode = mode;
    }

    public void setHomeOrientation(int orientation) {
        this.homeOrientation = orientation;
    }

    public void setMaxVideoBitrate(int bitrate) {
        this.maxBitrate = bitrate;
    }

    public void setVideoBitrate(int bitrate) {
        this.initBitrate = bitrate;
    }

    public void setFocusMode(int mode) {
        this.focusMode = mode;
    }

    public void setResolution(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setWatermark(Bitmap bitmap) {
        this.watermark = bitmap;
    }

    public void setAutoAdjustBitrate(boolean enable) {
        this.autoBitrate = enable;
    }

    public void setMinVideoBitrate(int bitrate) {
        this.minBitrate = bitrate;
    }

    public void setVideoFPS(int fps) {
        this.fps = fps;
    }
}
