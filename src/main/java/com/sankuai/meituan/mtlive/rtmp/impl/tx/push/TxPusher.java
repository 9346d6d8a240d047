/*
 * Adapts the PushConfig setters onto a TXLivePushConfig created in the constructor, passing each
 * value on unchanged. The same instance is exposed through getPusher and the public pusher field.
 */
package com.sankuai.meituan.mtlive.rtmp.impl.tx.push;

import android.graphics.Bitmap;

import com.sankuai.meituan.mtlive.rtmp.push.PushConfig;
import com.tencent.rtmp.TXLivePushConfig;

public class TxPusher extends PushConfig {
    /**
     * Created once per TxPusher, and every setter writes into it, so settings accumulate on this
     * one instance.
     */
    public TXLivePushConfig pusher;

    public TxPusher() {
        pusher = new TXLivePushConfig();
    }

    @Override
    public void setMirror(boolean isMirror) {
        pusher.setMirror(isMirror);
    }

    @Override
    public void setAutoFocus(boolean isAutoFocus) {
        pusher.setTouchFocus(isAutoFocus);
    }

    @Override
    public void setAudioSampleRate(int audiosamplerate) {
        pusher.setAudioSampleRate(audiosamplerate);
    }

    @Override
    public void setRenderMode(int mode) {
        pusher.setRenderMode(mode);
    }

    @Override
    public void setHomeOrientation(int orientation) {
        pusher.setHomeOrientation(orientation);
    }

    @Override
    public void setMaxBitrate(int bitrate) {
        // The bitrate setters map onto three config values: maximum here, initial as the config's
        // video bitrate below, and minimum in setMinBitrate. setEnableAutoBitrate toggles the
        // config's auto-adjust switch.
        pusher.setMaxVideoBitrate(bitrate);
    }
    @Override
    public void setInitBitrate(int bitrate){
        pusher.setVideoBitrate(bitrate);
    }
    @Override
    public void setFocusMode(int mode) {
        pusher.setFocusMode(mode);
    }

    @Override
    public void setResolution(int width, int height) {
        pusher.setResolution(width, height);
    }

    @Override
    public void setWatermark(Bitmap bitmap) {
        pusher.setWatermark(bitmap);
    }

    @Override
    public void setEnableAutoBitrate(boolean enable) {
        pusher.setAutoAdjustBitrate(enable);
    }

    @Override
    public void setMinBitrate(int bitrate) {
        pusher.setMinVideoBitrate(bitrate);
    }

    @Override
    public void setFps(int fps) {
        pusher.setVideoFPS(fps);
    }

    /**
     * Returns the instance the setters modified, so settings made after this call also show up on
     * it.
     */
    public TXLivePushConfig getPusher() {
        return pusher;
    }
}
