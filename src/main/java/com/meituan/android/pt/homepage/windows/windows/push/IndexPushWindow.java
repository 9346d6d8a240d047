/*
 * A popup window that, unless a patch takes over its constructor, marks itself active and keeps
 * the context it was built with, alongside the parent's setup.
 */
package com.meituan.android.pt.homepage.windows.windows.push;

import android.content.Context;
import android.support.annotation.Keep;

import com.meituan.android.pt.homepage.windows.BasePopupWindow;
import com.meituan.android.pt.homepage.windows.model.PopupWindowModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class IndexPushWindow extends BasePopupWindow {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean active;
    public Context windowContext;

    @Keep
    public IndexPushWindow(Context context, PopupWindowModel model) {
        super(context, model);
        Object[] objArr = {context, model};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8370910)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8370910);
            // This early return skips both assignments below, leaving active false and
            // windowContext null.
            return;
        }
        this.active = true;
        this.windowContext = context;
    }
}
