package com.meituan.android.pay.desk.component.bean.precomponent;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The order of a half-page payment: its amount, subject, details and the time left to pay
 * (expire time against the server's current time, both in seconds).
 */
@JsonBean
public class PreTransInfo implements Serializable {
    @SerializedName("order_money")
    private double orderMoney;

    @SerializedName("order_subject")
    private String orderSubject;

    @SerializedName("expire_time")
    private long expireTime;

    @SerializedName("current_time")
    private long currentTime;

    @SerializedName("order_info")
    private MTHalfPageOrderInfo mtHalfPageOrderInfo;

    public double getOrderMoney() {
        return orderMoney;
    }

    public String getOrderSubject() {
        return orderSubject;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public MTHalfPageOrderInfo getMtHalfPageOrderInfo() {
        return mtHalfPageOrderInfo;
    }
}
