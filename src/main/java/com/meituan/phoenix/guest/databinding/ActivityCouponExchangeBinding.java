/*
 * Keeps the coupon code field and a CouponHandler's code in step both ways, and shows the
 * handler's error. Once a handler is set, each edit writes the text into its code. executeBindings
 * watches the code and the error: it copies the code back into the field, enables exchange only
 * when the code has non-blank text, and shows the error text.
 */
package com.meituan.phoenix.guest.databinding;

import android.databinding.ViewDataBinding;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.order.submit.coupon.CouponHandler;

/**
 * Binding of layout activity_coupon_exchange: the code field bound both ways to the handler's
 * code, its error message, and the exchange button, enabled once a code is typed.
 */
public class ActivityCouponExchangeBinding extends ViewDataBinding {
    public final EditText codeEdit;
    public final TextView errorView;
    public final Button exchangeButton;
    private CouponHandler couponHandler;

    public ActivityCouponExchangeBinding(View root) {
        super(root);
        codeEdit = root.findViewById(R.id.et_coupon_code);
        errorView = root.findViewById(R.id.tv_coupon_error);
        exchangeButton = root.findViewById(R.id.btn_exchange);
        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text typed before setCouponHandler is not copied into the handler.
                if (couponHandler != null) {
                    couponHandler.code.set(s.toString());
                }
            }
        });
    }

    public void setCouponHandler(CouponHandler couponHandler) {
        this.couponHandler = couponHandler;
        exchangeButton.setOnClickListener(v -> couponHandler.exchange());
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        updateRegistration(0, couponHandler.code);
        updateRegistration(1, couponHandler.error);
        String code = couponHandler.code.get();
        // Comparing first skips setText when the change came from typing itself; calling setText
        // then would reset the field and move the cursor to the start.
        if (code != null && !code.equals(codeEdit.getText().toString())) {
            codeEdit.setText(code);
        }
        // A code made only of spaces leaves the button disabled.
        exchangeButton.setEnabled(code != null && !code.trim().isEmpty());
        errorView.setText(couponHandler.error.get());
    }
}
