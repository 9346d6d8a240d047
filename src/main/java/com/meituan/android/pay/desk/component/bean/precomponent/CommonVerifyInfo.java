/*
 * Holds verification settings that Gson fills from a JSON object. These include page texts, a
 * button label, integer verify and finger types, a challenge string, a nested PasswordVerify, and
 * a scene string kept on the object. Each JSON key is bound through @SerializedName, so renaming a
 * Java field leaves parsing intact, while changing a key string breaks it.
 */
package com.meituan.android.pay.desk.component.bean.precomponent;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.fingerprint.bean.PasswordVerify;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class CommonVerifyInfo implements Serializable {
    /**
     * Static, so neither Gson nor Java serialization writes it. The constructor passes it to
     * PatchProxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixes the serialization stream version. Changing it makes previously serialized instances
     * unreadable.
     */
    public static final long serialVersionUID = -226275032844040501L;

    @SerializedName("challenge")
    public String challenge;

    @SerializedName("change_page_title")
    public String changePageTitle;

    /**
     * A primitive int, so a missing finger_type key leaves it at 0. The same holds for verifyType.
     * A 0 that was sent and a 0 that was missing look alike.
     */
    @SerializedName("finger_type")
    public int fingerType;

    @SerializedName("page_subtip")
    public String pageSubTip;

    @SerializedName("page_tip")
    public String pageTip;

    @SerializedName("page_title")
    public String pageTitle;

    @SerializedName("paypassword_verify")
    public PasswordVerify passwordVerify;

    @SerializedName("pay_button")
    public String payButton;

    @SerializedName("verify_type")
    public int verifyType;

    public String scene;

    /**
     * Gson calls this no-arg constructor, so scene starts as an empty string rather than null
     * unless the JSON supplies a value. When PatchProxy reports a replacement for this method id,
     * the replacement runs instead and the assignment below is skipped.
     */
    public CommonVerifyInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15437889)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15437889);
            return;
        }
        scene = "";
    }

    public String getChallenge() {
        return challenge;
    }

    public String getChangePageTitle() {
        return changePageTitle;
    }

    public int getFingerType() {
        return fingerType;
    }

    public String getPageSubTip() {
        return pageSubTip;
    }

    public String getPageTip() {
        return pageTip;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    /**
     * Returns the nested object itself, not a copy, so changes made through it affect this
     * instance.
     */
    public PasswordVerify getPasswordVerify() {
        return passwordVerify;
    }

    public String getPayButton() {
        return payButton;
    }

    public String getScene() {
        return scene;
    }

    public int getVerifyType() {
        return verifyType;
    }

    public void setChallenge(String challenge) {
        this.challenge = challenge;
    }

    public void setChangePageTitle(String changePageTitle) {
        this.changePageTitle = changePageTitle;
    }

    public void setFingerType(int fingerType) {
        this.fingerType = fingerType;
    }

    public void setPageSubTip(String pageSubTip) {
        this.pageSubTip = pageSubTip;
    }

    public void setPageTip(String pageTip) {
        this.pageTip = pageTip;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public void setPasswordVerify(PasswordVerify passwordVerify) {
        this.passwordVerify = passwordVerify;
    }

    public void setPayButton(String payButton) {
        this.payButton = payButton;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setVerifyType(int verifyType) {
        this.verifyType = verifyType;
    }
}
