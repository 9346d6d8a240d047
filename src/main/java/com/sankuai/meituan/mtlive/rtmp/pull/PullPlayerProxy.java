/*
 * Wraps another PullPlayer and forwards each interface call to it unchanged, passing return values
 * straight back. Every method first asks PatchProxy whether a patch handles it. If so,
 * accessDispatch runs instead and the wrapped player is not called. The wrapped player is read
 * from the public player field on every call, so replacing that field redirects all later calls.
 */
package com.sankuai.meituan.mtlive.rtmp.pull;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PullPlayerProxy implements PullPlayer {
    /**
     * Static and shared by all instances. PatchProxy receives it with a fixed per-method number to
     * decide whether that method is taken over.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Delegate for every forwarded call. It must be non-null, because no method checks it and a
     * null value makes each forwarded call throw NullPointerException.
     */
    public PullPlayer player;
    public PullPlayerProxy(PullPlayer player) {
        // If construction is dispatched, player is not assigned here and keeps its default null
        // unless the dispatched code sets it.
        if (PatchProxy.isSupport(new Object[]{player}, this, changeQuickRedirect, 5784278)) {
            PatchProxy.accessDispatch(new Object[]{player}, this, changeQuickRedirect, 5784278);
            return;
        }
        this.player = player;
    }

    @Override
    public void setMute(boolean mute) {
        // Boolean arguments are boxed as a Byte, 1 for true and 0 for false, before being handed
        // to PatchProxy. getCacheStatus and enableHardwareDecode use the same encoding.
        if (PatchProxy.isSupport(new Object[]{new Byte(mute ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 11991777)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(mute ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 11991777);
            return;
        }
        player.setMute(mute);
    }

    @Override
    public void start() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7195976)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7195976);
            return;
        }
        player.start();
    }

    @Override
    public void setVolume(int volume) {
        if (PatchProxy.isSupport(new Object[]{volume}, this, changeQuickRedirect, 9040289)) {
            PatchProxy.accessDispatch(new Object[]{volume}, this, changeQuickRedirect, 9040289);
            return;
        }
        player.setVolume(volume);
    }

    @Override
    public void setPlayMode(int mode) {
        if (PatchProxy.isSupport(new Object[]{mode}, this, changeQuickRedirect, 16692195)) {
            PatchProxy.accessDispatch(new Object[]{mode}, this, changeQuickRedirect, 16692195);
            return;
        }
        player.setPlayMode(mode);
    }

    @Override
    public int getCacheStatus(boolean isTls) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isTls ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 13512742)) {
            // For methods with a result, the dispatched Object is cast to the return type and
            // returned in place of the wrapped player's value.
            return (Integer) PatchProxy.accessDispatch(new Object[]{new Byte(isTls ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 13512742);
        }
        // isTls is passed through unchanged, and the wrapped player alone decides the status it
        // returns.
        return player.getCacheStatus(isTls);
    }

    @Override
    public boolean enableHardwareDecode(boolean enable) {
        if (PatchProxy.isSupport(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 10015586)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 10015586);
        }
        return player.enableHardwareDecode(enable);
    }

    @Override
    public int getVideoWidth() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14801043)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14801043);
        }
        return player.getVideoWidth();
    }

    @Override
    public void setRenderView(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 4071745)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 4071745);
            return;
        }
        player.setRenderView(view);
    }

    @Override
    public boolean isPlaying() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2448892)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2448892);
        }
        return player.isPlaying();
    }

    @Override
    public void setPlayConfig(PullConfig config) {
        if (PatchProxy.isSupport(new Object[]{config}, this, changeQuickRedirect, 14814020)) {
            PatchProxy.accessDispatch(new Object[]{config}, this, changeQuickRedirect, 14814020);
            return;
        }
        // The caller's PullConfig object itself is passed on, not a copy made by the proxy.
        player.setPlayConfig(config);
    }

    @Override
    public int getIntOption(String key, int defaultValue) {
        if (PatchProxy.isSupport(new Object[]{key, defaultValue}, this, changeQuickRedirect, 10912321)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{key, defaultValue}, this, changeQuickRedirect, 10912321);
        }
        // key and defaultValue pass through as given, and the proxy adds no fallback of its own.
        return player.getIntOption(key, defaultValue);
    }

    @Override
    public void setPlayListener(PlayListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, 2314790)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, 2314790);
            return;
        }
        // The listener is registered on the wrapped player itself, not wrapped. Events therefore
        // go to it directly and do not pass through this proxy.
        player.setPlayListener(listener);
    }

    @Override
    public void pause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14269706)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14269706);
            return;
        }
        player.pause();
    }
}
