/*
 * Groups what a half-page verify step receives: a launch URL, a PayGuide, prompt info holding a
 * popup and a no-verify toast, and VerifyInfo. It implements PayDesk, so it can be handed to code
 * typed against that interface. Its toString renders the whole nested tree as JSON.
 */
package com.meituan.android.pay.desk.component.bean.precomponent;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.meituan.android.pay.common.payment.data.PayDesk;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class HalfPagePayVerify implements Serializable, PayDesk {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final long serialVersionUID = -1697543117236681785L;

    @SerializedName("launch_url")
    public String launchUrl;

    @SerializedName("pay_guide")
    public PayGuide payGuide;

    @SerializedName("prompt_info")
    public HalfPagePromptInfo promptInfo;

    @SerializedName("verify_info")
    public VerifyInfo verifyInfo;

    public String getLaunchUrl() {
        return launchUrl;
    }

    public PayGuide getPayGuide() {
        return payGuide;
    }

    public HalfPagePromptInfo getPromptInfo() {
        return promptInfo;
    }

    public VerifyInfo getVerifyInfo() {
        return verifyInfo;
    }

    public void setLaunchUrl(String launchUrl) {
        this.launchUrl = launchUrl;
    }

    public void setPayGuide(PayGuide payGuide) {
        this.payGuide = payGuide;
    }

    public void setPromptInfo(HalfPagePromptInfo promptInfo) {
        this.promptInfo = promptInfo;
    }

    public void setVerifyInfo(VerifyInfo verifyInfo) {
        this.verifyInfo = verifyInfo;
    }

    @NonNull
    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14622443)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14622443);
        }
        return new Gson().toJson(this);
    }
}
