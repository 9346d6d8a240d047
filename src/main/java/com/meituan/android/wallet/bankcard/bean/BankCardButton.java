/*
 * Describes a button as four strings: background, title, subtitle and a link URL. Gson reads the
 * link from the lowercase JSON key "linkurl" into the camel-case field linkUrl, while the other
 * three fields match their JSON keys by name. No field is validated, and any field left unset
 * reads as null.
 */
package com.meituan.android.wallet.bankcard.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class BankCardButton implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * An explicit identifier keeps serialized instances loadable while the fields stay compatible,
     * instead of relying on a value computed from the class shape.
     */
    private static final long serialVersionUID = 9217878817657395805L;
    private String background;
    /**
     * Without this mapping Gson would expect "linkUrl", and a "linkurl" key would leave the link
     * null.
     */
    @SerializedName("linkurl")
    private String linkUrl;
    private String subtitle;
    private String title;

    public BankCardButton() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "22ad80cade19c03df6ea7814238f5e01", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "22ad80cade19c03df6ea7814238f5e01", new Class[0], Void.TYPE);
        }
    }

    public String getBackground() {
        return this.background;
    }

    public String getLinkUrl() {
        return this.linkUrl;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public String getTitle() {
        return this.title;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
