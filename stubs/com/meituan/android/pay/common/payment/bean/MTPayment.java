package com.meituan.android.pay.common.payment.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.pay.common.payment.bean.installment.Installment;
import com.meituan.android.pay.common.promotion.bean.Agreement;
import java.io.Serializable;

// Stands in for the payment SDK's MTPayment: a bean the pay backend's JSON fills.
public class MTPayment extends Payment {
    @SerializedName("agreement")
    private Agreement agreement;

    @SerializedName("update_agreement")
    private Agreement updateAgreement;

    @SerializedName("brand_text")
    private String brandText;

    @SerializedName("pay_button_text")
    private String payButonText;

    @SerializedName("credit_pay_no_pwd_button_text")
    private String creditPayNoPwdButonText;

    @SerializedName("credit_pay_open_info")
    private CreditPayOpenInfo creditPayOpenInfo;

    @SerializedName("installment")
    private Installment installment;

    @SerializedName("is_support_installment")
    private int isSupportInstallment;

    @SerializedName("unsupported_installment_reason")
    private String unsupportedInstallmentReason;

    @SerializedName("payment_list_page")
    private MtPaymentListPage mtPaymentListPage;

    @SerializedName("can_use_no_pwd_pay")
    private boolean canUseNoPwdPay;

    @SerializedName("open_credit_pay")
    private boolean openCreditPay;

    public Agreement getAgreement() {
        return agreement;
    }

    public Agreement getUpdateAgreement() {
        return updateAgreement;
    }

    public String getBrandText() {
        return brandText;
    }

    public String getPayButonText() {
        return payButonText;
    }

    public String getCreditPayNoPwdButonText() {
        return creditPayNoPwdButonText;
    }

    public CreditPayOpenInfo getCreditPayOpenInfo() {
        return creditPayOpenInfo;
    }

    public Installment getInstallment() {
        return installment;
    }

    public String getUnsupportedInstallmentReason() {
        return unsupportedInstallmentReason;
    }

    public MtPaymentListPage getMtPaymentListPage() {
        return mtPaymentListPage;
    }

    public int getIsSupportInstallment() {
        return isSupportInstallment;
    }

    public boolean isCanUseNoPwdPay() {
        return canUseNoPwdPay;
    }

    public boolean isOpenCreditPay() {
        return openCreditPay;
    }

    public static class CreditPayOpenInfo implements Serializable {
        @SerializedName("url")
        private String url;
        @SerializedName("data")
        private String data;

        public String getUrl() {
            return url;
        }

        public String getData() {
            return data;
        }
    }
}
