/*
 * Holds four strings: a main content text, a left and a right content text, and a URL paired with
 * the right side. All of them go through plain accessors with no validation. Each field starts as
 * null and stays null until its setter runs, so readers must handle missing values, for example a
 * rightContent with no rightUrl.
 */
package com.meituan.android.wallet.bankcard.append.bean;

import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class CampaignInfo implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed at 1, so Java serialization does not compute an identifier from the class shape;
     * compatible field changes then leave older serialized instances loadable.
     */
    private static final long serialVersionUID = 1;
    private String content;
    private String leftContent;
    private String rightContent;
    private String rightUrl;

    public CampaignInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8b43fefe3c8c2088ca5fcb7c0b6da9e6", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8b43fefe3c8c2088ca5fcb7c0b6da9e6", new Class[0], Void.TYPE);
        }
    }

    public String getContent() {
        return this.content;
    }

    public String getLeftContent() {
        return this.leftContent;
    }

    public String getRightContent() {
        return this.rightContent;
    }

    public String getRightUrl() {
        return this.rightUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLeftContent(String leftContent) {
        this.leftContent = leftContent;
    }

    public void setRightContent(String rightContent) {
        this.rightContent = rightContent;
    }

    public void setRightUrl(String rightUrl) {
        this.rightUrl = rightUrl;
    }
}
