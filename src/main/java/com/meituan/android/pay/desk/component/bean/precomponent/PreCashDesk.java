/*
 * Bean for a pre-cashier desk response holding common data, a pay guide, transaction info, verify
 * info and the payment-type list page. Gson fills each nested object from its JSON key. Like
 * HalfPagePayVerify, it implements PayDesk and uses the same PayGuide and VerifyInfo types, so it
 * can be passed wherever a PayDesk is expected. Unlike that class, it does not override toString.
 */
package com.meituan.android.pay.desk.component.bean.precomponent;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.pay.common.payment.data.PayDesk;
import com.meituan.android.pay.common.selectdialog.bean.WalletPaymentListPage;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

@JsonBean
public class PreCashDesk implements Serializable, PayDesk {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final long serialVersionUID = -5346437632352347906L;

    @SerializedName("common_data_info")
    public CommonDataInfo commonDataInfo;

    @SerializedName("pay_guide")
    public PayGuide payGuide;

    @SerializedName("trans_info")
    public PreTransInfo transInfo;

    @SerializedName("verify_info")
    public VerifyInfo verifyInfo;

    /**
     * Bound to the key paytype_list_page. The field name does not follow the key, so search by the
     * key when tracing JSON.
     */
    @SerializedName("paytype_list_page")
    public WalletPaymentListPage walletPaymentListPage;

    /**
     * Each getter in this class returns the nested object as stored, or null when its key was
     * missing from the JSON.
     */
    public CommonDataInfo getCommonDataInfo() {
        return commonDataInfo;
    }

    public PayGuide getPayGuide() {
        return payGuide;
    }

    public PreTransInfo getTransInfo() {
        return transInfo;
    }

    public VerifyInfo getVerifyInfo() {
        return verifyInfo;
    }

    public WalletPaymentListPage getWalletPaymentListPage() {
        return walletPaymentListPage;
    }

    public void setCommonDataInfo(CommonDataInfo commonDataInfo) {
        this.commonDataInfo = commonDataInfo;
    }

    public void setPayGuide(PayGuide payGuide) {
        this.payGuide = payGuide;
    }

    public void setTransInfo(PreTransInfo transInfo) {
        this.transInfo = transInfo;
    }

    public void setVerifyInfo(VerifyInfo verifyInfo) {
        this.verifyInfo = verifyInfo;
    }

    public void setWalletPaymentListPage(WalletPaymentListPage walletPaymentListPage) {
        this.walletPaymentListPage = walletPaymentListPage;
    }
}
