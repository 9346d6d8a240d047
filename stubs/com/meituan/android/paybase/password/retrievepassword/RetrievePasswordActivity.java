package com.meituan.android.paybase.password.retrievepassword;

import android.app.Activity;

import com.meituan.android.paybase.dialog.ToastUtils;

// Stands in for the payment SDK's pay password recovery; the pay backend isn't rebuilt, so it says
// recovery isn't available and opens nothing.
public class RetrievePasswordActivity {
    public static final String UNAVAILABLE = "找回密码暂不可用";

    public static void start(Activity activity, int requestCode) {
        ToastUtils.showToast(activity, UNAVAILABLE);
    }

    public static void startForResult(Activity activity, int requestCode) {
        ToastUtils.showToast(activity, UNAVAILABLE);
    }
}
