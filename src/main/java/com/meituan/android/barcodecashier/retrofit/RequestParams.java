/*
 * Builds the string-keyed request parameter maps for two calls: a barcode-info query and a payment
 * verification. Each static method first offers the call to PatchProxy through
 * changeQuickRedirect, and a supported patch returns its own map instead. Otherwise it returns a
 * new HashMap, empty for a null bean, holding only the bean fields that are non-empty, each under
 * a fixed wire key.
 */
package com.meituan.android.barcodecashier.retrofit;

import android.text.TextUtils;

import com.meituan.android.barcodecashier.barcode.entity.BarcodeInfoRequestBean;
import com.meituan.android.barcodecashier.barcode.entity.VerifyPayRequestBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public final class RequestParams {
    /**
     * Defaults to null and is never assigned here; each method passes it to PatchProxy.isSupport
     * along with its own numeric key.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static HashMap<String, String> buildBarcodeInfoParams(BarcodeInfoRequestBean barcodeInfoRequestBean) {
        Object[] args = {barcodeInfoRequestBean};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When a patch reports support, its dispatched result replaces the whole body below.
        if (PatchProxy.isSupport(args, null, redirect, 844228)) {
            return (HashMap) PatchProxy.accessDispatch(args, null, redirect, 844228);
        }
        HashMap<String, String> hashMap = new HashMap<>();
        // A null bean yields an empty map rather than throwing.
        if (barcodeInfoRequestBean == null) {
            return hashMap;
        }
        // TextUtils.isEmpty is true for both null and "", so missing fields are left out of the
        // map instead of being sent as blank values.
        if (!TextUtils.isEmpty(barcodeInfoRequestBean.getQueryToken())) {
            hashMap.put("query_token", barcodeInfoRequestBean.getQueryToken());
        }
        if (!TextUtils.isEmpty(barcodeInfoRequestBean.getPayType())) {
            hashMap.put("pay_type", barcodeInfoRequestBean.getPayType());
        }
        if (!TextUtils.isEmpty(barcodeInfoRequestBean.getBankCard())) {
            // The bank card goes under "bankcard_id" here, while buildVerifyPayParams sends the
            // same kind of value as "bank_card".
            hashMap.put("bankcard_id", barcodeInfoRequestBean.getBankCard());
        }
        if (!TextUtils.isEmpty(barcodeInfoRequestBean.getSellerId())) {
            hashMap.put("seller_id", barcodeInfoRequestBean.getSellerId());
        }
        if (!TextUtils.isEmpty(barcodeInfoRequestBean.getExtraInfo())) {
            hashMap.put("extra_info", barcodeInfoRequestBean.getExtraInfo());
        }
        if (!TextUtils.isEmpty(barcodeInfoRequestBean.getSubPayType())) {
            hashMap.put("sub_pay_type", barcodeInfoRequestBean.getSubPayType());
        }
        // Unlike the keys above, this one is always put; if getAction returns null, HashMap stores
        // the key with a null value.
        hashMap.put("last_action", barcodeInfoRequestBean.getAction());
        // Concatenating with "" turns the value into its text form, so a null object reference
        // would be sent as the text "null".
        hashMap.put("installed_apps", barcodeInfoRequestBean.getInstalledApps() + "");
        return hashMap;
    }

    public static HashMap<String, String> buildVerifyPayParams(VerifyPayRequestBean verifyPayRequestBean) {
        Object[] args = {verifyPayRequestBean};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 5977622)) {
            return (HashMap) PatchProxy.accessDispatch(args, null, redirect, 5977622);
        }
        HashMap<String, String> hashMap = new HashMap<>();
        if (verifyPayRequestBean == null) {
            return hashMap;
        }
        // All eight verification fields are optional, and each is added only when it is non-empty.
        if (!TextUtils.isEmpty(verifyPayRequestBean.getTradeno())) {
            hashMap.put("tradeno", verifyPayRequestBean.getTradeno());
        }
        if (!TextUtils.isEmpty(verifyPayRequestBean.getCallbackUrl())) {
            hashMap.put("callback_url", verifyPayRequestBean.getCallbackUrl());
        }
        if (!TextUtils.isEmpty(verifyPayRequestBean.getPaycodeToken())) {
            hashMap.put("paycode_token", verifyPayRequestBean.getPaycodeToken());
        }
        if (!TextUtils.isEmpty(verifyPayRequestBean.getPaycodeQtoken())) {
            hashMap.put("paycode_qtoken", verifyPayRequestBean.getPaycodeQtoken());
        }
        if (!TextUtils.isEmpty(verifyPayRequestBean.getVerifyToken())) {
            hashMap.put("verify_token", verifyPayRequestBean.getVerifyToken());
        }
        if (!TextUtils.isEmpty(verifyPayRequestBean.getPayType())) {
            hashMap.put("pay_type", verifyPayRequestBean.getPayType());
        }
        if (!TextUtils.isEmpty(verifyPayRequestBean.getBankCard())) {
            hashMap.put("bank_card", verifyPayRequestBean.getBankCard());
        }
        if (!TextUtils.isEmpty(verifyPayRequestBean.getPayToken())) {
            hashMap.put("pay_token", verifyPayRequestBean.getPayToken());
        }
        return hashMap;
    }
}
