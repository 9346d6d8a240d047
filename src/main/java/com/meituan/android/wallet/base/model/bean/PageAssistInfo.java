/*
 * Pairs a footer tip string with a nested PageInfo that carries paging state, so one object can
 * hand both to a page. The PageInfo is held by reference: the getter returns the same instance
 * that was set, and changes made through that instance show up here.
 */
package com.meituan.android.wallet.base.model.bean;

import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class PageAssistInfo implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    private String footTip;
    private PageInfo pageInfo;

    public PageAssistInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a1e8063f19ca496b44641abd69bf0a4b", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a1e8063f19ca496b44641abd69bf0a4b", new Class[0], Void.TYPE);
        }
    }

    public String getFootTip() {
        return this.footTip;
    }

    public PageInfo getPageInfo() {
        return this.pageInfo;
    }

    public void setFootTip(String footTip) {
        this.footTip = footTip;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }
}
