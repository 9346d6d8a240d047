/*
 * Holds two strings, hrefText and hrefUrl, as a serializable JSON bean. The SerializedName
 * annotations repeat the field names, which pins the JSON keys even if the Java fields are
 * renamed. Only the constructor consults PatchProxy.
 */
package com.meituan.android.wallet.detail.withdrawDetail;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class WithdrawProcessOperation implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The annotation, not the field name, sets the expected JSON key. Each string stays null when
     * its key is absent from the input.
     */
    @SerializedName("hrefText")
    private String hrefText;
    @SerializedName("hrefUrl")
    private String hrefUrl;

    public WithdrawProcessOperation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "17de5a7ff4da94d3c7168d260efad8c5", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "17de5a7ff4da94d3c7168d260efad8c5", new Class[0], Void.TYPE);
        }
    }

    public String getHrefText() {
        return this.hrefText;
    }

    public String getHrefUrl() {
        return this.hrefUrl;
    }

    public void setHrefText(String hrefText) {
        this.hrefText = hrefText;
    }

    public void setHrefUrl(String hrefUrl) {
        this.hrefUrl = hrefUrl;
    }
}
