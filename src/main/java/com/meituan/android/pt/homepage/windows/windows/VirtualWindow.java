/*
 * A bare subclass of BasePopupWindow: the constructor hands context and model to the base and then
 * only checks the patch hook, so all behaviour is inherited. The push-permission,
 * runtime-permission and startup windows extend it.
 */
package com.meituan.android.pt.homepage.windows.windows;

import android.content.Context;
import android.support.annotation.Keep;

import com.meituan.android.pt.homepage.windows.BasePopupWindow;
import com.meituan.android.pt.homepage.windows.model.PopupWindowModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class VirtualWindow extends BasePopupWindow {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The superclass constructor runs before the patch check, so the base is set up even when a
     * patch takes over.
     */
    @Keep
    public VirtualWindow(Context context, PopupWindowModel popupWindowModel) {
        super(context, popupWindowModel);
        Object[] params = {context, popupWindowModel};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 5978767)) {
            PatchProxy.accessDispatch(params, this, redirect, 5978767);
        }
    }

}
