/*
 * Binds popup texts (title, content and button label) from JSON, with a toString that prints them
 * back as JSON.
 */
package com.meituan.android.pay.desk.component.bean.precomponent;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class HalfPagePopupInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final long serialVersionUID = 1991341246569718703L;

    @SerializedName("content")
    public String content;

    @SerializedName("page_title")
    public String pageTitle;

    @SerializedName("pay_button")
    public String payButton;

    public String getContent() {
        return content;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public String getPayButton() {
        return payButton;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public void setPayButton(String payButton) {
        this.payButton = payButton;
    }

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4282242)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4282242);
        }
        return new Gson().toJson(this);
    }
}
