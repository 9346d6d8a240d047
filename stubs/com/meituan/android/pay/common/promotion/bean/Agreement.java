package com.meituan.android.pay.common.promotion.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

// Stands in for the payment SDK's Agreement: a bean the pay backend's JSON fills.
public class Agreement implements Serializable {
    @SerializedName("name")
    private String name;

    @SerializedName("url")
    private String url;

    @SerializedName("agreement_prefix")
    private String agreementPrefix;

    @SerializedName("uncheck_tip")
    private String unCheckedTip;

    @SerializedName("can_check")
    private boolean canCheck;

    @SerializedName("is_checked")
    private boolean isChecked;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getAgreementPrefix() {
        return agreementPrefix;
    }

    public String getUnCheckedTip() {
        return unCheckedTip;
    }

    public boolean canCheck() {
        return canCheck;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
