package com.meituan.phoenix.user.backup.setting;

import android.app.Activity;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.TextUtils;

import com.meituan.android.phoenix.atom.common.exception.ApiExceptionParser;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.ToastUtils;
import com.meituan.phoenix.user.backup.BackuPhoneService;
import com.meituan.phoenix.user.backup.verify.BackupPhoneVerifyActivity;

import java.util.HashMap;

/**
 * The backup phone setting page: "type" 1 sets a first backup phone, 2 changes or removes the one
 * in "phone". Sending the code to a valid mobile number opens the code check, whose result the page
 * hands to the success page.
 */
public class BackupPhoneSettingPresenter {
    public final BackupPhoneSettingActivity activity;
    /** The phone set now; empty when there is none. */
    public final ObservableField<String> currentPhone = new ObservableField<>("");
    public final ObservableField<String> phoneInput = new ObservableField<>("");
    public final ObservableBoolean canDelete = new ObservableBoolean(false);

    public BackupPhoneSettingPresenter(BackupPhoneSettingActivity activity) {
        this.activity = activity;
        String phone = activity.getIntent().getStringExtra("phone");
        currentPhone.set(phone == null ? "" : phone);
        canDelete.set(activity.getIntent().getIntExtra("type", 1) == 2 && !TextUtils.isEmpty(phone));
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isMobile(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    public void sendCode() {
        String phone = phoneInput.get() == null ? "" : phoneInput.get().trim();
        if (!isMobile(phone)) {
            ToastUtils.showShortToast(activity, "请输入正确的手机号");
            return;
        }
        if (TextUtils.equals(phone, currentPhone.get())) {
            ToastUtils.showShortToast(activity, "与当前备用电话相同");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        PhoenixAtom.peekInstance().getRetrofit().create(BackuPhoneService.class).sendVerifyCode(params)
                .compose(activity.getTransformer())
                .subscribe(result -> BackupPhoneVerifyActivity.start(activity, phone, true), this::showError);
    }

    public void deletePhone() {
        PhoenixAtom.peekInstance().getRetrofit().create(BackuPhoneService.class).deleteBackupPhone()
                .compose(activity.getTransformer())
                .subscribe(result -> {
                    ToastUtils.showShortToast(activity, "备用电话已删除");
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }, this::showError);
    }

    private void showError(Throwable throwable) {
        ToastUtils.showShortToast(activity, ApiExceptionParser.parse(throwable).message);
    }
}
