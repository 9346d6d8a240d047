/*
 * Works in two directions. Each edit of the phone field is pushed into the presenter's phoneInput,
 * while executeBindings reads the presenter's currentPhone and canDelete and registers on them, so
 * that later changes run it again. setPresenter stores the presenter and schedules a rebind; until
 * then, edits are dropped and the screen shows its not-set state. Both buttons reach the presenter
 * at tap time.
 */
package com.meituan.phoenix.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.phoenix.R;
import com.meituan.phoenix.user.backup.setting.BackupPhoneSettingPresenter;

/**
 * Binding of layout activity_backup_phone_setting: the phone typed goes to the presenter, the
 * current phone and the delete button follow it, the buttons call it.
 */
public class ActivityBackupPhoneSettingBinding extends ViewDataBinding {
    public final TextView currentPhone;
    public final EditText phoneInput;
    public final TextView sendCode;
    public final TextView deletePhone;
    private BackupPhoneSettingPresenter presenter;

    public ActivityBackupPhoneSettingBinding(View root) {
        super(root);
        currentPhone = root.findViewById(R.id.tv_current_phone);
        phoneInput = root.findViewById(R.id.et_backup_phone);
        sendCode = root.findViewById(R.id.tv_send_code);
        deletePhone = root.findViewById(R.id.tv_delete_phone);
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (presenter != null) {
                    // The whole text is sent on every change, not just the part that was edited.
                    presenter.phoneInput.set(s.toString());
                }
            }
        });
        // These lambdas read the presenter field when tapped, so a presenter set later is the one
        // that is called.
        sendCode.setOnClickListener(v -> presenter.sendCode());
        deletePhone.setOnClickListener(v -> presenter.deletePhone());
    }

    public void setPresenter(BackupPhoneSettingPresenter presenter) {
        this.presenter = presenter;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Without a presenter, both values are null, which below gives the not-set note and a
        // hidden delete button.
        ObservableField<String> phone = presenter == null ? null : presenter.currentPhone;
        ObservableBoolean canDelete = presenter == null ? null : presenter.canDelete;
        // Fixed slot numbers let each rebind replace the watched observable in its own slot.
        updateRegistration(0, phone);
        updateRegistration(1, canDelete);
        String current = phone == null ? null : phone.get();
        // A null or empty phone shows the fixed not-set note; otherwise the number follows the
        // fixed label, for example the label then "123" for phone "123".
        currentPhone.setText(TextUtils.isEmpty(current) ? "未设置备用电话" : "当前备用电话 " + current);
        // The button shows only when canDelete exists and is true.
        deletePhone.setVisibility(canDelete != null && canDelete.get() ? View.VISIBLE : View.GONE);
    }
}
