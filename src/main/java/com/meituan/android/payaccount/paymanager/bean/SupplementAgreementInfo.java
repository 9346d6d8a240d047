/*
 * Carries six strings and a string-to-string map that Gson fills from the snake_case JSON keys
 * named in @SerializedName, for example up_btn into upBtn and agreement_url into agreementUrl. The
 * getters and setters read and replace fields with no checks, so any field is null when its key is
 * missing from the reply.
 */
package com.meituan.android.payaccount.paymanager.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.HashMap;

@JsonBean
public class SupplementAgreementInfo implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final long serialVersionUID = -4618872196305834116L;

    @SerializedName("title")
    private String title;

    @SerializedName("detail")
    private String detail;

    @SerializedName("up_btn")
    private String upBtn;

    @SerializedName("down_btn")
    private String downBtn;

    @SerializedName("agreement_name")
    private String agreementName;

    @SerializedName("agreement_url")
    private String agreementUrl;

    /**
     * Declared as HashMap so Gson builds a HashMap, which keeps the whole object Serializable; a
     * missing params key leaves it null, not empty.
     */
    @SerializedName("params")
    private HashMap<String, String> params;

    public SupplementAgreementInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
        }
    }

    public String getAgreementName() {
        return agreementName;
    }

    public String getAgreementUrl() {
        return agreementUrl;
    }

    public String getDetail() {
        return detail;
    }

    public String getDownBtn() {
        return downBtn;
    }

    /**
     * Returns the stored map itself, so a caller that edits it edits this object.
     */
    public HashMap<String, String> getParams() {
        return params;
    }

    public String getTitle() {
        return title;
    }

    public String getUpBtn() {
        return upBtn;
    }

    public void setAgreementName(String agreementName) {
        this.agreementName = agreementName;
    }

    public void setAgreementUrl(String agreementUrl) {
        this.agreementUrl = agreementUrl;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setDownBtn(String downBtn) {
        this.downBtn = downBtn;
    }

    /**
     * Keeps the caller's map by reference; later changes to it show through getParams.
     */
    public void setParams(HashMap<String, String> params) {
        this.params = params;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpBtn(String upBtn) {
        this.upBtn = upBtn;
    }
}
