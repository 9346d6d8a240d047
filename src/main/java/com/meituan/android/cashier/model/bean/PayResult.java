package com.meituan.android.cashier.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The pay backend's answer to a payment: the channel to pay with and its url, or the overload
 * notice that suspends paying; to an order query, whether the order is paid.
 */
@JsonBean
public class PayResult implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("pay_type")
    private String payType;
    private String url;
    @SerializedName("overload_info")
    private OverLoadInfo overLoadInfo;
    @SerializedName("pay_status")
    private int payStatus;

    public String getPayType() {
        return payType;
    }

    public String getUrl() {
        return url;
    }

    public OverLoadInfo getOverLoadInfo() {
        return overLoadInfo;
    }

    /** 1 when the order is paid. */
    public int getPayStatus() {
        return payStatus;
    }
}
