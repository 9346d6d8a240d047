/*
 * Result of a pre-open step: an action string that can be matched against the three CASHIER_
 * constants, and a verify URL read from the verify_url key.
 */
package com.meituan.android.barcodecashier.barcode.entity;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

@JsonBean
public class PreOpenResult implements Serializable {

    public static final String CASHIER_NEED_BIND_CARD = "cashier_need_bind_card"; // 去绑卡
    public static final String CASHIER_NEED_VERIFY_PAYPASS = "cashier_need_verify_paypass"; // 去验证
    public static final String CASHIER_OPEN_PAY_CODE = "cashier_open_pay_code"; // 预开

    public static ChangeQuickRedirect changeQuickRedirect;
    public static final long serialVersionUID = 5929618149248334649L;

    /**
     * Not restricted to the three constants; an unknown value is stored as is, and a missing one
     * leaves null.
     */
    public String action;
    @SerializedName("verify_url")
    public String verifyUrl;

    public String getAction() {
        return action;
    }

    public String getVerifyUrl() {
        return verifyUrl;
    }

    public void setAction(final String action) {
        this.action = action;
    }

    public void setVerifyUrl(final String verifyUrl) {
        this.verifyUrl = verifyUrl;
    }
}
