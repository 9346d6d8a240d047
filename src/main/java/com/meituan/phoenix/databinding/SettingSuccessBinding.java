/*
 * Shows the backup phone number held by a SettingSuccessPresenter and sends the done button's
 * clicks to it. setPresenter stores the presenter and schedules executeBindings, which watches the
 * presenter's phone field and writes it after a fixed prefix.
 */
package com.meituan.phoenix.databinding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.meituan.phoenix.R;
import com.meituan.phoenix.user.backup.success.SettingSuccessPresenter;

/** Binding of layout activity_backup_setting_succesful: the phone set, and the done button. */
public class SettingSuccessBinding extends ViewDataBinding {
    public final TextView phone;
    public final TextView done;
    private SettingSuccessPresenter presenter;

    public SettingSuccessBinding(View root) {
        super(root);
        phone = root.findViewById(R.id.tv_backup_phone);
        done = root.findViewById(R.id.tv_done);
        done.setOnClickListener(v -> presenter.done());
    }

    public void setPresenter(SettingSuccessPresenter presenter) {
        this.presenter = presenter;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // With no presenter yet, both the field and the text are null, so the view stays empty
        // rather than showing the prefix alone.
        ObservableField<String> number = presenter == null ? null : presenter.phone;
        updateRegistration(0, number);
        phone.setText(number == null ? null : "备用电话 " + number.get());
    }
}
