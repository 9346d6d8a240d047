package com.meituan.android.pay.desk.component.bean.precomponent;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * Switches of the half-page cashier: show_more_pay 1 shows the "more payments" entry.
 */
@JsonBean
public class CommonDataInfo implements Serializable {
    @SerializedName("show_more_pay")
    private int showMorePay;

    public int getShowMorePay() {
        return showMorePay;
    }
}
