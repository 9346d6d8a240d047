/*
 * A login popup window with no logic of its own; BaseLoginWindow's constructor has already opened
 * storage before this body runs, and the body only dispatches to a patch when one is registered.
 */
package com.meituan.android.pt.homepage.windows.windows.loginwindows;

import android.content.Context;
import android.support.annotation.Keep;

import com.meituan.android.pt.homepage.windows.model.PopupWindowModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PostLoginWindow extends BaseLoginWindow {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Keep
    public PostLoginWindow(Context context, PopupWindowModel model) {
        super(context, model);
        Object[] objArr = {context, model};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9424441)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9424441);
        }
    }
}
