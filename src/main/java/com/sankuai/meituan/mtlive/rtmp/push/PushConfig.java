/*
 * Holds the settings for publishing a stream: resolution, frame rate, GOP size, bitrate bounds,
 * audio format and processing flags, camera options, beauty levels, watermark, retry values and
 * render mode. The constructor assigns defaults, and callers change them through the public fields
 * or the setters. Only the constructor and setRenderMode consult PatchProxy, and the other setters
 * always write their field directly. LivePusher is declared over this type, so its setConfig takes
 * this class or a subclass.
 */
package com.sankuai.meituan.mtlive.rtmp.push;

import android.graphics.Bitmap;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PushConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    public int width;
    public int height;
    public int fps;
    public int gopSize;
    public int focusMode;
    public int sceneMode;
    public boolean autoFocus;
    public boolean mirror;
    public boolean enableTorch;
    public boolean enableDebug;
    public boolean enableBeauty;
    public boolean enableSticker;
    public boolean enableFilter;
    public boolean enableRecord;
    public int beautyLevel;
    public int whitenLevel;
    public int ruddyLevel;
    public boolean enableFaceDetect;
    public int rotation;
    public int homeOrientation;
    public float zoomRatio;
    public float exposure;
    public float focusDistance;
    public int renderMode;
    public int qualityLevel;
    public Bitmap watermark;
    public int initBitrate;
    public int maxBitrate;
    public int minBitrate;
    public int videoSource;
    public boolean enableAutoBitrate;
    public int filterIndex;
    public int retryCount;
    public int retryInterval;
    public int timeout;
    public int encodeMode;
    public int audioSampleRate;
    public int audioBitrate;
    public int audioMode;
    public int audioChannels;
    public int aacProfile;
    public boolean enableAns;
    public boolean enableAec;
    public boolean enableAgc;
    public boolean hwEncodeEnabled;

    public PushConfig() {
        // When construction is dispatched, none of the defaults below are assigned. Every field
        // then keeps its Java zero value, false or null unless the dispatched code sets it.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2044310)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2044310);
            return;
        }
        videoSource = 0;
        audioSampleRate = 48000;
        audioChannels = 1;
        fps = 20;
        aacProfile = 1;
        // The defaults keep minBitrate <= initBitrate <= maxBitrate. The bitrate setters each store
        // one value on its own, with no such ordering.
        minBitrate = 800;
        maxBitrate = 1500;
        initBitrate = 1200;
        beautyLevel = 0;
        whitenLevel = 0;
        ruddyLevel = 0;
        filterIndex = 0;
        rotation = 0;
        gopSize = 3;
        encodeMode = 3;
        audioBitrate = 0;
        audioMode = 0;
        zoomRatio = 0;
        exposure = 0;
        focusDistance = -1;
        qualityLevel = 3;
        enableAec = false;
        enableAgc = true;
        enableAns = true;
        hwEncodeEnabled = true;
        enableFaceDetect = false;
        sceneMode = 0;
        renderMode = 2;
        enableAutoBitrate = true;
        enableDebug = false;
        homeOrientation = 1;
        watermark = null;
        width = 300;
        height = 5;
        focusMode = 1;
        mirror = false;
        enableTorch = false;
        enableBeauty = false;
        enableSticker = false;
        enableFilter = false;
        enableRecord = false;
        autoFocus = true;
        retryCount = 0;
        retryInterval = 0;
        timeout = 0;
    }

    /**
     * Stores both values as given, with no check that either is positive.
     */
    public void setResolution(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    @Deprecated
    public void setAutoFocus(boolean autoFocus) {
        this.autoFocus = autoFocus;
    }

    public void setAudioSampleRate(int audioSampleRate) {
        this.audioSampleRate = audioSampleRate;
    }

    /**
     * Example: setRenderMode(1) stores 1, while setRenderMode(-1) and setRenderMode(3) both store
     * 2, the same value the constructor uses.
     */
    public void setRenderMode(int renderMode) {
        // If dispatched, the range check below is skipped, and renderMode keeps its prior value
        // unless the dispatched code changes it.
        if (PatchProxy.isSupport(new Object[]{renderMode}, this, changeQuickRedirect, 1117385)) {
            PatchProxy.accessDispatch(new Object[]{renderMode}, this, changeQuickRedirect, 1117385);
            return;
        }
        // Values outside 0..2 fall back to 2
        this.renderMode = (renderMode < 0 || renderMode > 2) ? 2 : renderMode;
    }

    public void setHomeOrientation(int homeOrientation) {
        this.homeOrientation = homeOrientation;
    }

    public void setMaxBitrate(int maxBitrate) {
        this.maxBitrate = maxBitrate;
    }

    public void setInitBitrate(int initBitrate) {
        this.initBitrate = initBitrate;
    }

    public void setFocusMode(int focusMode) {
        this.focusMode = focusMode;
    }

    /**
     * Keeps a reference to the caller's Bitmap rather than a copy, so later changes to that bitmap
     * show through this field. Passing null leaves the field null, as the constructor does.
     */
    public void setWatermark(Bitmap watermark) {
        this.watermark = watermark;
    }

    public void setEnableAutoBitrate(boolean enableAutoBitrate) {
        this.enableAutoBitrate = enableAutoBitrate;
    }

    /**
     * Example: setMinBitrate(1600) on the defaults leaves the minimum at 1600, above an initial
     * 1200 and a maximum of 1500, since nothing reorders the three.
     */
    public void setMinBitrate(int minBitrate) {
        this.minBitrate = minBitrate;
    }

    /**
     * fps is stored as given, so zero or negative values are accepted.
     */
    public void setFps(int fps) {
        this.fps = fps;
    }
}
