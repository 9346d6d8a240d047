/*
 * Gson-bound model of a cash ticket selection page: paging info, the ticket list, a page title,
 * and help text plus a help link. Only getCashTickets goes through the Robust patch check (id
 * 7573) and ListUtils.checkList. The other accessors read and write their fields directly.
 */
package com.meituan.android.cashier.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paycommon.lib.utils.JsonBean;
import com.meituan.android.paycommon.lib.utils.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

@JsonBean
public class CashTicketSelectListInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A fixed UID keeps Java serialization from computing one from the class shape, so instances
     * stay readable across compatible edits to this class.
     */
    private static final long serialVersionUID = 1;
    /**
     * This JSON key is camelCase, unlike the snake_case keys of the other fields.
     */
    @SerializedName("pageInfo")
    private CashTicketPageInfo pageInfo;
    @SerializedName("cash_ticket")
    private List<CashTicket> cashTickets;
    @SerializedName("page_title")
    private String pageTitle;
    @SerializedName("help_info")
    private String helpInfo;
    @SerializedName("help_url")
    private String helpUrl;

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String str) {
        this.pageTitle = str;
    }

    public String getHelpInfo() {
        return this.helpInfo;
    }

    public void setHelpInfo(String str) {
        this.helpInfo = str;
    }

    public String getHelpUrl() {
        return this.helpUrl;
    }

    public void setHelpUrl(String str) {
        this.helpUrl = str;
    }

    public List<CashTicket> getCashTickets() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7573)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7573);
        }
        // The checkList result is ignored, and the stored field is returned unchanged.
        ListUtils.checkList( this.cashTickets );
        return this.cashTickets;
    }

    public void setCashTickets(List<CashTicket> list) {
        this.cashTickets = list;
    }

    public CashTicketPageInfo getPageInfo() {
        return this.pageInfo;
    }

    public void setPageInfo(CashTicketPageInfo cashTicketPageInfo) {
        this.pageInfo = cashTicketPageInfo;
    }
}
