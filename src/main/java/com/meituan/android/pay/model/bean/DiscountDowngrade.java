/*
 * Carries a discount downgrade notice from JSON: the order money, a message and a list of
 * DiscountDowngradeDetail rows, each a title and a message.
 */
package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import java.io.Serializable;
import java.util.List;

@JsonBean
public class DiscountDowngrade implements Serializable {
    /**
     * A double, so it reads 0 when the key is absent.
     */
    @SerializedName("order_money")
    private double orderMoney;

    @SerializedName("message")
    private String message;

    @SerializedName("downgrade_detail")
    private List<DiscountDowngradeDetail> downgradeDetail;

    public double getOrderMoney() {
        return orderMoney;
    }

    public String getMessage() {
        return message;
    }

    public List<DiscountDowngradeDetail> getDowngradeDetail() {
        return downgradeDetail;
    }
}
