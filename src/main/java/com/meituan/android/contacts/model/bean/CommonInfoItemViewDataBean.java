/*
 * Holds one form item's current value: its content text, key, a code and an optional
 * AddressCityAreaBean.
 */
package com.meituan.android.contacts.model.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

@NoProguard
public class CommonInfoItemViewDataBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String content;
    public String key;
    public String code;
    public AddressCityAreaBean addressCityAreaBean;

    public CommonInfoItemViewDataBean() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CommonInfoItemViewDataBean.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15516361)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15516361);
            return;
        }
        // content starts empty rather than null unless PatchProxy takes the constructor. key, code
        // and the address bean stay null.
        content = "";
    }
}
