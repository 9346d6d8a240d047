/*
 * Carries a cache path for a view. The constructor's path argument is stored in the field named
 * cache, unless a Robust patch claims the constructor first.
 */
package com.meituan.android.mgc.api.cache;

import android.support.annotation.Keep;

import com.meituan.android.mgc.api.framework.payload.MGCBasePayload;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class MGCGameCacheRootPayload extends MGCBasePayload {
    // Robust hot-patch hook
    public static ChangeQuickRedirect changeQuickRedirect;

    public String cache;

    public MGCGameCacheRootPayload(String viewId, String path) {
        super(viewId);
        Object[] args = {viewId, path};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 4114206)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4114206);
            return;
        }
        // The parameter and the field have different names; path lands in cache unchanged, null
        // included.
        cache = path;
    }
}
