/*
 * Adapts the library's generic LivePusherConfig setters onto a TXLivePushConfig that each instance
 * creates and keeps in pushConfig. Every setter first offers its arguments, boxed into an Object
 * array, to the Robust patch dispatcher under a fixed method id. Only when no patch claims the
 * call does it write the value into pushConfig. Most setters only forward. The ones for hardware
 * acceleration, video bitrate, frame rate and resolution also pass the value to the base class
 * first. Callers read the accumulated settings back through getPushConfig.
 */
package com.sankuai.meituan.mtlive.pusher.mlvb;

import android.graphics.Bitmap;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mtlive.pusher.library.LivePusherConfig;
import com.tencent.rtmp.TXLivePushConfig;

public class MTTxPusherConfig extends LivePusherConfig {
    // Robust hotfix hook: when a patch is installed, each method hands its call over to the patch.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This object is built in the constructor and changed in place by every setter. It is the only
     * place these settings land apart from the four values also handed to the base class.
     */
    public TXLivePushConfig pushConfig;

    public MTTxPusherConfig() {
        // The no-argument constructor offers the patch an empty array. If a patch takes the call,
        // the early return skips the assignment below, so this body leaves pushConfig unset on
        // that path.
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 12985944)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 12985944);
            return;
        }
        this.pushConfig = new TXLivePushConfig();
    }

    /**
     * Returns the same instance the setters write to, not a copy, so settings applied later
     * through this object also show up in what a caller already holds. Unlike the setters it has
     * no patch check, so a patch cannot intercept it.
     */
    public TXLivePushConfig getPushConfig() {
        return this.pushConfig;
    }

    @Override // com.sankuai.meituan.mtlive.pusher.library.LivePusherConfig
    public void enableAEC(boolean enabled) {
        // Booleans are boxed as a Byte, 1 for true and 0 for false, so the patch receives the flag
        // as a number. For example, enableAEC(true) dispatches the array {Byte 1}.
        Object[] objArr = {new Byte(enabled ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;

        // The same id goes to both isSupport and accessDispatch. The return after dispatch stops
        // the value from also reaching pushConfig, so a patched setter changes nothing here unless
        // the patch does it itself.
        if (PatchProxy.isSupport(objArr, this, redirect, 13801278)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 13801278);
            return;
        }
        // No check or conversion happens here; the flag reaches the push config exactly as passed.
        this.pushConfig.enableAEC(enabled);
    }

    @Override // com.sankuai.meituan.mtlive.pusher.library.LivePusherConfig
    public void enableAGC(boolean enabled) {
        Object[] objArr = {new Byte(enabled ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;

        if (PatchProxy.isSupport(objArr, this, redirect, 7507166)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 7507166);
            return;
        }
        this.pushConfig.enableAGC(enabled);
    }

    @Override // com.sankuai.meituan.mtlive.pusher.library.LivePusherConfig
    public void enableANS(boolean enabled) {
        Object[] objArr = {new Byte(enabled ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;

        if (PatchProxy.isSupport(objArr, this, redirect, 3894541)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 3894541);
            return;
        }
        this.pushConfig.enableANS(enabled);
    }

    @Override // com.sankuai.meituan.mtlive.pusher.library.LivePusherConfig
    public void enablePureAudioPush(boolean enabled) {
        Object[] objArr = {new Byte(enabled ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;

        if (PatchProxy.isSupport(objArr, this, redirect, 910419)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 910419);
            return;
        }
        this.pushConfig.enablePureAudioPush(enabled);
    }

    @Override // com.sankuai.meituan.mtlive.pusher.library.LivePusherConfig
    public void setAudioChannels(int value) {
        // Int arguments are boxed as Integer in the patch array. For example, setAudioChannels(2)
        // offers {Integer 2} to the dispatcher before falling through to pushConfig.
        Object[] objArr = {new Integer(value)};
        ChangeQuickRedirect redirect = changeQuickRedirect;

        if (PatchProxy.isSupport(objArr, this, redirect, 7455509)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 7455509);
            return;
        }
        this.pushConfig.setAudioChannels(value);
    }

    @Override // com.sankuai.meituan.mtlive.pusher.library.LivePusherConfig
    public void setAudioSampleRate(int value) {
        Object[] objArr = {new Integer(value)};
        ChangeQuickRedirect redirect = changeQuickRedirect;

        if (PatchProxy.isSupport(objArr, this, redirect, 13558774)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 13558774);
            return;
        }
        // The sample rate is forwarded without any range check, so any int the caller passes
        // reaches the push config.
        this.pushConfig.setAudioSampleRate(value);
    }

    @Override // com.sankuai.meituan.mtlive.pusher.library.LivePusherConfig
    public void setEnableZoom(boolean enabled) {
        Object[] objArr = {new Byte(enabled ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;

        if (PatchProxy.isSupport(objArr, this, redirect, 9746502)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 9746502);
            return;
        }
        this.pushConfig.setEnableZoom(enabled);
    }

    @Override // com.sankuai.meituan.mtlive.pusher.library.LivePusherConfig
    public void setFrontCamera(boolean enabled) {
        Object[] objArr = {new Byte(enabled ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;

        if (PatchProxy.isSupport(objArr, this, redirect, 11376549)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 11376549);
            return;
        }
        this.pushConfig.setFrontCamera(enabled);
    }

    @Override // com.sankuai.meituan.mtlive.pusher.library.LivePusherConfig
    public void setHardwareAcceleration(int value) {
        Object[] objArr = {new Integer(value)};
        ChangeQuickRedirect redirect = changeQuickRedirect;

        if (PatchProxy.isSupport(objArr, this, redirect, 14225371)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 14225371);
            return;
        }
        // The base class receives the value before pushConfig does. If the superclass call throws,
        // pushConfig keeps its previous setting and the two can disagree until the next successful
        // call.
        super.setHardwareAcceleration(value);
        this.pushConfig.setHardwareAcceleration(value);
    }

    @Override // com.sankuai.meituan.mtlive.pusher.library.LivePusherConfig
    public void setHomeOrientation(int value) {
        Object[] objArr = {new Integer(value)};
        ChangeQuickRedirect redirect = changeQuickRedirect;

        if (PatchProxy.isSupport(objArr, this, redirect, 14149926)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 14149926);
            return;
        }
        this.pushConfig.setHomeOrientation(value);
    }

    @Override // com.sankuai.meituan.mtlive.pusher.library.LivePusherConfig
    public void setLocalVideoMirrorType(int value) {
        Object[] objArr = {new Integer(value)};
        ChangeQuickRedirect redirect = changeQuickRedirect;

        if (PatchProxy.isSupport(objArr, this, redirect, 5328814)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 5328814);
            return;
        }
        this.pushConfig.setLocalVideoMirrorType(value);
    }

    @Override // com.sankuai.meituan.mtlive.pusher.library.LivePusherConfig
    public void setMaxVideoBitrate(int value) {
        Object[] objArr = {new Integer(value)};
        ChangeQuickRedirect redirect = changeQuickRedirect;

        if (PatchProxy.isSupport(objArr, this, redirect, 4092483)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 4092483);
            return;
        }
        // The maximum and minimum bitrates are forwarded independently. Nothing here compares them
        // with each other or with the value from setVideoBitrate.
        this.pushConfig.setMaxVideoBitrate(value);
    }

    @Override // com.sankuai.meituan.mtlive.pusher.library.LivePusherConfig
    public void setMinVideoBitrate(int value) {
        Object[] objArr = {new Integer(value)};
        ChangeQuickRedirect redirect = changeQuickRedirect;

        if (PatchProxy.isSupport(objArr, this, redirect, 8722258)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 8722258);
            return;
        }
        this.pushConfig.setMinVideoBitrate(value);
    }

    @Override // com.sankuai.meituan.mtlive.pusher.library.LivePusherConfig
    public void setPauseFlag(int value) {
        Object[] objArr = {new Integer(value)};
        ChangeQuickRedirect redirect = changeQuickRedirect;

        if (PatchProxy.isSupport(objArr, this, redirect, 15597606)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 15597606);
            return;
        }
        this.pushConfig.setPauseFlag(value);
    }

    @Override // com.sankuai.meituan.mtlive.pusher.library.LivePusherConfig
    public void setPauseImg(Bitmap bitmap) {
        // A Bitmap is an object already, so it goes into the patch array without boxing. After
        // that it is forwarded to pushConfig unchanged, whatever the caller passed, null included.
        Object[] objArr = {bitmap};
        ChangeQuickRedirect redirect = changeQuickRedirect;

        if (PatchProxy.isSupport(objArr, this, redirect, 16371263)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 16371263);
            return;
        }
        this.pushConfig.setPauseImg(bitmap);
    }

    @Override // com.sankuai.meituan.mtlive.pusher.library.LivePusherConfig
    public void setTouchFocus(boolean enabled) {
        Object[] objArr = {new Byte(enabled ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;

        if (PatchProxy.isSupport(objArr, this, redirect, 738174)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 738174);
            return;
        }
        this.pushConfig.setTouchFocus(enabled);
    }

    @Override // com.sankuai.meituan.mtlive.pusher.library.LivePusherConfig
    public void setVideoBitrate(int value) {
        Object[] objArr = {new Integer(value)};
        ChangeQuickRedirect redirect = changeQuickRedirect;

        if (PatchProxy.isSupport(objArr, this, redirect, 8352857)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 8352857);
            return;
        }
        // As with hardware acceleration, the base class gets the bitrate first and pushConfig
        // second, so both hold the same value after a normal return.
        super.setVideoBitrate(value);
        this.pushConfig.setVideoBitrate(value);
    }

    @Override // com.sankuai.meituan.mtlive.pusher.library.LivePusherConfig
    public void setVideoEncodeGop(int value) {
        Object[] objArr = {new Integer(value)};
        ChangeQuickRedirect redirect = changeQuickRedirect;

        if (PatchProxy.isSupport(objArr, this, redirect, 3685890)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 3685890);
            return;
        }
        this.pushConfig.setVideoEncodeGop(value);
    }

    @Override // com.sankuai.meituan.mtlive.pusher.library.LivePusherConfig
    public void setVideoEncoderXMirror(boolean enabled) {
        Object[] objArr = {new Byte(enabled ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;

        if (PatchProxy.isSupport(objArr, this, redirect, 12045837)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 12045837);
            return;
        }
        this.pushConfig.setVideoEncoderXMirror(enabled);
    }

    @Override // com.sankuai.meituan.mtlive.pusher.library.LivePusherConfig
    public void setVideoFPS(int value) {
        Object[] objArr = {new Integer(value)};
        ChangeQuickRedirect redirect = changeQuickRedirect;

        if (PatchProxy.isSupport(objArr, this, redirect, 2245017)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 2245017);
            return;
        }
        // The frame rate follows the same two-step order: superclass first, then pushConfig.
        super.setVideoFPS(value);
        this.pushConfig.setVideoFPS(value);
    }

    @Override // com.sankuai.meituan.mtlive.pusher.library.LivePusherConfig
    public void setVideoResolution(int value) {
        Object[] objArr = {new Integer(value)};
        ChangeQuickRedirect redirect = changeQuickRedirect;

        if (PatchProxy.isSupport(objArr, this, redirect, 9726224)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 9726224);
            return;
        }
        // Resolution is the last of the four settings mirrored into the base class. The int is
        // passed through as is to both, with no mapping.
        super.setVideoResolution(value);
        this.pushConfig.setVideoResolution(value);
    }

    @Override // com.sankuai.meituan.mtlive.pusher.library.LivePusherConfig
    public void setVolumeType(int value) {
        Object[] objArr = {new Integer(value)};
        ChangeQuickRedirect redirect = changeQuickRedirect;

        if (PatchProxy.isSupport(objArr, this, redirect, 7186188)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 7186188);
            return;
        }
        this.pushConfig.setVolumeType(value);
    }

    @Override // com.sankuai.meituan.mtlive.pusher.library.LivePusherConfig
    public void setWatermark(Bitmap bitmap, float x, float y, float width) {
        // This float overload boxes all three numbers as Float, alongside the bitmap. It calls the
        // float form of setWatermark on pushConfig, with no scaling or checking here.
        Object[] objArr = {bitmap, new Float(x), new Float(y), new Float(width)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 2633310)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 2633310);
            return;
        }
        this.pushConfig.setWatermark(bitmap, x, y, width);
    }

    @Override // com.sankuai.meituan.mtlive.pusher.library.LivePusherConfig
    public void setWatermark(Bitmap bitmap, int x, int y) {
        // This int overload differs from the float one only in argument types, patch id and the
        // omitted width. It reaches the int form of setWatermark on pushConfig.
        Object[] objArr = {bitmap, new Integer(x), new Integer(y)};
        ChangeQuickRedirect redirect = changeQuickRedirect;

        if (PatchProxy.isSupport(objArr, this, redirect, 15298663)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 15298663);
            return;
        }
        this.pushConfig.setWatermark(bitmap, x, y);
    }
}
