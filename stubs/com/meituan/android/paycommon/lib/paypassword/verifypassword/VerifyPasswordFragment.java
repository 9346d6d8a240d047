package com.meituan.android.paycommon.lib.paypassword.verifypassword;

import android.os.Bundle;

import com.meituan.android.paybase.password.PasswordVerifyFragment;
import com.meituan.android.paybase.password.retrievepassword.RetrievePasswordActivity;
import com.meituan.android.paybase.retrofit.PayException;

// Stands in for the payment SDK's pay password check on its password page (PasswordVerifyFragment):
// the page texts are the host's; a full password goes to the host (its OnVerifyListener) to check;
// a refusal from the pay backend shows its message and clears the entry; forgetting the password
// opens its recovery, cancelling ends the page.
public class VerifyPasswordFragment extends PasswordVerifyFragment {

    public interface OnVerifyListener {
        void verifyPassword(String password, PasswordErrorHandler errorHandler);
    }

    public static VerifyPasswordFragment newInstance(PasswordPageText pageText, int type) {
        VerifyPasswordFragment fragment = new VerifyPasswordFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("page_text", pageText);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    private PasswordPageText pageText() {
        return (PasswordPageText) getArguments().getSerializable("page_text");
    }

    @Override
    public String getTitle() {
        return pageText() != null && pageText().getPageTip() != null ? pageText().getPageTip() : super.getTitle();
    }

    @Override
    public String getTipText() {
        return pageText() != null ? pageText().getSubPageTip() : null;
    }

    @Override
    public void onPasswordVerify(String password) {
        if (getActivity() instanceof OnVerifyListener) {
            ((OnVerifyListener) getActivity()).verifyPassword(password, exception -> {
                if (getView() == null) {
                    return false;
                }
                resetPasswordView();
                if (exception instanceof PayException) {
                    showErrorTip(exception.getMessage());
                    return true;
                }
                return false;
            });
        }
    }

    @Override
    public void onForgetPassword() {
        RetrievePasswordActivity.start(getActivity(), 0);
    }

    @Override
    public void onCancel() {
        getActivity().finish();
    }
}
