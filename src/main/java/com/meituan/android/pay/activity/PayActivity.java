package com.meituan.android.pay.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.meituan.android.pay.R;

/**
 * The pay screen: it holds the half pages of one payment in its "content" view and gives the
 * payment's outcome back to the page that started it. The result intent carries "pay_result"
 * (1 paid, 0 failed, -1 cancelled), "pay_err_code", "pay_err_msg" and "extra".
 */
public class PayActivity extends com.meituan.android.pay.common.activity.PayActivity {

    public static final int PAY_SUCCESS = 1;
    public static final int PAY_FAIL = 0;
    public static final int PAY_CANCEL = -1;

    /** False once the payment has ended; results after that are dropped. */
    private boolean payInProgress = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paycommon__activity_base_fragment);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    public void updatePayState(boolean inProgress) {
        this.payInProgress = inProgress;
    }

    /** A third-party channel's result: a message and the channel's JSON. */
    public void onThirdPayResult(Activity activity, String message, String extra) {
        finishWithResult(activity, message, PAY_SUCCESS, extra);
    }

    public static void paySuccess(Context context) {
        finish(context, PAY_SUCCESS, 0, null, null);
    }

    public static void payFail(Context context, String message, int code) {
        finish(context, PAY_FAIL, code, message, null);
    }

    public static void payCancel(Context context, String message, int code) {
        finish(context, PAY_CANCEL, code, message, null);
    }

    public static void notifyCancel(Context context, String message, int code) {
        payCancel(context, message, code);
    }

    /** The half page gives up and hands the payment to the standard cashier; extra says why. */
    public static void handleDowngrade(Context context, String message, int code, String extra) {
        finish(context, PAY_FAIL, code, message, extra);
    }

    public static void finishPay(Activity activity) {
        paySuccess(activity);
    }

    public static void finishWithResult(Activity activity, String message, int code, String extra) {
        finish(activity, code == PAY_SUCCESS ? PAY_SUCCESS : PAY_FAIL, code, message, extra);
    }

    private static void finish(Context context, int payResult, int code, String message, String extra) {
        if (!(context instanceof PayActivity)) {
            return;
        }
        PayActivity activity = (PayActivity) context;
        if (!activity.payInProgress || activity.isFinishing()) {
            return;
        }
        activity.payInProgress = false;
        Intent data = new Intent();
        data.putExtra("pay_result", payResult);
        data.putExtra("pay_err_code", code);
        data.putExtra("pay_err_msg", message);
        data.putExtra("extra", extra);
        activity.setResult(payResult == PAY_SUCCESS ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
        activity.finish();
    }
}
