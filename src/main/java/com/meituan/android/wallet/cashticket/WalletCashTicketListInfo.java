/*
 * Serializable Gson model of the cash ticket list data: page title, page info, help and "how to
 * get" texts with their URLs, a gather tip and the list of tickets. All fields are filled through
 * plain setters or Gson reflection. Only getCashTickets does more than return a field: it removes
 * null entries from the list before handing it out.
 */
package com.meituan.android.wallet.cashticket;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.android.paycommon.lib.utils.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

@JsonBean
public class WalletCashTicketListInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed at 1; changing it makes Java serialization reject instances written with the old
     * value.
     */
    private static final long serialVersionUID = 1;
    private String cashTicketGatherTip;
    /**
     * The annotation names the key "cashTickets" explicitly, so renaming the field does not change
     * which JSON key it reads.
     */
    @SerializedName("cashTickets")
    private List<WalletCashTicket> cashTickets;
    private String helpInfo;
    private String helpUrl;
    private String howGetCashTicketsInfo;
    private String howGetCashTicketsUrl;
    private WalletCashTicketPageInfo pageInfo;
    private String pageTitle;

    public WalletCashTicketListInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "063b7d96f3eaf57c2a8879d88c0daf31", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "063b7d96f3eaf57c2a8879d88c0daf31", new Class[0], Void.TYPE);
        }
    }

    public String getCashTicketGatherTip() {
        return this.cashTicketGatherTip;
    }

    public List<WalletCashTicket> getCashTickets() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3341514610c973b22eb4fa24eb9b8cba", 4611686018427387904L, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3341514610c973b22eb4fa24eb9b8cba", new Class[0], List.class);
        }
        // Removes null entries from the stored list itself on each read and returns that same
        // list, so callers see the field after the nulls are gone.
        CollectionUtils.removeNullElements(this.cashTickets);
        return this.cashTickets;
    }

    public String getHelpInfo() {
        return this.helpInfo;
    }

    public String getHelpUrl() {
        return this.helpUrl;
    }

    public String getHowGetCashTicketsInfo() {
        return this.howGetCashTicketsInfo;
    }

    public String getHowGetCashTicketsUrl() {
        return this.howGetCashTicketsUrl;
    }

    public WalletCashTicketPageInfo getPageInfo() {
        return this.pageInfo;
    }

    public String getPageTitle() {
        return this.pageTitle;
    }

    public void setCashTicketGatherTip(String cashTicketGatherTip) {
        this.cashTicketGatherTip = cashTicketGatherTip;
    }

    /**
     * Stores the list as given; null entries stay in it until the next getCashTickets call.
     */
    public void setCashTickets(List<WalletCashTicket> cashTickets) {
        this.cashTickets = cashTickets;
    }

    public void setHelpInfo(String helpInfo) {
        this.helpInfo = helpInfo;
    }

    public void setHelpUrl(String helpUrl) {
        this.helpUrl = helpUrl;
    }

    public void setHowGetCashTicketsInfo(String howGetCashTicketsInfo) {
        this.howGetCashTicketsInfo = howGetCashTicketsInfo;
    }

    public void setHowGetCashTicketsUrl(String howGetCashTicketsUrl) {
        this.howGetCashTicketsUrl = howGetCashTicketsUrl;
    }

    public void setPageInfo(WalletCashTicketPageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }
}
