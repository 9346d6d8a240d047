package com.meituan.android.pay.sms;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.paybase.common.fragment.PayBaseFragment;

// Stands in for the pay SDK's SMS code page: a hint, the code's box and a resend button. Six
// digits go to the host (its SmsListener) to check, between its check and verify steps; a failed
// check clears the box. Resend asks the host to send the code again.
public class SmsFragment extends PayBaseFragment {
    public static final int CODE_LENGTH = 6;

    public interface SmsListener {
        void submitSmsCode(String code, SmsCallback callback);

        /** 0: the check ended. */
        void onVerifyStep(int step);

        /** 0: the check starts. */
        void onCheckStep(int step);

        /** false: the countdown ended and a new code is asked for. */
        void onCountdownChanged(boolean counting);
    }

    public TextView hintView;
    public EditText codeView;
    public Button resendButton;

    public static SmsFragment newInstance(String hint, String title, int type) {
        SmsFragment fragment = new SmsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("hint", hint);
        bundle.putString("title", title);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    private SmsListener listener() {
        return getActivity() instanceof SmsListener ? (SmsListener) getActivity() : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout page = new LinearLayout(getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        page.setPadding(40, 40, 40, 40);
        hintView = new TextView(getContext());
        hintView.setText(getArguments().getString("hint"));
        codeView = new EditText(getContext());
        codeView.setInputType(InputType.TYPE_CLASS_NUMBER);
        resendButton = new Button(getContext());
        resendButton.setText("重新发送");
        resendButton.setOnClickListener(v -> {
            if (listener() != null) {
                listener().onCountdownChanged(false);
            }
        });
        page.addView(hintView);
        page.addView(codeView);
        page.addView(resendButton);
        codeView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == CODE_LENGTH && listener() != null) {
                    submit(s.toString());
                }
            }
        });
        return page;
    }

    private void submit(String code) {
        final SmsListener listener = listener();
        listener.onCheckStep(0);
        listener.submitSmsCode(code, new SmsCallback() {
            @Override
            public void onSuccess() {
                listener.onVerifyStep(0);
            }

            @Override
            public boolean onFail(Exception exception) {
                listener.onVerifyStep(0);
                if (getView() != null) {
                    codeView.setText("");
                }
                return false;
            }
        });
    }
}
