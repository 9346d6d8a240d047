/*
 * Carries the reply describing the no-password payment status and what is needed to turn it on, as
 * a serializable bean marked for JSON mapping. Most members are plain get/set pairs over one field
 * each. The agreement getter is the exception: it first gives an installed patch the chance to
 * answer, and otherwise passes the list to ListUtils.check before returning it. Nothing here
 * validates how the flags, quota array and alert objects relate, so that is left to callers.
 */
package com.meituan.android.wallet.password.bean;

import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.android.paycommon.lib.utils.ListUtils;
import com.meituan.android.wallet.bankcard.append.bean.Agreement;
import com.meituan.android.wallet.paymanager.bean.BindCardAlert;
import com.meituan.android.wallet.paymanager.bean.FlashPayInfo;
import com.meituan.android.wallet.paymanager.bean.NoPassOnInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

/**
 * Description:获取免密付开通信息接口返回
 */
@JsonBean
public class WalletNoPswPayIdentifyResponse implements Serializable {
    /**
     * Shared by every instance; the constructor and getAgreements ask it through PatchProxy
     * whether a patched body should run instead of their own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean needBindCard;
    //是否已开通
    private boolean isNoPassOn;
    private NoPassOnInfo noPassOnInfo;
    private List<Agreement> agreements;
    private FlashPayInfo flashPay;
    /**
     * May be null when never set; callers should check before indexing.
     */
    private int[] quotas;
    /**
     * An int field, so it reads as 0 when never set.
     */
    private int defaultQuota;
    private BindCardAlert successAlert;
    private BindCardAlert bindCardAlert;
    private String noPassOffInfo;

    public WalletNoPswPayIdentifyResponse() {
        // When a patch reports support, it is dispatched; with no patch, all fields stay at Java
        // defaults (false, 0, null).
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d9ac57f29a4dea9a5f21897466b0152e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d9ac57f29a4dea9a5f21897466b0152e", new Class[0], Void.TYPE);
        }
    }

    public boolean isNeedBindCard() {
        return this.needBindCard;
    }

    public void setNeedBindCard(boolean needBindCard) {
        this.needBindCard = needBindCard;
    }

    public boolean isNoPassOn() {
        return this.isNoPassOn;
    }

    public void setNoPassOn(boolean isNoPassOn) {
        this.isNoPassOn = isNoPassOn;
    }

    public NoPassOnInfo getNoPassOnInfo() {
        return this.noPassOnInfo;
    }

    public void setNoPassOnInfo(NoPassOnInfo noPassOnInfo) {
        this.noPassOnInfo = noPassOnInfo;
    }

    public List<Agreement> getAgreements() {
        // A patched body takes over fully: its result is returned and the local check never runs.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "aeca2220edb74151ff73e2db69e5716b", 4611686018427387904L, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "aeca2220edb74151ff73e2db69e5716b", new Class[0], List.class);
        }
        // The check's return value is ignored. On this path the method hands back the stored list
        // reference itself, not a copy, and that can be null when never set.
        ListUtils.check(this.agreements);
        return this.agreements;
    }

    public void setAgreements(List<Agreement> agreements) {
        this.agreements = agreements;
    }

    public FlashPayInfo getFlashPay() {
        return this.flashPay;
    }

    public void setFlashPay(FlashPayInfo flashPay) {
        this.flashPay = flashPay;
    }

    public BindCardAlert getSuccessAlert() {
        return this.successAlert;
    }

    public void setSuccessAlert(BindCardAlert successAlert) {
        this.successAlert = successAlert;
    }

    public int getDefaultQuota() {
        return this.defaultQuota;
    }

    public void setDefaultQuota(int defaultQuota) {
        this.defaultQuota = defaultQuota;
    }

    public int[] getQuotas() {
        return this.quotas;
    }

    /**
     * Stores the given array without copying, so later changes by the caller show up through
     * getQuotas.
     */
    public void setQuotas(int[] quotas) {
        this.quotas = quotas;
    }

    public String getNoPassOffInfo() {
        return this.noPassOffInfo;
    }

    public void setNoPassOffInfo(String noPassOffInfo) {
        this.noPassOffInfo = noPassOffInfo;
    }

    public BindCardAlert getBindCardAlert() {
        return this.bindCardAlert;
    }

    public void setBindCardAlert(BindCardAlert bindCardAlert) {
        this.bindCardAlert = bindCardAlert;
    }
}
