/*
 * Bundles four independent payment settings from one response: a NoPassPayInfo, a PayHashInfo, a
 * TouchPayInfo and a WxNoPassPay taken from the shared paycommon library. The class does no work
 * of its own. Callers read whichever part they need and must handle null for any part the response
 * left out.
 */
package com.meituan.android.wallet.paymanager.bean;

import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.android.paycommon.lib.wxpay.bean.WxNoPassPay;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class PayPassResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private NoPassPayInfo noPassPay;
    /**
     * The field and its accessors spell it payhashInfo with a lowercase h, so by default Gson
     * expects the JSON key payhashInfo.
     */
    private PayHashInfo payhashInfo;
    private TouchPayInfo touchPay;
    private WxNoPassPay wxNoPassPay;

    public PayPassResponse() {
        // Patch hook: accessDispatch runs a registered redirect for this constructor, if one
        // exists.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e3e2ffdf5e8280822e409ae90d0676d0", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e3e2ffdf5e8280822e409ae90d0676d0", new Class[0], Void.TYPE);
        }
    }

    public NoPassPayInfo getNoPassPay() {
        return this.noPassPay;
    }

    public PayHashInfo getPayhashInfo() {
        return this.payhashInfo;
    }

    public TouchPayInfo getTouchPay() {
        return this.touchPay;
    }

    public WxNoPassPay getWxNoPassPay() {
        return this.wxNoPassPay;
    }

    public void setNoPassPay(NoPassPayInfo noPassPayInfo) {
        this.noPassPay = noPassPayInfo;
    }

    public void setPayhashInfo(PayHashInfo payHashInfo) {
        this.payhashInfo = payHashInfo;
    }

    public void setTouchPay(TouchPayInfo touchPayInfo) {
        this.touchPay = touchPayInfo;
    }

    public void setWxNoPassPay(WxNoPassPay wxNoPassPay) {
        this.wxNoPassPay = wxNoPassPay;
    }
}
