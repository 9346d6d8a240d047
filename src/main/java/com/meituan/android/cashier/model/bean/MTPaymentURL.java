package com.meituan.android.cashier.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The pay backend's answer to going to the Meituan pay: the payment's request (Base64 JSON, with
 * its guide_request_no) for the pay SDK, its pay type, or the overload notice that stops it.
 */
@JsonBean
public class MTPaymentURL implements Serializable {
    private static final long serialVersionUID = 1L;

    private String url;
    @SerializedName("pay_type")
    private String payType;
    @SerializedName("overload_info")
    private OverLoadInfo overLoadInfo;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPayType() {
        return payType;
    }

    public OverLoadInfo getOverLoadInfo() {
        return overLoadInfo;
    }
}
