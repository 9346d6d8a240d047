/*
 * Serializable JSON bean for the balance list response, holding page info, a list of Balance
 * credit entries and a footer tip. Only getCreditList does more than read or write a field.
 */
package com.meituan.android.wallet.balancelist;

import com.meituan.android.paycommon.lib.utils.JsonBean;
import com.meituan.android.paycommon.lib.utils.ListUtils;
import com.meituan.android.wallet.base.model.bean.PageInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

@JsonBean
public class BalanceListInfo
    implements Serializable
{
    /**
     * When non-null and PatchProxy supports index 1403, getCreditList returns the dispatched
     * result instead of the field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private PageInfo pageInfo;
    private List<Balance> creditList;
    private String footTip;

    public BalanceListInfo()
    {
    }

    public PageInfo getPageInfo()
    {
        return pageInfo;
    }

    public void setPageInfo(PageInfo pageInfo)
    {
        this.pageInfo = pageInfo;
    }

    public List<Balance> getCreditList()
    {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1403))
        {
            return (List)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1403);
        } else
        {
            // The stored list is passed through ListUtils.clean before the same field reference is
            // returned.
            ListUtils.clean(creditList);
            return creditList;
        }
    }

    public void setCreditList(List<Balance> creditList)
    {
        this.creditList = creditList;
    }

    public String getFootTip()
    {
        return footTip;
    }

    public void setFootTip(String footTip)
    {
        this.footTip = footTip;
    }
}
