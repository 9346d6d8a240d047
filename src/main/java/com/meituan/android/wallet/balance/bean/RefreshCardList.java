/*
 * Holds a refreshed bank card list: a type string plus the bank list page that Gson reads from
 * banklist_page. BalanceRoute maps the same key into the same MtPaymentListPage type. Getters and
 * setters do no checks. The constructor and toString hand the call to PatchProxy first when a
 * redirect is registered on changeQuickRedirect.
 */
package com.meituan.android.wallet.balance.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.pay.model.bean.MtPaymentListPage;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class RefreshCardList implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String type;
    /**
     * The key banklist_page matches BalanceRoute's mapping, so both beans read the same nested
     * JSON shape. If the key is missing, this field is null.
     */
    @SerializedName("banklist_page")
    private MtPaymentListPage paymentListPage;

    /**
     * Runs a registered constructor redirect, if any, through PatchProxy.accessDispatch.
     */
    public RefreshCardList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "05e93b3b8b0d8655f8d74833bf9dd309", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "05e93b3b8b0d8655f8d74833bf9dd309", new Class[0], Void.TYPE);
        }
    }

    public MtPaymentListPage getPaymentListPage() {
        return this.paymentListPage;
    }

    public String getType() {
        return this.type;
    }

    public void setPaymentListPage(MtPaymentListPage paymentListPage) {
        this.paymentListPage = paymentListPage;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // A registered redirect supplies the whole string, and the dump below is skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "02dc071c0a8999cc49baf05aac69744b", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "02dc071c0a8999cc49baf05aac69744b", new Class[0], String.class);
        }
        // type is quoted and the nested page is not. A null page prints as paymentListPage=null.
        return "RefreshCardList{" +
                "type='" + this.type + '\'' +
                ", paymentListPage=" + this.paymentListPage +
                '}';
    }
}
