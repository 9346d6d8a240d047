/*
 * Takes the server's reply to a pay request to its next step: a PayResult either hands its
 * overload info to the listener or launches the payment channel, and failures are reported and
 * shown as messages or dialogs. onPromotionResponse is the success path: it drops empty or late
 * replies, stores the promotion on an MTCashierActivity host, restarts the promotion countdown,
 * then calls handlePayResult. onPayFailed is the failure path, going through onGotPayException
 * into dealPayException. promotionTimer is the one field reassigned after construction.
 */
package com.meituan.android.elderly.payresult;

import android.app.Dialog;
import android.os.CountDownTimer;

import com.meituan.android.cashier.activity.MTCashierActivity;
import com.meituan.android.cashier.common.CashierAnalytics;
import com.meituan.android.cashier.common.CashierCallback;
import com.meituan.android.elderly.bean.OverLoadInfo;
import com.meituan.android.elderly.bean.PayResult;
import com.meituan.android.paybase.common.activity.PayPageHost;
import com.meituan.android.paybase.common.analyse.AnalyticsReporter;
import com.meituan.android.paybase.common.analyse.cat.CatAnalyse;
import com.meituan.android.paybase.dialog.PayDialogs;
import com.meituan.android.paybase.moduleinterface.payment.PayActionListener;
import com.meituan.android.paybase.retrofit.PayException;
import com.meituan.android.paycommon.lib.coupon.model.Promotion;
import com.meituan.android.paycommon.lib.utils.ExceptionUtils;
import com.meituan.android.paymentchannel.PaymentChannelManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PayResultHandler {
    // Robust hot-patch redirect; when a patch is installed, calls are dispatched to it instead.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Called in place of starting payment when a result carries overload info whose status is
     * true.
     */
    public interface OverLoadListener {
        void onOverLoadInfo(OverLoadInfo overLoadInfo);
    }

    public OverLoadListener overLoadListener;
    public PayActionListener payActionListener;
    public PayPageHost activity;
    /**
     * Countdown for the latest promotion window; null before the first promotion response and
     * after cancelPromotionTimer, and replaced on every later response.
     */
    public CountDownTimer promotionTimer;
    /**
     * Its reloadCashier(null) runs when the button of the 117003 dialog is pressed.
     */
    public CashierCallback cashierView;
    public String payParam;

    /**
     * Only stores the collaborators and starts nothing; when a patch covers the constructor, the
     * assignments are left to the patch.
     */
    public PayResultHandler(OverLoadListener overLoadListener, PayActionListener payActionListener, PayPageHost activity,CashierCallback cashierView, String payParam) {
        if (!PatchProxy.isSupport(new Object[]{overLoadListener, payActionListener, activity, cashierView, payParam}, this, changeQuickRedirect, 750896)) {
            this.overLoadListener = overLoadListener;
            this.payActionListener = payActionListener;
            this.activity = activity;
            this.cashierView = cashierView;
            this.payParam = payParam;
        } else {
            PatchProxy.accessDispatch(new Object[]{overLoadListener, payActionListener, activity, cashierView, payParam}, this, changeQuickRedirect, 750896);
        }
    }

    /**
     * Stops the countdown so that its onFinish cannot mark the promotion as timed out, then clears
     * the field; a second call finds null and does nothing.
     */
    public void cancelPromotionTimer() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11503793)) {
            if (promotionTimer != null) {
                promotionTimer.cancel();
                promotionTimer = null;
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11503793);
        }
    }

    /**
     * Logs the code and message, then reacts by code: 118021 shows the
     * cashierelderly__error_msg_pay_later message; 117003 shows a titled ElderlyDialog with the
     * server message and error code, whose button reloads the cashier; every other code goes to
     * ExceptionUtils.handleException with a new ElderlyDialog builder and MTCashierActivity.class.
     */
    public final void dealPayException(PayException e) {
        if (!PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, 11670094)) {
            int errCode = e.getCode();
            String errMsg = e.getMessage();
            AnalyticsReporter.logCustomEvent("MTCashierActivity", "dealPayException",
                    AnalyticsReporter.formatParams("errorCode:" + errCode,"errorMsg:" + errMsg), "");
            switch (errCode) {
                case 118021:
                    PayDialogs.showMessage(activity, com.meituan.android.cashier.elderly.ElderlyStrings.cashierelderly__error_msg_pay_later);
                    break;
                case 117003:
                    new com.meituan.android.elderly.dialog.ElderlyDialog.Builder(activity)
                            .setTitle(this.activity.getString(com.meituan.android.cashier.elderly.ElderlyStrings.cashierelderly__pay_promote_title)).setMessage(e.getMessage())
                            .setErrorCode(e.getErrorCodeStr()).setPositiveButton("知道了", PayResultDialogCallback.create(this)).build().show();
                    break;
                default:
                    ExceptionUtils.handleException(activity, e, new com.meituan.android.elderly.dialog.ElderlyDialog.Builder(activity), MTCashierActivity.class);
                    break;
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, 11670094);
        }
    }

    /**
     * Overload takes priority: the listener is told and payment is skipped only when overload info
     * exists and its status is true. For example, a null info or one whose status is false goes
     * straight to startPay. payResult itself must not be null.
     */
    public final void handlePayResult(PayResult payResult) {
        if (!PatchProxy.isSupport(new Object[]{payResult}, this, changeQuickRedirect, 16684948)) {
            if ((payResult.getOverLoadInfo() != null) && (payResult.getOverLoadInfo().isStatus())) {
                AnalyticsReporter.reportEvent("b_pay_2bqf1335_mv", null);
                overLoadListener.onOverLoadInfo(payResult.getOverLoadInfo());
            } else {
                startPay(payResult);
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{payResult}, this, changeQuickRedirect, 16684948);
        }
    }

    /**
     * True once the host is finishing or destroyed, so late responses can be dropped instead of
     * touching a dead page.
     */
    public final boolean isActivityGone() {
        return (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7553334)) ? ((Boolean)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7553334)).booleanValue() : (this.activity.isFinishing()) || (this.activity.isActivityDestroyed());
    }

    /**
     * Only a PayException has a code to dispatch on; any other exception shows the generic
     * pay-later message and logs that same text.
     */
    public final void onGotPayException(Exception exception) {
        if (!PatchProxy.isSupport(new Object[]{exception}, this, changeQuickRedirect, 2003196)) {
            if ((exception instanceof PayException)) {
                dealPayException((PayException)exception);
            } else {
                PayDialogs.showMessage(activity, com.meituan.android.cashier.elderly.ElderlyStrings.cashierelderly__error_msg_pay_later);
                AnalyticsReporter.logCustomEvent("MTCashierActivity", "onGotPayException", this.activity.getString(com.meituan.android.cashier.elderly.ElderlyStrings.cashierelderly__error_msg_pay_later), "");
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{exception}, this, changeQuickRedirect, 2003196);
        }
    }

    /**
     * Reports the failure, then shows it through onGotPayException. exception must not be null,
     * because its message is read unconditionally at the report step.
     */
    public void onPayFailed(int tag, Exception exception) {
        if (!PatchProxy.isSupport(new Object[]{tag, exception}, this, changeQuickRedirect, 5164125)) {
            int code = 0;
            // code and level stay 0 for anything but a PayException, so such failures are reported
            // with code "0" and level "0", and 0 also goes to CatAnalyse under the key used for
            // success.
            int level = 0;
            if ((exception instanceof PayException)) {
                code = ((PayException)exception).getCode();
                level = ((PayException)exception).getLevel();
                if (code == 118021) {
                    AnalyticsReporter.reportEvent("b_pay_vqzyehjz_mv", null);
                }
            }
            AnalyticsReporter.reportEvent("b_21iwgx7m", new AnalyticsReporter.AnalyseParamsBuilder().put("code", "" + code).put("message", exception.getMessage()).put("level", "" + level).build());
            CatAnalyse.reportCode("paybiz_response_directpay", code);
            onGotPayException(exception);
        } else {
            PatchProxy.accessDispatch(new Object[]{tag, exception}, this, changeQuickRedirect, 5164125);
        }
    }

    public void onPromotionResponse(int tag, Object response) {
        if (PatchProxy.isSupport(new Object[]{tag, response}, this, changeQuickRedirect, 3388151)) {
            PatchProxy.accessDispatch(new Object[]{tag, response}, this, changeQuickRedirect, 3388151);
            return;
        }
        // A null response or a gone host stops here after logging which case it was, so no timer
        // starts and no payment is launched.
        if ((response == null) || (isActivityGone()))
        {
            if (response == null) {
                AnalyticsReporter.reportEvent("b_pay_pfjic30w_mv", new AnalyticsReporter.AnalyseParamsBuilder().put("scene", "o == null").put("tag", "" + tag).build());
            } else {
                AnalyticsReporter.reportEvent("b_pay_pfjic30w_mv", new AnalyticsReporter.AnalyseParamsBuilder().put("scene", "isDestroyed").put("tag", "" + tag).build());
            }
            return;
        }
        // Assumes the response is a PayResult; any other type throws ClassCastException here.
        PayResult payResult = (PayResult)response;
        Promotion promotion = payResult.getPromotion();
        if (promotion != null) {
            AnalyticsReporter.reportEvent("b_pay_dn9s8rnr_mv", new AnalyticsReporter.AnalyseParamsBuilder().put("sub_type", "1").build());
        }
        CashierAnalytics.reportEvent("b_5jx1qb72", new AnalyticsReporter.AnalyseParamsBuilder().put("sub_type", "1").build());
        // getWindowTimeout is multiplied by 1000, so a value of 15 gives 15000 ms. With no
        // promotion the length is 0, and Android's CountDownTimer then calls onFinish directly
        // from start, so the timeout flag is set at once.
        long millisInFuture = promotion != null ? 1000L * promotion.getWindowTimeout() : 0L;
        // Stores the promotion, null included, only on an MTCashierActivity host; other hosts
        // never receive it or the timeout flag.
        if ((this.activity instanceof MTCashierActivity)) {
            ((MTCashierActivity)this.activity).setPromotion(promotion);
        }
        // Cancels the previous window so that an older countdown cannot flag the new promotion as
        // timed out.
        if (promotionTimer != null) {
            promotionTimer.cancel();
        }
        // Notifies the cashier page once the promotion window timeout has elapsed.
        promotionTimer = new CountDownTimer(millisInFuture, 1000L) {
            public void onFinish() {
                if ((PayResultHandler.getActivity(PayResultHandler.this) instanceof MTCashierActivity)) {
                    ((MTCashierActivity)PayResultHandler.getActivity(PayResultHandler.this)).setPromotionTimeout(true);
                }
                CatAnalyse.reportCode("paybiz_promotionalert_overtime", 200);
            }

            public void onTick(long millisUntilFinished) {
            }
        }.start();
        // Success is reported before handlePayResult, so it is recorded whether the result leads
        // to overload handling or to payment.
        CatAnalyse.reportCode("paybiz_response_directpay", 200);
        handlePayResult(payResult);
    }

    /**
     * Hands the host, the result's pay type and URL, the stored payParam and payActionListener to
     * the PaymentChannelManager singleton.
     */
    public final void startPay(PayResult payResult) {
        if (!PatchProxy.isSupport(new Object[]{payResult}, this, changeQuickRedirect, 14104362)) {
            String payType = payResult.getPayType();
            PaymentChannelManager.getInstance().startPay(this.activity, payType, payResult.getUrl(), this.payParam, payActionListener);
        } else {
            PatchProxy.accessDispatch(new Object[]{payResult}, this, changeQuickRedirect, 14104362);
        }
    }

    public static PayPageHost getActivity(PayResultHandler handler) {
        return handler.activity;
    }

    /**
     * Reloads the cashier through cashierView with a null argument; the clicked dialog is not
     * passed on.
     */
    public static void resetCashier(PayResultHandler handler, Dialog dialog) {
        if (!PatchProxy.isSupport(new Object[]{handler, dialog}, null, changeQuickRedirect, 8617398)) {
            handler.cashierView.reloadCashier(null);
        } else {
            PatchProxy.accessDispatch(new Object[]{handler, dialog}, null, changeQuickRedirect, 8617398);
        }
    }
}
