/*
 * Runs a payment-code screen. It loads page data from the server, shows one pager tab per payment
 * method with its bar and QR codes, and polls the order status until the server reports an
 * outcome. One handler runs two loops that share the polling flag: message 0 queries the order
 * every queryInterval, and message 1 reloads the page every refreshInterval, giving up with a
 * timeout dialog after five reloads. Order states lead to finishing with a result, handing off to
 * a payment channel, or a password check whose token goes back through verifyPay2. Server replies
 * arrive through the RequestCallback methods and started pages report back through
 * onActivityResult, both switched on the request code given when the call was made.
 * setLoadingVisible(false) and stopPolling clear the flag and drop pending ticks, and
 * refreshBarcode turns the flag back on and restarts both loops.
 */
package com.meituan.android.barcodecashier.barcode;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.meituan.android.barcodecashier.R;
import com.meituan.android.barcodecashier.barcode.adapter.TabPagerAdapter;
import com.meituan.android.barcodecashier.barcode.choosepaytype.BarcodeDialog;
import com.meituan.android.barcodecashier.barcode.choosepaytype.ChoosePayTypeDialog;
import com.meituan.android.barcodecashier.barcode.entity.BarcodeError;
import com.meituan.android.barcodecashier.barcode.entity.BarcodeInfoRequestBean;
import com.meituan.android.barcodecashier.barcode.entity.BarcodePageInfo;
import com.meituan.android.barcodecashier.barcode.entity.Menu;
import com.meituan.android.barcodecashier.barcode.entity.OpenInfo;
import com.meituan.android.barcodecashier.barcode.entity.OrderState;
import com.meituan.android.barcodecashier.barcode.entity.PayInfo;
import com.meituan.android.barcodecashier.barcode.entity.PaySubType;
import com.meituan.android.barcodecashier.barcode.entity.PreOpenResult;
import com.meituan.android.barcodecashier.barcode.entity.VerifyPayRequestBean;
import com.meituan.android.barcodecashier.base.BarcodeBaseActivity;
import com.meituan.android.barcodecashier.retrofit.BarcodeRequestService;
import com.meituan.android.barcodecashier.retrofit.RequestParams;
import com.meituan.android.barcodecashier.utils.DrawableUtils;
import com.meituan.android.barcodecashier.widget.indicator.IndicatorViewPagerHelper;
import com.meituan.android.barcodecashier.widget.indicator.ScrollIndicatorView;
import com.meituan.android.barcodecashier.widget.indicator.slidebar.SlideBarIndicator;
import com.meituan.android.barcodecashier.widget.indicator.slidebar.SlideBarStyles;
import com.meituan.android.barcodecashier.widget.indicator.transition.TextTransition;
import com.meituan.android.paybase.common.analyse.AnalyticsReporter;
import com.meituan.android.paybase.common.analyse.cat.CatAnalyse;
import com.meituan.android.paybase.common.dialog.MessageDialog.MessageDialogBuilder;
import com.meituan.android.paybase.dialog.PayBaseDialog;
import com.meituan.android.paybase.dialog.PayDialogs;
import com.meituan.android.paybase.moduleinterface.payment.PayActionListener;
import com.meituan.android.paybase.moduleinterface.payment.PayFailInfo;
import com.meituan.android.paybase.retrofit.PayException;
import com.meituan.android.paybase.retrofit.RequestCallback;
import com.meituan.android.paybase.utils.CollectionUtils;
import com.meituan.android.paybase.utils.MTPayNeedToPersist;
import com.meituan.android.paybase.utils.MTPaySuppressFBWarnings;
import com.meituan.android.paybase.utils.WebUtils;
import com.meituan.android.paycommon.lib.config.PayConfig;
import com.meituan.android.paycommon.lib.retrofit.RetrofitClient;
import com.meituan.android.paycommon.lib.utils.PayErrorUtils;
import com.meituan.android.paymentchannel.PayerFactory;
import com.meituan.android.paymentchannel.PaymentChannelManager;
import com.meituan.android.paymentchannel.payers.NativePayer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 页面名称：条码页面
 */
public class BarCodeActivity extends BarcodeBaseActivity implements ViewPager.OnPageChangeListener,
        RequestCallback, PayActionListener, DialogInterface.OnCancelListener {
    //1.前端去查订单状态
    public final int queryOrderCode = 101;
    //2.页面详情请求
    public final int barcodeInfoCode = 102;
    //3.发送验密支付结果给二级收银
    public final int verifyPayCode = 103;
    //5.绑卡结果
    public final int bindCardCode = 105;
    //6.验密结果
    public final int verifyCode = 106;

    /**
     * Result code that onActivityResult treats as success for the open, verify and bind-card
     * pages; any other value goes to the cancel or failure branches.
     */
    public final int resultSuccessCode = 10;
    public ViewPager viewPager;
    public IndicatorViewPagerHelper indicatorHelper;
    /**
     * Carries both timer loops and the delayed finish runnable; onCreate creates it before
     * anything posts to it, and many methods dereference it without a null check.
     */
    public BarCodeHandler handler;
    /**
     * Gate the handler checks before each query or reload; while false, a tick that is already
     * queued does nothing and schedules no follow-up. setLoadingVisible writes it directly.
     */
    public boolean polling = true;
    /**
     * Set by onPause when the loops were running, so that onResume reloads the page instead of
     * showing a code that may have gone stale.
     */
    public boolean pausedWhilePolling = false;
    /**
     * Milliseconds between page reloads (message 1); overwritten from page info and clamped so it
     * never drops below minRefreshInterval.
     */
    public int refreshInterval = 60000;
    /**
     * Milliseconds between order queries (message 0); overwritten from page info and never below
     * minQueryInterval.
     */
    public int queryInterval = 1000;
    /**
     * Reloads done since the last startQueryTimer; once it reaches 5, the next reload tick shows
     * the timeout dialog instead of reloading.
     */
    public int pollCount = 0;
    public TextView payTypeNameView;
    public ScrollIndicatorView indicatorView;

    public BarcodeDialog payCodeDialog;
    public BarcodeDialog qrCodeDialog;
    public ChoosePayTypeDialog payTypeDialog;
    public TabPagerAdapter pagerAdapter;
    /**
     * Lower bounds applied in applyPageInfo, so a server value smaller than these, or zero, cannot
     * make the loops run faster.
     */
    public int minRefreshInterval = 60000;
    public int minQueryInterval = 1000;
    /**
     * Saved only for the password-check action; verifyPay2 reads its trade number, tokens and pay
     * type, so it must be set before that call.
     */
    @MTPayNeedToPersist
    public OrderState orderState;
    /**
     * Opened just before the page closes; finishWithResult does nothing at all while it is empty.
     */
    public String callbackUrl;
    @MTPayNeedToPersist
    public String extraInfo;
    @MTPayNeedToPersist
    public String tradeNo;
    @MTPayNeedToPersist
    public ArrayList<PayInfo> payInfos = new ArrayList<>();
    @MTPayNeedToPersist
    public BarcodePageInfo pageInfo;
    @MTPayNeedToPersist
    public OpenInfo openInfo;
    /**
     * Payment method of the current tab; getPaycodeToken, buildBarcodeInfoRequest and the sub-type
     * dialog all read it, and getPaycodeToken does so without a null check.
     */
    @MTPayNeedToPersist
    public PayInfo selectedPayInfo;
    /**
     * Action from the last order state handled, sent back with every page request; starts as an
     * empty string.
     */
    @MTPayNeedToPersist
    public String action = "";
    /**
     * Token for order queries, taken from page info. When it is still empty, a non-business
     * failure of the page request shows only a generic message.
     */
    @MTPayNeedToPersist
    public String queryToken;
    @MTPayNeedToPersist
    public String sellerId;
    /**
     * Sub-payment method chosen under the "mtpay" method; it decides which token getPaycodeToken
     * returns and adds sub type and bank card to requests.
     */
    @MTPayNeedToPersist
    public PaySubType selectedSubType;
    /**
     * Window brightness while the page is shown, on a 0–255 scale; setScreenBrightness divides by
     * 255, so 204 becomes 0.8.
     */
    public float brightness = 204.0F;//0~255

    /**
     * 计时器
     */

    public static class BarCodeHandler extends Handler {
        /**
         * A weak reference, so that queued messages do not keep a closed activity alive; once it
         * is collected, handleMessage returns without doing anything.
         */
        public WeakReference<BarCodeActivity> activityRef;

        public BarCodeHandler(BarCodeActivity activity) {
            activityRef = new WeakReference<BarCodeActivity>(activity);
        }

        /**
         * what 0 is one order query followed by a reschedule after queryInterval; what 1 is one
         * page reload followed by a reschedule after refreshInterval, capped by pollCount.
         */
        @MTPaySuppressFBWarnings("SIC_INNER_SHOULD_BE_STATIC_ANON")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final BarCodeActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case 0:
                    if (!activity.polling) {
                        break;
                    }
                    // Drops any other pending query tick before scheduling the next one, so at
                    // most one query chain runs even when startPolling has just sent one.
                    removeMessages(0);
                    //查订单状态
                    activity.queryOrder();
                    sendEmptyMessageDelayed(0, activity.queryInterval);
                    break;
                case 1:
                    if (!activity.polling) {
                        break;
                    }
                    // Trace with the minimum 60000 ms: startQueryTimer sets the count to 0, and
                    // ticks at 60, 120, 180, 240 and 300 s reload the page and raise it to 5; the
                    // tick at 360 s falls through to the timeout dialog.
                    if (activity.pollCount < 5) {
                        removeMessages(1);
                        sendEmptyMessageDelayed(1, activity.refreshInterval);
                        activity.pollCount++;
                        activity.requestBarcodeInfo();
                        AnalyticsReporter.trackClick("b_pay_i959c2gw_mc", null);
                    } else {
                        // Clears polling and removes both pending messages before the dialog, so
                        // nothing keeps running behind it; only the dialog's refresh button
                        // restarts the loops.
                        activity.setLoadingVisible(false);
                        activity.cancelPolling();
                        new MessageDialogBuilder(activity)
                                .setMessage(activity.getString(R.string.barcode__querypay_timeout))
                                .setPositiveButton(activity.getString(R.string.barcode__btn_refresh),
                                        BarCodeDialogListener.create(activity))
                                .setThemeColor(activity.titleColor)
                                .build().show();
                        AnalyticsReporter.trackClick("b_pay_iflirhb9_mc", null);
                    }
                    break;
                default:
                    break;
            }
        }

        /** The timeout dialog's refresh button (through BarCodeDialogListener): the page starts over. */
        public static void onRetry(BarCodeActivity activity, Dialog dialog) {
            // refreshBarcode turns polling back on, resets pollCount through startQueryTimer and
            // reloads, which gives the user another five reload cycles.
            activity.refreshBarcode();
        }
    }

    /**
     * 转到引导开通页面
     */
    public final void openBarCodeGuide() {
        // Hands sellerId and extraInfo to the guide page and closes this one; applyPageInfo calls
        // it when the server returns no payment methods.
        Intent intent = new Intent(this, BarCodeGuideOpenActivity.class);
        intent.putExtra("sellerId", sellerId);
        intent.putExtra("extraInfo", extraInfo);
        startActivity(intent);
        finish();
    }

    /**
     * 开始第三方支付
     */
    public final void startThirdPay(OrderState orderState) {
        // A null state starts nothing and leaves polling as it was.
        if (orderState == null) {
            return;
        }
        // Only a native payer may proceed without a URL; any other payer with an empty URL returns
        // here, before polling is touched.
        if (!(PayerFactory.getPayer(orderState.getPayType()) instanceof NativePayer)
                && TextUtils.isEmpty(orderState.getUrl())) {
            return;
        }

        // The payment outcome comes back through onPayFinish, because this activity is passed as
        // the listener; callbackUrl is kept for the finish that may follow.
        polling = false;
        callbackUrl = orderState.getCallbackUrl();
        tradeNo = orderState.getTradeNo();
        // With an empty pay type no payment starts, yet polling stays off and callbackUrl and
        // tradeNo have already been replaced.
        if (!TextUtils.isEmpty(orderState.getPayType())) {
            PaymentChannelManager.getInstance().startPay(this, orderState.getPayType(), orderState.getUrl(), tradeNo, this);

            if (TextUtils.equals("wxpay", orderState.getPayType())) {
                AnalyticsReporter.trackClick("b_pay_22dolq0u_mc", null);
            } else if (TextUtils.equals("alipaysimple", orderState.getPayType())) {
                AnalyticsReporter.trackClick("b_pay_d6c8d0i1_mc", null);
            }
        }
    }

    /**
     * 结束本页面，返回结果
     *
     * @param result 返回结果，1：支付成功；2：支付失败
     */
    public final void finishWithResult(final int result) {
        // Only 1 (success) and 2 (failure) are acted on, and only when callbackUrl is non-empty;
        // otherwise the page stays open and no result is set.
        if (result == 1
                || result == 2) {
            if (!TextUtils.isEmpty(callbackUrl)) {
                // Posted through the handler with a 200 ms delay. cancelPolling removes only what
                // codes 0 and 1, so this runnable still runs after the loops stop.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        WebUtils.openUrl(BarCodeActivity.this, BarCodeActivity.this.callbackUrl);
                        Intent intent = new Intent();
                        intent.putExtra("result", result);
                        BarCodeActivity.this.setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                }, 200);
            }
        }
    }

    @Override
    public ArrayList<Menu> getMenus() {
        // Menus come from the loaded page info once present; before the first load the base class
        // decides.
        if (pageInfo != null) {
            return pageInfo.getMenu();
        } else {
            return super.getMenus();
        }

    }

    public final void findViews() {
        payTypeNameView = (TextView) findViewById(R.id.tv_paytype_name);
        viewPager = (ViewPager) findViewById(R.id.vp_paycode);

        indicatorView = (ScrollIndicatorView) findViewById(R.id.tab_indicator);
    }

    public final void initPager(ArrayList<PayInfo> payInfos) {
        // The slide bar spans the full tab width and takes its height from a dimension resource,
        // converted to pixels through dimenToPx.
        indicatorView.setScrollBar(new SlideBarIndicator(this,
                R.drawable.barcode__round_border_white_selector, SlideBarStyles.BackgroundMode.CENTENT_BACKGROUND) {
            @Override
            public int getSlideWidth(int width) {
                return width;
            }

            @Override
            public int getSlideHeight(int height) {
                return dimenToPx(R.dimen.barcode__tab_indicator_width);
            }
        });
        indicatorView.setOnTransitionListener(new TextTransition().setColorRange(getResources().getColor(R.color.barcode_text_color3), Color.WHITE));
        // The off-screen limit equals the tab count, so every payment page stays alive and
        // switching tabs does not rebuild it.
        viewPager.setOffscreenPageLimit(payInfos.size());
        viewPager.addOnPageChangeListener(this);
        // Runs only on the first successful load; later loads refill payInfos in place and call
        // notifyDataSetChanged on this helper instead.
        indicatorHelper = new IndicatorViewPagerHelper(indicatorView, viewPager);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), this, payInfos);
        indicatorHelper.setAdapter(pagerAdapter);
    }

    /**
     * 取消支付
     */
    public final void onPayCanceled() {
        // Skips the toast once the page is finishing; the caller still refreshes the page.
        if (!isActive()) {
            return;
        }
        PayDialogs.toast(this, R.string.barcode__pay_cancel);
        CatAnalyse.report("paybiz_pay_barcoder", -9854);
    }

    /**
     * 支付失败
     */
    public final void onPayFailed(String payType, String failInfo) {
        // Does nothing after finish. The failure message, when present, is shown as a toast before
        // the page may close.
        if (!isActive()) {
            return;
        }
        if (!TextUtils.isEmpty(failInfo)) {
            PayDialogs.toast(this, failInfo);
        }
        // A "quickbank" failure keeps the page open; every other pay type closes through
        // finishWithResult(2), which also needs a non-empty callbackUrl.
        if (!TextUtils.equals(payType, "quickbank")) {
            finishWithResult(2);
        }
        CatAnalyse.report("paybiz_pay_barcoder", -9753);
    }

    /**
     * 基础组件支付结果
     */
    public final void onPayResult(int payResult) {
        // 1 finishes with success; 2 shows an error dialog whose button reloads the page; other
        // values do nothing beyond the report.
        if (isActive()) {
            if (payResult == 1) {
                finishWithResult(payResult);
            } else if (payResult == 2) {
                String errMsg = getResources().getString(R.string.barcode__pay_fail);
                showErrorDialog(errMsg, "");
            }
            CatAnalyse.report("paybiz_pay_barcoder", 200);
        }
    }

    /**
     * 处理订单状态
     */
    public final void handleOrderState(OrderState orderState) {
        // callbackUrl and action are replaced for every state. "waiting" and "notExists" change
        // nothing else, so the query loop keeps going; "fail" stops it through showBarcodeError's
        // setLoadingVisible(false).
        String action = orderState.getAction();
        this.action = action;
        callbackUrl = orderState.getCallbackUrl();
        HashMap<String, Object> val = new HashMap<>();
        val.put("action", action);
        // Polling stops before the delayed finish, so no further query can report a second outcome
        // during the 200 ms wait.
        if (TextUtils.equals("success", action)) {
            //订单为成功状态
            stopPolling();
            finishWithResult(1);
            AnalyticsReporter.trackClick("b_pay_wo0l9its_mc", val);
            if (isQuickBank(orderState.getPayType())) {
                //快捷支付成功
                AnalyticsReporter.trackClick("b_pay_9jzles71_mc", null);
            }
        } else if (TextUtils.equals("toThirdPay", action)) {
            //第三方支付
            stopPolling();
            startThirdPay(orderState);
            AnalyticsReporter.trackClick("b_pay_wo0l9its_mc", val);
        } else if (TextUtils.equals("verify", action)) {
            //验密
            this.orderState = orderState;
            stopPolling();
            showToast(orderState.getVerifyUrl(), verifyCode);
            AnalyticsReporter.trackClick("b_pay_wo0l9its_mc", val);
            AnalyticsReporter.trackClick("b_pay_2xmwyude_mc", null);
        } else if (TextUtils.equals("waiting", action)) {
            //轮询
        } else if (TextUtils.equals("notExists", action)) {
            //不存在
        } else if (TextUtils.equals("fail", action)) {
            //订单失败
            showBarcodeError(orderState.getError());
            // By now showBarcodeError has cleared polling; only a level-1 error, which reloads at
            // once, or the error dialog's button starts it again.
            AnalyticsReporter.trackClick("b_pay_9k3837t3_mc", errorToMap(orderState.getError()));
            if (isQuickBank(orderState.getPayType())) {
                //快捷支付支付失败
                AnalyticsReporter.trackClick("b_pay_9t8qdjgu_mc", null);
            }
        }
    }

    /**
     * 条码页面错误
     */
    public final void showBarcodeError(BarcodeError barcodeError) {
        // Stops both loops first, whatever the error level.
        setLoadingVisible(false);
        if (barcodeError != null) {
            // Level 2 shows the shared error display, level 1 reloads at once and toasts, level 3
            // shows a dialog whose button reloads, and any other level shows the same dialog with
            // the level prefixed to the code, e.g. level 0 with code X shows "0:X".
            switch (barcodeError.getLevel()) {
                case 2:
                    PayErrorUtils.showError(this, barcodeError.getMessage(), barcodeError.getErrorCodeStr(), null);
                    break;
                case 1:
                    refreshBarcode();
                    PayDialogs.toastWithCode(this, barcodeError.getMessage(), barcodeError.getErrorCodeStr());
                    break;
                case 3:
                    showErrorDialog(barcodeError.getMessage(), barcodeError.getErrorCodeStr());
                    break;
                default:
                    showErrorDialog(barcodeError.getMessage(), barcodeError.getLevel() + ":" + barcodeError.getErrorCodeStr());
                    break;
            }
        } else {
            // A missing error object gets the generic "load later" message with no error code.
            PayErrorUtils.showError(this, getString(R.string.paycommon__error_msg_load_later), "", null);
        }
    }

    public final void showRequestError(Exception e) {
        // Uses the same level mapping as showBarcodeError, but reads level and code from a
        // PayException; any other exception gets the generic "load later" message.
        setLoadingVisible(false);
        if (e instanceof PayException) {
            switch (((PayException) e).getLevel()) {
                case 2:
                    PayErrorUtils.showError(this, e.getMessage(), ((PayException) e).getErrorCodeStr(), null);
                    break;
                case 1:
                    refreshBarcode();
                    PayDialogs.toastWithCode(this, e.getMessage(), ((PayException) e).getErrorCodeStr());
                    break;
                case 3:
                    showErrorDialog(e.getMessage(), ((PayException) e).getErrorCodeStr());
                    break;
                default:
                    showErrorDialog(e.getMessage(), ((PayException) e).getLevel() + ":" + ((PayException) e).getErrorCodeStr());
                    break;
            }
        } else {
            PayErrorUtils.showError(this, getString(R.string.paycommon__error_msg_load_later), "", null);
        }
    }

    /**
     * 条码页面错误处理，弹框
     */
    public final void showErrorDialog(final String message, String errorCodeStr) {
        // The positive button reloads the page, which is what re-enables polling after an error
        // has stopped it.
        new MessageDialogBuilder(this).setMessage(message)
                .setErrorCode(errorCodeStr)
                .setPositiveButton(getString(R.string.barcode__btn_known), new PayBaseDialog.OnClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        //已知道错误，刷新页面
                        refreshBarcode();
                    }
                }).setThemeColor(bgColor).build().show();
    }

    /**
     * 刷新付款码页面
     */
    public void refreshBarcode() {
        // The order matters: polling is switched on first so the handler acts on ticks, the timer
        // resets pollCount, and the load's success in onRequestSucc starts the query loop.
        setLoadingVisible(true);
        startQueryTimer();
        requestBarcodeInfo();
    }

    public final void sendHandlerMessage(int messageId) {
        // Removing pending messages before sending makes the tick run now instead of waiting out
        // an earlier delay.
        if (handler.hasMessages(messageId)) {
            handler.removeMessages(messageId);
        }
        handler.sendEmptyMessage(messageId);
    }

    public void setScreenBrightness(Activity context, float value) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        // Converts from 0–255 to the window's 0–1 range. The -1 passed from onPause gives a
        // negative value, which the window treats as no brightness override.
        lp.screenBrightness = value * (1.0F / 255.0F);
        context.getWindow().setAttributes(lp);
    }

    /**
     * 只有一个支付方式，展示支付方式名称
     */
    public final void showPayTypeName(String payTypeName) {
        // Used when there is only one payment method, since the tab strip is hidden in that case.
        payTypeNameView.setVisibility(View.VISIBLE);
        payTypeNameView.setText(payTypeName);
    }

    /**
     * 立即开通返回
     */
    public void handleOpenInfo(OpenInfo openInfo) {
        // openInfo is kept because handlePreOpenResult returns early without it, and the results
        // for request codes 13, 16 and 17 read its pay type.
        this.openInfo = openInfo;
        requestPayType(openInfo.getPaytype(), this);
    }

    /**
     * 找到美团支付下选中的子支付方式
     */
    public final void selectDefaultPayInfo(ArrayList<PayInfo> arrayList) {
        // Only the first "mtpay" entry is checked, and its selected sub type replaces the current
        // one even when it is null (no entry marked selected).
        if (arrayList != null) {
            for (PayInfo info : arrayList) {
                if (isMtPayType(info.getPayType())) {
                    selectedSubType = findSelectedSubType(info.getPaySubTypeList());
                    break;
                }
            }
        }
    }

    public final void selectCurrentPage() {
        // With a single method there is no tab strip to move. The position comes from
        // indexOfPayType, which falls back to 0, and pageInfo must already be set.
        if (payInfos.size() > 1) {
            int pos = indexOfPayType(pageInfo.getSelectPayType());
            viewPager.setCurrentItem(pos, false);
        }
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        // Here this only starts or stops the loops; true re-enables polling and false also removes
        // pending ticks.
        polling = visible;
        if (!polling) {
            cancelPolling();
        }
    }

    /**
     * 在页面信息加载成功后调用，用于渲染页面
     */
    public final void applyPageInfo(BarcodePageInfo pageInfo) {
        setTopTitle(pageInfo.getTitle());
        // Computed before the empty check. findSelectedPayInfo removes null entries from the page
        // info's list in place and falls back to its first entry.
        selectedPayInfo = findSelectedPayInfo(pageInfo.getSelectPayType(), pageInfo.getPayInfos());
        // A null or empty method list sends the user to the open guide and closes this page, so
        // nothing below runs.
        if (pageInfo.getPayInfos() == null || pageInfo.getPayInfos().size() == 0) {
            //付款码不可开通
            openBarCodeGuide();
        } else {
            payInfos.clear();
            payInfos.addAll(pageInfo.getPayInfos());
            if (payInfos.size() == 1) {
                indicatorView.setVisibility(View.GONE);
                // The single-method case shows the method name instead of the tab strip.
                showPayTypeName(selectedPayInfo.getName());
            } else {
                indicatorView.setVisibility(View.VISIBLE);
                payTypeNameView.setVisibility(View.GONE);
            }

            // Reads the new token and intervals before the clamps below, so the server values take
            // effect from the next scheduled tick.
            queryToken = pageInfo.getQueryToken();
            queryInterval = pageInfo.getQueryInterval();
            refreshInterval = pageInfo.getRefreshInterval();
            // Clamp example: a server value of 500 becomes 1000, 3000 stays 3000, and a refresh
            // interval of 30000 becomes 60000.
            queryInterval = queryInterval > minQueryInterval ? queryInterval : minQueryInterval;
            refreshInterval = refreshInterval > minRefreshInterval ? refreshInterval : minRefreshInterval;

            // Refreshes an open sub-type dialog from the new selectedPayInfo, before the default
            // sub type is picked again.
            refreshPayTypeDialog();
            selectDefaultPayInfo(payInfos);
            if (indicatorHelper == null) {
                initPager(payInfos);
            } else {
                indicatorHelper.notifyDataSetChanged();
            }

            // Open code dialogs are redrawn with the new tokens; closed ones are left alone and
            // get fresh content the next time they are shown.
            refreshCodes();

            selectCurrentPage();
            HashMap<String, Object> val = new HashMap<>();
            val.put("user_class", pageInfo.getUserClass());
            AnalyticsReporter.trackClick("b_pay_6kbm5ewu_mc", val);
        }
    }

    /**
     * 点击一维码展示一维码弹窗
     */
    public void showPayCodeDialog(final String content) {
        // Created once and reused; each call puts the given content on the same dialog before
        // showing it.
        if (payCodeDialog == null) {
            payCodeDialog = new BarcodeDialog(this,
                    "type_bar_code", R.style.Dialog_Fullscreen_TransParent);
        }
        payCodeDialog.showBarcode(content);
        payCodeDialog.show();
    }

    /**
     * 点击二维码展示二维码弹窗
     */
    public void showQrCodeDialog(Bitmap qrCodeBitmap) {
        // The same reuse applies to the QR dialog; refreshQrCode later swaps its bitmap while it
        // is showing.
        if (qrCodeDialog == null) {
            qrCodeDialog = new BarcodeDialog(this, "type_qr_code", R.style.Dialog_Fullscreen_TransParent);
        }
        qrCodeDialog.setQrBitmap(qrCodeBitmap);
        qrCodeDialog.show();
    }

    @Override
    public void onPayFinish(String payType, int payResult, PayFailInfo failInfo) {
        // 1 means success, 0 failure, -1 cancel; any other code reloads the page and reports the
        // code.
        switch (payResult) {
            case 1:
                if (isWxPay(payType)) {
                    AnalyticsReporter.trackClick("bb_pay_3vay2dsi_mc", null);
                } else if (isAlipaySimple(payType)) {
                    AnalyticsReporter.trackClick("b_pay_hvx5wvoj_mc", null);
                }
                onPayResult(payResult);
                break;
            case 0:
                if (isWxPay(payType)) {
                    AnalyticsReporter.trackClick("b_pay_v3fcm40d_mc", null);
                } else if (isAlipaySimple(payType)) {
                    AnalyticsReporter.trackClick("b_pay_0f0565yx_mc", null);
                }
                // A missing fail info becomes an empty message, which onPayFailed does not toast.
                onPayFailed(payType, failInfo != null ? failInfo.getMsg() : "");
                break;
            case -1:
                // A "quickbank" cancel does nothing here, leaving the page and polling as they
                // are.
                if (!TextUtils.equals("quickbank", payType)) {
                    onPayCanceled();
                    refreshBarcode();

                    if (isWxPay(payType)) {
                        AnalyticsReporter.trackClick("b_pay_sv1989fo_mc", null);
                    } else if (isAlipaySimple(payType)) {
                        AnalyticsReporter.trackClick("b_pay_89xkk2t2_mc", null);
                    }
                }
                break;
            default:
                refreshBarcode();
                HashMap<String, Object> val = new HashMap<>();
                val.put("code", payResult);
                if (isWxPay(payType)) {
                    AnalyticsReporter.trackClick("b_pay_owzxi0gy_mc", val);
                } else if (isAlipaySimple(payType)) {
                    AnalyticsReporter.trackClick("b_pay_owzxi0gy_mc", val);
                }
                break;
        }
    }

    @Override
    public void onPayPreExecute(String payType) {
    }

    /**
     * 展示子支付方式弹窗
     */
    public void showPaySubTypeDialog() {
        // Created once with this activity as cancel listener, so onCancel receives the user's
        // choice when the dialog closes.
        if (payTypeDialog == null) {
            payTypeDialog = new ChoosePayTypeDialog(this, R.style.barcode__dialogDimPanel);
            payTypeDialog.setThemeColor(bgColor);
            payTypeDialog.setOnCancelListener(this);
        }

        // Shows the sub types of the current tab's method; selectedPayInfo must be set.
        payTypeDialog.setPaySubTypes(selectedPayInfo.getPaySubTypeList());
        payTypeDialog.show();
    }

    /**
     * 开始查询计时器
     */
    public final void startQueryTimer() {
        // Only schedules the first reload after refreshInterval; it does not set the polling flag,
        // so a caller that needs the tick to act must enable polling too.
        pollCount = 0;
        handler.sendEmptyMessageDelayed(1, refreshInterval);
    }

    /**
     * 停止轮询
     */
    public final void stopPolling() {
        // Unlike setLoadingVisible(false), this is meant for terminal order states; refreshBarcode
        // is still able to re-enable polling afterwards.
        polling = false;
        cancelPolling();
    }

    /**
     * 刷新二维码
     */
    public final void refreshQrCode() {
        // Regenerates the QR bitmap at 500×500 only while the dialog is visible; a closed dialog
        // keeps its old bitmap until shown again.
        if (qrCodeDialog != null && qrCodeDialog.isShowing()) {
            Bitmap qrcode = PayConfig.getInstance().createQrCode(getPaycodeToken(), 500, 500);
            qrCodeDialog.setQrBitmap(qrcode);
        }
    }

    /**
     * 刷新码
     */
    public final void refreshCodes() {
        refreshQrCode();
        refreshPayCodeDialog();
    }

    /**
     * 刷新条形码
     */
    public final void refreshPayCodeDialog() {
        if (payCodeDialog != null && payCodeDialog.isShowing()) {
            String paycodeToken = getPaycodeToken();
            payCodeDialog.showBarcode(paycodeToken);
        }
    }

    /**
     * 刷新子支付方式
     */
    public final void refreshPayTypeDialog() {
        // Only an open dialog is updated, using the sub types of the currently selected method.
        if (payTypeDialog != null && payTypeDialog.isShowing()) {
            payTypeDialog.setPaySubTypes(selectedPayInfo.getPaySubTypeList());
        }
    }

    /**
     * 取消轮询
     */
    public void cancelPolling() {
        // Leaves the polling flag untouched, which lets onPause stop the loops while onResume can
        // still see that they were running.
        handler.removeMessages(0);
        handler.removeMessages(1);
    }

    /**
     * prePay的返回结果
     */
    public final void handlePreOpenResult(PreOpenResult result) {
        // Without openInfo from handleOpenInfo the result is ignored.
        if (openInfo == null) {
            return;
        }

        // Three actions are handled and any other is ignored. The bind-card prompt uses request
        // code 16 and the password page uses 17, and onActivityResult handles both.
        if (TextUtils.equals("cashier_open_pay_code", result.getAction())) {
            //开通并请求支付
            requestPreOpenByType(openInfo.getPaytype(), this);
        } else if (TextUtils.equals("cashier_need_bind_card", result.getAction())) {
            //需要绑卡
            String bindCardUrl = TextUtils.isEmpty(pageInfo.getBindcardUrl())
                    ? "https://npay.example/portal/bindcard/bindcard.html?merchant_no=10021&ext_dim_stat_entry=xxsxmc_barcode&callback_type=close_webview"
                    : pageInfo.getBindcardUrl();
            showBindBankcardDialog(getString(R.string.barcode__no_bind_card_notice), bindCardUrl, 16);
            AnalyticsReporter.trackClick("b_pay_yns9v03q_mc", null);
        } else if (TextUtils.equals("cashier_need_verify_paypass", result.getAction())) {
            //验密
            showToast(result.getVerifyUrl(), 17);
            AnalyticsReporter.trackClick("b_pay_bc4gbfof_mc", null);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The tab position indexes payInfos directly, so the adapter's pages must stay in the same
        // order as that list.
        selectedPayInfo = payInfos.get(position);
        HashMap<String, Object> val = new HashMap<>();
        val.put("pay_type", selectedPayInfo.getPayType());
        AnalyticsReporter.trackClick("b_pay_n2o831zq_mc", val);

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * 传回payToken，开始第二次验密
     *
     * @param verifyToken 传给收银台后台的验密凭据
     */
    public final void verifyPay2(String verifyToken) {
        // Builds the second verification request from the saved order state plus the new token;
        // orderState must have been saved by the "verify" action.
        VerifyPayRequestBean verifyPayRequestBean = new VerifyPayRequestBean();
        verifyPayRequestBean.setTradeno(orderState.getTradeNo());
        verifyPayRequestBean.setCallbackUrl(callbackUrl);
        verifyPayRequestBean.setPaycodeToken(orderState.getPaycodeToken());
        verifyPayRequestBean.setPayToken(orderState.getPayToken());
        verifyPayRequestBean.setVerifyToken(verifyToken);
        verifyPayRequestBean.setPayType(orderState.getPayType());
        verifyPayRequestBean.setPaycodeQtoken(orderState.getPaycodeQtoken());
        // A bank card is added only when a sub type with card info is selected.
        if (selectedSubType != null && selectedSubType.getCardInfo() != null) {
            verifyPayRequestBean.setBankCard(selectedSubType.getCardInfo().getBankCard());
        }

        HashMap<String, String> params = RequestParams.buildVerifyPayParams(verifyPayRequestBean);
        // The reply arrives in onRequestSucc under verifyPayCode, which re-enables polling so the
        // order query reports the final outcome.
        RetrofitClient.getInstance().create(BarcodeRequestService.class, this, verifyPayCode)
                .verifyPay(params);
        AnalyticsReporter.trackClick("b_pay_jjdwuw32_mc", null);
    }

    /**
     * 页面详情请求
     */
    public void requestBarcodeInfo() {
        // The reply arrives under barcodeInfoCode: success renders the page and starts polling,
        // failure goes to onRequestException.
        HashMap<String, String> params = RequestParams.buildBarcodeInfoParams(buildBarcodeInfoRequest());
        RetrofitClient.getInstance().create(BarcodeRequestService.class, this, barcodeInfoCode)
                .getBarcodeInfo(params);
        AnalyticsReporter.trackClick("b_pay_r94qxg5h_mc", null);
    }

    /**
     * 构建条码页面初始化的请求数据
     */
    public final BarcodeInfoRequestBean buildBarcodeInfoRequest() {
        BarcodeInfoRequestBean body = new BarcodeInfoRequestBean();
        // The pay type is sent only after a method has been chosen; the first load before any page
        // info sends none.
        if (selectedPayInfo != null) {
            body.setPayType(selectedPayInfo.getPayType());
        }
        // Sub type and bank card apply only to "mtpay" with a chosen sub type.
        if (selectedPayInfo != null && isMtPayType(selectedPayInfo.getPayType())
                && selectedSubType != null) {
            body.setSubPayType(selectedSubType.getPayType());
            if (selectedSubType.getCardInfo() != null) {
                body.setBankCard(selectedSubType.getCardInfo().getBankCard());
            }
        }
        // Sends the last order action, which is an empty string before any order state was
        // handled.
        body.setAction(action);

        body.setQueryToken(queryToken);
        body.setSellerId(sellerId);
        body.setExtraInfo(extraInfo);

        //把安装的取出来
        body.setInstalledApps(DrawableUtils.getAuthFlags(this));
        return body;
    }

    /**
     * 打开/绑卡验密页面返回处理结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 17 comes from the password prompt in handlePreOpenResult; on success the
        // returned JSON's payToken is sent on with openInfo's pay type.
        if (requestCode == 17) {
            if (resultCode == resultSuccessCode && data != null) {
                String resultData = data.getStringExtra("resultData");
                try {
                    JSONObject responseData = new JSONObject(resultData);
                    String payToken = responseData.getString("payToken");
                    requestPayToken(openInfo.getPaytype(), payToken, this);
                    AnalyticsReporter.trackClick("b_pay_lrd9d80c_mc", null);
                } catch (JSONException e) {
                    // Missing or malformed JSON, or a missing payToken, reloads the page instead
                    // of continuing.
                    refreshBarcode();
                    e.printStackTrace();
                    AnalyticsReporter.trackException(e);
                }
            } else {
                if (requestCode == 0) {
                    AnalyticsReporter.trackClick("b_pay_o90ni8u2_mc", null);
                } else {
                    AnalyticsReporter.trackClick("b_pay_ee92mw6a_mc", null);
                }
            }
        } else if (requestCode == 16) {
            // Request code 16 comes from the bind-card prompt. Success continues opening with
            // openInfo's pay type; cancel (0) and any other result both reload the page.
            if (resultCode == resultSuccessCode) {
                //开通后获取支付码
                requestPreOpenByType(openInfo.getPaytype(), this);
                AnalyticsReporter.trackClick("b_pay_1qaoawro_mc", null);
            } else {
                if (resultCode == 0) {
                    refreshBarcode();
                    AnalyticsReporter.trackClick("b_pay_7zubfknx_mc", null);
                } else {
                    refreshBarcode();
                    AnalyticsReporter.trackClick("b_pay_fwl19gox_mc", null);
                }
            }
        } else if (requestCode == verifyCode) {
            // The password check for an order. Success passes the payToken to verifyPay2, and a
            // parse failure reloads the page.
            if (resultCode == resultSuccessCode && data != null) {
                String resultData = data.getStringExtra("resultData");
                try {
                    JSONObject responseData = new JSONObject(resultData);
                    String payToken = responseData.getString("payToken");
                    verifyPay2(payToken);
                } catch (JSONException e) {
                    refreshBarcode();
                    e.printStackTrace();
                    AnalyticsReporter.trackException(e);
                }
                AnalyticsReporter.trackClick("b_pay_yrar993h_mc", null);
            } else {
                if (requestCode == 0) {
                    AnalyticsReporter.trackClick("b_pay_7namjz93_mc", null);
                } else {
                    refreshBarcode();
                    AnalyticsReporter.trackClick("b_pay_ejeftpd6_mc", null);
                }
            }
        } else if (requestCode == bindCardCode) {
            // The page is reloaded whatever the result, because polling was stopped in
            // openBindCard; the branches below only report the outcome.
            refreshBarcode();
            if (resultCode == resultSuccessCode) {
                //绑卡成功刷新页面
                AnalyticsReporter.trackClick("b_pay_u60m4ttw_mc", null);
            } else if (resultCode == 0) {
                //绑卡取消
                AnalyticsReporter.trackClick("b_pay_mkz2noce_mc", null);
            } else {
                //绑卡失败
                AnalyticsReporter.trackClick("b_pay_vgqwtbgj_mc", null);
            }
        } else {
            // Request codes not handled here go to the base class.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The cast assumes the only dialog registered with this listener is the sub-type dialog.
        ChoosePayTypeDialog dialog1 = ((ChoosePayTypeDialog) dialog);
        // Compared by reference, so only a different object from the current selection counts as a
        // change.
        if (dialog1.getSelectedSubType() != null && dialog1.getSelectedSubType() != selectedSubType) {
            HashMap<String, Object> val = new HashMap<>();
            val.put("type", selectedSubType != null ? selectedSubType.getPayType() : null);
            AnalyticsReporter.trackClick("b_pay_1ribvl02_mc", val);
            // "cardpay" means adding a new card: polling stops, the bind-card page opens and the
            // dialog's choice is cleared so it is not applied later.
            if (TextUtils.equals("cardpay", dialog1.getSelectedSubType().getPayType())) {
                setLoadingVisible(false);
                openBindCard();
                dialog1.setSelectedSubType(null);
            } else if (TextUtils.equals("0", dialog1.getSelectedSubType().getStatus())) {
                // Only a sub type with status "0" is adopted; any other status leaves the
                // selection unchanged. The current page's pay code is redrawn only when the tab is
                // "mtpay".
                setSelectedSubType(selectedSubType = dialog1.getSelectedSubType());
                if (isMtPayType(selectedPayInfo.getPayType())) {
                    ((PayCodeFragment) pagerAdapter.fragmentAdapter.currentPrimary).refreshPayCode();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.barcode__activity_bar_code2);

        // The handler must exist before refreshBarcode or startQueryTimer post to it.
        handler = new BarCodeHandler(this);
        findViews();
        // A recreated activity reloads from the server instead of re-rendering; the request reads
        // the fields marked MTPayNeedToPersist.
        if (savedInstanceState != null) {
            refreshBarcode();
        } else if (getIntent() != null) {
            extraInfo = getIntent().getStringExtra("extraInfo");
            sellerId = getIntent().getStringExtra("sellerId");
            // The reload timer starts before the page is rendered. Page info passed in the intent
            // is rendered at once and starts order polling; without it the page is loaded from the
            // server.
            startQueryTimer();
            pageInfo = (BarcodePageInfo) getIntent().getSerializableExtra("barcodePageInfo");
            if (pageInfo != null) {
                applyPageInfo(pageInfo);
                startPolling();
            } else {
                refreshBarcode();
            }
        }

        AnalyticsReporter.trackClick("b_1aa7zorg", null);
    }

    @Override
    public void onDestroy() {
        // Dismisses every dialog and detaches the sub-type dialog's listener and views, so none of
        // them refers to this activity after it is destroyed.
        super.onDestroy();

        if (qrCodeDialog != null) {
            qrCodeDialog.dismiss();
        }

        if (payCodeDialog != null) {
            payCodeDialog.dismiss();
        }

        if (payTypeDialog != null) {
            payTypeDialog.dismiss();
            payTypeDialog.setOnCancelListener(null);
            payTypeDialog.releaseViews();
            payTypeDialog = null;
        }

        if (viewPager != null) {
            viewPager = null;
        }

        if (indicatorHelper != null) {
            indicatorHelper = null;
        }

        if (pagerAdapter != null) {
            pagerAdapter = null;
        }

        // Clears the payment channel listener that startThirdPay registered through startPay.
        PaymentChannelManager.getInstance().setListener(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The secure flag, which keeps window content out of screenshots and non-secure displays,
        // is set only while the page is in front.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        setScreenBrightness(this, -1);
        // Loops are stopped while the page is hidden; the flag stays on, so onResume knows to
        // reload.
        if (polling) {
            cancelPolling();
            pausedWhilePolling = true;
        }
    }

    @Override
    public void onRequestException(int requestCode, Exception e) {
        // Errors from the order query and from the verify request both go through
        // showRequestError, which stops polling.
        if (queryOrderCode == requestCode) {
            showRequestError(e);
            AnalyticsReporter.trackClick("b_pay_5n1eg5sw_mc", errorToMap(e));
        } else if (barcodeInfoCode == requestCode) {
            //queryToken为空且不是业务异常时，提示稍后再试
            if (TextUtils.isEmpty(queryToken) && !(e instanceof PayException)) {
                // With no query token and a non-business exception, only the generic message is
                // shown: polling is not stopped and nothing is reported.
                PayErrorUtils.showError(this, getString(R.string.paycommon__error_msg_load_later), "", null);
            } else {
                showRequestError(e);
                AnalyticsReporter.trackClick("b_pay_i19w02bz_mc", errorToMap(e));
            }
        } else if (verifyPayCode == requestCode) {
            showRequestError(e);
            AnalyticsReporter.trackClick("b_pay_5m3f0g50_mc", errorToMap(e));
        } else {

            // Unrecognized request codes go to the shared exception handling.
            PayErrorUtils.handleException(this, e, null);
        }
    }

    @Override
    public void onRequestFinal(int requestCode) {
        // Runs for every request, including order queries that never showed progress.
        hideProgress();
    }

    @Override
    public void onRequestStart(int requestCode) {
        // Order queries run every queryInterval, so they skip the progress indicator that every
        // other request shows.
        if (queryOrderCode == requestCode) {
            //查单请求不显示loading
            return;
        }
        showProgress();
    }

    @Override
    public void onRequestSucc(int requestCode, Object data) {
        // Request code 13: the selected method takes openInfo's pay type, then the page reloads so
        // the new method's codes appear.
        if (requestCode == 13) {
            if (selectedPayInfo != null && openInfo != null) {
                selectedPayInfo.setPayType(openInfo.getPaytype());
            }
            refreshBarcode();
        } else if (requestCode == 14) {
            // Request code 14 returns the pre-open result, which decides between opening, binding
            // a card or verifying.
            handlePreOpenResult((PreOpenResult) data);
        } else {
            switch (requestCode) {
                case queryOrderCode:
                    if (data instanceof OrderState) {
                        handleOrderState((OrderState) data);
                    }
                    break;
                case barcodeInfoCode:
                    if (data instanceof BarcodePageInfo) {
                        // Stores the page info before rendering, so menus, open info and the
                        // bind-card URL use the new data, then starts the query loop.
                        applyPageInfo(pageInfo = (BarcodePageInfo) data);
                        startPolling();
                    }
                    break;
                case verifyPayCode:
                    if (data instanceof OrderState) {
                        OrderState orderState = (OrderState) data;
                        callbackUrl = orderState.getCallbackUrl();
                        // A verified payment re-enables polling and queries at once, so the final
                        // order state comes through handleOrderState.
                        setLoadingVisible(true);
                        startPolling();
                        AnalyticsReporter.trackClick("b_pay_53ncseqi_mc", null);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Brightness is raised and the screen kept on while the code is shown; onPause restores
        // brightness but does not clear the keep-on flag.
        setScreenBrightness(this, brightness);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // Reloads only when the loops were running at pause and polling is still on.
        if (pausedWhilePolling && polling) {
            refreshBarcode();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        AnalyticsReporter.trackClick("b_pay_75zsnilh_mc", null);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public int getRequestCode() {
        return bgColor;
    }


    /**
     * 开始轮询
     */
    public final void startPolling() {
        // Sends the first order query now; each query tick then schedules the next one.
        sendHandlerMessage(0);
    }

    /**
     * 页面是否仍然有效
     */
    public final boolean isActive() {
        // finished comes from the base class; once set, pay callbacks skip their toasts and result
        // handling.
        return !finished;
    }

    /**
     * 查询订单状态
     */
    public final void queryOrder() {
        // The reply arrives under queryOrderCode, and an OrderState result goes to
        // handleOrderState.
        RetrofitClient.getInstance().create(BarcodeRequestService.class, this, queryOrderCode)
                .queryOrder(queryToken);
    }

    /**
     * 当前选中的二级支付方式
     */
    public PaySubType getSelectedSubType() {
        return selectedSubType;
    }

    @Override
    public String getPageId() {
        return "c_1qx5pg7";
    }

    public ArrayList<OpenInfo> getOpenInfoList() {
        // Returns null, not an empty list, before the page info has loaded.
        if (pageInfo != null) {
            return pageInfo.getOpenInfo();
        } else {
            return null;
        }
    }

    public final int dimenToPx(int dimenId) {
        return getResources().getDimensionPixelSize(dimenId);
    }

    public PayInfo findPayInfoByName(String name) {
        // Returns the first method with a matching name, or null when none matches.
        for (PayInfo payInfo : payInfos) {
            if (TextUtils.equals(name, payInfo.getName())) {
                return payInfo;
            }
        }
        return null;
    }

    /**
     * 获取当前支付方式的付款码token
     */
    public final String getPaycodeToken() {
        String paycodeToken;
        // For "mtpay" the first token of the selected sub type is used, or an empty string when
        // none is selected; other methods use their own first token. selectedPayInfo must be set.
        if (TextUtils.equals("mtpay", selectedPayInfo.getPayType())) {
            paycodeToken = (selectedSubType != null ? selectedSubType.getPaycodeTokens()[0] : "");
        } else {
            paycodeToken = selectedPayInfo.getPaycodeTokens()[0];
        }
        return paycodeToken;
    }

    /**
     * 寻找payType在当前payInfos列表中的下标
     */
    public final int indexOfPayType(String payType) {
        // An unknown or null pay type falls back to 0, so the first tab is shown.
        for (int i = 0; i < payInfos.size(); i++) {
            if (TextUtils.equals(payInfos.get(i).getPayType(), payType)) {
                return i;
            }
        }
        return 0;
    }

    public final boolean isMtPayType(String payType) {
        return TextUtils.equals("mtpay", payType);
    }

    /**
     * 寻找payType对应的PayInfo
     */
    public final PayInfo findSelectedPayInfo(String payType, final ArrayList<PayInfo> payInfos) {
        // Returns null for a null or empty list; otherwise the first entry with the given pay
        // type, falling back to the first entry, e.g. a type matching no entry gives
        // payInfos.get(0).
        PayInfo selectedPayInfo = null;
        if (!CollectionUtils.isEmpty(payInfos)) {
            CollectionUtils.removeNullElements(payInfos);
            for (PayInfo payInfo : payInfos) {
                if (TextUtils.equals(payType, payInfo.getPayType())) {
                    selectedPayInfo = payInfo;
                    break;
                }
            }
            if (selectedPayInfo == null) {
                selectedPayInfo = payInfos.get(0);
            }
        }
        return selectedPayInfo;
    }

    /**
     * 寻找状态为selected的子支付方式
     */
    public PaySubType findSelectedSubType(ArrayList<PaySubType> payTypes) {
        PaySubType selectedSubPayType = null;
        // Returns the first sub type marked selected, or null; the list must not be null.
        for (PaySubType subPayType : payTypes) {
            if (subPayType.isSelected()) {
                selectedSubPayType = subPayType;
                break;
            }
        }
        return selectedSubPayType;
    }

    /**
     * 打开绑卡页
     */
    public void openBindCard() {
        // Polling stops before the bind-card page opens; the result comes back under bindCardCode,
        // which reloads the page.
        setLoadingVisible(false);
        String url = TextUtils.isEmpty(pageInfo.getBindcardUrl())
                ? "https://npay.example/portal/bindcard/bindcard.html?merchant_no=10021&ext_dim_stat_entry=xxsxmc_barcode&callback_type=close_webview"
                : pageInfo.getBindcardUrl();
        WebUtils.openUrlForResult(this, url, bindCardCode);
        if (getWindow() != null) {
            // Keep-screen-on is cleared while the user is on the bind-card page; the next onResume
            // sets it again.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        AnalyticsReporter.trackClick("b_pay_w1f7lsqd_mc", null);
    }

    /**
     * onCancel calls this with the same value it has just assigned to the field.
     */
    public void setSelectedSubType(PaySubType selectedSubType) {
        this.selectedSubType = selectedSubType;
    }
}
