/*
 * A popup window set up by BasePopupWindow from the given model, whose own work is to open a
 * CIPStorageCenter handle for the "mtplatform_group" channel in the constructor, using the context
 * it was given.
 */
package com.meituan.android.pt.homepage.windows.windows;

import android.content.Context;
import android.support.annotation.Keep;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.pt.homepage.windows.BasePopupWindow;
import com.meituan.android.pt.homepage.windows.model.PopupWindowModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DomesticCityChangeWindow extends BasePopupWindow {
    public static ChangeQuickRedirect changeQuickRedirect;
    public CIPStorageCenter storage;

    @Keep
    public DomesticCityChangeWindow(Context context, PopupWindowModel popupWindowModel) {
        super(context, popupWindowModel);
        Object[] params = new Object[]{context, popupWindowModel};
        ChangeQuickRedirect redirect = DomesticCityChangeWindow.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 15162105)) {
            PatchProxy.accessDispatch(params, this, redirect, 15162105);
        } else {
            // Not reached when the patch hook takes over the constructor; storage then stays null.
            storage = CIPStorageCenter.instance(context, "mtplatform_group");
        }
    }

}
