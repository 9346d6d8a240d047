package com.meituan.android.pay.common.promotion.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.math.BigDecimal;

// Stands in for the payment SDK's PayLabel: a bean the pay backend's JSON fills.
public class PayLabel extends CombineLabel {
    @SerializedName("label_type")
    private String labelType;

    @SerializedName("item_type")
    private String itemType;

    @SerializedName("label_code")
    private String labelCode;

    @SerializedName("benefit")
    private String benefit;

    @SerializedName("discount")
    private BigDecimal discount;

    @SerializedName("agreement")
    private Agreement agreement;

    @SerializedName("switch")
    private LabelSwitch labelSwitch;

    public String getLabelType() {
        return labelType;
    }

    public String getItemType() {
        return itemType;
    }

    public String getLabelCode() {
        return labelCode;
    }

    public String getBenefit() {
        return benefit;
    }

    public BigDecimal getDiscount() {
        return discount;
    }

    public Agreement getAgreement() {
        return agreement;
    }

    public LabelSwitch getLabelSwitch() {
        return labelSwitch;
    }
}
