/*
 * Reports a named state for an audio instance, plus its duration, position, paused flag and
 * buffered amount. The constructor stores the id and the state and explicitly zeroes the rest,
 * unless a Robust patch replaces it.
 */
package com.meituan.android.mgc.api.audio;

import android.support.annotation.Keep;

import com.meituan.android.mgc.api.framework.payload.MGCBasePayload;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class MGCAudioStatePayload extends MGCBasePayload {
    // Robust hot-patch hook
    public static ChangeQuickRedirect changeQuickRedirect;

    public String state;
    public int audioId;
    public int duration;
    public int currentTime;
    public boolean paused;
    public int buffered;

    public MGCAudioStatePayload(String viewId, int audioId, String state) {
        super(viewId);
        // The array follows the parameter order, audioId before state, which differs from the
        // order the fields are declared in.
        Object[] args = {viewId, Integer.valueOf(audioId), state};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 12354463)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 12354463);
            return;
        }
        this.state = state;
        this.audioId = audioId;
        duration = 0;
        currentTime = 0;
        paused = false;
        buffered = 0;
    }
}
