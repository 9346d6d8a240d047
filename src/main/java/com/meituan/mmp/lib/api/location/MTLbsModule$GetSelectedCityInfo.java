/*
 * Answers the selected-city-info API by creating a SelectedCityInfoTask around the caller's
 * callback and executing it tagged with ProcessType.MAIN; the task, not this method, delivers the
 * result.
 */
package com.meituan.mmp.lib.api.location;

import com.meituan.mmp.lib.api.Empty;
import com.meituan.mmp.lib.mp.ProcessType;
import com.meituan.mmp.main.IApiCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MTLbsModule$GetSelectedCityInfo extends AbsLbsModule$AbsGetSelectedCityInfo {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void invoke(String str, Empty empty, IApiCallback callback) {
        Object[] args = {str, empty, callback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Hot-patch dispatch
        if (PatchProxy.isSupport(args, this, redirect, 3332440)) {
            PatchProxy.accessDispatch(args, this, redirect, 3332440);
            return;
        }
        // The same callback goes both to the constructor and into the execute argument array, and
        // this method itself reports neither success nor failure.
        new SelectedCityInfoTask(callback).execute(ProcessType.MAIN, new IApiCallback[]{callback});
    }
}
