package com.meituan.android.cashier.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.meituan.android.cashier.bean.CashierRequestParams;
import com.meituan.android.paybase.common.activity.PayPageHost;
import com.meituan.android.paybase.retrofit.RequestCallback;

import java.util.Map;

/**
 * A cashier the cashier page can run (found through ServiceLoader): it says whether it can take
 * the order, then runs in the page, hearing the page's lifecycle and its requests' answers.
 */
public interface ICashier extends RequestCallback {

    <T extends FragmentActivity & CashierCallback & RequestCallback> CheckResult checkAvailable(T activity,
            CashierRequestParams params);

    void init(Bundle savedInstanceState);

    String getCashierType();

    void start(String scene, Map<String, Object> map);

    boolean onBackPressed();

    void onStart();

    void onWindowFocusChanged(boolean hasFocus);

    void onMessage(String json);

    void onSaveInstanceState(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onDestroy();

    PayPageHost.PageType getPageType(int type);

    /** Whether a cashier can take the order. */
    class CheckResult {
        private final boolean available;

        public CheckResult(boolean available) {
            this.available = available;
        }

        public boolean isAvailable() {
            return available;
        }
    }
}
