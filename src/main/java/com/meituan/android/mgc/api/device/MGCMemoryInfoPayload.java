/*
 * Reports two JavaScript heap figures for an app, totalJSHeapSize and accumulateHeapSize, as a
 * payload built on MGCBasePayload.
 */
package com.meituan.android.mgc.api.device;

import android.support.annotation.Keep;

import com.meituan.android.mgc.api.framework.payload.MGCBasePayload;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class MGCMemoryInfoPayload extends MGCBasePayload {

    public static ChangeQuickRedirect changeQuickRedirect;

    public MGCMemoryInfoPayload(String appId, long totalJSHeapSize, long accumulateHeapSize) {
        super(appId);
        // Both sizes are boxed as Long for PatchProxy; if dispatch takes over, the early return
        // leaves both fields at 0.
        if (PatchProxy.isSupport(new Object[]{appId, new Long(totalJSHeapSize), new Long(accumulateHeapSize)}, this, changeQuickRedirect, 2657671)) {
            PatchProxy.accessDispatch(new Object[]{appId, new Long(totalJSHeapSize), new Long(accumulateHeapSize)}, this, changeQuickRedirect, 2657671);
            return;
        }
        this.totalJSHeapSize = totalJSHeapSize;
        this.accumulateHeapSize = accumulateHeapSize;
    }

    /**
     * These fields sit below the constructor, but they have no initializers, so their position
     * does not undo the values assigned above.
     */
    public long totalJSHeapSize;
    public long accumulateHeapSize;

}
