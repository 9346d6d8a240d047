/*
 * Carries a server reply about no-password payment as a serializable bean marked @JsonBean. It
 * holds whether the feature is on, a list of quota choices with a default quota, agreements,
 * alerts for card binding and for success, and flash-pay data. Most accessors read and write their
 * field directly. The quotas array is copied both on the way in and on the way out. A few methods
 * first ask PatchProxy whether to hand the call to a registered handler.
 */
package com.meituan.android.payaccount.password.bean;

import com.meituan.android.paybase.utils.CollectionUtils;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.android.wallet.bankcard.append.bean.Agreement;
import com.meituan.android.wallet.paymanager.bean.BindCardAlert;
import com.meituan.android.wallet.paymanager.bean.FlashPayInfo;
import com.meituan.android.wallet.paymanager.bean.NoPassOnInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

@JsonBean
public class WalletNoPswPayIdentifyResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 8143302058169350855L;
    private List<Agreement> agreements;
    private BindCardAlert bindCardAlert;
    /**
     * A plain int, so if it is never set it reads as 0.
     */
    private int defaultQuota;
    private FlashPayInfo flashPay;
    /**
     * Read and written through isNoPassOn and setNoPassOn, which share the field's name apart from
     * the prefix.
     */
    private boolean isNoPassOn;
    private boolean needBindCard;
    private String noPassOffInfo;
    private NoPassOnInfo noPassOnInfo;
    /**
     * Never handed out or stored as the caller's own array: both the getter and the setter work on
     * copies.
     */
    private int[] quotas;
    private BindCardAlert successAlert;

    public WalletNoPswPayIdentifyResponse() {
        // Like every PatchProxy check in this class, this hands the call to accessDispatch when
        // isSupport reports a handler for the given hash. Otherwise the normal body runs, which
        // here is empty.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c3c905ba0ce0331f259f1860b8c08002", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c3c905ba0ce0331f259f1860b8c08002", new Class[0], Void.TYPE);
        }
    }

    /**
     * Returns the stored list itself, not a copy. It may be null, and changes the caller makes to
     * it reach this object.
     */
    public List<Agreement> getAgreements() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b54635905ad02bab4a8aa545b0200b93", 4611686018427387904L, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b54635905ad02bab4a8aa545b0200b93", new Class[0], List.class);
        }
        CollectionUtils.isEmpty(this.agreements);
        return this.agreements;
    }

    public BindCardAlert getBindCardAlert() {
        return this.bindCardAlert;
    }

    public int getDefaultQuota() {
        return this.defaultQuota;
    }

    public FlashPayInfo getFlashPay() {
        return this.flashPay;
    }

    public String getNoPassOffInfo() {
        return this.noPassOffInfo;
    }

    public NoPassOnInfo getNoPassOnInfo() {
        return this.noPassOnInfo;
    }

    public int[] getQuotas() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "11f5c560190a1203f05d927813478a85", 4611686018427387904L, new Class[0], int[].class)) {
            return (int[]) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "11f5c560190a1203f05d927813478a85", new Class[0], int[].class);
        }
        // The copy keeps callers from changing this object's array. A null field stays null, for
        // example before setQuotas has been called.
        return this.quotas == null ? null : this.quotas.clone();
    }

    public BindCardAlert getSuccessAlert() {
        return this.successAlert;
    }

    public boolean isNeedBindCard() {
        return this.needBindCard;
    }

    public boolean isNoPassOn() {
        return this.isNoPassOn;
    }

    public void setAgreements(List<Agreement> agreements) {
        this.agreements = agreements;
    }

    public void setBindCardAlert(BindCardAlert bindCardAlert) {
        this.bindCardAlert = bindCardAlert;
    }

    public void setDefaultQuota(int defaultQuota) {
        this.defaultQuota = defaultQuota;
    }

    public void setFlashPay(FlashPayInfo flashPay) {
        this.flashPay = flashPay;
    }

    public void setNeedBindCard(boolean needBindCard) {
        this.needBindCard = needBindCard;
    }

    public void setNoPassOffInfo(String noPassOffInfo) {
        this.noPassOffInfo = noPassOffInfo;
    }

    public void setNoPassOn(boolean isNoPassOn) {
        this.isNoPassOn = isNoPassOn;
    }

    public void setNoPassOnInfo(NoPassOnInfo noPassOnInfo) {
        this.noPassOnInfo = noPassOnInfo;
    }

    public void setQuotas(int[] quotas) {
        if (PatchProxy.isSupport(new Object[]{quotas}, this, changeQuickRedirect, false, "b7c0c6ee098fc4da6820220fa4534494", 4611686018427387904L, new Class[]{int[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{quotas}, this, changeQuickRedirect, false, "b7c0c6ee098fc4da6820220fa4534494", new Class[]{int[].class}, Void.TYPE);
        } else {
            // Stores a copy, so later changes to the caller's array do not show here. quotas must
            // not be null, because calling clone on null throws NullPointerException, whereas the
            // getter accepts a null field.
            this.quotas = quotas.clone();
        }
    }

    public void setSuccessAlert(BindCardAlert successAlert) {
        this.successAlert = successAlert;
    }
}
