/*
 * Runs a two-step entry of a pay password. The first six characters are stored, the field clears
 * and asks again, and a matching second entry goes to the hosting activity through
 * onPasswordEntered, with this fragment as the error handler. A mismatch, or a PayException later
 * handed to handleException, returns to the first step with its message shown.
 */
package com.meituan.android.paycommon.lib.paypassword.setpassword;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.android.paybase.retrofit.PayException;
import com.meituan.android.paycommon.lib.R;
import com.meituan.android.paycommon.lib.fragment.PayBaseFragment;

/**
 * Takes a new six-digit pay password twice. When both match, the password goes to the host,
 * which must implement PasswordListener, together with this page as the handler of the
 * request's errors: a pay error is shown here and the entry starts again.
 */
public class SetPasswordFragment extends PayBaseFragment implements SetPasswordExceptionHandler {

    /**
     * The hosting activity must implement this; if it does not, confirmed passwords and cancels
     * are not delivered anywhere.
     */
    public interface PasswordListener {
        void onPasswordEntered(String password, SetPasswordExceptionHandler handler, boolean fromFingerprint);

        void onPasswordCancel();
    }

    public static final int PASSWORD_LENGTH = 6;

    private TextView tipView;
    private TextView errorView;
    private EditText input;
    /**
     * Null while the first entry is awaited; during the second step it holds the first entry for
     * comparison.
     */
    private String firstPassword;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.paycommon__set_password_fragment, container, false);
        tipView = view.findViewById(R.id.set_password_tip);
        errorView = view.findViewById(R.id.set_password_error);
        input = view.findViewById(R.id.set_password_input);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires when the sixth character arrives. Clearing the field leaves a length of 0,
                // so the resets in this class never trigger another entry.
                if (s.length() == PASSWORD_LENGTH) {
                    onPasswordInput(s.toString());
                }
            }
        });
        showFirstStep(null);
        return view;
    }

    private void showFirstStep(String error) {
        firstPassword = null;
        tipView.setText("请设置6位数字支付密码");
        showError(error);
        input.setText("");
    }

    private void showError(String error) {
        errorView.setText(error);
        errorView.setVisibility(TextUtils.isEmpty(error) ? View.GONE : View.VISIBLE);
    }

    /**
     * Example: "123456" followed by "123450" ends back at the first step with the mismatch error,
     * while "123456" typed twice reaches onPasswordConfirmed.
     */
    public void onPasswordInput(String password) {
        if (firstPassword == null) {
            firstPassword = password;
            tipView.setText("请再次输入支付密码");
            showError(null);
            input.setText("");
        } else if (!firstPassword.equals(password)) {
            showFirstStep("两次输入的密码不一致，请重新设置");
        } else {
            onPasswordConfirmed(password);
        }
    }

    /** The password was entered twice alike; it goes to the host. */
    public void onPasswordConfirmed(String password) {
        if (getActivity() instanceof PasswordListener) {
            ((PasswordListener) getActivity()).onPasswordEntered(password, this, false);
        }
    }

    @Override
    public boolean handleException(Exception exception) {
        // Other exceptions, or a fragment whose view is gone, are left to the host by returning
        // false.
        if (!(exception instanceof PayException) || getView() == null) {
            return false;
        }
        showFirstStep(exception.getMessage());
        return true;
    }

    @Override
    public boolean onBackPressed() {
        if (getActivity() instanceof PasswordListener) {
            ((PasswordListener) getActivity()).onPasswordCancel();
        }
        // The host is told of the cancel, then false is returned so the press is not claimed here.
        return false;
    }
}
