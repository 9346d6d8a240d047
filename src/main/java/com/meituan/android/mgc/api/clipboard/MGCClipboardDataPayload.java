/*
 * Wraps one clipboard text string with an id. The constructor sends the id to the base class and
 * stores the text, unless a Robust patch replaces the assignment.
 */
package com.meituan.android.mgc.api.clipboard;

import android.support.annotation.Keep;

import com.meituan.android.mgc.api.framework.payload.MGCBasePayload;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class MGCClipboardDataPayload extends MGCBasePayload {
    // Robust hot-patch hook
    public static ChangeQuickRedirect changeQuickRedirect;

    public String data;

    public MGCClipboardDataPayload(String id, String data) {
        // The parameter is named id here, yet it goes to the same single-string base constructor
        // that other payloads call with viewId.
        super(id);
        Object[] args = {id, data};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 6493894)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 6493894);
            return;
        }
        this.data = data;
    }
}
