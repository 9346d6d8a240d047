/*
 * Declares a popup window type that adds no behaviour of its own. The constructor always passes
 * the context and window model to BasePopupWindow first, and only then offers the call to a
 * PatchProxy redirect, which has nothing left to skip.
 */
package com.meituan.android.pt.homepage.windows.windows.streamer;

import android.content.Context;
import android.support.annotation.Keep;

import com.meituan.android.pt.homepage.windows.BasePopupWindow;
import com.meituan.android.pt.homepage.windows.model.PopupWindowModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class StreamerVirtualWindow extends BasePopupWindow {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Keep
    public StreamerVirtualWindow(Context context, PopupWindowModel windowModel) {
        super(context, windowModel);
        Object[] objArr = {context, windowModel};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12404329)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12404329);
        }
    }

}
