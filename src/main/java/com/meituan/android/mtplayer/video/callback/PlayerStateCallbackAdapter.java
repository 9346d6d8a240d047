/*
 * Adapter over IPlayerStateCallback that turns state changes into a final no-op, so a subclass
 * only supplies onPlayerError with an int code and a PlayerError.
 */
package com.meituan.android.mtplayer.video.callback;

import com.meituan.android.mtplayer.video.error.PlayerError;
import com.meituan.robust.ChangeQuickRedirect;

public abstract class PlayerStateCallbackAdapter implements IPlayerStateCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    public abstract void onPlayerError(int i, PlayerError playerError);

    @Override // com.meituan.android.mtplayer.video.callback.IPlayerStateCallback
    public final void onStateChanged(int newState) {
    }
}
