package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.pay.desk.component.bean.precomponent.PreCashDesk;
import com.meituan.android.pay.desk.component.bean.standardcomponent.OtherVerifyType;
import com.meituan.android.paybase.utils.JsonBean;
import java.io.Serializable;
import java.util.List;

@JsonBean
public class BankInfo implements Serializable {
    @SerializedName("page_title")
    private String pageTitle;

    @SerializedName("bank_list")
    private List<BankCard> banks;

    @SerializedName("other_verify_type")
    private OtherVerifyType otherVerifyType;

    @SerializedName("password_error_count")
    private int passwordErrorCount;

    /** The half-page desk for the next step, when the answer brings one. */
    @SerializedName("pre_cashdesk")
    private PreCashDesk preCashDesk;

    /** True when the answer ends the payment (it is paid). */
    @SerializedName("pay_finished")
    private boolean payFinished;

    /** A page the next step opens, when it has one. */
    @SerializedName("url")
    private String url;

    public String getPageTitle() {
        return pageTitle;
    }

    public List<BankCard> getBanks() {
        return banks;
    }

    public OtherVerifyType getOtherVerifyType() {
        return otherVerifyType;
    }

    public int getPasswordErrorCount() {
        return passwordErrorCount;
    }

    public PreCashDesk getPreCashDesk() {
        return preCashDesk;
    }

    public boolean isPayFinished() {
        return payFinished;
    }

    public String getUrl() {
        return url;
    }
}
