/*
 * Pairs the two prompt variants a half page can carry: a no-verify toast and a popup. Each is a
 * nested bean that is null when its JSON key is missing.
 */
package com.meituan.android.pay.desk.component.bean.precomponent;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

@JsonBean
public class HalfPagePromptInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final long serialVersionUID = -3718064137975642728L;

    @SerializedName("no_need_verify_toast")
    public HalfPageNoNeedVerifyToast noNeedVerifyToast;

    @SerializedName("popup_info")
    public HalfPagePopupInfo popupInfo;

    /**
     * Returns the nested object itself, so edits made through it change this instance.
     */
    public HalfPageNoNeedVerifyToast getNoNeedVerifyToast() {
        return noNeedVerifyToast;
    }

    public HalfPagePopupInfo getPopupInfo() {
        return popupInfo;
    }

    public void setNoNeedVerifyToast(HalfPageNoNeedVerifyToast noNeedVerifyToast) {
        this.noNeedVerifyToast = noNeedVerifyToast;
    }

    public void setPopupInfo(HalfPagePopupInfo popupInfo) {
        this.popupInfo = popupInfo;
    }
}
