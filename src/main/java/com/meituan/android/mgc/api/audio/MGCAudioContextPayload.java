/*
 * Describes one audio instance for a view. The constructor takes only the view id and, unless a
 * Robust patch runs instead, fills the playback fields with defaults.
 */
package com.meituan.android.mgc.api.audio;

import android.support.annotation.Keep;

import com.meituan.android.mgc.api.framework.payload.MGCBasePayload;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class MGCAudioContextPayload extends MGCBasePayload {
    // Robust hot-patch hook
    public static ChangeQuickRedirect changeQuickRedirect;

    public int audioId;
    public String src;
    public int startTime;
    public boolean autoplay;
    public boolean loop;
    public boolean obeyMuteSwitch;
    public float volume;
    public float playbackRate;
    public int duration;
    public int currentTime;
    public boolean paused;
    public int buffered;

    public MGCAudioContextPayload(String viewId) {
        super(viewId);
        Object[] args = {viewId};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 4451850)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4451850);
            return;
        }
        // audioId is not touched here and keeps its default of 0.
        src = null;
        startTime = 0;
        autoplay = false;
        loop = false;
        // If the patch path returns early, these non-zero defaults are skipped. The fields then
        // keep Java zero values, such as volume 0.0f, playbackRate 0.0f and obeyMuteSwitch false.
        obeyMuteSwitch = true;
        volume = 1.0f;
        playbackRate = 1.0f;
        duration = 0;
        currentTime = 0;
        paused = false;
        buffered = 0;
    }
}
