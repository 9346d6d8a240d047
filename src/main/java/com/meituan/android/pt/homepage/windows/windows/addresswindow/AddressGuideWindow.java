/*
 * A popup window type that builds on BasePopupWindow and, once constructed, holds a map from
 * string keys to PollingItem entries; this class adds nothing else.
 */
package com.meituan.android.pt.homepage.windows.windows.addresswindow;

import android.content.Context;
import android.support.annotation.Keep;

import com.meituan.android.pt.homepage.windows.BasePopupWindow;
import com.meituan.android.pt.homepage.windows.model.PopupWindowModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.magicpage.contanier.polling.PollingItem;

import java.util.HashMap;
import java.util.Map;

public class AddressGuideWindow extends BasePopupWindow {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Map<String, PollingItem> guideMap;

    @Keep
    public AddressGuideWindow(Context context, PopupWindowModel model) {
        super(context, model);
        Object[] objArr = {context, model};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy.isSupport reports a patch for this constructor, accessDispatch runs
        // instead and the else branch is skipped, so guideMap stays null on that path.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8176571)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8176571);
        } else {
            // The map starts empty, and no entries are put into it in this class.
            this.guideMap = new HashMap<>();
        }
    }
}
