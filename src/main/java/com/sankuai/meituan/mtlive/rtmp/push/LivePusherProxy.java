/*
 * Wraps another LivePusher and forwards each of its methods to it, returning the wrapped pusher's
 * results unchanged. Before forwarding, every method asks PatchProxy whether a patch takes it
 * over. If so, it returns the dispatched result without touching the wrapped pusher. The pusher is
 * read from the public field on each call, so reassigning it redirects later calls. The class and
 * the field use the raw LivePusher type, so the config type parameter is erased to PushConfig
 * throughout.
 */
package com.sankuai.meituan.mtlive.rtmp.push;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mtlive.beauty.BeautyControl;

public class LivePusherProxy implements LivePusher {
    /**
     * Static hook read by every PatchProxy check in this class, together with a number fixed for
     * each method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Target of all forwarded calls. It must hold a non-null pusher, because a null value makes
     * each forwarded call throw NullPointerException.
     */
    public LivePusher pusher;
    public LivePusherProxy(LivePusher pusher) {
        // When construction is dispatched, pusher is left unassigned here and keeps its default
        // null unless the dispatched code sets it.
        if (PatchProxy.isSupport(new Object[]{pusher}, this, changeQuickRedirect, 15816516)) {
            PatchProxy.accessDispatch(new Object[]{pusher}, this, changeQuickRedirect, 15816516);
            return;
        }
        this.pusher = pusher;
    }

    @Override
    public void setMute(boolean isMute) {
        // Booleans are boxed as Byte 1 or 0 for PatchProxy. Every boolean parameter in this class
        // uses this form, including the two flags of setVideoQuality.
        if (PatchProxy.isSupport(new Object[]{new Byte(isMute ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 10627863)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isMute ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 10627863);
            return;
        }
        pusher.setMute(isMute);
    }

    @Override
    public boolean isRecording() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11949296)) {
            // accessDispatch returns an Object, which is cast to the declared return type before
            // being returned.
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11949296);
        }
        return pusher.isRecording();
    }

    @Override
    public boolean isFrontCamera() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11260790)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11260790);
        }
        return pusher.isFrontCamera();
    }

    @Override
    public void setBeautyLevel(int level) {
        if (PatchProxy.isSupport(new Object[]{level}, this, changeQuickRedirect, 9926208)) {
            PatchProxy.accessDispatch(new Object[]{level}, this, changeQuickRedirect, 9926208);
            return;
        }
        pusher.setBeautyLevel(level);
    }

    @Override
    public void setPushListener(PushListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, 9270158)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, 9270158);
            return;
        }
        // The listener goes to the wrapped pusher as is, so push events reach it without passing
        // through this proxy.
        pusher.setPushListener(listener);
    }

    /**
     * Under the raw type, T erases to PushConfig, so this method accepts any PushConfig and passes
     * it on unchecked. Callers must pass the config type the wrapped pusher was declared with.
     */
    @Override
    public void setConfig(PushConfig config) {
        if (PatchProxy.isSupport(new Object[]{config}, this, changeQuickRedirect, 13189410)) {
            PatchProxy.accessDispatch(new Object[]{config}, this, changeQuickRedirect, 13189410);
            return;
        }
        pusher.setConfig(config);
    }

    @Override
    public void startPush() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15115726)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15115726);
            return;
        }
        // startPush carries no address, while startPushWithUrl below carries one and returns the
        // wrapped pusher's boolean result.
        pusher.startPush();
    }

    @Override
    public boolean startPushWithUrl(String rtmpUrl) {
        if (PatchProxy.isSupport(new Object[]{rtmpUrl}, this, changeQuickRedirect, 16310107)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{rtmpUrl}, this, changeQuickRedirect, 16310107);
        }
        // rtmpUrl is not validated here, so a null or empty string reaches the wrapped pusher as
        // given.
        return pusher.startPushWithUrl(rtmpUrl);
    }

    @Override
    public void stopPush() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10038266)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10038266);
            return;
        }
        pusher.stopPush();
    }

    @Override
    public BeautyControl getBeautyManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15727498)) {
            return (BeautyControl) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15727498);
        }
        // Returns the BeautyControl object the wrapped pusher gives, without wrapping it.
        return pusher.getBeautyManager();
    }

    @Override
    public boolean sendSeiMessage(byte[] data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, 14735177)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, 14735177);
        }
        // The byte array is handed on by reference, without a copy or a length check. An empty or
        // null array reaches the wrapped pusher as is.
        return pusher.sendSeiMessage(data);
    }

    @Override
    public boolean setZoom(float level) {
        if (PatchProxy.isSupport(new Object[]{level}, this, changeQuickRedirect, 1666575)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{level}, this, changeQuickRedirect, 1666575);
        }
        // level is forwarded without clamping, and the boolean comes from the wrapped pusher.
        return pusher.setZoom(level);
    }

    @Override
    public void setTorch(boolean enable) {
        if (PatchProxy.isSupport(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 10730232)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 10730232);
            return;
        }
        pusher.setTorch(enable);
    }

    @Override
    public int getParam(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, 2827036)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, 2827036);
        }
        // The wrapped pusher resolves every key, including unknown ones, and the proxy supplies no
        // default value.
        return pusher.getParam(key);
    }

    @Override
    public void setSnapshotListener(SnapshotListener snapshotListener) {
        if (PatchProxy.isSupport(new Object[]{snapshotListener}, this, changeQuickRedirect, 7122605)) {
            PatchProxy.accessDispatch(new Object[]{snapshotListener}, this, changeQuickRedirect, 7122605);
            return;
        }
        pusher.setSnapshotListener(snapshotListener);
    }

    @Override
    public boolean setAutoFocus(boolean enable) {
        if (PatchProxy.isSupport(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 12874993)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 12874993);
        }
        return pusher.setAutoFocus(enable);
    }

    @Override
    public int getCameraId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6307942)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6307942);
        }
        return pusher.getCameraId();
    }

    @Override
    public boolean isPreviewing() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 818473)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 818473);
        }
        return pusher.isPreviewing();
    }

    @Override
    public boolean enableHardwareEncode(boolean enableHardwareEncode) {
        if (PatchProxy.isSupport(new Object[]{new Byte(enableHardwareEncode ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 9179991)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{new Byte(enableHardwareEncode ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 9179991);
        }
        // The proxy keeps no copy of the encode setting, so isHardwareEncode always asks the
        // wrapped pusher afresh.
        return pusher.enableHardwareEncode(enableHardwareEncode);
    }

    @Override
    public boolean setExposure(float level) {
        if (PatchProxy.isSupport(new Object[]{level}, this, changeQuickRedirect, 5316125)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{level}, this, changeQuickRedirect, 5316125);
        }
        return pusher.setExposure(level);
    }

    @Override
    public boolean isHardwareEncode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4219643)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4219643);
        }
        return pusher.isHardwareEncode();
    }

    @Override
    public void setVideoQuality(int level, boolean resolution, boolean landScape) {
        if (PatchProxy.isSupport(new Object[]{level, new Byte(resolution ? (byte) 1 : (byte) 0), new Byte(landScape ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 1736407)) {
            PatchProxy.accessDispatch(new Object[]{level, new Byte(resolution ? (byte) 1 : (byte) 0), new Byte(landScape ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 1736407);
            return;
        }
        // All three arguments are forwarded in their original order.
        pusher.setVideoQuality(level, resolution, landScape);
    }

    @Override
    public void switchCamera() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6893003)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6893003);
            return;
        }
        // No camera state is cached here. After this call, isFrontCamera and getCameraId report
        // whatever the wrapped pusher now holds.
        pusher.switchCamera();
    }

    @Override
    public void pausePush() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4076699)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4076699);
            return;
        }
        // The proxy tracks no push state, so isRecording after pausePush or stopPush reflects only
        // the wrapped pusher.
        pusher.pausePush();
    }

    @Override
    public boolean setVideoRotation(int rotation) {
        if (PatchProxy.isSupport(new Object[]{rotation}, this, changeQuickRedirect, 6188146)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{rotation}, this, changeQuickRedirect, 6188146);
        }
        // rotation is forwarded with no check on its value.
        return pusher.setVideoRotation(rotation);
    }

    @Override
    public void setPreviewView(View previewView) {
        if (PatchProxy.isSupport(new Object[]{previewView}, this, changeQuickRedirect, 3853569)) {
            PatchProxy.accessDispatch(new Object[]{previewView}, this, changeQuickRedirect, 3853569);
            return;
        }
        // The View is forwarded as given, and a null view reaches the wrapped pusher unchanged.
        pusher.setPreviewView(previewView);
    }
}
