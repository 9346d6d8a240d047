package com.meituan.phoenix.user.backup.success;

import android.app.Activity;
import android.databinding.ObservableField;

/** The page shown once a backup phone is set: the number, and a button that closes the page. */
public class SettingSuccessPresenter {
    public final SettingSuccessContract.SettingSuccessView view;
    public final ObservableField<String> phone = new ObservableField<>();

    public SettingSuccessPresenter(SettingSuccessContract.SettingSuccessView view, String phoneNumber) {
        this.view = view;
        phone.set(phoneNumber);
    }

    public void done() {
        ((Activity) view.getContext4()).finish();
    }
}
