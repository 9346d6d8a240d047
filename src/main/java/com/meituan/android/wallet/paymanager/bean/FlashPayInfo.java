/*
 * Holds flash-pay settings mapped from JSON: an open flag, a show flag, a flag asking for user
 * feedback, a message, two content strings and an optional nested UserFeedback. Each field is
 * plain state that is filled either by JSON mapping or by its setter and read back through the
 * matching getter. No method checks or combines the fields, so callers must handle null strings or
 * a null UserFeedback when a key is missing.
 */
package com.meituan.android.wallet.paymanager.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class FlashPayInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean isFlashPayOpen;

    /**
     * Gson reads this from the JSON key needUserFeedBack; isNeedUserFeedBack and
     * setNeedUserFeedBack are its only accessors.
     */
    @SerializedName("needUserFeedBack")
    private boolean needUserFeedBack;
    private String message;

    /**
     * The JSON key is userFeedBack with a capital B, while the field is userFeedback; renaming
     * either one without changing the annotation leaves the nested object unfilled.
     */
    @SerializedName("userFeedBack")
    private UserFeedback userFeedback;
    private String closeContent;
    private String openContent;

    public boolean isShowFlashPay() {
        return showFlashPay;
    }

    public void setShowFlashPay(boolean showFlashPay) {
        this.showFlashPay = showFlashPay;
    }

    /**
     * This is an ordinary instance field even though it is declared after its accessors; with no
     * annotation it maps from the key showFlashPay and stays false when that key is absent.
     */
    private boolean showFlashPay;

    public FlashPayInfo() {
        // If PatchProxy reports a patch for this constructor through changeQuickRedirect,
        // accessDispatch runs it; otherwise construction leaves every field at its default.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dad93c92068273a7a55deed321779c4e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dad93c92068273a7a55deed321779c4e", new Class[0], Void.TYPE);
        }
    }

    public String getCloseContent() {
        return this.closeContent;
    }

    public String getMessage() {
        return this.message;
    }

    public String getOpenContent() {
        return this.openContent;
    }

    public UserFeedback getUserFeedback() {
        return this.userFeedback;
    }

    public boolean isFlashPayOpen() {
        return this.isFlashPayOpen;
    }

    public boolean isNeedUserFeedBack() {
        return this.needUserFeedBack;
    }

    public void setCloseContent(String closeContent) {
        this.closeContent = closeContent;
    }

    public void setFlashPayOpen(boolean isFlashPayOpen) {
        this.isFlashPayOpen = isFlashPayOpen;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNeedUserFeedBack(boolean needUserFeedBack) {
        this.needUserFeedBack = needUserFeedBack;
    }

    public void setOpenContent(String openContent) {
        this.openContent = openContent;
    }

    public void setUserFeedback(UserFeedback userFeedback) {
        this.userFeedback = userFeedback;
    }
}
