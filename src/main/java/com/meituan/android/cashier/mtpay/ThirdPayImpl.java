/*
 * Connects the pre-order cashier's direct-pay flow to third-party payment channels and reports
 * outcomes to a PayActivity host through callbacks. setDirectPayParams fills the shared static
 * order fields, and startThirdPay builds its request from them and sends it with request code 1.
 * The RequestCallback methods show and hide progress and pass the response to a lazily created
 * PayResultController. Channel results arriving through onActivityResult or a pending start go to
 * a lazily created PayResultHandler, and cashierCallback turns success, failure and cancel into
 * calls on the host. An overload notice switches direct pay off until TimeoutHandler switches it
 * back on.
 */
package com.meituan.android.cashier.mtpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.meituan.android.cashier.CashierStrings;
import com.meituan.android.cashier.common.CashierAnalytics;
import com.meituan.android.cashier.common.CashierCallback;
import com.meituan.android.cashier.common.CashierResIds;
import com.meituan.android.cashier.model.bean.OverLoadInfo;
import com.meituan.android.cashier.model.bean.PayResult;
import com.meituan.android.cashier.model.params.PayParams;
import com.meituan.android.cashier.payresult.PayResultController;
import com.meituan.android.cashier.payresult.PayResultHandler;
import com.meituan.android.cashier.retrofit.CashierRequestFactory;
import com.meituan.android.cashier.retrofit.CashierRequestService;
import com.meituan.android.cashier.util.PayEventReporter;
import com.meituan.android.pay.activity.PayActivity;
import com.meituan.android.pay.desk.component.analyse.DeskAnalyse;
import com.meituan.android.paybase.common.activity.PayPageHost;
import com.meituan.android.paybase.common.analyse.AnalyticsReporter;
import com.meituan.android.paybase.common.analyse.cat.CatAnalyse;
import com.meituan.android.paybase.common.dialog.BaseDialog;
import com.meituan.android.paybase.dialog.PayDialogs;
import com.meituan.android.paybase.moduleinterface.IThirdPay;
import com.meituan.android.paybase.moduleinterface.payment.PayActionListener;
import com.meituan.android.paybase.moduleinterface.payment.PayFailInfo;
import com.meituan.android.paybase.retrofit.RequestCallback;
import com.meituan.android.paybase.utils.MTPayNeedToPersist;
import com.meituan.android.paybase.utils.ActivityUtils;
import com.meituan.android.paycommon.lib.config.PayConfig;
import com.meituan.android.paycommon.lib.coupon.model.Promotion;
import com.meituan.android.paycommon.lib.retrofit.RetrofitClient;
import com.meituan.android.paymentchannel.PaymentChannelManager;
import com.meituan.android.paymentchannel.utils.UpsepayUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预下单新收银台接入三方支付模块类, 通过回调方式实现通信.
 */
public class ThirdPayImpl implements RequestCallback, IThirdPay, PayActionListener {

    /**
     * PatchProxy checks this at the top of every method here; when it holds a redirect for a
     * method's number, the redirect runs and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Log tag for the AnalyticsReporter.logInfo calls in cancel, activity-result and suspend
     * handling.
     */
    public static String TAG = "ThirdPayImpl";
    // 由 setDirectPayParams 统一赋值
    public static String payToken;
    /**
     * These are static, so every instance shares one set of order values, and a later
     * setDirectPayParams call overwrites them for all instances, including one that is
     * mid-payment.
     */
    public static String tradeNo;
    public static String guideRequestNo;
    public static String directPayExtPara;
    public static String sourceBizId;
    public static String sessionToken;
    public static String payMode;
    public static String outerBusinessStatics;

    /**
     * Channel name from the latest valid startThirdPay; it is echoed as third_pay_type in the
     * results sent to the host.
     */
    public String payType;
    // 为 false 时暂停直连支付, 超时后恢复
    public boolean directPayAllowed;
    /**
     * Page from the latest valid startThirdPay; callbacks re-check it with isHostInvalid before
     * touching it, because the page may finish while a request is in flight.
     */
    public PayPageHost hostActivity;
    /**
     * Created on the first overload that has a positive timeout and reused afterwards; it holds
     * this object only weakly.
     */
    public TimeoutHandler timeoutHandler;
    /**
     * Last notice given to handleOverLoad; showSuspendPayingTips reads its message and timeout.
     */
    public OverLoadInfo overLoadInfo;
    public CashierCallback cashierCallback;
    /**
     * Built once, on the first startThirdPay while direct pay is allowed, and handles both success
     * and exception of the direct-pay request; the request handlers call it without a null check,
     * so they rely on that call having happened.
     */
    public PayResultController payResultController;
    /**
     * Built on demand by ensurePayResultHandler for channel failures and deferred result checks.
     */
    public PayResultHandler payResultHandler;
    public PayEventReporter payEventReporter;

    /**
     * 持久化保存, 为 true 时在 start 中处理支付结果.
     */
    @MTPayNeedToPersist
    public boolean startPending;

    /**
     * Starts with direct pay allowed and no pending start, and wires cashierCallback so result
     * events reach the host page while report events go to payEventReporter.
     */
    public ThirdPayImpl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8456938)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8456938);
            return;
        }
        directPayAllowed = true;
        payEventReporter = new PayEventReporter();
        startPending = false;
        cashierCallback = new CashierCallback() {

            @Override
            public void onPayExtraInfo(String text, String bank, String billId) {
            }

            @Override
            public void onPayTraceInfo(String method, String bizType, String billId) {
            }

            @Override
            public void onPaySucc(Promotion promotion) {
                // Only a live PayActivity can take the result; for any other host type, or a
                // finished or destroyed page, the success is dropped. The host receives a JSON
                // string such as {"third_result":1,"third_pay_type":"upsepay"}.
                if (hostActivity instanceof PayActivity && !isHostInvalid(hostActivity)) {
                    JsonObject jsonObj = new JsonObject();
                    jsonObj.addProperty("third_result", Integer.valueOf(1));
                    jsonObj.addProperty("third_pay_type", payType);
                    ((PayActivity) hostActivity).onThirdPayResult(hostActivity, "", String.valueOf(jsonObj));
                }
            }

            @Override
            public void onPayFail(String errorMsg) {
                // Same shape as success but with third_result 0, so the host tells the two apart
                // only by that number; errorMsg is not passed on.
                if (hostActivity instanceof PayActivity && !isHostInvalid(hostActivity)) {
                    JsonObject jsonObj = new JsonObject();
                    jsonObj.addProperty("third_result", Integer.valueOf(0));
                    jsonObj.addProperty("third_pay_type", payType);
                    ((PayActivity) hostActivity).onThirdPayResult(hostActivity, "", String.valueOf(jsonObj));
                }
            }

            @Override
            public void onPayCancel() {
                // A cancel is not sent as a JSON result: it is logged, a cancel message is shown,
                // and the host's pay state is set back to false.
                if (hostActivity instanceof PayActivity && !isHostInvalid(hostActivity)) {
                    AnalyticsReporter.logClick("b_znyd3yi1", null);
                    AnalyticsReporter.logInfo(TAG, "onPayCancel", hostActivity.getString(CashierResIds.cashiercommon__pay_cancel), "");
                    CatAnalyse.reportCommand("paybiz_pay_cashier", -9854);

                    PayDialogs.showMessage(hostActivity, CashierResIds.cashiercommon__pay_cancel);
                    ((PayActivity) hostActivity).updatePayState(false);
                }
            }

            @Override
            public void onReportMessage(String errorMsg) {
                // The three report methods forward their arguments unchanged to payEventReporter,
                // which destroy releases.
                payEventReporter.reportMessage(errorMsg);
            }

            @Override
            public void onReportMessageAndCode(String errorMsg, String errorCode) {
                payEventReporter.reportMessageAndCode(errorMsg, errorCode);
            }

            @Override
            public void onReportCode(String errorCode) {
                payEventReporter.reportCode(errorCode);
            }

        };
    }

    /**
     * Writes all eight shared static fields at once, nulls included, so a field the caller leaves
     * null is cleared rather than kept from the previous order; the first parameter lands in
     * payToken.
     */
    public static void setDirectPayParams(String token, String tradeNo, String guideRequestNo, String directPayExtPara, String sourceBizId, String sessionToken, String payMode, String outerBusinessStatics) {
        if (PatchProxy.isSupport(new Object[]{token, tradeNo, guideRequestNo, directPayExtPara, sourceBizId, sessionToken, payMode, outerBusinessStatics}, null, changeQuickRedirect, 3644561)) {
            PatchProxy.accessDispatch(new Object[]{token, tradeNo, guideRequestNo, directPayExtPara, sourceBizId, sessionToken, payMode, outerBusinessStatics}, null, changeQuickRedirect, 3644561);
            return;
        }
        ThirdPayImpl.payToken = token;
        ThirdPayImpl.tradeNo = tradeNo;
        ThirdPayImpl.guideRequestNo = guideRequestNo;
        ThirdPayImpl.directPayExtPara = directPayExtPara;
        ThirdPayImpl.sourceBizId = sourceBizId;
        ThirdPayImpl.sessionToken = sessionToken;
        ThirdPayImpl.payMode = payMode;
        ThirdPayImpl.outerBusinessStatics = outerBusinessStatics;
    }

    /**
     * Stores the notice before showing tips, because showSuspendPayingTips reads overLoadInfo for
     * both message and timeout; the dialog goes to the page of the latest valid startThirdPay and
     * is skipped if that is null.
     */
    public static void handleOverLoad(ThirdPayImpl impl, OverLoadInfo info) {
        if (PatchProxy.isSupport(new Object[]{impl, info}, null, changeQuickRedirect, 15670126)) {
            PatchProxy.accessDispatch(new Object[]{impl, info}, null, changeQuickRedirect, 15670126);
            return;
        }
        impl.overLoadInfo = info;
        impl.showSuspendPayingTips(impl.hostActivity);
    }

    /**
     * 发起直连支付; 暂停期间只提示.
     */
    @Override
    public void startThirdPay(PayPageHost hostActivity, String channelName) {
        if (PatchProxy.isSupport(new Object[]{hostActivity, channelName}, this, changeQuickRedirect, 9132689)) {
            PatchProxy.accessDispatch(new Object[]{hostActivity, channelName}, this, changeQuickRedirect, 9132689);
            return;
        }
        // An invalid host returns before any field changes, so hostActivity and payType keep the
        // values from the previous valid call.
        if (!isHostInvalid(hostActivity)) {
            this.hostActivity = hostActivity;
            this.payType = channelName;
            // While suspended by an overload, no request is sent and the user only sees the tips
            // dialog again, which also queues another timeout when one is set.
            if (directPayAllowed) {
                DeskAnalyse.recordPayType(channelName);
                // Reused across later calls, so the tradeNo and host passed on the first call are
                // the ones the controller received.
                if (payResultController == null) {
                    payResultController = new PayResultController(PayContextProvider.provide(this), this, hostActivity, cashierCallback, tradeNo);
                }
                CashierAnalytics.reportStart("cashier_directpay_start");
                HashMap<String, Object> val = new HashMap<>();
                val.put("pay_type", payType);
                CashierAnalytics.reportPathStart("cashier/directpay", "b_pay_cashier_directpay_start_sc", val);
                // Request code 1 is the code onRequestSucc and onRequestException switch on;
                // responses with any other code are ignored.
                CashierRequestService requestService = RetrofitClient.getInstance().create(CashierRequestService.class, this, 1);
                HashMap<String, String> params = buildPayParams(channelName);
                String signatureToken = PayConfig.getInstance().getSignatureToken();
                // A null sessionToken is sent as an empty string, while sourceBizId and payMode
                // are passed as they are.
                requestService.startDirectPay(params, signatureToken, sessionToken == null ? "" : sessionToken, getDirectPayExtPara(), sourceBizId, "preposed-mtcashier", payMode, getExtDimStat());
            } else {
                showSuspendPayingTips(hostActivity);
            }
        }
    }

    /**
     * Fills a PayParams from the shared static order fields and the given channel, then lets
     * CashierRequestFactory flatten it into the request map together with the current host's page
     * info.
     */
    public final HashMap<String, String> buildPayParams(String channelName) {
        if (PatchProxy.isSupport(new Object[]{channelName}, this, changeQuickRedirect, 14152908)) {
            return (HashMap<String, String>) PatchProxy.accessDispatch(new Object[]{channelName}, this, changeQuickRedirect, 14152908);
        }
        PayParams params = new PayParams();
        params.tradeNo = tradeNo;
        params.payToken = payToken;
        params.cashierType = "preposed-mtcashier";
        params.payType = channelName;

        // 处理银联支付参数
        if (TextUtils.equals("upsepay", channelName)) {
            // Only the upsepay channel gets upsepayType, and only when UpsepayUtils returns a
            // non-empty value; otherwise the field stays unset.
            String upsepayType = UpsepayUtils.getUpsepayType();
            if (!TextUtils.isEmpty(upsepayType)) {
                params.upsepayType = upsepayType;
            }
        }
        // Always reports that the amount has not changed.
        params.moneyChanged = 0;
        return CashierRequestFactory.buildParams(params, ActivityUtils.getPageInfo(hostActivity));
    }

    /**
     * 直连进入收银台时, 构造额外参数
     */
    public final String getDirectPayExtPara() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11219356)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11219356);
        }
        // Without a guideRequestNo, the stored extra parameter is returned untouched, null
        // included. Otherwise guideRequestNo is merged into it as JSON: a stored {"a":1} with
        // guideRequestNo G1 gives an object holding a=1 and guideRequestNo=G1.
        final String guideRequestNo = ThirdPayImpl.guideRequestNo;
        if (TextUtils.isEmpty(guideRequestNo)) {
            return ThirdPayImpl.directPayExtPara;
        }
        final String directPayExtPara = ThirdPayImpl.directPayExtPara;
        JSONObject directPayExtParaObj;
        try {
            if (TextUtils.isEmpty(directPayExtPara)) {
                directPayExtParaObj = new JSONObject();
            } else {
                directPayExtParaObj = new JSONObject(directPayExtPara);
            }
        } catch (JSONException e) {
            // Unparseable stored JSON is logged and replaced by an empty object, so the result
            // then carries only guideRequestNo and the stored content is not sent.
            AnalyticsReporter.logException(e, "ThirdPayImpl_getDirectPayExtPara", null);
            directPayExtParaObj = new JSONObject();
        }

        try {
            // The value is a non-null String, so this put is not expected to throw; the catch only
            // satisfies the checked exception.
            directPayExtParaObj.put("guideRequestNo", guideRequestNo);
        } catch (JSONException e) {
            AnalyticsReporter.logException(e, "ThirdPayImpl_getDirectPayExtPara", null);
        }
        return directPayExtParaObj.toString();
    }

    /**
     * 预下单直连进入收银台时, 构造额外参数
     */
    public final String getExtDimStat() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2627162)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2627162);
        }
        // Wraps outerBusinessStatics under the key outer_business_statics; when it is null,
        // JSONObject.put removes the key and the result is {}.
        JSONObject extDimStatObj = new JSONObject();
        try {
            extDimStatObj.put("outer_business_statics", outerBusinessStatics);
        } catch (Exception e) {
            AnalyticsReporter.logException(e, "ThirdPayImpl_getExtDimStat", null);
        }
        return extDimStatObj.toString();
    }

    /**
     * Returns the stored host only while it is usable, so the progress show and hide calls are
     * skipped once the page is gone.
     */
    public final PayPageHost getActiveHost() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16540267)) {
            return (PayPageHost) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16540267);
        }
        if (!isHostInvalid(hostActivity)) {
            return hostActivity;
        }
        return null;
    }

    public final boolean isHostInvalid(final PayPageHost host) {
        if (PatchProxy.isSupport(new Object[]{host}, this, changeQuickRedirect, 2131218)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{host}, this, changeQuickRedirect, 2131218)).booleanValue();
        }
        // A host counts as unusable when it is null, finishing or already destroyed; the entry
        // points check this before touching the page.
        return host == null || host.isFinishing() || host.isPageDestroyed();
    }

    public final void ensurePayResultHandler(CashierCallback cashierCallback, PayPageHost hostActivity) {
        if (PatchProxy.isSupport(new Object[]{cashierCallback, hostActivity}, this, changeQuickRedirect, 3505394)) {
            PatchProxy.accessDispatch(new Object[]{cashierCallback, hostActivity}, this, changeQuickRedirect, 3505394);
            return;
        }
        // Created once and then reused; later calls with another callback or host do not replace
        // it, so the first caller's host is the one the handler received.
        if (payResultHandler == null) {
            payResultHandler = new PayResultHandler(cashierCallback, hostActivity, tradeNo, payToken, payMode, outerBusinessStatics);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, 15611091)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, 15611091);
            return;
        }
        // The listener is set before the result is handed over, so a channel failure decoded from
        // this intent reaches onPayActionFail and then processPayFail; only results the manager
        // consumes are logged.
        PaymentChannelManager.getInstance().setListener(this);
        if (PaymentChannelManager.getInstance().handleActivityResult(requestCode, resultCode, data)) {
            AnalyticsReporter.logInfo(TAG, "consumeActivityResult", "requestCode:" + requestCode, "");
        }
    }

    @Override
    public void onRequestException(int requestCode, Exception error) {
        if (PatchProxy.isSupport(new Object[]{requestCode, error}, this, changeQuickRedirect, 6138919)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, error}, this, changeQuickRedirect, 6138919);
            return;
        }
        // A response that arrives after the page closed is dropped without analytics or result
        // handling.
        if (isHostInvalid(hostActivity)) {
            return;
        }
        // Only request code 1, the direct-pay request, is handled.
        switch (requestCode) {
            case 1:
                handleDirectPayFail(requestCode, error);
                break;
        }
    }

    @Override
    public void onRequestFinal(int requestCode) {
        if (PatchProxy.isSupport(new Object[]{requestCode}, this, changeQuickRedirect, 12077682)) {
            PatchProxy.accessDispatch(new Object[]{requestCode}, this, changeQuickRedirect, 12077682);
            return;
        }
        // Progress is hidden after either success or exception, provided the page is still alive.
        PayPageHost host = getActiveHost();
        if (host != null) {
            host.hideProgress();
        }
    }

    @Override
    public void onRequestStart(int requestCode) {
        if (PatchProxy.isSupport(new Object[]{requestCode}, this, changeQuickRedirect, 11596102)) {
            PatchProxy.accessDispatch(new Object[]{requestCode}, this, changeQuickRedirect, 11596102);
            return;
        }
        PayPageHost host = getActiveHost();
        if (host != null) {
            // Cashier-style progress stays up for the whole request until onRequestFinal hides it.
            host.showProgress(true, PayPageHost.ProgressType.CASHIER, null);
        }
    }

    @Override
    public void onRequestSucc(int requestCode, Object result) {
        if (PatchProxy.isSupport(new Object[]{requestCode, result}, this, changeQuickRedirect, 13348834)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, result}, this, changeQuickRedirect, 13348834);
            return;
        }
        if (isHostInvalid(hostActivity)) {
            return;
        }

        switch (requestCode) {
            case 1:
                // reportThirdPayStart acts only when the result is a PayResult; a result of
                // another type still reaches the controller, but without this event.
                reportThirdPayStart(result);
                handleDirectPaySuccess(requestCode, result);
                break;
        }
    }

    public final void reportThirdPayStart(Object result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, 8756666)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, 8756666);
            return;
        }
        if (result instanceof PayResult) {
            final String payType = ((PayResult) result).getPayType();
            // An empty or null pay type is reported as others; for example, a PayResult with no
            // pay type yields thirdpay_type=others. The same map goes to both the analytics event
            // and the CAT custom report.
            HashMap<String, Object> val = new AnalyticsReporter.AnalyseParamsBuilder().put("thirdpay_type", TextUtils.isEmpty(payType) ? "others" : payType).build();
            CashierAnalytics.reportEvent("c_pay_uk88e8gh", "b_pay_hybrid_mt_start_thirdpay_sc", val);
            CatAnalyse.reportCustom("hybrid_mt_start_thirdpay", val, null, CashierAnalytics.getCommonExtra());
        }
    }

    @Override
    public void onPayActionFail(String msg, int code, PayFailInfo error) {
        if (PatchProxy.isSupport(new Object[]{msg, code, error}, this, changeQuickRedirect, 2080800)) {
            PatchProxy.accessDispatch(new Object[]{msg, code, error}, this, changeQuickRedirect, 2080800);
            return;
        }
        processPayFail(msg, code, error);
    }

    /**
     * Channel progress messages are ignored.
     */
    @Override
    public void onPayActionMessage(String msg) {
    }

    public final void processPayFail(String content, int payFailCode, PayFailInfo payFailInfo) {
        if (PatchProxy.isSupport(new Object[]{content, Integer.valueOf(payFailCode), payFailInfo}, this, changeQuickRedirect, 3009711)) {
            PatchProxy.accessDispatch(new Object[]{content, Integer.valueOf(payFailCode), payFailInfo}, this, changeQuickRedirect, 3009711);
            return;
        }
        // Failures that arrive after the page closed are dropped; otherwise the handler is created
        // first if needed, because this can be the first path that uses it.
        if (!isHostInvalid(hostActivity)) {
            this.ensurePayResultHandler(cashierCallback, hostActivity);
            payResultHandler.handlePayFail(content, payFailCode, payFailInfo);
        }
    }

    public final void handleDirectPayFail(int requestCode, Exception error) {
        if (PatchProxy.isSupport(new Object[]{requestCode, error}, this, changeQuickRedirect, 15379860)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, error}, this, changeQuickRedirect, 15379860);
            return;
        }
        // Both failure reports are sent before the controller runs, and payResultController must
        // already exist from startThirdPay.
        CashierAnalytics.reportFail("cashier_directpay_fail", error);
        CashierAnalytics.reportPathFail("cashier/directpay", "b_pay_cashier_directpay_fail_sc", error);
        payResultController.handleRequestException(requestCode, error);
    }

    public final void handleDirectPaySuccess(int requestCode, Object result) {
        if (PatchProxy.isSupport(new Object[]{requestCode, result}, this, changeQuickRedirect, 13315202)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, result}, this, changeQuickRedirect, 13315202);
            return;
        }
        // Mirrors handleDirectPayFail, sending the success counterparts of the two reports before
        // handing the result to the controller.
        CashierAnalytics.reportSucc("cashier_directpay_succ", null);
        CashierAnalytics.reportPathSucc("cashier/directpay", "b_pay_cashier_directpay_succ_sc", null);
        payResultController.handleRequestSucc(requestCode, result);
    }

    public final void showSuspendPayingTips(Activity hostActivity) {
        if (PatchProxy.isSupport(new Object[]{hostActivity}, this, changeQuickRedirect, 7333168)) {
            PatchProxy.accessDispatch(new Object[]{hostActivity}, this, changeQuickRedirect, 7333168);
            return;
        }
        // Direct pay is switched off first, whether or not a notice or timeout exists; with no
        // overLoadInfo, or a timeout of 0 or less, nothing in this method schedules it back on.
        directPayAllowed = false;
        String tipsForSuspendPaying = "";
        if (overLoadInfo != null) {
            tipsForSuspendPaying = overLoadInfo.getMessage();
            // The timeout is used as a delay in milliseconds: a timeout of 3000 re-enables direct
            // pay about 3 seconds later. Each call queues one more message.
            if (overLoadInfo.getTimeout() > 0) {
                if (timeoutHandler == null) {
                    timeoutHandler = new TimeoutHandler(this);
                }
                timeoutHandler.sendEmptyMessageDelayed(TimeoutHandler.ACTION_TIMEOUT, overLoadInfo.getTimeout());
            }
        }
        // With a null page the dialog is skipped, but the suspension and the log still happen;
        // when no notice was stored, the dialog shows an empty message.
        if (hostActivity != null) {
            new BaseDialog.MessageDialogBuilder(hostActivity).setMessage(tipsForSuspendPaying).setPositiveButton(hostActivity.getString(CashierStrings.cashier__I_have_known), null).build().show();
        }
        AnalyticsReporter.logInfo(TAG, "processSuspendPaying", "tipsForSuspendPaying:" + tipsForSuspendPaying, "");
    }

    @Override
    public void start() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10533971)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10533971);
            return;
        }
        // The flag is cleared before handling, so one markPendingStart leads to one result check
        // even if start is called again.
        if (startPending) {
            setStartPending(false);
            ensurePayResultHandler(cashierCallback, hostActivity);
            // The handler receives a fixed label string with the request to check the result.
            payResultHandler.handlePayResult("第三方支付结果");
        }
    }

    @Override
    public void markPendingStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7056423)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7056423);
            return;
        }
        // 下次 start 时处理支付结果
        setStartPending(true);
    }


    /**
     * Plain setter without a PatchProxy check, used by start and markPendingStart.
     */
    public final void setStartPending(boolean startPending) {
        this.startPending = startPending;
    }

    @Override
    public void destroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6166531)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6166531);
            return;
        }
        // Only the event reporter is released here.
        payEventReporter.release();
    }

    /**
     * Restores direct pay when the overload timeout fires. It uses the Handler constructor without
     * a Looper, so it runs on the looper of the creating thread, which must have one.
     */
    public static class TimeoutHandler extends Handler {

        private static final int ACTION_TIMEOUT = 2;
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Weak, so a queued delayed message does not keep the payment object alive; if the object
         * has been collected, the timeout is ignored.
         */
        public WeakReference<ThirdPayImpl> implRef;
        public TimeoutHandler(ThirdPayImpl host) {
            if (PatchProxy.isSupport(new Object[]{host}, this, changeQuickRedirect, 9654305)) {
                PatchProxy.accessDispatch(new Object[]{host}, this, changeQuickRedirect, 9654305);
                return;
            }
            implRef = new WeakReference<>(host);
        }

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, 9654680)) {
                PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, 9654680);
                return;
            }
            super.handleMessage(msg);
            if (msg.what == ACTION_TIMEOUT) {
                ThirdPayImpl impl = implRef.get();
                if (impl == null) {
                    return;
                }
                impl.directPayAllowed = true;
                // Clears any other queued timeouts, so with two overloads pending, the first to
                // fire re-enables direct pay and the second is dropped.
                this.removeMessages(ACTION_TIMEOUT);
            }
        }
    }
}
