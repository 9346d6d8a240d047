/*
 * Holds the listeners that a VideoPlayer client registers and fans engine events out to them
 * through the notify methods, which concrete players such as MediaPlayerWrapper call when their
 * engine reports an event. Each setter replaces one field, so only the last listener of each kind
 * is kept, and passing null unregisters that kind. Every notify method reads its listener into a
 * local and checks it for null first, so events that arrive with no listener set, or after
 * clearListeners, are dropped. Each guarded method first offers its call to PatchProxy with its
 * own id and, when PatchProxy takes it, returns the dispatched result instead of running its body.
 */
package com.meituan.android.mtplayer.video.player;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class BasePlayer implements VideoPlayer {
    /**
     * Static redirect handle that every guarded method of this class passes to PatchProxy together
     * with its own numeric id.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Listener slots are public and filled by the setters below; each holds at most one listener,
     * and null means that event is dropped.
     */
    public OnVideoSizeChangedListener videoSizeChangedListener;
    public OnSeekCompleteListener seekCompleteListener;
    public OnErrorListener errorListener;
    public OnCompletionListener completionListener;
    public OnInfoListener infoListener;
    public OnPreparedListener preparedListener;
    public OnBufferingUpdateListener bufferingListener;
    /**
     * Stored by setOnEventListener and reset to null by clearListeners along with the other seven
     * slots.
     */
    public PlayerEventMarker playerEventListener;

    @Override // com.meituan.android.mtplayer.video.player.VideoPlayer
    public final void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        this.seekCompleteListener = listener;
    }

    @Override // com.meituan.android.mtplayer.video.player.VideoPlayer
    public final void setOnInfoListener(OnInfoListener listener) {
        this.infoListener = listener;
    }

    /**
     * Default takes no action; unlike the listener setters it is not final, so a subclass whose
     * engine accepts options can override it.
     */
    @Override // com.meituan.android.mtplayer.video.player.VideoPlayer
    public void setOption(int category, String name, long value) {
    }

    /**
     * Reads the field once into a local, then passes this player as the source, so the callback
     * can query or drive the same player.
     */
    public final void notifySeekComplete() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3777478)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3777478);
            return;
        }
        OnSeekCompleteListener onSeekCompleteListener = this.seekCompleteListener;
        if (onSeekCompleteListener != null) {
            onSeekCompleteListener.onSeekComplete(this);
        }
    }

    public final void notifyCompletion() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2576455)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2576455);
            return;
        }
        OnCompletionListener onCompletionListener = this.completionListener;
        if (onCompletionListener != null) {
            onCompletionListener.onCompletion(this);
        }
    }

    public final void notifyPrepared() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13490311)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13490311);
            return;
        }
        OnPreparedListener onPreparedListener = this.preparedListener;
        if (onPreparedListener != null) {
            onPreparedListener.onPrepared(this);
        }
    }

    /**
     * Returns false when no info listener is set, so the caller sees the event as unhandled;
     * otherwise the listener's own answer is passed through unchanged.
     */
    public final boolean notifyInfo(int what, int extra) {
        Object[] objArr = {new Integer(what), new Integer(extra)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11128407)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11128407)).booleanValue();
        }
        OnInfoListener onInfoListener = this.infoListener;
        return onInfoListener != null && onInfoListener.onInfo(this, what, extra);
    }

    /**
     * As with notifyInfo, false means unhandled: either no error listener is registered or it
     * declined. MediaPlayerWrapper hands this value straight back to the platform player.
     */
    public final boolean notifyError(int what, int extra) {
        Object[] objArr = {new Integer(what), new Integer(extra)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 34455)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 34455)).booleanValue();
        }
        OnErrorListener onErrorListener = this.errorListener;
        return onErrorListener != null && onErrorListener.onError(this, what, extra);
    }

    @Override // com.meituan.android.mtplayer.video.player.VideoPlayer
    public final void setOnCompletionListener(OnCompletionListener listener) {
        this.completionListener = listener;
    }

    @Override // com.meituan.android.mtplayer.video.player.VideoPlayer
    public final void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        this.videoSizeChangedListener = listener;
    }

    /**
     * The percent value is passed through unchanged; no range check is made here.
     */
    public final void notifyBufferingUpdate(int percent) {
        Object[] objArr = {new Integer(percent)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10257063)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10257063);
            return;
        }
        OnBufferingUpdateListener onBufferingUpdateListener = this.bufferingListener;
        if (onBufferingUpdateListener != null) {
            onBufferingUpdateListener.onBufferingUpdate(this, percent);
        }
    }

    /**
     * Nulls all eight listener slots so the player no longer references its clients and every
     * later notify call does nothing. It is not final, and MediaPlayerWrapper calls it from
     * release after freeing the platform player.
     */
    public void clearListeners() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9563568)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9563568);
            return;
        }
        this.preparedListener = null;
        this.bufferingListener = null;
        this.completionListener = null;
        this.seekCompleteListener = null;
        this.videoSizeChangedListener = null;
        this.errorListener = null;
        this.infoListener = null;
        this.playerEventListener = null;
    }

    /**
     * The last two arguments are the sample aspect ratio as numerator and denominator;
     * MediaPlayerWrapper always passes 1 and 1.
     */
    public final void notifyVideoSizeChanged(int width, int height, int sar_num, int sar_den) {
        Object[] objArr = {new Integer(width), new Integer(height), new Integer(sar_num), new Integer(sar_den)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11850972)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11850972);
            return;
        }
        OnVideoSizeChangedListener onVideoSizeChangedListener = this.videoSizeChangedListener;
        if (onVideoSizeChangedListener != null) {
            onVideoSizeChangedListener.onVideoSizeChanged(this, width, height, sar_num, sar_den);
        }
    }

    @Override // com.meituan.android.mtplayer.video.player.VideoPlayer
    public final void setOnEventListener(PlayerEventMarker listener) {
        this.playerEventListener = listener;
    }

    @Override // com.meituan.android.mtplayer.video.player.VideoPlayer
    public final void setOnPreparedListener(OnPreparedListener listener) {
        this.preparedListener = listener;
    }

    @Override // com.meituan.android.mtplayer.video.player.VideoPlayer
    public final void setOnErrorListener(OnErrorListener listener) {
        this.errorListener = listener;
    }

    @Override // com.meituan.android.mtplayer.video.player.VideoPlayer
    public final void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        this.bufferingListener = listener;
    }
}
