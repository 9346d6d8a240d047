/*
 * Activity that receives the outcome of a QQ wallet payment and reports it to the pay listener
 * held by ThirdPayUtils. On create and on each new intent it passes the current intent and itself,
 * as the callback, to the API object from QQPayUtils.getOpenApi; with no API object it just
 * finishes. The callback method a maps the response's c field to a listener status, records an
 * analytics event and a paybiz_pay_QQWallet rate, and then finishes. The payApi field is set in
 * onCreate and reused by onNewIntent.
 */
package com.meituan.android.finthirdpayadapter;

import android.content.Intent;
import android.os.Bundle;

import com.meituan.android.finthirdpayadapter.uitls.QQPayUtils;
import com.meituan.android.finthirdpayadapter.uitls.ThirdPayUtils;
import com.meituan.android.paybase.common.activity.PayBaseActivity;
import com.meituan.android.paybase.common.analyse.AnalyseUtils;
import com.meituan.android.paybase.common.analyse.cat.CatUtils;
import com.meituan.android.paybase.moduleinterface.payment.PayFailInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class QQPayCallbackActivity extends PayBaseActivity implements com.tencent.mobileqq.openpay.api.b {
    public static ChangeQuickRedirect changeQuickRedirect;
    public com.tencent.mobileqq.openpay.api.a payApi;

    @Override
    public void onCreate(Bundle bundle) {
        Object[] params = {bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Each method here first lets an installed patch redirect take over; when PatchProxy
        // claims the call, the patched body runs and nothing below it executes.
        if (PatchProxy.isSupport(params, this, redirect, false, "a8b99234c870efa2aa4aaa1e79695c22", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "a8b99234c870efa2aa4aaa1e79695c22");
            return;
        }
        super.onCreate(bundle);
        this.payApi = QQPayUtils.getOpenApi();
        com.tencent.mobileqq.openpay.api.a api = this.payApi;
        if (api != null) {
            api.a(getIntent(), this);
        } else {
            // Without an API object the intent can't be handed on, so the activity closes without
            // reporting any result to the listener.
            finish();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        Object[] params = {intent};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "3199d1c6797e853ddd6edff9e189af46", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "3199d1c6797e853ddd6edff9e189af46");
            return;
        }
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newer intent rather than the one that
        // started the activity.
        setIntent(intent);
        com.tencent.mobileqq.openpay.api.a api = this.payApi;
        if (api != null) {
            api.a(intent, this);
        } else {
            finish();
        }
    }

    @Override
    public final void a(com.tencent.mobileqq.openpay.data.base.b response) {
        Object[] params = {response};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "aadd93add31d1422c32e91903d540e1e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "aadd93add31d1422c32e91903d540e1e");
            return;
        }
        // The c field acts as a result code: 0 is reported as status 1 with rate 200, -1 as status
        // -1 with rate -9854, and any other value, for example 3, as status 0 with a PayFailInfo
        // whose code is 3 and whose message is d, logged with rate 3.
        if (response.c == 0) {
            AnalyseUtils.logEvent("b_11dQz", new AnalyseUtils.ParamsBuilder().init().params);
            CatUtils.logRate("paybiz_pay_QQWallet", 200);
            // Each branch skips the listener when none is registered, but the event and rate are
            // still logged and the activity still finishes.
            if (ThirdPayUtils.getPayListener() != null) {
                ThirdPayUtils.getPayListener().onPayResult("qqapppay", 1, null);
            }
        } else if (response.c == -1) {
            AnalyseUtils.logEvent("b_QWgew", new AnalyseUtils.ParamsBuilder().init().params);
            CatUtils.logRate("paybiz_pay_QQWallet", -9854);
            if (ThirdPayUtils.getPayListener() != null) {
                ThirdPayUtils.getPayListener().onPayResult("qqapppay", -1, null);
            }
        } else {
            AnalyseUtils.logEvent("b_6p1pG", new AnalyseUtils.ParamsBuilder().init().put("code", String.valueOf(response.c)).put("message", response.d).params);
            CatUtils.logRate("paybiz_pay_QQWallet", response.c);
            if (ThirdPayUtils.getPayListener() != null) {
                PayFailInfo failInfo = new PayFailInfo();
                failInfo.message = response.d;
                failInfo.code = response.c;
                ThirdPayUtils.getPayListener().onPayResult("qqapppay", 0, failInfo);
            }
        }
        finish();
    }
}
