/*
 * Describes an operation on an audio instance, with an id, a type string and a seek target. The
 * constructor sets only the view id, so the three fields begin at 0, null and 0 and can only be
 * set by assigning the public fields.
 */
package com.meituan.android.mgc.api.audio;

import android.support.annotation.Keep;

import com.meituan.android.mgc.api.framework.payload.MGCBasePayload;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class MGCAudioOperatePayload extends MGCBasePayload {

    /**
     * These are the possible values for an operation kind, but nothing in this class checks type
     * against them.
     */
    public static final String actionPlay = "play";       // 播放
    public static final String actionPause = "pause";     // 暂停
    public static final String actionStop = "stop";       // 停止
    public static final String actionSeek = "seek";       // 定位播放位置
    public static final String actionDestroy = "destroy"; // 销毁

    // Robust hot-patch hook
    public static ChangeQuickRedirect changeQuickRedirect;

    public int audioId;
    public String type;
    public int seekTo;

    public MGCAudioOperatePayload(String viewId) {
        super(viewId);
        Object[] args = {viewId};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15332792)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15332792);
        }
    }
}
