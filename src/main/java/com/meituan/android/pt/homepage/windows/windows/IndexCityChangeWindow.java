/*
 * A popup window that reacts to a cancel and a confirm button. Cancel logs an event, closes the
 * dialog through dismissDialog and sets status 4. Confirm switches the current city to the located
 * city when the popup data carries one, logging an event only in that case, and then closes the
 * dialog and sets status 4 the same way. The storage handle for "mtplatform_group" is opened with
 * the application context.
 */
package com.meituan.android.pt.homepage.windows.windows;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.Keep;
import android.view.View;

import com.meituan.android.base.util.StatisticsLogger;
import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.pt.homepage.windows.BasePopupWindow;
import com.meituan.android.pt.homepage.windows.ViewIds;
import com.meituan.android.pt.homepage.windows.model.PopupWindowData;
import com.meituan.android.pt.homepage.windows.model.PopupWindowModel;
import com.meituan.android.singleton.ApplicationProvider;
import com.meituan.android.singleton.CityControllerSingleton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class IndexCityChangeWindow extends BasePopupWindow implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public CIPStorageCenter storage;
    public Dialog dialog;

    @Keep
    public IndexCityChangeWindow(Context context, PopupWindowModel popupWindowModel) {
        super(context, popupWindowModel);
        Object[] params = {context, popupWindowModel};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 9232886)) {
            PatchProxy.accessDispatch(params, this, redirect, 9232886);
        } else {
            // Opened with the application context rather than the constructor's context.
            storage = CIPStorageCenter.instance(ApplicationProvider.getContext(), "mtplatform_group");
        }
    }

    /**
     * Does nothing when the dialog is null or no longer showing, so both button paths can call it
     * unconditionally.
     */
    public final void dismissDialog() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 10209892)) {
            PatchProxy.accessDispatch(params, this, redirect, 10209892);
            return;
        }
        Dialog currentDialog = this.dialog;
        if (currentDialog != null && currentDialog.isShowing()) {
            this.dialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        Object[] params = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 4373155)) {
            PatchProxy.accessDispatch(params, this, redirect, 4373155);
        } else if (view.getId() == ViewIds.btn_cancel) {
            // Logged on every cancel click, before the dialog is closed.
            StatisticsLogger.newEvent("b_5eGxL", null).send();
            dismissDialog();
            setStatus(4);
        } else if (view.getId() == ViewIds.btn_confirm) {
            PopupWindowData popupWindowData = this.popupWindowData;
            // popupWindowData, cityChangeData and locateCity are each checked; if any is null, no
            // city is set and no confirm event is sent, but the dialog still closes below.
            if (popupWindowData != null) {
                if (popupWindowData.cityChangeData != null && this.popupWindowData.cityChangeData.locateCity != null) {
                    CityControllerSingleton.getInstance().setCityId(this.popupWindowData.cityChangeData.locateCity.getId(), ApplicationProvider.getContext());
                    StatisticsLogger.newEvent("b_RqD4w", null).send();
                }
            }
            // Runs whether or not the city was changed.
            dismissDialog();
            setStatus(4);
        }
    }
}
