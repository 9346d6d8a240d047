/*
 * Starts a QQ wallet payment from a JSON pay string and reports failures through
 * ThirdPayUtils.notifyPayFail under the channel name qqapppay. executePay parses the string into
 * QQPay with Gson, creates an API object from its appId, and copies the fields into a request
 * object. It stops with analytics, a paybiz_dispatch_QQWallet rate and, for some cases, a toast
 * when either object is missing, when the API checks a() or a("pay") return false, or when the
 * request's b() returns false. Otherwise it notifies a PayLaunchListener activity and hands the
 * request to the API's a method, logging success when that returns true.
 */
package com.meituan.android.finthirdpayadapter.payer;

import android.app.Activity;
import android.content.Context;

import com.meituan.android.finthirdpayadapter.R;
import com.meituan.android.finthirdpayadapter.uitls.QQPayUtils;
import com.meituan.android.finthirdpayadapter.uitls.ThirdPayUtils;
import com.meituan.android.paybase.common.analyse.AnalyseUtils;
import com.meituan.android.paybase.common.analyse.cat.CatUtils;
import com.meituan.android.paybase.dialog.ToastUtils;
import com.meituan.android.paybase.moduleinterface.payment.PayLaunchListener;
import com.meituan.android.paybase.moduleinterface.payment.Payer;
import com.meituan.android.paybase.utils.GsonProvider;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class QQPayer implements Payer {
    /**
     * Static hook read by the PatchProxy checks in this class; when a patch claims a call, the
     * patched body runs and the original code is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Gson target for the pay string; timeStamp is the only numeric field, the rest are strings,
     * and executePay copies them all into the request.
     */
    @JsonBean
    public static class QQPay {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String appId;
        public String bargainorId;
        public String nonce;
        public String pubAcc;
        public String pubAccHint;
        public String serialNumber;
        public String sig;
        public String sigType;
        public long timeStamp;
        public String tokenId;
    }

    @Override
    public final void executePay(Activity activity, String payData, String extra) {
        Object[] params = {activity, payData, extra};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "808f74cfb447103cf996f58c2741094c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "808f74cfb447103cf996f58c2741094c");
            return;
        }
        Object[] parseParams = {payData};
        ChangeQuickRedirect parseRedirect = changeQuickRedirect;
        // Parsing goes through its own static patch hook before falling back to Gson; a null pay
        // string makes Gson return null, which leads to the req or api is null failure below.
        QQPay qqPay = PatchProxy.isSupport(parseParams, null, parseRedirect, true, "98b67d5e7e678168b2b48b5993777ec6", 4611686018427387904L) ? (QQPay) PatchProxy.accessDispatch(parseParams, null, parseRedirect, true, "98b67d5e7e678168b2b48b5993777ec6") : GsonProvider.getGson().fromJson(payData, QQPay.class);
        // With no parsed bean there is no appId, so no API object is created and the null check
        // below fails.
        com.tencent.mobileqq.openpay.api.a createOpenApi = qqPay != null ? QQPayUtils.createOpenApi(activity.getApplicationContext(), qqPay.appId) : null;
        Context applicationContext = activity.getApplicationContext();
        Object[] requestParams = {qqPay, applicationContext};
        ChangeQuickRedirect requestRedirect = changeQuickRedirect;
        com.tencent.mobileqq.openpay.data.pay.a payRequest;
        if (PatchProxy.isSupport(requestParams, null, requestRedirect, true, "63509224c6c6a6b80c37e0190d45bda8", 4611686018427387904L)) {
            payRequest = (com.tencent.mobileqq.openpay.data.pay.a) PatchProxy.accessDispatch(requestParams, null, requestRedirect, true, "63509224c6c6a6b80c37e0190d45bda8");
        } else if (qqPay != null) {
            payRequest = new com.tencent.mobileqq.openpay.data.pay.a();
            payRequest.a = qqPay.appId;
            payRequest.j = qqPay.nonce;
            payRequest.i = qqPay.tokenId;
            payRequest.l = qqPay.bargainorId;
            payRequest.k = qqPay.timeStamp;
            // Unlike the other fields, pubAcc and pubAccHint never reach the request as null; a
            // missing value becomes an empty string.
            payRequest.g = qqPay.pubAcc == null ? "" : qqPay.pubAcc;
            payRequest.h = qqPay.pubAccHint == null ? "" : qqPay.pubAccHint;
            payRequest.n = qqPay.sig;
            payRequest.m = qqPay.sigType;
            payRequest.e = qqPay.serialNumber;
            // f is derived from the host package, so a package named x.y gives x.y.qqapppay.
            payRequest.f = applicationContext.getPackageName() + ".qqapppay";
        } else {
            payRequest = null;
        }
        if (payRequest == null || createOpenApi == null) {
            AnalyseUtils.ParamsBuilder builder = new AnalyseUtils.ParamsBuilder();
            // nullParts names what was missing for the log: a missing request alone gives
            // PayApi_null, a missing API alone gives openApi_null, and both give
            // PayApi_openApi_null.
            String nullParts = "";
            if (payRequest == null) {
                StringBuilder sb = new StringBuilder();
                sb.append(nullParts);
                sb.append("PayApi_");
                nullParts = sb.toString();
            }
            if (createOpenApi == null) {
                nullParts = nullParts + "openApi_";
            }
            AnalyseUtils.logEvent("b_aFzGp", builder.init().put("default", nullParts + "null").put("message", "调用参数错误").params);
            CatUtils.logRate("paybiz_dispatch_QQWallet", -9753);
            onPayFail("req or api is null");
            return;
        }
        Object[] checkParams = {createOpenApi, activity};
        ChangeQuickRedirect checkRedirect = changeQuickRedirect;
        boolean qqAvailable;
        // Availability is decided in order: a() returning false leads to the not-installed toast
        // and rate 1140032, a("pay") returning false leads to the not-supported toast and rate
        // 1140033, and only when both return true may the payment continue; toasts and logs are
        // skipped for a null activity.
        if (PatchProxy.isSupport(checkParams, null, checkRedirect, true, "3602a42dc19c0079a80e9da2ea66c332", 4611686018427387904L)) {
            qqAvailable = ((Boolean) PatchProxy.accessDispatch(checkParams, null, checkRedirect, true, "3602a42dc19c0079a80e9da2ea66c332")).booleanValue();
        } else if (!createOpenApi.a()) {
            if (activity != null) {
                ToastUtils.showToast(activity, activity.getString(R.string.fin_thirdpay_adapter__qq__not_installed), true);
                AnalyseUtils.logEvent("b_aFzGp", new AnalyseUtils.ParamsBuilder().init().put("default", "uninstall_qqwallet").put("message", "设备未安装QQ").params);
                CatUtils.logRate("paybiz_dispatch_QQWallet", 1140032);
            }
            qqAvailable = false;
        } else if (createOpenApi.a("pay")) {
            qqAvailable = true;
        } else {
            if (activity != null) {
                ToastUtils.showToast(activity, activity.getString(R.string.fin_thirdpay_adapter__qq__not_supported), true);
                AnalyseUtils.logEvent("b_aFzGp", new AnalyseUtils.ParamsBuilder().init().put("default", "qqwallet_low_version").put("message", "QQ版本过低").params);
                CatUtils.logRate("paybiz_dispatch_QQWallet", 1140033);
            }
            qqAvailable = false;
        }
        if (!qqAvailable) {
            onPayFail("check qq failed");
        } else if (payRequest.b()) {
            Object[] launchParams = {activity};
            ChangeQuickRedirect launchRedirect = changeQuickRedirect;
            // The launch listener is told before the request is handed over, and only when the
            // activity implements PayLaunchListener and is not finishing.
            if (PatchProxy.isSupport(launchParams, this, launchRedirect, false, "2a236fb164affabd06747bb64e042020", 4611686018427387904L)) {
                PatchProxy.accessDispatch(launchParams, this, launchRedirect, false, "2a236fb164affabd06747bb64e042020");
            } else if ((activity instanceof PayLaunchListener) && !activity.isFinishing()) {
                ((PayLaunchListener) activity).onPayLaunch();
            }
            // A true return counts as a successful dispatch and exits without calling onPayFail; a
            // false one logs rate 1140034 and fails.
            if (createOpenApi.a(payRequest)) {
                AnalyseUtils.logEvent("b_lWHnn", new AnalyseUtils.ParamsBuilder().init().params);
                CatUtils.logRate("paybiz_dispatch_QQWallet", 200);
                return;
            }
            AnalyseUtils.logEvent("b_aFzGp", new AnalyseUtils.ParamsBuilder().init().put("default", "execApi_return_false").put("message", "QQ调起返回fasle").params);
            CatUtils.logRate("paybiz_dispatch_QQWallet", 1140034);
            onPayFail("exec api failed");
        } else {
            AnalyseUtils.logEvent("b_aFzGp", new AnalyseUtils.ParamsBuilder().init().put("default", "invalid_parameter").put("message", "调用参数错误").params);
            CatUtils.logRate("paybiz_dispatch_QQWallet", 1140031);
            String failText = activity.getString(R.string.fin_thirdpay_adapter__qq__pay_fail);
            // The byte 1 packs the same true flag that showTypedToast receives in the unpatched
            // path.
            Object[] toastParams = {activity, failText, (byte) 1};
            ChangeQuickRedirect toastRedirect = ToastUtils.changeQuickRedirect;
            if (PatchProxy.isSupport(toastParams, null, toastRedirect, true, "54bf37a6a8a806252ee26c402a346c08", 4611686018427387904L)) {
                PatchProxy.accessDispatch(toastParams, null, toastRedirect, true, "54bf37a6a8a806252ee26c402a346c08");
            } else {
                ToastUtils.showTypedToast(activity, failText, null, ToastUtils.ToastType.TOAST_TYPE_COMMON, true);
            }
            onPayFail("check param failed");
        }
    }

    /**
     * Funnels each failure message into ThirdPayUtils.notifyPayFail tagged with the qqapppay
     * channel, unless a patch redirect claims the call.
     */
    private void onPayFail(String message) {
        Object[] params = {message};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "cb06b91f19c1c160fd4d5c63bf594cc4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "cb06b91f19c1c160fd4d5c63bf594cc4");
        } else {
            ThirdPayUtils.notifyPayFail(message, "qqapppay");
        }
    }
}
