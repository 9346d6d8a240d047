package com.meituan.android.wallet.balance;

import android.os.Bundle;

import com.meituan.android.paybase.activity.PayBaseActivity;
import com.meituan.android.paybase.password.PasswordVerifyFragment;
import com.meituan.android.paybase.password.retrievepassword.RetrievePasswordActivity;
import com.meituan.android.wallet.balance.bean.WithdrawRequest;

/**
 * The withdrawal's pay password step, on the pay SDK's password page: the entered password goes
 * to the host (its Callback), which checks it with the withdrawal; a forgotten one is retrieved, a
 * cancel ends the check.
 */
public class IdentityAuthFragment extends PasswordVerifyFragment {

    public interface Callback {
        void onPasswordConfirmed(String password);

        void onRetry(int mode);
    }

    public static IdentityAuthFragment newInstance(WithdrawRequest withdrawRequest) {
        IdentityAuthFragment fragment = new IdentityAuthFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("withdraw_request", withdrawRequest);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onPasswordVerify(String password) {
        if (getActivity() instanceof Callback) {
            ((PayBaseActivity) getActivity()).showProgress();
            ((Callback) getActivity()).onPasswordConfirmed(password);
        }
    }

    @Override
    public void onForgetPassword() {
        RetrievePasswordActivity.start(getActivity(), 303);
    }

    @Override
    public void onCancel() {
        getActivity().finish();
    }

    public void hideProgress() {
        ((PayBaseActivity) getActivity()).hideProgress();
    }

    public void clearCode() {
        resetPasswordView();
    }

    public void showErrorMessage(String message) {
        showErrorTip(message);
    }

    /** The password may be entered again. */
    public void showRetry() {
        resetPasswordView();
    }
}
