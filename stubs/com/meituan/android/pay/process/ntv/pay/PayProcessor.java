package com.meituan.android.pay.process.ntv.pay;

import com.meituan.android.pay.common.payment.utils.PayUtils;
import com.meituan.android.pay.retrofit.PayRequestService;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;
import com.meituan.android.paybase.retrofit.IRequestCallback;

import java.util.HashMap;

// Stands in for the payment SDK's native pay step: it sends the password with the payment's
// params to the pay backend through the request stand-in, which answers unpaid unless a test sets
// an answer; the listener hears the answer.
public class PayProcessor implements IRequestCallback {
    public static final int REQUEST_VERIFY = 3;

    public interface Listener {
        void onVerifyStart();

        void onVerifySucc(Object answer);

        void onVerifyFailed(Exception e);

        void onVerifyFinal();
    }

    private final Listener listener;
    private String password;

    public PayProcessor(Listener listener) {
        this.listener = listener;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public HashMap<String, String> buildPayParams(HashMap<String, String> extra) {
        HashMap<String, String> params = new HashMap<>(PayUtils.getParams());
        if (extra != null) {
            params.putAll(extra);
        }
        return params;
    }

    public void startVerify() {
        HashMap<String, String> params = buildPayParams(null);
        params.put("pay_password", password);
        PayRetrofit.getInstance().create(PayRequestService.class, this, REQUEST_VERIFY).verifyPayPassword(params);
    }

    @Override
    public void onRequestStart(int requestCode) {
        listener.onVerifyStart();
    }

    @Override
    public void onRequestSucc(int requestCode, Object data) {
        listener.onVerifySucc(data);
    }

    @Override
    public void onRequestException(int requestCode, Exception exception) {
        listener.onVerifyFailed(exception);
    }

    @Override
    public void onRequestFinal(int requestCode) {
        listener.onVerifyFinal();
    }
}
