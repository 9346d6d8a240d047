// Stand-in for the live SDK's pusher. The camera, the encoder and the live server are not rebuilt:
// the pusher keeps its settings and state; starting to push fails (-1) and tells its listener of
// the error event (-1307, disconnected); the camera preview shows nothing.
package com.tencent.rtmp;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * isPushing() stays false, and the flash, zoom, volume, background music and message calls do
 * nothing and return false (getMaxZoom gives 0), whereas the SDK acts on the live camera and
 * stream.
 */
public class TXLivePusher {
    public interface ITXSnapshotListener {
        void onSnapshot(Bitmap bitmap);
    }

    private final TXBeautyManager beauty = new TXBeautyManager();
    public TXLivePushConfig config;
    public ITXLivePushListener listener;
    public TXCloudVideoView previewView;
    public boolean previewing;
    public boolean paused;
    public boolean mute;
    public boolean mirror;
    public boolean frontCamera = true;
    public int renderRotation;
    public int videoQuality;

    public TXLivePusher(Context context) {
    }

    public TXBeautyManager getBeautyManager() {
        return beauty;
    }

    public void setConfig(TXLivePushConfig config) {
        this.config = config;
    }

    public void setPushListener(ITXLivePushListener listener) {
        this.listener = listener;
    }

    public void startCameraPreview(TXCloudVideoView view) {
        previewView = view;
        previewing = true;
    }

    public void stopCameraPreview(boolean clearLastImage) {
        previewView = null;
        previewing = false;
    }

    public int startPusher(String url) {
        if (listener != null) {
            Bundle event = new Bundle();
            event.putString("EVT_MSG", "no live server");
            listener.onPushEvent(-1307, event);
        }
        return -1;
    }

    public void stopPusher() {
        paused = false;
    }

    public void pausePusher() {
        paused = true;
    }

    public void resumePusher() {
        paused = false;
    }

    public boolean isPushing() {
        return false;
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    public boolean setMirror(boolean mirror) {
        this.mirror = mirror;
        return true;
    }

    public boolean turnOnFlashLight(boolean on) {
        return false;
    }

    public void setRenderRotation(int rotation) {
        renderRotation = rotation;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public boolean playBGM(String path) {
        return false;
    }

    public boolean stopBGM() {
        return false;
    }

    public boolean pauseBGM() {
        return false;
    }

    public boolean resumeBGM() {
        return false;
    }

    public boolean setBGMVolume(float volume) {
        return false;
    }

    public boolean setMicVolume(float volume) {
        return false;
    }

    public boolean setZoom(int value) {
        return false;
    }

    public int getMaxZoom() {
        return 0;
    }

    public void setVideoQuality(int quality, boolean adjustBitrate, boolean adjustResolution) {
        videoQuality = quality;
    }

    public boolean sendMessageEx(byte[] data) {
        return false;
    }

    /** No frame was captured. */
    public void snapshot(ITXSnapshotListener listener) {
        if (listener != null) {
            listener.onSnapshot(null);
        }
    }
}
