package com.meituan.android.pay.fragment;

import android.app.Activity;

import com.meituan.android.paybase.password.PasswordErrorUtils;
import com.meituan.android.paybase.retrofit.RequestCallback;
import com.meituan.android.paycommon.lib.retrofit.PayCommonRequestService;
import com.meituan.android.paycommon.lib.retrofit.PayCommonRetrofit;

/**
 * The set-password page of the pay flow: it sends the new password itself and ends its page with
 * RESULT_OK once the pay backend takes it; an error is shown and the entry starts again.
 */
public class SetPasswordFragment extends com.meituan.android.paycommon.lib.paypassword.setpassword.SetPasswordFragment
        implements RequestCallback {

    /** Scene of a password set in the pay flow. */
    public static final String SCENE_PAY = "101";

    @Override
    public void onPasswordConfirmed(String password) {
        PayCommonRetrofit.getInstance().create(PayCommonRequestService.class, this, 0)
                .setPassword(password, password, SCENE_PAY, "");
    }

    @Override
    public void onRequestStart(int requestCode) {
    }

    @Override
    public void onRequestSucc(int requestCode, Object data) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    @Override
    public void onRequestException(int requestCode, Exception exception) {
        if (!handleException(exception) && getActivity() != null) {
            PasswordErrorUtils.showError(getActivity(), exception);
        }
    }

    @Override
    public void onRequestFinal(int requestCode) {
    }
}
