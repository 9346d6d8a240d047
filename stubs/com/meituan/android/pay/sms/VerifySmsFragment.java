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

// Stands in for the pay SDK's SMS verify page (the version with an SmsController): it asks the
// host (its Callback) to send the code when it opens and on resend; six digits go to the host to
// check; a failed check clears the box.
public class VerifySmsFragment extends PayBaseFragment {
    public static final int CODE_LENGTH = 6;

    public interface Callback {
        void sendSmsCode(boolean reset);

        void verifySmsCode(String code, SmsController controller);
    }

    public TextView hintView;
    public EditText codeView;
    public Button resendButton;

    public static VerifySmsFragment newInstance(String hint, String title, int type) {
        VerifySmsFragment fragment = new VerifySmsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("hint", hint);
        bundle.putString("title", title);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    private Callback host() {
        return getActivity() instanceof Callback ? (Callback) getActivity() : null;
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
            if (host() != null) {
                host().sendSmsCode(true);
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
                if (s.length() == CODE_LENGTH && host() != null) {
                    host().verifySmsCode(s.toString(), new SmsController() {
                        @Override
                        public void onVerifySuccess() {
                        }

                        @Override
                        public boolean handleError(Exception exception) {
                            if (getView() != null) {
                                codeView.setText("");
                            }
                            return false;
                        }
                    });
                }
            }
        });
        return page;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState == null && host() != null) {
            host().sendSmsCode(false);
        }
    }
}
