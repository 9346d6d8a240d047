/*
 * A BasePopupWindow subclass that adds no state of its own: it passes context and model to the
 * parent, then only consults the patch hook.
 */
package com.meituan.android.pt.homepage.windows.windows.auth;

import android.content.Context;
import android.support.annotation.Keep;

import com.meituan.android.pt.homepage.windows.BasePopupWindow;
import com.meituan.android.pt.homepage.windows.model.PopupWindowModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AuthWindow extends BasePopupWindow {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Keep
    public AuthWindow(Context context, PopupWindowModel model) {
        super(context, model);
        Object[] objArr = {context, model};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // A patch registered for this constructor is dispatched here; otherwise nothing more runs,
        // since the parent constructor has already done all the setup.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 259780)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 259780);
        }
    }
}
