package com.meituan.android.cashier.fragment;

import android.app.Activity;
import android.content.Intent;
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

import com.meituan.android.cashier.retrofit.CashierRequestService;
import com.meituan.android.paybase.common.fragment.PayBaseFragment;
import com.meituan.android.paybase.retrofit.IRequestCallback;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;

// Stands in for the cashier SDK's flash pay SMS check: the pay backend (through PayRetrofit) sends
// a code to the user's phone, the six digits typed go back to it; a pass ends the page with
// RESULT_OK and the backend's answer ("verify_result"), a failure shows its message. The code can
// be sent again; back cancels the page.
public class FlashPaySmsVerifyFragment extends PayBaseFragment implements IRequestCallback {
    public static final int CODE_LENGTH = 6;
    private static final int REQ_SEND = 1;
    private static final int REQ_VERIFY = 2;

    public TextView messageView;
    public EditText codeView;
    public Button resendButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout page = new LinearLayout(getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        page.setBackgroundColor(0xFFFFFFFF);
        page.setPadding(40, 40, 40, 40);
        messageView = new TextView(getContext());
        codeView = new EditText(getContext());
        codeView.setInputType(InputType.TYPE_CLASS_NUMBER);
        codeView.setHint("请输入短信验证码");
        resendButton = new Button(getContext());
        resendButton.setText("重新发送");
        resendButton.setOnClickListener(v -> sendCode());
        page.addView(messageView);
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
                if (s.length() == CODE_LENGTH) {
                    PayRetrofit.getInstance().create(CashierRequestService.class, FlashPaySmsVerifyFragment.this, REQ_VERIFY)
                            .verifyFlashPaySmsCode(s.toString());
                }
            }
        });
        return page;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState == null) {
            sendCode();
        }
    }

    private void sendCode() {
        PayRetrofit.getInstance().create(CashierRequestService.class, this, REQ_SEND).sendFlashPaySmsCode();
    }

    @Override
    public boolean onBackPressed() {
        getActivity().setResult(Activity.RESULT_CANCELED);
        getActivity().finish();
        return true;
    }

    @Override
    public void onRequestStart(int requestCode) {
        resendButton.setEnabled(false);
    }

    @Override
    public void onRequestSucc(int requestCode, Object data) {
        if (requestCode == REQ_SEND) {
            messageView.setText(data instanceof String ? (String) data : "验证码已发送");
            return;
        }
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
            messageView.setText(exception.getMessage());
            if (requestCode == REQ_VERIFY) {
                codeView.setText("");
            }
        }
    }

    @Override
    public void onRequestFinal(int requestCode) {
        if (getView() != null) {
            resendButton.setEnabled(true);
        }
    }
}
