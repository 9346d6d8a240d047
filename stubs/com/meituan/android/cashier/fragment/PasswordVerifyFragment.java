package com.meituan.android.cashier.fragment;

import android.app.Activity;
import android.content.Intent;

import com.meituan.android.cashier.retrofit.CashierRequestService;
import com.meituan.android.paybase.password.retrievepassword.RetrievePasswordActivity;
import com.meituan.android.paybase.retrofit.IRequestCallback;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;

// Stands in for the cashier SDK's pay password check, on the pay SDK's password page: the
// password goes to the pay backend (through PayRetrofit); a pass ends the page with RESULT_OK and
// the backend's answer ("verify_result"), a failure shows its message and clears the entry;
// forgetting the password opens its recovery, cancelling ends the page.
public class PasswordVerifyFragment extends com.meituan.android.paybase.password.PasswordVerifyFragment
        implements IRequestCallback {

    /** Whether the user comes here after too many failed tries elsewhere. */
    private boolean failedTooManyTimes() {
        return getArguments() != null && Boolean.TRUE.equals(getArguments().getSerializable("failTooManyTimesToGoToPSW"));
    }

    @Override
    public String getTipText() {
        return failedTooManyTimes() ? "密码错误次数过多，请重新输入支付密码" : null;
    }

    @Override
    public void onPasswordVerify(String password) {
        PayRetrofit.getInstance().create(CashierRequestService.class, this, 0).verifyPayPassword(password);
    }

    @Override
    public void onForgetPassword() {
        RetrievePasswordActivity.startForResult(getActivity(), 0);
    }

    @Override
    public void onCancel() {
        getActivity().setResult(Activity.RESULT_CANCELED);
        getActivity().finish();
    }

    @Override
    public void onRequestStart(int requestCode) {
    }

    @Override
    public void onRequestSucc(int requestCode, Object data) {
        Intent result = new Intent();
        if (data instanceof java.io.Serializable) {
            result.putExtra("verify_result", (java.io.Serializable) data);
        }
        getActivity().setResult(Activity.RESULT_OK, result);
        getActivity().finish();
    }

    @Override
    public void onRequestException(int requestCode, Exception exception) {
        if (getView() != null) {
            resetPasswordView();
            showErrorTip(exception.getMessage());
        }
    }
}
