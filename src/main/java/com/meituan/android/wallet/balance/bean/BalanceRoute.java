/*
 * Carries the withdraw page data: the submit endpoint, the fee rate and its explanation link, the
 * total balance, the bind-card text and URL, a nested bank list page, a withdraw number, and a
 * signing block (needSign, contractTitle, contractUrl). Several @SerializedName annotations map
 * JSON keys that differ from the Java names, so the annotation values must follow the wire format,
 * not the fields. Getters and setters store and return values with no checks. The constructor and
 * toString first ask PatchProxy whether a redirect is registered on changeQuickRedirect.
 */
package com.meituan.android.wallet.balance.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.pay.model.bean.MtPaymentListPage;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class BalanceRoute implements Serializable {
    /**
     * Static redirect hook consulted by the constructor and toString.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String submitUrl;    // 提现界面请求提现接口
    /**
     * Gson fills this field from the JSON key navigate_url. Renaming the field keeps the mapping;
     * editing the annotation changes which key is read.
     */
    @SerializedName("navigate_url")
    private String realNameAuthenticationUrl;    // 跳转到实名认证界面
    private String rate;    // 手续费率
    /**
     * Kept as a String, like rate, so the value stays exactly as received and no number parsing
     * happens in this class.
     */
    private String totalBalance;
    private String bindcardButtonText;    // 去绑卡按钮文案
    private String balanceIntroductionsLink;
    /**
     * Gson reads this field from expenseIntroductionsLink, not from a key named after the field.
     */
    @SerializedName("expenseIntroductionsLink")
    private String serviceChargeIntroductionUrl;// 手续费说明
    /**
     * A nested object read from banklist_page, with Gson applying MtPaymentListPage's own field
     * mapping. It stays null when the key is absent.
     */
    @SerializedName("banklist_page")
    private MtPaymentListPage paymentListPage;
    @SerializedName("withdrawNo")
    private String withdrawNo;
    @SerializedName("bindcard_url")
    private String bindcardUrl;    // 绑卡接口链接
    /**
     * A primitive, so an absent needSign key leaves it false, the same as an explicit false.
     */
    @SerializedName("needSign")
    private boolean needSign;// 是否需要签约
    @SerializedName("contractTitle")
    private String contractTitle; // 签约文案
    @SerializedName("contractUrl")
    private String contractUrl;// 签约跳转的url

    /**
     * When a redirect is registered for this constructor, PatchProxy.accessDispatch runs it. The
     * field defaults are not touched here.
     */
    public BalanceRoute() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fba2320cb4711c973e8cbfbdd615a378", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fba2320cb4711c973e8cbfbdd615a378", new Class[0], Void.TYPE);
        }
    }

    public String getBalanceIntroductionsLink() {
        return this.balanceIntroductionsLink;
    }

    public String getBindcardButtonText() {
        return this.bindcardButtonText;
    }

    public String getBindcardUrl() {
        return this.bindcardUrl;
    }

    public String getContractTitle() {
        return this.contractTitle;
    }

    public String getContractUrl() {
        return this.contractUrl;
    }

    /**
     * Returns the stored flag as is. It is false unless JSON or setNeedSign set it to true.
     */
    public boolean getNeedSign() {
        return this.needSign;
    }

    public MtPaymentListPage getPaymentListPage() {
        return this.paymentListPage;
    }

    public String getRate() {
        return this.rate;
    }

    public String getRealNameAuthenticationUrl() {
        return this.realNameAuthenticationUrl;
    }

    public String getServiceChargeIntroductionUrl() {
        return this.serviceChargeIntroductionUrl;
    }

    public String getSubmitUrl() {
        return this.submitUrl;
    }

    public String getTotalBalance() {
        return this.totalBalance;
    }

    public String getWithdrawNo() {
        return this.withdrawNo;
    }

    public void setBalanceIntroductionsLink(String balanceIntroductionsLink) {
        this.balanceIntroductionsLink = balanceIntroductionsLink;
    }

    public void setBindcardButtonText(String bindcardButtonText) {
        this.bindcardButtonText = bindcardButtonText;
    }

    public void setBindcardUrl(String bindcardUrl) {
        this.bindcardUrl = bindcardUrl;
    }

    public void setContractTitle(String contractTitle) {
        this.contractTitle = contractTitle;
    }

    public void setContractUrl(String contractUrl) {
        this.contractUrl = contractUrl;
    }

    public void setNeedSign(boolean needSign) {
        this.needSign = needSign;
    }

    public void setPaymentListPage(MtPaymentListPage paymentListPage) {
        this.paymentListPage = paymentListPage;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setRealNameAuthenticationUrl(String realNameAuthenticationUrl) {
        this.realNameAuthenticationUrl = realNameAuthenticationUrl;
    }

    public void setServiceChargeIntroductionUrl(String serviceChargeIntroductionUrl) {
        this.serviceChargeIntroductionUrl = serviceChargeIntroductionUrl;
    }

    public void setSubmitUrl(String submitUrl) {
        this.submitUrl = submitUrl;
    }

    public void setTotalBalance(String totalBalance) {
        this.totalBalance = totalBalance;
    }

    public void setWithdrawNo(String withdrawNo) {
        this.withdrawNo = withdrawNo;
    }

    @Override
    public String toString() {
        // A registered redirect supplies the whole string, and the field dump below is skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "835bf95cbd9d50fc3f870fde31650d81", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "835bf95cbd9d50fc3f870fde31650d81", new Class[0], String.class);
        }
        // paymentListPage and needSign print without quotes. The nested page uses its own
        // toString, or prints null when it is absent.
        return "BalanceRoute{" +
                "submitUrl='" + this.submitUrl + '\'' +
                ", realNameAuthenticationUrl='" + this.realNameAuthenticationUrl + '\'' +
                ", rate='" + this.rate + '\'' +
                ", totalBalance='" + this.totalBalance + '\'' +
                ", bindcardButtonText='" + this.bindcardButtonText + '\'' +
                ", balanceIntroductionsLink='" + this.balanceIntroductionsLink + '\'' +
                ", serviceChargeIntroductionUrl='" + this.serviceChargeIntroductionUrl + '\'' +
                ", paymentListPage=" + this.paymentListPage +
                ", withdrawNo='" + this.withdrawNo + '\'' +
                ", bindcardUrl='" + this.bindcardUrl + '\'' +
                ", needSign=" + this.needSign +
                ", contractTitle='" + this.contractTitle + '\'' +
                ", contractUrl='" + this.contractUrl + '\'' +
                '}';
    }
}
