/*
 * Holds the fields of a password-verification reply as a Serializable bean marked @JsonBean. It
 * has two BindCardAlert alerts, flags for card binding and the no-password state, a default quota
 * with a quota array, no-password on and off info, flash-pay info and a list of agreements. Each
 * field has a plain getter and setter with no checks, so a field never set stays null, false or
 * zero. getAgreements is the only accessor that adds a redirect check and a ListUtils.check call
 * before returning its list.
 */
package com.meituan.android.wallet.paymanager.bean;

import com.meituan.android.paycommon.lib.utils.JsonBean;
import com.meituan.android.paycommon.lib.utils.ListUtils;
import com.meituan.android.wallet.bankcard.append.bean.Agreement;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

@JsonBean
public class PswVerifyResponse implements Serializable {
    /**
     * Static redirect hook read by getAgreements; while it stays null, that method always runs its
     * own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private BindCardAlert bindCardAlert;
    private BindCardAlert successAlert;
    private boolean needBindCard;
    private boolean isNoPassOn;
    private int defaultQuota;
    private int[] quotas;
    private NoPassOnInfo noPassOnInfo;
    private String noPassOffInfo;
    private FlashPayInfo flashPay;
    private List<Agreement> agreements;

    public boolean isNoPassOn() {
        return isNoPassOn;
    }

    public void setNoPassOn(boolean isNoPassOn) {
        this.isNoPassOn = isNoPassOn;
    }

    public int getDefaultQuota() {
        return defaultQuota;
    }

    public void setDefaultQuota(int defaultQuota) {
        this.defaultQuota = defaultQuota;
    }

    /**
     * Returns the stored array reference, not a copy, so changes made by the caller show up in
     * this bean.
     */
    public int[] getQuotas() {
        return quotas;
    }

    public void setQuotas(int[] quotas) {
        this.quotas = quotas;
    }

    public void setNoPassOnInfo(NoPassOnInfo info) {
        this.noPassOnInfo = info;
    }

    public NoPassOnInfo getNoPassOnInfo() {
        return this.noPassOnInfo;
    }

    public String getNoPassOffInfo() {
        return noPassOffInfo;
    }

    public void setNoPassOffInfo(String noPassOffInfo) {
        this.noPassOffInfo = noPassOffInfo;
    }

    public boolean isNeedBindCard() {
        return needBindCard;
    }

    public void setNeedBindCard(boolean needBindCard) {
        this.needBindCard = needBindCard;
    }

    public BindCardAlert getBindCardAlert() {
        return bindCardAlert;
    }

    public void setBindCardAlert(BindCardAlert bindCardAlert) {
        this.bindCardAlert = bindCardAlert;
    }

    public BindCardAlert getSuccessAlert() {
        return successAlert;
    }

    public void setSuccessAlert(BindCardAlert successAlert) {
        this.successAlert = successAlert;
    }

    public FlashPayInfo getFlashPay() {
        return flashPay;
    }

    public void setFlashPay(FlashPayInfo info) {
        this.flashPay = info;
    }

    public List<Agreement> getAgreements() {
        // When a redirect is installed and PatchProxy reports support for this method id, the
        // result comes from PatchProxy.accessDispatch and the body below is skipped.
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1133)) {
            // ListUtils.check is applied to the field, then the same list reference is handed
            // back.
            ListUtils.check(this.agreements);
            return this.agreements;
        } else {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1133);
        }
    }

    public void setAgreements(List<Agreement> agreements) {
        this.agreements = agreements;
    }
}
