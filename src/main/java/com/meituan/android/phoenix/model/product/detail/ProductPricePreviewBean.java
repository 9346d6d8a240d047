/*
 * Carries a price preview: a description, the final orderMoney as an int that reads 0 when unset,
 * and originMoney as an Integer that can be null, with plain getters and setters and @Keep so
 * shrinkers retain it.
 */
package com.meituan.android.phoenix.model.product.detail;

import android.support.annotation.Keep;

@Keep
public class ProductPricePreviewBean {
    public String discountDesc; // 价格概览
    public int orderMoney; // 最终价格
    public Integer originMoney; // 原价

    public String getDiscountDesc() {
        return discountDesc;
    }

    public int getOrderMoney() {
        return orderMoney;
    }

    public Integer getOriginMoney() {
        return originMoney;
    }

    public void setDiscountDesc(final String discountDesc) {
        this.discountDesc = discountDesc;
    }

    public void setOrderMoney(final int orderMoney) {
        this.orderMoney = orderMoney;
    }

    public void setOriginMoney(final Integer originMoney) {
        this.originMoney = originMoney;
    }
}
