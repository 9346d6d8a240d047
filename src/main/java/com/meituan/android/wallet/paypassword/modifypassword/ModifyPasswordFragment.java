/*
 * Each time the input reaches six characters, the text is kept and sent for checking. A failure
 * shows the backend's message and clears the input for a new try. A success opens the
 * password-setting page for a result, and only its result 1 ends this page and passes the same
 * result on to the caller.
 */
package com.meituan.android.wallet.paypassword.modifypassword;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.android.library.R;
import com.meituan.android.paybase.retrofit.IRequestCallback;
import com.meituan.android.paycommon.lib.fragment.PayBaseFragment;
import com.meituan.android.paycommon.lib.paypassword.setpassword.PresetPasswordResponse;
import com.meituan.android.paycommon.lib.paypassword.setpassword.SetPasswordActivity;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;
import com.meituan.android.wallet.retrofit.WalletRequestService;

/**
 * Changing the pay password: the current password is checked with the pay backend first; then the
 * pay password page takes the new one (type 2, with the current one as "modifypassword"). When it
 * is changed (result 1) the page ends with that result.
 */
public class ModifyPasswordFragment extends PayBaseFragment implements IRequestCallback {
    /**
     * Reaching this length sends the check; no button is involved.
     */
    private static final int PASSWORD_LENGTH = 6;
    private static final int REQ_VERIFY = 19;
    private static final int REQ_SET_PASSWORD = 1;

    private EditText input;
    private TextView errorView;
    /**
     * Kept from the last check sent, so the success callback can hand it to the next page.
     */
    private String oldPassword;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.paycommon__set_password_fragment, container, false);
        ((TextView) view.findViewById(R.id.set_password_tip)).setText(R.string.wallet__modify_password_old_tip);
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
                // Runs after each edit and sends only when the text has exactly six characters;
                // clearing after a failure leaves zero characters and sends nothing.
                if (s.length() == PASSWORD_LENGTH) {
                    oldPassword = s.toString();
                    PayRetrofit.getInstance().create(WalletRequestService.class, ModifyPasswordFragment.this, REQ_VERIFY)
                            .verifyPswToModifyPsw(oldPassword, "101");
                }
            }
        });
        return view;
    }

    @Override
    public void onRequestStart(int requestCode) {
        // Hides the previous error as each check starts.
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void onRequestSucc(int requestCode, Object data) {
        // The old password goes along as modifypassword; the preset page text is added only when
        // the answer is of that type.
        Intent intent = new Intent(getActivity(), SetPasswordActivity.class).putExtra("type", 2)
                .putExtra("scene", 101).putExtra("modifypassword", oldPassword);
        if (data instanceof PresetPasswordResponse) {
            intent.putExtra("page_text", (PresetPasswordResponse) data);
        }
        startActivityForResult(intent, REQ_SET_PASSWORD);
    }

    @Override
    public void onRequestException(int requestCode, Exception exception) {
        // The message shows only when it is non-empty, and clearing the input makes the next six
        // characters a new try.
        if (getView() == null) {
            return;
        }
        errorView.setText(exception.getMessage());
        errorView.setVisibility(TextUtils.isEmpty(exception.getMessage()) ? View.GONE : View.VISIBLE);
        input.setText("");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result keeps this page open, with the old password still in the field.
        if (requestCode == REQ_SET_PASSWORD && resultCode == 1) {
            getActivity().setResult(1);
            getActivity().finish();
        }
    }
}
