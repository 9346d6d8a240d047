/*
 * Drives the half-page pay cashier: it reads desk data, the trade number and the pay token from
 * its arguments, binds them into a HalfPageHomeView, and wires the view's buttons to the pay-type,
 * order-detail, discount and retain pages. Confirming a payment either opens a credit-open web
 * page, whose result comes back under request code 800, or calls prepayroute, whose
 * PrepayRouteCallback passes the returned BankInfo to PayProcessUtils. A countdown built from the
 * desk's expire and current times queries the order when it runs out. Each request callback and
 * Call is kept in callbacks and calls, so cancelPendingCalls and onDestroy can cancel them. A
 * hello-pay request refreshes the desk when needsReload is set and this page is on top again.
 */
package com.meituan.android.pay.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.google.gson.JsonObject;
import com.meituan.android.pay.R;
import com.meituan.android.pay.activity.PayActivity;
import com.meituan.android.pay.common.analyse.PayAnalytics;
import com.meituan.android.pay.common.payment.bean.MTPayment;
import com.meituan.android.pay.common.payment.bean.Payment;
import com.meituan.android.pay.common.payment.data.PayTypes;
import com.meituan.android.pay.common.payment.data.PaymentData;
import com.meituan.android.pay.common.payment.utils.PayUtils;
import com.meituan.android.pay.common.payment.utils.PaymentStatusUtils;
import com.meituan.android.pay.common.payment.utils.PaymentTypeUtils;
import com.meituan.android.pay.desk.component.analyse.DeskAnalyse;
import com.meituan.android.pay.desk.component.bean.precomponent.PreCashDesk;
import com.meituan.android.pay.desk.component.bean.precomponent.PreTransInfo;
import com.meituan.android.pay.desk.component.data.DeskData;
import com.meituan.android.pay.desk.component.data.DeskDataHelper;
import com.meituan.android.pay.desk.component.discount.DiscountHelper;
import com.meituan.android.pay.desk.payment.fragment.OrderInfoFragment;
import com.meituan.android.pay.desk.payment.fragment.PromotionDiscountFragment;
import com.meituan.android.pay.halfpage.component.home.CreditOpenAgreementView;
import com.meituan.android.pay.halfpage.component.home.HalfPageHomeView;
import com.meituan.android.pay.model.bean.BankInfo;
import com.meituan.android.pay.process.PayProcessUtils;
import com.meituan.android.pay.retrofit.PayRequestService;
import com.meituan.android.pay.utils.BankInfoUtils;
import com.meituan.android.pay.utils.CreditPayUtils;
import com.meituan.android.pay.utils.PayConfigUtils;
import com.meituan.android.pay.utils.PayErrorHandler;
import com.meituan.android.pay.utils.PaymentUtils;
import com.meituan.android.paybase.common.activity.PayPageHost;
import com.meituan.android.paybase.common.analyse.AnalyticsReporter;
import com.meituan.android.paybase.common.analyse.TransactionInfo;
import com.meituan.android.paybase.common.dialog.MessageDialog;
import com.meituan.android.paybase.common.fragment.PayBaseFragment;
import com.meituan.android.paybase.config.AppConfig;
import com.meituan.android.paybase.dialog.PayDialogs;
import com.meituan.android.paybase.fingerprint.util.FingerprintUtils;
import com.meituan.android.paybase.retrofit.RequestCallback;
import com.meituan.android.paybase.utils.CollectionUtils;
import com.meituan.android.paybase.utils.MTPayNeedToPersist;
import com.meituan.android.paybase.utils.ScreenUtils;
import com.meituan.android.paybase.utils.ViewEventType;
import com.meituan.android.paycommon.lib.config.PayConfig;
import com.meituan.android.paycommon.lib.fragment.WebFragmentHelper;
import com.meituan.android.paycommon.lib.retrofit.RetrofitClient;
import com.meituan.android.paycommon.lib.utils.ActivityUtils;
import com.meituan.android.paycommon.lib.utils.CountDownManager;
import com.meituan.android.paycommon.lib.utils.KeyboardUtils;
import com.meituan.android.paycommon.lib.widgets.popup.PopupCallback;
import com.sankuai.meituan.retrofit2.Call;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * launch adds the fragment under the tag MTHalfPageHomeFragment, and the static helpers find the
 * instance through that tag.
 */
public class HalfPageHomeFragment extends PayBaseFragment {

    public HalfPageHomeView homeView;
    public String tradeNo;
    public String payToken;
    /**
     * Unique key of the payment to preselect; bindView passes it to bindDesk, and BankInfoCallback
     * replaces it with the current selection before rebinding.
     */
    public String payTypeKey;

    /**
     * Marked for persistence; onCreate fills it from the arguments only while it is still null, so
     * a value that is already set is kept.
     */
    @MTPayNeedToPersist
    public PreCashDesk cashDesk;

    /**
     * Trans info the countdown was last started from; startCountDown compares against it so it
     * does not restart for unchanged times.
     */
    public PreTransInfo lastTransInfo;

    public CountDownManager.CountDownListener countDownTimer;

    /**
     * Cache for getNativeInfo; it stays null while the transmission param is missing or
     * unparsable, so each call tries the parse again.
     */
    public JSONObject mtpNativeInfo;

    /**
     * Payment waiting for credit pay to open; handleCreditOpenResult selects it and prepays it
     * once the web page reports success.
     */
    public MTPayment pendingPayment;

    public String creditOpenUrl;

    /**
     * Set after credit pay opens or through markNeedsReload; checkTopFragment consumes it and
     * starts hello-pay.
     */
    @MTPayNeedToPersist
    public boolean needsReload;

    /**
     * Current hello-pay callback; it is also held in callbacks, and cancelHelloPay removes it and
     * sets it to null.
     */
    public RequestCallback helloPayCallback;

    /**
     * Current hello-pay call; it is also held in calls, and cancelHelloPay cancels it, removes it
     * and sets it to null.
     */
    public Call helloPayCall;

    /**
     * Returns the home view's height minus the status bar, for example 1200 px minus 60 px gives
     * 1140. It returns 0 when there is no activity, no fragment under the tag, or no view yet.
     */
    public static int getHalfPageHeight(FragmentActivity activity) {
        if (activity == null) {
            return 0;
        }

        HalfPageHomeFragment homeFragment = (HalfPageHomeFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("MTHalfPageHomeFragment");

        View view = homeFragment == null ? null : homeFragment.getView();

        if (view != null) {
            return view.getHeight() - ScreenUtils.getStatusBarHeight(activity);
        }

        return 0;
    }

    public static void launch(FragmentActivity activity, String tradeNo, String payToken, DeskData deskData, String paytypeuniquekey) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("key_deskData", deskData);
            bundle.putString("key_payToken", payToken);
            bundle.putString("key_tradeNo", tradeNo);

            // An existing home fragment is reused: only its arguments are replaced and its view
            // rebound, so no second instance is added.
            if (activity.getSupportFragmentManager().findFragmentByTag("MTHalfPageHomeFragment") != null) {
                HalfPageHomeFragment halfPageHomeFragment = (HalfPageHomeFragment) activity.getSupportFragmentManager()
                        .findFragmentByTag("MTHalfPageHomeFragment");
                // The pay-type key is passed only on this path; a new fragment gets no key and
                // onCreate falls back to an empty string.
                if (!TextUtils.isEmpty(paytypeuniquekey)) {
                    bundle.putString("key_paytypeuniquekey", paytypeuniquekey);
                }

                halfPageHomeFragment.updateArguments(bundle);
            } else {
                // On the new-fragment path, the process dialog is first closed by a local
                // broadcast and the progress count is logged.
                LocalBroadcastManager.getInstance(activity)
                        .sendBroadcast(new Intent("com.meituan.android.pay.activity.MTProcessDialog.close.action"));
                PayAnalytics.logSystemCheck("b_pay_progress_dismiss_event_send_sc", new AnalyticsReporter.AnalyseParamsBuilder().put("progressCount", PayPageHost.progressCount).build());
                HalfPageHomeFragment fragment = new HalfPageHomeFragment();
                fragment.setArguments(bundle);
                KeyboardUtils.addFragment(activity, fragment, "MTHalfPageHomeFragment");
            }
    }

    /**
     * Copies the four values into the existing arguments, then reloads the fields from them and
     * rebinds. When the bundle has no desk data, the fields and the view stay as they were.
     */
    public final void updateArguments(Bundle bundle) {
        if (getArguments() != null) {
            getArguments().putString("key_tradeNo", bundle.getString("key_tradeNo"));
            getArguments().putString("key_payToken", bundle.getString("key_payToken"));
            getArguments().putSerializable("key_deskData", bundle.getSerializable("key_deskData"));
            getArguments().putSerializable("key_paytypeuniquekey", bundle.getSerializable("key_paytypeuniquekey"));
        }
        DeskData deskData = (DeskData) getArguments().getSerializable("key_deskData");
        if (deskData == null) {
            return;
        }
        this.tradeNo = getArguments().getString("key_tradeNo", "");
        this.payToken = getArguments().getString("key_payToken", "");
        this.payTypeKey = getArguments().getString("key_paytypeuniquekey", "");
        this.cashDesk = (PreCashDesk)deskData.getDesk();

        bindView();
    }

    /**
     * Reads the status field from the credit-open page's JSON result. Status 3 selects the pending
     * payment, marks credit pay as opened, flags a reload and prepays; status 2 shows a failure
     * toast. Any other status, or an empty result, does nothing, and malformed JSON is only
     * reported.
     */
    public final void handleCreditOpenResult(String success) {
        String FD_MAIDAN_OPENED_STATUS = "fd_maidan_opened_status";
        if (!TextUtils.isEmpty(success)) {
            try {
                JSONObject jo = new JSONObject(success);
                int code = jo.getInt(FD_MAIDAN_OPENED_STATUS);
                if (code == 3) {
                    homeView.onGuidePaymentSelected(pendingPayment);
                    CreditPayUtils.setCreditPayOpened(true);
                    needsReload = true;
                    // 跳去支付
                    prepayWith(pendingPayment);
                } else if (code == 2) {
                    //开通失败，需要提示
                    PayDialogs.showToast(getActivity(), getString(R.string.mpay__open_credit_pay_fail));
                }
            } catch (JSONException e) {
                AnalyticsReporter.reportException(e, "dealCreditPayOpenResult",
                        new AnalyticsReporter.AnalyseParamsBuilder().put("message", e.getMessage()).build());
            }
        }
    }

    /**
     * Lazily reads mtp_native_info from the transmission_param JSON held by PayUtils and caches
     * the object on success.
     */
    public final JSONObject getNativeInfo() {
        if (this.mtpNativeInfo != null) {
            return this.mtpNativeInfo;
        }

        String param = PayUtils.getParam("transmission_param");

        try {
            if (!TextUtils.isEmpty(param)) {
                JSONObject transmissionParam = new JSONObject(param);
                this.mtpNativeInfo = transmissionParam.optJSONObject("mtp_native_info");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this.mtpNativeInfo;
    }

    /**
     * This token comes from the native info and is separate from the payToken field taken from the
     * arguments; it is an empty string when there is no native info.
     */
    public final String getPayToken() {
        JSONObject nativeInfo = this.getNativeInfo();
        return nativeInfo == null ? "" : nativeInfo.optString("cashier_paytoken");
    }

    public Call prepayCall;

    /**
     * Set when the user dismisses the prepay progress, so that the exception which follows is
     * consumed once instead of being shown.
     */
    public boolean prepayCancelled = false;

    /**
     * Returns null when the host activity is not a PayPageHost, so every caller checks for null
     * before showing or hiding progress.
     */
    public final PayPageHost getBaseActivity() {
        return getActivity() instanceof PayPageHost ? (PayPageHost)getActivity() : null;
    }

    /**
     * Updated through setResumed; checkReload and checkTopFragment reload only while it is true.
     */
    public boolean resumed = true;

    /**
     * Uses the in-memory nbSource first and falls back to the nb_source param. The call is tracked
     * in callbacks and calls so it can be cancelled like any other.
     */
    public final void startHelloPay() {
        String nbSource;
        if (!TextUtils.isEmpty(PayUtils.nbSource)) {
            nbSource = PayUtils.nbSource;
        } else {
            nbSource = PayUtils.getParam("nb_source");
        }

        // BankInfoCallback refreshes the desk from the response and drives requestInFlight.
        helloPayCallback = newHelloPayCallback();

        callbacks.add(helloPayCallback);

        helloPayCall = RetrofitClient.getInstance().create(PayRequestService.class, helloPayCallback, 65)
                .startHelloPayRequest("", PayUtils.getCommonParams(), null, FingerprintUtils.getFingerprintInfo(getActivity(), ""), nbSource, PayConfig.getInstance().getExtraParams());
        calls.add(helloPayCall);
    }

    /**
     * The remaining time is the expire time minus the current time, in seconds: expire 1000 and
     * current 940 give 60, so CountDownManager runs for 60000 ms with 1000 ms ticks. Needs
     * cashDesk to have trans info.
     */
    public final void startCountDown() {
        PreTransInfo transInfo = cashDesk.getTransInfo();

        long expiresIn = transInfo.getExpireTime() - transInfo.getCurrentTime();

        // A negative gap means the order has already expired, so the order is queried at once; a
        // gap of exactly 0 still starts a 0 ms countdown.
        if (expiresIn < 0) { // expired
            PayAnalytics.logSystemCheck("", new AnalyticsReporter.AnalyseParamsBuilder().put("scene", "initCountDownTimer").build());
            queryOrder3();
            return;
        }

        // 重新计算倒计时
        if(lastTransInfo == null
                || lastTransInfo.getExpireTime() != transInfo.getExpireTime()
                || lastTransInfo.getCurrentTime() != transInfo.getCurrentTime()) {

            // Reached only when the times differ from the last start, so rebinding an unchanged
            // desk keeps the running countdown.
            CountDownManager.getInstance().start(expiresIn * 1000, 1000);

            // The listener is created once and reused across restarts; its onFinish queries the
            // order.
            if(countDownTimer == null) {
                countDownTimer = new CountDownManager.CountDownCallback() {
                    @Override
                    public void onFinish() {
                        PayAnalytics.logSystemCheck("", new AnalyticsReporter.AnalyseParamsBuilder().put("scene", "onFinish").build());
                        queryOrder3();
                    }
                };
            }

            // The listener is added again on every restart.
            CountDownManager.getInstance().addListener(getContext(), countDownTimer);

            lastTransInfo = transInfo;
        }
    }

    /**
     * Removing every handler message also drops a delayed checkTopFragment, so cancelling
     * hello-pay also stops a scheduled reload.
     */
    public final void cancelHelloPay() {
        handler.removeCallbacksAndMessages(null);

        if (helloPayCallback != null) {
            callbacks.remove(helloPayCallback);
            helloPayCallback = null;
        }

        if (helloPayCall != null) {
            helloPayCall.cancel();
            calls.remove(helloPayCall);
            helloPayCall = null;
        }
    }

    public List<RequestCallback> callbacks = new ArrayList<>();

    public List<Call> calls = new ArrayList<>();

    /**
     * Forgets every callback, including hello-pay's, and cancels each tracked call that is not
     * already cancelled.
     */
    public final void cancelPendingCalls() {
        callbacks.clear();

        for (Call call : calls) {
            if (call != null && !call.isCanceled()) {
                call.cancel();
            }
        }

        calls.clear();
    }

    /**
     * Cancels hello-pay and all other pending requests before starting prepayroute, so an older
     * response cannot act after the user confirms.
     */
    public final void prepayWith(MTPayment payment) {
        cancelHelloPay();
        cancelPendingCalls();

        // For a mixed pay type, the selected child payment is added to the params; otherwise no
        // child is passed.
        HashMap<String, String> params = PaymentTypeUtils.isMixedPayType(payment.getPayType()) ? buildParams(payment, PaymentStatusUtils.getSelectedChildPayment(payment)) : buildParams(payment, null);

        PrepayRouteCallback callback = new PrepayRouteCallback();
        callbacks.add(callback);

        HashMap<String, Object> analyseMap = new HashMap<>();
        analyseMap.put("scene", "confirm_button");
        analyseMap.put("pay_type", payment.getPayType());
        PayAnalytics.logRequestStart("/qdbpay/prepayroute", "b_pay_qdbpay_prepayroute_start_sc", analyseMap);
        PayAnalytics.reportCommandStart("qdbpay_prepayroute_start");
        // The call is stored in prepayCall so that dismissing the progress can cancel it.
        prepayCall = RetrofitClient.getInstance().create(PayRequestService.class, callback, 714).prepayroute(params);

        calls.add(prepayCall);

        // Records the current request path in the PayUtils params.
        PayUtils.putParam("current_url", "/qdbpay/prepayroute");
    }

    /**
     * Same prepayroute request as prepayWith, but it does not cancel other calls first and is
     * logged with scene select_dialog; handlePaymentResult uses it for direct-prepay types.
     */
    public final void prepayRoute(MTPayment payment, Payment childPayment) {
        HashMap<String, String> params = buildParams(payment, childPayment);

        PrepayRouteCallback callback = new PrepayRouteCallback();
        callbacks.add(callback);

        HashMap<String, Object> analyseMap = new HashMap<>();
        analyseMap.put("scene", "select_dialog");
        analyseMap.put("pay_type", payment.getPayType());
        PayAnalytics.logRequestStart("/qdbpay/prepayroute", "b_pay_qdbpay_prepayroute_start_sc", analyseMap);
        PayAnalytics.reportCommandStart("qdbpay_prepayroute_start");
        prepayCall = RetrofitClient.getInstance().create(PayRequestService.class, callback, 714).prepayroute(params);

        calls.add(prepayCall);

        PayUtils.putParam("current_url", "/qdbpay/prepayroute");
    }

    /**
     * Order query used when the countdown ends or the desk is already expired; its callback treats
     * anything other than result true as a timeout.
     */
    public final void queryOrder3() {
        RequestCallback callback = newRequestCallback();
        callbacks.add(callback);

        Call call = RetrofitClient.getInstance().create(PayRequestService.class, callback, 63)
                .queryOrder(tradeNo, getPayToken(), "1", PayUtils.getParam("outer_business_data"), PayUtils.getParam(""));

        calls.add(call);
    }

    /**
     * True from start to final of the hello-pay request, as set by BankInfoCallback.
     */
    public boolean requestInFlight;

    /**
     * Shows progress on start and hides it on final; both steps are skipped once the activity is
     * gone or invalid.
     */
    public final RequestCallback newRequestCallback() {
        return new RequestCallback() {
            @Override
            public void onRequestStart(int requestCode) {

                if (getActivity() == null || ActivityUtils.isActivityInvalid(getActivity())) {
                    return;
                }

                PayPageHost activity = getBaseActivity();
                if (activity != null) {
                    activity.showProgress(true, PayPageHost.ProgressType.HELLO_PAY, null);
                }
            }

            @Override
            public void onRequestSucc(int requestCode, Object data) {
                PayAnalytics.logSystemCheck("", new AnalyticsReporter.AnalyseParamsBuilder().put("scene", "").build());
                if (data instanceof JsonObject) {
                    JsonObject jsonObject = (JsonObject) data;
                    // A result of true means the order is paid, so the payment finishes as a
                    // success; a missing or false result leads to the timeout dialog.
                    if (jsonObject.get("result") != null && jsonObject.get("result").getAsBoolean()) {
                       PayActivity.paySuccess(HalfPageHomeFragment.this.getContext());
                    } else {
                        PayAnalytics.logSystemCheck("", new AnalyticsReporter.ErrorParamsBuilder().asFailure().build());
                        showTimeoutDialog();
                    }
                } else {
                    // A response that is not a JsonObject also ends in the timeout dialog.
                    PayAnalytics.logSystemCheck("", new AnalyticsReporter.ErrorParamsBuilder().asFailure().build());
                    showTimeoutDialog();
                }
            }

            @Override
            public void onRequestException(int requestCode, Exception exp) {
                PayAnalytics.logSystemCheck("", new AnalyticsReporter.AnalyseParamsBuilder().put("scene", "").build());
                // An error is shown only while the activity is still valid.
                if (getActivity() == null || ActivityUtils.isActivityInvalid(getActivity())) {
                    return;
                }

                showTimeoutDialog();
            }

            @Override
            public void onRequestFinal(int requestCode) {

                if (getActivity() == null || ActivityUtils.isActivityInvalid(getActivity())) {
                    return;
                }

                PayPageHost activity = getBaseActivity();
                if (activity != null) {
                    activity.hideProgress();
                }
            }
        };
    }

    public final RequestCallback newHelloPayCallback() {
        return new BankInfoCallback(this);
    }

    /**
     * Runs the delayed top-fragment check; cancelHelloPay clears its queue.
     */
    public Handler handler = new Handler();

    /**
     * Runs on back-stack changes and from setResumed. When this page is on top, resumed and due
     * for a reload, it schedules checkTopFragment after 500 ms; otherwise the condition below
     * decides whether to cancel hello-pay.
     */
    public final void checkReload() {
        if (getActivity() == null) {
            return;
        }

        // The one-element array lets the lambda and checkTopFragment share a reference to the top
        // fragment that can be replaced.
        Fragment[] topFragmentHolder = {getActivity().getSupportFragmentManager().findFragmentById(R.id.content)};

        if (topFragmentHolder[0] instanceof HalfPageHomeFragment && resumed && needsReload) {
            // checkTopFragment reads the top fragment again after the delay, so a page pushed in
            // the meantime stops the reload.
            handler.postDelayed(() -> checkTopFragment(topFragmentHolder), 500);
        } else if (!(topFragmentHolder[0] instanceof HalfPageHomeFragment) || resumed || !requestInFlight) {
            // 仅当本页在顶部、不可见且hellopay请求未结束时保留请求
            cancelHelloPay();
        }
    }

    /**
     * Does nothing when no fragment is registered under the tag.
     */
    public static void markNeedsReload(FragmentActivity activity) {
        if (activity.getSupportFragmentManager().findFragmentByTag("MTHalfPageHomeFragment") != null) {
            HalfPageHomeFragment fragment = (HalfPageHomeFragment) activity.getSupportFragmentManager().findFragmentByTag("MTHalfPageHomeFragment");
            fragment.needsReload = true;
        }
    }

    /**
     * Stores the visibility on the fragment and evaluates the reload at once.
     */
    public static void setResumed(FragmentActivity activity, boolean resumed) {
        HalfPageHomeFragment fragment = (HalfPageHomeFragment) activity.getSupportFragmentManager().findFragmentByTag("MTHalfPageHomeFragment");

        if (fragment != null) {
            fragment.resumed = resumed;
            fragment.checkReload();
        }
    }

    /**
     * Needs cashDesk and homeView to be set. Restarts the countdown and binds the desk, then sets
     * all the view's listeners.
     */
    public final void bindView() {
        startCountDown();
        homeView.bindDesk(cashDesk, payTypeKey);

        // With no selectable payment, the payment is cancelled with code -11028 and the method
        // returns before any listener is set.
        if(homeView.getCurrentMTPayment() == null) {
            // 无可用的支付方式
            PayActivity.payCancel(this.getContext(), getString(R.string.mpay__cancel_msg19), -11028);
            return;
        }

        // A navigation cancel opens the retain dialog, the same path the back key takes.
        homeView.setINavigationCallback(new PopupCallback() {
            @Override
            public void onCancel(View view) {
                showCashierDialog();
            }
        });

        homeView.setOnPayMoreClickListener(v -> {
            PayAnalytics.logClick("", "", "更多支付按钮", new AnalyticsReporter.AnalyseParamsBuilder().put("trans_id", TransactionInfo.getTransId()).put("tradeNo", tradeNo).build());

            // Removes this page first, then opens the retain page, whose confirm and cancel are
            // handled by DialogClickListener.
            KeyboardUtils.removeFragment(getActivity(), getActivity().getSupportFragmentManager().findFragmentByTag("MTHalfPageHomeFragment"));

            RetainDisplayFragment fragment = RetainDisplayFragment.newInstance(getActivity(), tradeNo, getPayToken(), Boolean.TRUE);

            fragment.setNavigationCallback(new DialogClickListener(HalfPageHomeFragment.this, fragment));
        });

        homeView.setOnSelectPaymentListener(new HalfPageHomeView.PaymentSelectListener() {
            @Override
            public void onMTPaymentSelected(MTPayment payment) {

                // The last argument, 1 here and 2 below, matches the request codes that
                // onActivityResult sends to handlePaymentResult and handleCashierResult.
                PayTypeSelectFragment fragment = PayTypeSelectFragment.newInstance(
                        HalfPageHomeFragment.this,
                        cashDesk.getWalletPaymentListPage(),
                        homeView.getCurrentMTPayment().getPayTypeUniqueKey()
                        , "", 1);

                KeyboardUtils.showFragment(getActivity(), fragment);
            }

            @Override
            public void onPaymentSelected(Payment payment) {
                PayTypeSelectFragment fragment = PayTypeSelectFragment.newInstance(
                        HalfPageHomeFragment.this,
                        HalfPageHomeFragment.this.homeView.getCurrentMTPayment().getMtPaymentListPage(),
                        payment.getPayTypeUniqueKey(), "剩余金额可以用以下方式支付", 2);

                KeyboardUtils.showFragment(getActivity(), fragment);
            }
        });

        // The detail click is set only when the order info has at least one block; otherwise it is
        // cleared, so a listener from an earlier bind is not kept.
        if (cashDesk.getTransInfo() != null
                && cashDesk.getTransInfo().getMtHalfPageOrderInfo() != null
                && !CollectionUtils.isEmpty(cashDesk.getTransInfo().getMtHalfPageOrderInfo().getOrderInfoBlocks())) {
            homeView.setMTHalfPageOrderDetailCellViewClickListener(v -> {
                // 「详情」
                OrderInfoFragment fragment = OrderInfoFragment.newInstance(cashDesk.getTransInfo().getMtHalfPageOrderInfo());

                KeyboardUtils.showFragment(getActivity(), fragment);
            });
        } else {
            homeView.setMTHalfPageOrderDetailCellViewClickListener(null);
        }

        homeView.setMTHalfPageDiscountViewClickListener(v -> {
            // 「优惠详情」
            PromotionDiscountFragment fragment = PromotionDiscountFragment.newInstance(DiscountHelper.buildDiscountInfo(null, homeView.getCurrentMTPayment()));
            // When the discount page reports a choice, the view's current payment is selected
            // again.
            fragment.setCallback(discounts -> homeView.onGuidePaymentSelected(homeView.getCurrentMTPayment()));
            KeyboardUtils.showFragment(getActivity(), fragment);
        });

        // 「确认支付」
        homeView.setOnConfirmButtonClickListener(MTPayment -> selectPayment(MTPayment));
    }

    /**
     * Three outcomes are possible. A payment that needs credit pay opened is kept in
     * pendingPayment and opens the credit-open web page under request code 800. An agreement that
     * can be checked but is not only shows its tip. Anything else prepays.
     */
    public final void selectPayment(MTPayment MTPayment) {
        PayAnalytics.logAction("", "",  "", new AnalyticsReporter.AnalyseParamsBuilder().put("trans_id", TransactionInfo.getTransId()).build(), ViewEventType.ActionType.CLICK);

        DeskAnalyse.reportPayType(MTPayment.getPayType());

        if (CreditPayUtils.needOpenCreditPay(MTPayment)) {
            pendingPayment = MTPayment;
            String creditOpenUrl = CreditPayUtils.buildCreditOpenUrl(getActivity(), MTPayment.getCreditPayOpenInfo().getUrl(), "independentPayCashierIndex", CreditPayUtils.getCreditOpenExtra(getActivity()));
            HalfPageHomeFragment.this.creditOpenUrl = creditOpenUrl;
            WebFragmentHelper.WebParams params = new WebFragmentHelper.WebParams("", creditOpenUrl, MTPayment.getCreditPayOpenInfo().getData(), 800);
            params.setWebConfig(PayConfigUtils.getWebConfig());
            params.setExtraParam("");

            WebFragmentHelper.openWebPage(HalfPageHomeFragment.this, params);

            PayAnalytics.logSystemCheck("b_pay_credit_open_leave_cashier_sc", new AnalyticsReporter.AnalyseParamsBuilder()
                    .put("url", creditOpenUrl)
                    .put("scene", 7).build());
        } else if (!CreditPayUtils.skipAgreementCheck() && CreditOpenAgreementView.hasDisplayableContent(MTPayment)
                && MTPayment.getAgreement() != null && MTPayment.getAgreement().canCheck() && !MTPayment.getAgreement().isChecked()) {
            PayDialogs.showToast(getActivity(), MTPayment.getAgreement().getUnCheckedTip());
        } else {
            prepayWith(MTPayment);

        }
    }

    /**
     * A result code of -1 is Activity.RESULT_OK. Direct-prepay types start prepayroute right away
     * and leave the selection page open; other types become the view's selection and the page is
     * popped. A cancelled result only pops.
     */
    public final void handlePaymentResult(int resultCode, Intent data) {
        if (resultCode == -1 && data != null) {
            MTPayment payment = (MTPayment) data.getSerializableExtra("result");
            if (PayTypes.DIRECT_PREPAY_TYPES.contains(payment.getPayType())) {
                DeskAnalyse.reportPayType(payment.getPayType());
                prepayRoute(payment, null);
            } else {
                homeView.onGuidePaymentSelected(payment);
                KeyboardUtils.popFragment(getActivity());
            }
        } else {
            KeyboardUtils.popFragment(getActivity());
        }
    }

    /**
     * Applies the chosen payment for the remaining amount, then pops the selection page whatever
     * the result.
     */
    public final void handleCashierResult(int resultCode, Intent data) {
        if (resultCode == -1 && data != null) {
            Payment payment = (Payment) data.getSerializableExtra("result");
            homeView.selectPayment(payment);
        }
        KeyboardUtils.popFragment(getActivity());
    }

    /**
     * Does nothing without an activity. Removes this page and shows the retain page, whose cancel
     * only closes the retain view.
     */
    public final void showCashierDialog() {
        if(getActivity() == null) {
            return;
        }

        KeyboardUtils.removeFragment(getActivity(), getActivity().getSupportFragmentManager().findFragmentByTag("MTHalfPageHomeFragment"));

        RetainDisplayFragment fragment = RetainDisplayFragment.newInstance(getActivity(), tradeNo, getPayToken(), Boolean.FALSE);

        fragment.setNavigationCallback(new PopupCallback() {
            @Override
            public void onCancel(View view) {
                super.onCancel(view);
                fragment.closeRetainView();
            }
        });

        PayAnalytics.logAction(
                "",
                "",
                "",
                new AnalyticsReporter.AnalyseParamsBuilder().put("trans_id", TransactionInfo.getTransId()).build(),
                ViewEventType.ActionType.CLICK
        );

        DeskAnalyse.reportBack();
    }

    /**
     * Always consumes the back key while attached and shows the retain dialog instead of leaving.
     */
    @Override
    public boolean onBackPressed() {
        if(getActivity() == null) {
            return false;
        }
        showCashierDialog();
        return true;
    }

    /**
     * The positive button ends the payment as failed with code -9753.
     */
    public final void showTimeoutDialog() {

        if (getActivity() == null || ActivityUtils.isActivityInvalid(getActivity())) {
            return;
        }

        new MessageDialog.MessageDialogBuilder(getActivity())
                .setTitle("")
                .setAnalyticsParams(getAnalyticsMap())
                .setSubtitle("")
                .setMessage("超过支付有效时间，请重新下单")
                .setPositive("",
                        dialog -> {
                            PayActivity.payFail(getContext(), "", -9753);
                            PayAnalytics.logActionWithIndex("", "", "", getAnalyticsMap(),
                                    ViewEventType.ActionType.CLICK, -1);
                        }).build().show();
    }

    public HalfPageHomeView getCashierView() {
        return homeView;
    }

    /**
     * Prepay params are built from the desk, the chosen payment, an optional child payment and the
     * payToken from the arguments.
     */
    public final HashMap<String, String> buildParams(MTPayment MTPayment, Payment childPayment) {
        return PaymentUtils.buildAnalyticsParams(getContext(), cashDesk, MTPayment, childPayment, payToken);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is created here and bound later, in onViewCreated.
        homeView = new HalfPageHomeView(getContext());

        PayAnalytics.logPageView(getPageName(), "", null);

        return homeView;
    }

    /**
     * Applies a payment sent with the switch-payment action to the view; an intent without an
     * MTPayment extra is ignored.
     */
    public BroadcastReceiver switchPaymentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                MTPayment MTPayment = (MTPayment) intent.getSerializableExtra("MTPayment");
                if (MTPayment != null) {
                    homeView.onGuidePaymentSelected(MTPayment);
                }
            }
        }
    };

    /**
     * Removes every fragment in the activity, hiding each view first. It uses
     * commitAllowingStateLoss, so the removal is also allowed after state has been saved, then
     * makes the window background transparent.
     */
    public BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            List<Fragment> framentList = getActivity().getSupportFragmentManager().getFragments();
            if (CollectionUtils.isEmpty(framentList)) {
                return;
            }

            for (Fragment fragment : framentList) {
                View view = fragment.getView();
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
                getActivity().getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
            }

            setWindowBackground(R.color.transparent);

        }

        // Has no effect when the host is not a PayPageHost or has no window.
        public final void setWindowBackground(@ColorRes int color) {
            if (HalfPageHomeFragment.this.getBaseActivity() != null) {
                Window atyWindow = HalfPageHomeFragment.this.getBaseActivity().getWindow();
                if (atyWindow != null) {
                    atyWindow.setBackgroundDrawableResource(color);
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the view, then cancels hello-pay and every tracked call, and removes this context
        // from CountDownManager.
        homeView.reset();

        cancelHelloPay();
        cancelPendingCalls();

        CountDownManager.getInstance().unregister(getContext());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (getContext() != null) {
            // Both receivers registered in onAttach are removed here, so they stay active for the
            // whole time the fragment is attached.
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(closeReceiver);
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(switchPaymentReceiver);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context != null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.meituan.android.pay.fragment.MTHalfPageHomeFragment.close.action");
            LocalBroadcastManager.getInstance(context).registerReceiver(closeReceiver, filter);
            IntentFilter paymentFilter = new IntentFilter();
            paymentFilter.addAction("com.meituan.android.cashier.mtCashier.switchPayment");
            LocalBroadcastManager.getInstance(context).registerReceiver(switchPaymentReceiver, paymentFilter);
        }
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindView();

        // Back-stack changes run checkReload again, which is how a reload starts once this page is
        // back on top.
        getActivity().getSupportFragmentManager().addOnBackStackChangedListener(this::checkReload);
    }

    /**
     * Reads the arguments set by launch; without desk data it returns before setting any field. A
     * cashDesk that is already set is kept. Creation is reported only on a fresh start, not on a
     * restore.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DeskData deskData = (DeskData) getArguments().getSerializable("key_deskData");
        if (deskData == null) {
            return;
        }
        this.tradeNo = getArguments().getString("key_tradeNo", "");
        this.payToken = getArguments().getString("key_payToken", "");
        this.payTypeKey = getArguments().getString("key_paytypeuniquekey", "");

        if (this.cashDesk == null) {
            this.cashDesk = (PreCashDesk)deskData.getDesk();
        }

        if (savedInstanceState == null) {
            DeskAnalyse.reportCreated();
        }
    }

    @Override
    public HashMap<String, Object> getAnalyticsMap() {
        HashMap<String, Object> param = super.getAnalyticsMap();
        if (!TextUtils.isEmpty(TransactionInfo.getTransId())) {
            param.put("transid", TransactionInfo.getTransId());
        } else {
            // -999 is sent when no transaction id exists.
            param.put("transid", "-999");
        }

        param.put("tradeNo", AnalyticsReporter.getTradeNo());
        param.put("nb_version", AppConfig.getInstance().getNbVersion());
        return param;
    }

    /**
     * Dispatches by request code: 1 for the pay-type page, 2 for the remaining-amount page, 800
     * for the credit-open web page, and 666 for a payment to select and prepay at once.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            handlePaymentResult(resultCode, data);
        } else if (requestCode == 2) {
            handleCashierResult(resultCode, data);
        } else if (requestCode == 800) {
            WebFragmentHelper.handleWebResult(resultCode, data, new WebFragmentHelper.WebResultCallback() {
                @Override
                public void onSuccess(String result) {
                    handleCreditOpenResult(result);
                    PayAnalytics.logSystemCheck("b_pay_credit_open_back_to_cashier_sc", new AnalyticsReporter.AnalyseParamsBuilder()
                            .put("result", result)
                            .put("scene", 7)
                            .put("url", HalfPageHomeFragment.this.creditOpenUrl).build());
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    // Both outcomes are logged with the same event and scene; on error only a
                    // toast is shown and the pending payment stays set.
                    PayDialogs.showToast(getActivity(), getString(R.string.mpay__open_credit_pay_error));
                    PayAnalytics.logSystemCheck("b_pay_credit_open_back_to_cashier_sc", new AnalyticsReporter.AnalyseParamsBuilder()
                            .put("errorCode", errorCode)
                            .put("errorMessage", errorMessage)
                            .put("scene", 7)
                            .put("url", creditOpenUrl).build());
                }
            });
        } else if (requestCode == 666 && data != null) {
            PaymentData paymentData = (PaymentData) data.getSerializableExtra("result");
            // Only an MTPayment result acts; other PaymentData types are ignored.
            if (paymentData instanceof MTPayment) {
                MTPayment MTPayment = (MTPayment) paymentData;
                homeView.onGuidePaymentSelected(MTPayment);
                prepayWith(MTPayment);
            }
        }
    }

    /**
     * Reads the top fragment again after the delay. needsReload is cleared and hello-pay started
     * only when this page is still on top and resumed, so each flag leads to one reload.
     */
    private void checkTopFragment(Fragment[] topFragmentHolder) {
        if(getActivity() == null) {
            return;
        }

        topFragmentHolder[0] = getActivity().getSupportFragmentManager().findFragmentById(R.id.content);

        if (topFragmentHolder[0] instanceof HalfPageHomeFragment && resumed) {
            if (needsReload) {
                needsReload = false;
                startHelloPay();
            }
        }
    }

    /**
     * Handles prepayroute. Its progress can be dismissed to cancel the call, and it hides on error
     * or when shouldHideProgress allows. Any BankInfo goes to PayProcessUtils. onRequestFinal does
     * nothing, so success and exception each decide about the progress.
     */
    public class PrepayRouteCallback implements RequestCallback {

        public PrepayRouteCallback() {
        }

        /**
         * Cancels only a live call that is not already cancelled while the activity is valid;
         * prepayCancelled then keeps onRequestException from showing an error.
         */
        void cancelPrepayOnDismiss(DialogInterface dialog) {
            if (getActivity() != null && !ActivityUtils.isActivityInvalid(getActivity())
                    && prepayCall != null && !prepayCall.isCanceled()) {
                prepayCancelled = true;
                prepayCall.cancel();
            }
        }

        /**
         * With desk data, progress is hidden only if a desk can be found in it. Otherwise, when
         * the info is not a finish action and no process is running, it is hidden unless the info
         * asks to keep it. Every other case hides it.
         */
        public final boolean shouldHideProgress(BankInfo bankInfo) {
            DeskData next = BankInfoUtils.buildDeskData(bankInfo, null);
            if (BankInfoUtils.hasDeskData(bankInfo)) {
                return DeskDataHelper.findDesk(next) != null;
            }
            if (!BankInfoUtils.isFinishAction(bankInfo) && !PayProcessUtils.isInProcess()) {
                return !BankInfoUtils.needKeepProgress(bankInfo);
            }
            return true;
        }

        @Override
        public void onRequestException(int requestCode, Exception exp) {
            if (getBaseActivity() != null) {
                getBaseActivity().hideProgress();
            }

            PayAnalytics.logRequestFail("/qdbpay/prepayroute", "b_pay_qdbpay_prepayroute_fail_sc", exp);
            PayAnalytics.reportCommandFail("qdbpay_prepayroute_fail", exp);
            // A cancel by the user leads to an exception that is consumed here, and the flag is
            // reset for the next call.
            if (prepayCancelled) {
                prepayCancelled = false;
            } else {
                PayErrorHandler.handleException(HalfPageHomeFragment.this.getActivity(), exp, 3);
            }
        }

        @Override
        public void onRequestFinal(int requestCode) {
            // do nothing
        }

        @Override
        public void onRequestStart(int requestCode) {
            if (getBaseActivity() != null) {
                getBaseActivity().showProgressWithCancel(true, PayPageHost.ProgressType.HELLO_PAY, null, dialog -> cancelPrepayOnDismiss(dialog));
            }
        }

        @Override
        public void onRequestSucc(int requestCode, Object data) {
            if (data instanceof BankInfo) {
                BankInfo bankInfo = (BankInfo) data;

                if (shouldHideProgress(bankInfo)) {
                    if (getBaseActivity() != null) {
                        getBaseActivity().hideProgress();
                    }
                }

                // Called whether or not the progress was hidden.
                PayProcessUtils.handleBankInfo(HalfPageHomeFragment.this.getActivity(), bankInfo);

            } else {
                if (getBaseActivity() != null) {
                    getBaseActivity().hideProgress();
                }
            }

            // Success is reported for any response, whether or not it is a BankInfo.
            PayAnalytics.reportCommandSuccess("qdbpay_prepayroute_succ", null);
            PayAnalytics.logRequestSuccess("/qdbpay/prepayroute", "b_pay_qdbpay_prepayroute_succ_sc", null);
        }
    }

}
