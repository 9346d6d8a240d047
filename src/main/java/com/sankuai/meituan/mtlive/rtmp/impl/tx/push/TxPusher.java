package com.sankuai.meituan.mtlive.rtmp.impl.tx.push;

import android.graphics.Bitmap;

import com.sankuai.meituan.mtlive.rtmp.push.PushConfig;
import com.tencent.rtmp.f;

/**
 * Each setter forwards its argument unchanged to the wrapped pusher. Nothing is validated or
 * converted here.
 */
public class TxPusher extends PushConfig {
    public f pusher;

    public TxPusher() {
        pusher = new f();
    }

    @Override
    public void setMirror(boolean isMirror) {
        pusher.a(isMirror);
    }

    @Override
    public void setAutoFocus(boolean isAutoFocus) {
        pusher.b(isAutoFocus);
    }

    @Override
    public void setAudioSampleRate(int audiosamplerate) {
        pusher.e(audiosamplerate);
    }

    @Override
    public void setRenderMode(int mode) {
        pusher.h(mode);
    }

    @Override
    public void setHomeOrientation(int orientation) {
        pusher.i(orientation);
    }

    @Override
    public void setMaxBitrate(int bitrate) {
        pusher.j(bitrate);
    }
    @Override
    public void setInitBitrate(int bitrate){
        pusher.k(bitrate);
    }
    @Override
    public void setFocusMode(int mode) {
        pusher.l(mode);
    }

    @Override
    public void setResolution(int width, int height) {
        pusher.m(width, height);
    }

    @Override
    public void setWatermark(Bitmap bitmap) {
        pusher.n(bitmap);
    }

    @Override
    public void setEnableAutoBitrate(boolean enable) {
        pusher.o(enable);
    }

    @Override
    public void setMinBitrate(int bitrate) {
        pusher.p(bitrate);
    }

    @Override
    public void setFps(int fps) {
        pusher.s(fps);
    }

    /**
     * Returns the same instance the setters act on, so settings made through this class apply to
     * it.
     */
    public f getPusher() {
        return pusher;
    }
}
