/*
 * Shared base for login popup windows, used by FrontLoginWindow and PostLoginWindow. On
 * construction it opens the CIPStorageCenter store named mt_home_window and keeps it in storage
 * for subclasses. If a patch takes over the constructor, storage is left null.
 */
package com.meituan.android.pt.homepage.windows.windows.loginwindows;

import android.content.Context;
import android.support.annotation.Keep;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.pt.homepage.windows.BasePopupWindow;
import com.meituan.android.pt.homepage.windows.model.PopupWindowModel;
import com.meituan.android.singleton.ApplicationProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BaseLoginWindow extends BasePopupWindow {
    public static ChangeQuickRedirect changeQuickRedirect;
    public CIPStorageCenter storage;

    @Keep
    public BaseLoginWindow(Context context, PopupWindowModel model) {
        super(context, model);
        Object[] objArr = {context, model};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14801992)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14801992);
        } else {
            // The store is opened with the application-wide context from ApplicationProvider, not
            // the context passed in, so it does not depend on which context built the window.
            this.storage = CIPStorageCenter.instance(ApplicationProvider.getContext(), "mt_home_window");
        }
    }
}
