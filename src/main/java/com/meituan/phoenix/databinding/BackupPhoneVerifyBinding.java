/*
 * executeBindings reads the presenter's tip, resendText and canResend and registers on them, so
 * that changes such as a countdown's new text run it again and reach the views. setPresenter
 * stores the presenter and schedules that rebind. The resend tap reads the presenter field when it
 * happens. No values are bound to the code boxes here.
 */
package com.meituan.phoenix.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.meituan.phoenix.R;
import com.meituan.phoenix.user.backup.verify.BackupPhoneVerifyPresenter;
import com.meituan.phoenix.user.backup.widget.VerifyCodeView;

/**
 * Binding of layout activity_backup_phone_verify: where the code went, the code boxes, and the
 * resend button with its countdown.
 */
public class BackupPhoneVerifyBinding extends ViewDataBinding {
    public final TextView tip;
    public final VerifyCodeView verifyCodeView;
    public final TextView resend;
    private BackupPhoneVerifyPresenter presenter;

    public BackupPhoneVerifyBinding(View root) {
        super(root);
        tip = root.findViewById(R.id.tv_verify_tip);
        verifyCodeView = root.findViewById(R.id.verify_code_view);
        resend = root.findViewById(R.id.tv_resend);
        resend.setOnClickListener(v -> presenter.resendCode());
    }

    public void setPresenter(BackupPhoneVerifyPresenter presenter) {
        this.presenter = presenter;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Without a presenter, the tip and resend text are cleared and resend is disabled.
        ObservableField<String> tipText = presenter == null ? null : presenter.tip;
        ObservableField<String> resendText = presenter == null ? null : presenter.resendText;
        ObservableBoolean canResend = presenter == null ? null : presenter.canResend;
        updateRegistration(0, tipText);
        updateRegistration(1, resendText);
        updateRegistration(2, canResend);
        tip.setText(tipText == null ? null : tipText.get());
        resend.setText(resendText == null ? null : resendText.get());
        // Resend stays disabled unless canResend is true, so taps do nothing while it is false.
        resend.setEnabled(canResend != null && canResend.get());
    }
}
