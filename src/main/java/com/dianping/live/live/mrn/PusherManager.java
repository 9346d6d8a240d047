/*
 * Wraps one LivePusherProxy, which MediaFactory creates when the manager is constructed, and
 * forwards each call to it, usually returning the proxy's own result. What each method does is
 * decided by the proxy method its body calls, which the comment on each method names. getInstance
 * keeps one shared manager, and getWrapper lazily builds and caches a BeautyWrapper over the
 * proxy's beauty manager. Every method first consults PatchProxy and, when a redirect is
 * installed, returns the dispatch result without touching the pusher.
 */
package com.dianping.live.live.mrn;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mtlive.MediaFactory;
import com.sankuai.meituan.mtlive.rtmp.push.LivePusherProxy;
import com.sankuai.meituan.mtlive.rtmp.push.SnapshotListener;

/**
 * SDK wrapper around the live pusher.
 */
public class PusherManager {
    /**
     * Redirect slot for all PatchProxy checks here; it is static, so it also covers getInstance.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the constructor and not reassigned in this class; every forwarding method
     * dereferences it.
     */
    public LivePusherProxy pusher;
    /**
     * Cached by getWrapper; null until the first call to it.
     */
    public BeautyWrapper wrapper;
    /**
     * Shared manager set by the first getInstance call; nothing in this class resets it.
     */
    public static PusherManager instance;

    /**
     * Creates the proxy immediately, so each direct construction builds its own pusher, separate
     * from the one held by instance.
     */
    public PusherManager(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 10350708)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 10350708);
            return;
        }
        pusher = MediaFactory.createPusher(context, 0x2283E, 0);
    }

    /**
     * Lazy single instance: the context of the first call builds the manager, and the contexts
     * passed to later calls are ignored.
     */
    public static PusherManager getInstance(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 10852192)) {
            return (PusherManager) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 10852192);
        }
        if (instance==null){
            instance = new PusherManager(context);
        }
        return instance;
    }

    /**
     * The first call wraps pusher.getBeautyManager() in a BeautyWrapper; later calls return that
     * same object without asking the proxy again.
     */
    public BeautyWrapper getWrapper() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8940389)) {
            return (BeautyWrapper) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8940389);
        }
        if (wrapper == null)
            wrapper = new BeautyWrapper(pusher.getBeautyManager());
        return wrapper;
    }

    /**
     * Passes the flag to the proxy's enableHardwareEncode and returns its boolean result.
     */
    public boolean setAudioEnabled(boolean mute) {
        if (PatchProxy.isSupport(new Object[]{new Byte(mute ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 10312133)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{new Byte(mute ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 10312133);
        }
        return pusher.enableHardwareEncode(mute);
    }

    /**
     * Returns the proxy's getCameraId value.
     */
    public int getStatus() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9567277)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9567277);
        }
        return pusher.getCameraId();
    }

    /**
     * Returns the proxy's isPreviewing result.
     */
    public boolean isRunning() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1835642)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1835642);
        }
        return pusher.isPreviewing();
    }

    /**
     * Returns the proxy's isRecording result.
     */
    public boolean isReady() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 202113)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 202113);
        }
        return pusher.isRecording();
    }

    /**
     * Calls pausePush on the proxy; it clears neither pusher nor instance.
     */
    public void release() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4482637)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4482637);
            return;
        }
        pusher.pausePush();
    }

    /**
     * 开始推流
     */
    public boolean startPush(String rtmpUrl) {
        // Hands the URL to startPushWithUrl and returns that call's success flag.
        if (PatchProxy.isSupport(new Object[]{rtmpUrl}, this, changeQuickRedirect, 13980601)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{rtmpUrl}, this, changeQuickRedirect, 13980601);
        }
        return pusher.startPushWithUrl(rtmpUrl);
    }


    /**
     * Returns the proxy's isHardwareEncode flag.
     */
    public boolean isPaused() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4007386)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4007386);
        }
        return pusher.isHardwareEncode();
    }

    /**
     * Forwards to the proxy's switchCamera.
     */
    public void stopPreview() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14443399)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14443399);
            return;
        }
        pusher.switchCamera();
    }

    /**
     * Sends the array as is through sendSeiMessage and returns its result.
     */
    public boolean sendData(byte[] data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, 9866801)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, 9866801);
        }
        return pusher.sendSeiMessage(data);
    }

    /**
     * Forwards value to setExposure and returns its result.
     */
    public boolean setVolume(float value) {
        if (PatchProxy.isSupport(new Object[]{new Float(value)}, this, changeQuickRedirect, 9437055)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{new Float(value)}, this, changeQuickRedirect, 9437055);
        }
        return pusher.setExposure(value);
    }

    /**
     * 设置配置
     */
    public void applyConfig(LivePusherWrapper wrapper) {
        // The config comes from wrapper.getPusher(); this parameter shadows the wrapper field, so
        // the cached BeautyWrapper is not involved, and a null argument throws
        // NullPointerException here.
        if (PatchProxy.isSupport(new Object[]{wrapper}, this, changeQuickRedirect, 1498657)) {
            PatchProxy.accessDispatch(new Object[]{wrapper}, this, changeQuickRedirect, 1498657);
            return;
        }
        pusher.setConfig(wrapper.getPusher());
    }

    /**
     * Passes the value straight to setZoom; no range check is made here.
     */
    public boolean setZoom(float value) {
        if (PatchProxy.isSupport(new Object[]{new Float(value)}, this, changeQuickRedirect, 12703355)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{new Float(value)}, this, changeQuickRedirect, 12703355);
        }
        return pusher.setZoom(value);
    }

    /**
     * Forwards the flag to setAutoFocus and returns its result.
     */
    public boolean setFlashEnabled(boolean torch) {
        if (PatchProxy.isSupport(new Object[]{new Byte(torch ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 12023018)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{new Byte(torch ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 12023018);
        }
        return pusher.setAutoFocus(torch);
    }

    /**
     * Forwards the flag to the proxy's setMute.
     */
    public void setMirror(boolean mirror) {
        if (PatchProxy.isSupport(new Object[]{new Byte(mirror ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 9983614)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(mirror ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 9983614);
            return;
        }
        pusher.setMute(mirror);
    }

    /**
     * Registers the listener with setPushListener; since PusherListener extends PushListener, no
     * cast is needed.
     */
    public void setListener(PusherListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, 11176835)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, 11176835);
            return;
        }
        pusher.setPushListener(listener);
    }

    /**
     * Passes level unchanged to setBeautyLevel.
     */
    public void setBitrate(int level) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(level)}, this, changeQuickRedirect, 7756557)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(level)}, this, changeQuickRedirect, 7756557);
            return;
        }
        pusher.setBeautyLevel(level);
    }

    /**
     * Hands all three values, in the same order, to setVideoQuality.
     */
    public void configure(int resolution, boolean adaptive, boolean backgroundMode) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(resolution), new Byte(adaptive ? (byte) 1 : (byte) 0), new Byte(backgroundMode ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 1045231)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(resolution), new Byte(adaptive ? (byte) 1 : (byte) 0), new Byte(backgroundMode ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 1045231);
            return;
        }
        pusher.setVideoQuality(resolution, adaptive, backgroundMode);
    }

    /**
     * Forwards fps to setVideoRotation and returns its result.
     */
    public boolean setFps(int fps) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(fps)}, this, changeQuickRedirect, 2468638)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(fps)}, this, changeQuickRedirect, 2468638);
        }
        return pusher.setVideoRotation(fps);
    }

    /**
     * The callback is cast to SnapshotListener, so a non-null object must also implement that
     * interface or a ClassCastException is thrown.
     */
    public void setCallback(PusherCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, 193942)) {
            PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, 193942);
            return;
        }
        pusher.setSnapshotListener((SnapshotListener) callback);
    }

    /**
     * Attaches the given view to the proxy as its preview view.
     */
    public void setPreviewView(MLivePusherView preview) {
        if (PatchProxy.isSupport(new Object[]{preview}, this, changeQuickRedirect, 12498766)) {
            PatchProxy.accessDispatch(new Object[]{preview}, this, changeQuickRedirect, 12498766);
            return;
        }
        pusher.setPreviewView(preview);
    }

    /**
     * Reads an integer from the proxy through getParam, using codecKey as the key.
     */
    public int getCodecId(String codecKey) {
        if (PatchProxy.isSupport(new Object[]{codecKey}, this, changeQuickRedirect, 15033770)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{codecKey}, this, changeQuickRedirect, 15033770);
        }
        return pusher.getParam(codecKey);
    }

    /**
     * Forwards to the proxy's startPreview.
     */
    public void startPreview() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 735221)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 735221);
            return;
        }
        pusher.startPreview();
    }

    /**
     * Calls the proxy's startPush with no URL, unlike startPush(String), which supplies one.
     */
    public void resume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16582757)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16582757);
            return;
        }
        pusher.startPush();
    }

    /**
     * 是否是前置摄像头
     */
    public boolean isMirror() {
        // Returns the proxy's isFrontCamera answer.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11038228)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11038228);
        }
        return pusher.isFrontCamera();
    }

    /**
     * 开启闪光灯
     */
    public void setMuted(boolean isMute) {
        // Passes the flag to setTorch on the proxy.
        if (PatchProxy.isSupport(new Object[]{new Byte(isMute ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 15228246)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isMute ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 15228246);
            return;
        }
        pusher.setTorch(isMute);
    }

    /**
     * Type taken by setCallback; implementations must also be SnapshotListener instances to pass
     * the cast there.
     */
    public interface PusherCallback extends com.tencent.rtmp.g.b {
    }
}
