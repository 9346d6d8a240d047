/*
 * Gson-mapped, Serializable aggregate of one user's settings data: nested beans such as BioEntry,
 * DeductEntry and WxNoPassPay, a list of additional settings, and the user id.
 * PayManagerInfoStorage keeps one of these per user and finds it by comparing getUserId with the
 * current user, and every nested object is stored along with it.
 */
package com.meituan.android.payaccount.paymanager.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.android.paycommon.lib.wxpay.bean.WxNoPassPay;

import java.io.Serializable;
import java.util.List;

@JsonBean
public class PayPassResponse implements Serializable {

    private static final long serialVersionUID = -560504006776482778L;
    /**
     * Reads the same dynamicList key as BiometricPageData, but here the elements are
     * AdditionalSetting objects.
     */
    @SerializedName("dynamicList")
    private List<AdditionalSetting> additionalSettings;
    @SerializedName("agreement")
    private SupplementAgreementInfo agreement;
    /**
     * The fields from here down have no annotation, so under Gson's default naming each is read
     * from a key equal to its field name, for example payhashInfo with a lowercase h.
     */
    private AuthenticationInfo authentication;
    private BioEntry bioEntry;
    private DeductEntry deductEntry;
    private NoPassPayInfo noPassPay;
    private PayHashInfo payhashInfo;
    private TouchPayInfo touchPay;
    private Transaction transaction;
    private String userId;
    private WxNoPassPay wxNoPassPay;

    public List<AdditionalSetting> getAdditionalSettings() {
        return additionalSettings;
    }

    public SupplementAgreementInfo getAgreement() {
        return agreement;
    }

    public AuthenticationInfo getAuthentication() {
        return authentication;
    }

    public BioEntry getBioEntry() {
        return bioEntry;
    }

    public DeductEntry getDeductEntry() {
        return deductEntry;
    }

    public NoPassPayInfo getNoPassPay() {
        return noPassPay;
    }

    public PayHashInfo getPayhashInfo() {
        return payhashInfo;
    }

    public TouchPayInfo getTouchPay() {
        return touchPay;
    }

    public Transaction getTransaction() {
        return transaction;
    }

    /**
     * PayManagerInfoStorage matches this value against the current user id, and a null here
     * matches only a null current id.
     */
    public String getUserId() {
        return userId;
    }

    public WxNoPassPay getWxNoPassPay() {
        return wxNoPassPay;
    }

    public void setAdditionalSettings(List<AdditionalSetting> additionalSettings) {
        this.additionalSettings = additionalSettings;
    }

    public void setAgreement(SupplementAgreementInfo agreement) {
        this.agreement = agreement;
    }

    public void setAuthentication(AuthenticationInfo authentication) {
        this.authentication = authentication;
    }

    public void setBioEntry(BioEntry bioEntry) {
        this.bioEntry = bioEntry;
    }

    public void setDeductEntry(DeductEntry deductEntry) {
        this.deductEntry = deductEntry;
    }

    public void setNoPassPay(NoPassPayInfo noPassPay) {
        this.noPassPay = noPassPay;
    }

    public void setPayhashInfo(PayHashInfo payhashInfo) {
        this.payhashInfo = payhashInfo;
    }

    public void setTouchPay(TouchPayInfo touchPay) {
        this.touchPay = touchPay;
    }

    public void setTransaction(Transaction transaction) {
        this.transaction = transaction;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWxNoPassPay(WxNoPassPay wxNoPassPay) {
        this.wxNoPassPay = wxNoPassPay;
    }
}
