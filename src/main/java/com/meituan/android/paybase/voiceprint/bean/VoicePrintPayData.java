/*
 * Holds the voiceprint payment page settings that Gson fills from JSON. String fields come from
 * snake_case keys, and a nested VoicePrintVerifyConfig comes from "config". It is reached as the
 * "voiceprintpay" member of VoicePrintVerifyData. Each getter and setter reads or writes one field
 * with no checks, so unset strings stay null and unset ints stay 0.
 */
package com.meituan.android.paybase.voiceprint.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class VoicePrintPayData implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Keeping this fixed lets objects saved through java.io.Serializable still load after fields
     * are added; changing it makes older saved objects fail to load.
     */
    private static final long serialVersionUID = 1186133694903318093L;

    @SerializedName("pay_button")
    private String payBtton;

    @SerializedName("page_tip")
    private String pageTip;

    @SerializedName("page_title")
    private String pageTitle;

    @SerializedName("read_text")
    private String readText;

    private int page;

    private int scene;

    @SerializedName("page_type")
    private int pageType;

    private int partnerId;

    @SerializedName("config")
    private VoicePrintVerifyConfig config;

    public VoicePrintPayData() {
        // When PatchProxy reports a replacement registered in changeQuickRedirect, construction is
        // handed to it; otherwise nothing else runs here.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a2c19d15195064cc5c5a9893a9351f36", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a2c19d15195064cc5c5a9893a9351f36", new Class[0], Void.TYPE);
        }
    }

    public VoicePrintVerifyConfig getConfig() {
        return this.config;
    }

    public int getPage() {
        return this.page;
    }

    public String getPageTip() {
        return this.pageTip;
    }

    public String getPageTitle() {
        return this.pageTitle;
    }

    public int getPageType() {
        return this.pageType;
    }

    public int getPartnerId() {
        return this.partnerId;
    }

    public String getPayBtton() {
        return this.payBtton;
    }

    public String getReadText() {
        return this.readText;
    }

    public int getScene() {
        return this.scene;
    }

    public void setConfig(VoicePrintVerifyConfig config) {
        this.config = config;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageTip(String pageTip) {
        this.pageTip = pageTip;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setPartnerId(int partnerId) {
        this.partnerId = partnerId;
    }

    public void setPayBtton(String payBtton) {
        this.payBtton = payBtton;
    }

    public void setReadText(String readText) {
        this.readText = readText;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }
}
