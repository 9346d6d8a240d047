/*
 * Holds a help button's display name and target URL as a plain Serializable bean, with Gson
 * filling the two string fields from the JSON keys "name" and "url"; the getters and setters only
 * read and write those fields.
 */
package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class HelpButton implements Serializable {
    /**
     * Static hook passed to the PatchProxy check in the constructor.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("name")
    private String buttonName;
    @SerializedName("url")
    private String buttonUrl;

    public HelpButton() {
        // When PatchProxy.isSupport reports a dispatch for this constructor, accessDispatch runs
        // it; otherwise construction does nothing and both fields start null.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e5268e30f09451932273ae5732167a56", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e5268e30f09451932273ae5732167a56", new Class[0], Void.TYPE);
        }
    }

    public String getButtonName() {
        return this.buttonName;
    }

    public String getButtonUrl() {
        return this.buttonUrl;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public void setButtonUrl(String buttonUrl) {
        this.buttonUrl = buttonUrl;
    }
}
