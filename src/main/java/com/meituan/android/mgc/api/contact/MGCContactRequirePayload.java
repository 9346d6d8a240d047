/*
 * Requests a slice of contacts by index and limit for a view. The constructor sets only the view
 * id, so both integers start at 0 and get values only by assigning the public fields.
 */
package com.meituan.android.mgc.api.contact;

import android.support.annotation.Keep;

import com.meituan.android.mgc.api.framework.payload.MGCBasePayload;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class MGCContactRequirePayload extends MGCBasePayload {
    // Robust hot-patch hook
    public static ChangeQuickRedirect changeQuickRedirect;

    public int index;
    public int limit;

    public MGCContactRequirePayload(String viewId) {
        super(viewId);
        Object[] args = {viewId};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 13476589)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13476589);
        }
    }
}
