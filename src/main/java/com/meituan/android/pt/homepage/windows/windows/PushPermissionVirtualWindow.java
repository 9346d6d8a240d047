/*
 * A subclass of VirtualWindow that adds no fields or methods; its constructor passes context and
 * model to VirtualWindow and then only consults the patch hook.
 */
package com.meituan.android.pt.homepage.windows.windows;

import android.content.Context;
import android.support.annotation.Keep;

import com.meituan.android.pt.homepage.windows.model.PopupWindowModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PushPermissionVirtualWindow extends VirtualWindow {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Keep
    public PushPermissionVirtualWindow(Context context, PopupWindowModel popupWindowModel) {
        super(context, popupWindowModel);
        Object[] params = {context, popupWindowModel};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 12775887)) {
            PatchProxy.accessDispatch(params, this, redirect, 12775887);
        }
    }
}
