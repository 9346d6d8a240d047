/*
 * A popup window that adds no behaviour of its own: all of it is inherited from BasePopupWindow,
 * and the constructor only consults the patch hook once the superclass is built.
 */
package com.meituan.android.pt.homepage.windows.windows;

import android.content.Context;
import android.support.annotation.Keep;

import com.meituan.android.pt.homepage.windows.BasePopupWindow;
import com.meituan.android.pt.homepage.windows.model.PopupWindowModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class IndexCarpetWindow extends BasePopupWindow {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Keep
    public IndexCarpetWindow(Context context, PopupWindowModel popupWindowModel) {
        super(context, popupWindowModel);
        Object[] params = {context, popupWindowModel};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 14661926)) {
            PatchProxy.accessDispatch(params, this, redirect, 14661926);
        }
    }
}
