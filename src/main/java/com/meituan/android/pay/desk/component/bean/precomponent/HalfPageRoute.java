/*
 * Top-level routing bean: an integer launch type plus up to three payload objects for redirect,
 * supplement and verify. Nothing in this class ties launchType to which payload is filled, so
 * callers must null-check the one they read.
 */
package com.meituan.android.pay.desk.component.bean.precomponent;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

@JsonBean
public class HalfPageRoute implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final long serialVersionUID = -7737560368173544860L;

    @SerializedName("launch_type")
    public int launchType;

    /**
     * The Java name differs from its JSON key pattern: this field reads redirect_data, while its
     * siblings read pay_supplement_data and pay_verify_data.
     */
    @SerializedName("redirect_data")
    public HalfPagePayRedirect payRedirect;

    @SerializedName("pay_supplement_data")
    public HalfPagePaySupplement paySupplement;

    @SerializedName("pay_verify_data")
    public HalfPagePayVerify payVerify;

    public int getLaunchType() {
        return launchType;
    }

    public HalfPagePayRedirect getPayRedirect() {
        return payRedirect;
    }

    public HalfPagePaySupplement getPaySupplement() {
        return paySupplement;
    }

    public HalfPagePayVerify getPayVerify() {
        return payVerify;
    }

    public void setLaunchType(int launchType) {
        this.launchType = launchType;
    }

    public void setPayRedirect(HalfPagePayRedirect payRedirect) {
        this.payRedirect = payRedirect;
    }

    public void setPaySupplement(HalfPagePaySupplement paySupplement) {
        this.paySupplement = paySupplement;
    }

    public void setPayVerify(HalfPagePayVerify payVerify) {
        this.payVerify = payVerify;
    }
}
