/*
 * Groups a title with three NoPassPayListItem entries that map from the JSON keys aliNoPassPay,
 * noPassPay and wxNoPassPay. Each entry is stored and returned exactly as given, with no
 * defaulting, so any of them may be null when its key is missing. Callers read each entry
 * separately; the class ties none of them together.
 */
package com.meituan.android.wallet.paymanager.bean;

import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class NoPassPayListResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Like noPassPay and wxNoPassPay, this stays null unless the response or a setter supplies it.
     */
    private NoPassPayListItem aliNoPassPay;
    private NoPassPayListItem noPassPay;
    private String title;
    private NoPassPayListItem wxNoPassPay;

    public NoPassPayListResponse() {
        // Patch hook: a registered redirect for this constructor is run by accessDispatch; without
        // one, nothing happens here.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3f20b37e3389847b9f3030cb902380ba", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3f20b37e3389847b9f3030cb902380ba", new Class[0], Void.TYPE);
        }
    }

    public NoPassPayListItem getAliNoPassPay() {
        return this.aliNoPassPay;
    }

    public NoPassPayListItem getNoPassPay() {
        return this.noPassPay;
    }

    public String getTitle() {
        return this.title;
    }

    public NoPassPayListItem getWxNoPassPay() {
        return this.wxNoPassPay;
    }

    public void setAliNoPassPay(NoPassPayListItem aliNoPassPay) {
        this.aliNoPassPay = aliNoPassPay;
    }

    public void setNoPassPay(NoPassPayListItem noPassPay) {
        this.noPassPay = noPassPay;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWxNoPassPay(NoPassPayListItem wxNoPassPay) {
        this.wxNoPassPay = wxNoPassPay;
    }
}
