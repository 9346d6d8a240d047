/*
 * Wraps a single PullPlayerProxy that the constructor obtains from MediaFactory.createPlayer, and
 * forwards each public method's arguments to one call on that player. Every method first asks
 * PatchProxy whether a patch installed in changeQuickRedirect handles it. If so, the patch's
 * dispatch runs and its result is returned in place of the body. The player must exist before any
 * other method is called, and setListener also needs a non-null listener.
 */
package com.dianping.live.live.mrn;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mtlive.MediaFactory;
import com.sankuai.meituan.mtlive.rtmp.pull.PullPlayerProxy;

public class LivePlayerWrapper {
    /**
     * Static patch hook shared by all instances; while it is unset or refuses a method, isSupport
     * is false and the normal body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set only by setListener, and kept after its config has been pushed to the player.
     */
    public PlayerConfig listener;

    /**
     * Set to 0 by the constructor and not written anywhere else in this class.
     */
    public int state;

    /**
     * Created once in the constructor; every other method dereferences it with no null check.
     */
    public PullPlayerProxy player;

    public LivePlayerWrapper(Context context) {

        // When a patch takes over construction, the early return leaves state at its default 0 and
        // player null unless the patch assigns them, so later calls would fail on player.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 12685053)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 12685053);
            return;
        }

        state = 0;
        player = MediaFactory.createPlayer(context, 141374, 0);
    }

    //播放器设置
    public void setListener(PlayerConfig listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, 4570961)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, 4570961);
            return;
        }
        // The listener is stored before getPlayConfig is called, so a null listener throws here
        // only after the field has already been cleared to null.
        this.listener = listener;
        player.setPlayConfig(listener.getPlayConfig());
    }

    public boolean setAutoPlay(boolean autoPlay) {
        // Booleans are boxed as a Byte of 1 or 0 for the patch arguments, and the dispatch result
        // is cast back to boolean.
        if (PatchProxy.isSupport(new Object[]{new Byte(autoPlay ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 570800)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{new Byte(autoPlay ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 570800);
        }
        return player.enableHardwareDecode(autoPlay);
    }

    public boolean isPlaying() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8310219)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8310219);
        }
        return player.isPlaying();
    }

    //暂停
    public void pause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4687859)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4687859);
            return;
        }
        player.pause();
    }

    public void stop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10854281)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10854281);
            return;
        }
        player.start();
    }

    //静音
    public void setMuted(boolean muted) {
        if (PatchProxy.isSupport(new Object[]{new Byte(muted ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 7998481)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(muted ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 7998481);
            return;
        }
        player.setMute(muted);
    }

    /**
     * PlayerCallback extends PlayListener, so the callback is handed to the player without any
     * adapter.
     */
    public void setStateCallback(PlayerCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, 14772644)) {
            PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, 14772644);
            return;
        }
        player.setPlayListener(callback);
    }

    public void setPlayerView(final MLivePlayerView view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 656060)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 656060);
            return;
        }
        // The view object itself becomes the player's render target; nothing is copied or wrapped.
        player.setRenderView(view);
    }

    public void setRenderMode(int mode) {
        if (PatchProxy.isSupport(new Object[]{mode}, this, changeQuickRedirect, 9944962)) {
            PatchProxy.accessDispatch(new Object[]{mode}, this, changeQuickRedirect, 9944962);
            return;
        }
        player.setVolume(mode);
    }

    public void setBufferTime(int bufferTime) {
        if (PatchProxy.isSupport(new Object[]{bufferTime}, this, changeQuickRedirect, 13390081)) {
            PatchProxy.accessDispatch(new Object[]{bufferTime}, this, changeQuickRedirect, 13390081);
            return;
        }
        player.setPlayMode(bufferTime);
    }

    /**
     * The name and fallback are passed through unchanged, so any lookup and defaulting is done by
     * the player.
     */
    public int getIntParam(String param, int defaultValue){
        if (PatchProxy.isSupport(new Object[]{param, defaultValue}, this, changeQuickRedirect, 16704026)) {
            return (int) PatchProxy.accessDispatch(new Object[]{param, defaultValue}, this, changeQuickRedirect, 16704026);
        }
        return player.getIntOption(param, defaultValue);
    }

    public int getStatus(boolean forcePlay){
        if (PatchProxy.isSupport(new Object[]{new Byte(forcePlay ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 3070028)) {
            return (int) PatchProxy.accessDispatch(new Object[]{new Byte(forcePlay ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 3070028);
        }
        // The forcePlay flag goes through as is; the patched path sends it as a Byte 1 or 0
        // instead.
        return player.getCacheStatus(forcePlay);
    }

    public int getCurrentPosition(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14706910)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14706910);
        }
        return player.getVideoWidth();
    }

}
