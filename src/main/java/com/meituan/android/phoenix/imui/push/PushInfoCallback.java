/*
 * Receives the session display info that PushDialog.loadSessionInfo loads asynchronously and
 * passes it to the banner's showInfo. It holds the PushView weakly, so a load that is still
 * pending does not keep a dismissed banner alive. If the banner has been collected, the result is
 * dropped.
 */
package com.meituan.android.phoenix.imui.push;

import com.meituan.android.phoenix.imui.bean.DisplayInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.im.IMClient;

import java.lang.ref.WeakReference;

public class PushInfoCallback extends IMClient.ResultCallback<DisplayInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public WeakReference<PushView> pushViewRef;

    public PushInfoCallback(PushView pushView) {
        Object[] objArr = {pushView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3724126)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3724126);
            return;
        }
        this.pushViewRef = new WeakReference<>(pushView);
    }

    @Override
    public void onResult(DisplayInfo displayInfo) {
        Object[] objArr = {displayInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12945624)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12945624);
        } else if (this.pushViewRef.get() != null) {
            this.pushViewRef.get().showInfo(displayInfo);
        }
    }
}
