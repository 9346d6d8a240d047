/*
 * Carries a loading text and its display style as raw strings from the keys loading_text and
 * loading_display_style. Nothing here checks or limits which style values are allowed.
 */
package com.meituan.android.pay.desk.component.bean.precomponent;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

@JsonBean
public class HalfPageNoNeedVerifyToast implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final long serialVersionUID = -6776478380676285263L;

    /**
     * Each field is null when its key is absent from the JSON.
     */
    @SerializedName("loading_display_style")
    public String loadingDisplayStyle;

    @SerializedName("loading_text")
    public String loadingText;

    public String getLoadingDisplayStyle() {
        return loadingDisplayStyle;
    }

    public String getLoadingText() {
        return loadingText;
    }

    public void setLoadingDisplayStyle(String loadingDisplayStyle) {
        this.loadingDisplayStyle = loadingDisplayStyle;
    }

    public void setLoadingText(String loadingText) {
        this.loadingText = loadingText;
    }
}
