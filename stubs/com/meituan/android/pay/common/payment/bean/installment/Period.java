package com.meituan.android.pay.common.payment.bean.installment;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

// Stands in for the payment SDK's Period: a bean the pay backend's JSON fills.
public class Period implements Serializable {
    @SerializedName("period")
    private String period;

    @SerializedName("title")
    private String title;

    @SerializedName("content")
    private String content;

    @SerializedName("coupons")
    private List<PeriodCoupon> coupons;

    @SerializedName("selected")
    private boolean isSelected;

    public String getPeriod() {
        return period;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public List<PeriodCoupon> getCoupons() {
        return coupons;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }
}
