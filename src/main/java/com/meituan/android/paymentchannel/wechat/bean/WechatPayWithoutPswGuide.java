/*
 * Data holder for a guide response, filled from JSON by Gson through the @SerializedName keys.
 * Each of its six public fields also has a getter and setter that read and write that same field.
 */
package com.meituan.android.paymentchannel.wechat.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

@JsonBean
public class WechatPayWithoutPswGuide implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect = null;
    /**
     * A fixed serialVersionUID stops Java serialization from treating a recompiled but compatible
     * class as a different version.
     */
    public static final long serialVersionUID = -430407424209286870L;
    @SerializedName("contract_name")
    public String contractName;
    @SerializedName("contract_prefix")
    public String contractPrefix;
    @SerializedName("contract_url")
    public String contractUrl;
    @SerializedName("guide_url")
    public String guideUrl;
    /**
     * These two fields are named differently from their keys: np_limit lands in limit, and np_msg
     * lands in tip.
     */
    @SerializedName("np_limit")
    public String limit;
    @SerializedName("np_msg")
    public String tip;

    public String getContractUrl() {
        return this.contractUrl;
    }

    public void setContractUrl(String str) {
        this.contractUrl = str;
    }

    public String getGuideUrl() {
        return this.guideUrl;
    }

    public void setGuideUrl(String str) {
        this.guideUrl = str;
    }

    public String getLimit() {
        return this.limit;
    }

    public void setLimit(String str) {
        this.limit = str;
    }

    public String getTip() {
        return this.tip;
    }

    public void setTip(String str) {
        this.tip = str;
    }

    public String getContractName() {
        return this.contractName;
    }

    public void setContractName(String str) {
        this.contractName = str;
    }

    public String getContractPrefix() {
        return this.contractPrefix;
    }

    public void setContractPrefix(String str) {
        this.contractPrefix = str;
    }
}
