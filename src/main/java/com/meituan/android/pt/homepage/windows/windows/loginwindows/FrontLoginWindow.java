/*
 * A login popup window that adds nothing to BaseLoginWindow; by the time its own constructor body
 * runs, the parent has already set up storage, so this constructor only checks the patch hook.
 */
package com.meituan.android.pt.homepage.windows.windows.loginwindows;

import android.content.Context;
import android.support.annotation.Keep;

import com.meituan.android.pt.homepage.windows.model.PopupWindowModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FrontLoginWindow extends BaseLoginWindow {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Keep
    public FrontLoginWindow(Context context, PopupWindowModel model) {
        super(context, model);
        Object[] objArr = {context, model};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3487257)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3487257);
        }
    }
}
