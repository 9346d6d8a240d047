/*
 * Defines the version-upgrade popup window, which records when it is constructed whether
 * UpdatePreferences reports a pending update, and keeps the context it was built with.
 */
package com.meituan.android.pt.homepage.windows.windows.update;

import android.content.Context;
import android.support.annotation.Keep;

import com.meituan.android.pt.homepage.windows.BasePopupWindow;
import com.meituan.android.pt.homepage.windows.model.PopupWindowModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 版本升级弹窗
 */
public class UpdateWindow extends BasePopupWindow {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read once in the constructor; if a patch redirect takes the call, the early return leaves
     * this false and context null.
     */
    public boolean hasUpdate;
    public Context context;

    @Keep
    public UpdateWindow(Context context, PopupWindowModel windowModel) {
        super(context, windowModel);
        Object[] objArr = {context, windowModel};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11900897)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11900897);
            return;
        }
        this.hasUpdate = UpdatePreferences.hasUpdate();
        this.context = context;
    }

}
