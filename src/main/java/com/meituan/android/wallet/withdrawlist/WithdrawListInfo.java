/*
 * Wraps one page of withdrawal records: a list of WithDraw items, a footer tip string and a
 * PageInfo, annotated @JsonBean and Serializable. The list is passed through
 * CollectionUtils.sanitize on each read rather than when it is set.
 */
package com.meituan.android.wallet.withdrawlist;

import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.android.paycommon.lib.utils.CollectionUtils;
import com.meituan.android.wallet.base.model.bean.PageInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

@JsonBean
public class WithdrawListInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String footTip;
    private List<WithDraw> withdrawList;
    private PageInfo pageInfo;

    public WithdrawListInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "25f9c63cc8ccfa601202f582d4b2d1b3", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "25f9c63cc8ccfa601202f582d4b2d1b3", new Class[0], Void.TYPE);
        }
    }

    public String getFootTip() {
        return footTip;
    }

    /**
     * sanitize is called on the stored field and the same reference is then returned, so callers
     * receive the field itself rather than a copy. The call repeats on every read.
     */
    public List<WithDraw> getWithdrawList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "93caf6eed7704c823ccece8420d83b89", 4611686018427387904L, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "93caf6eed7704c823ccece8420d83b89", new Class[0], List.class);
        }
        CollectionUtils.sanitize(withdrawList);
        return withdrawList;
    }

    public void setFootTip(String footTip) {
        this.footTip = footTip;
    }

    /**
     * Stores the given reference as is; no sanitizing happens until getWithdrawList is called.
     */
    public void setWithdrawList(List<WithDraw> withdrawList) {
        this.withdrawList = withdrawList;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }
}
