/*
 * Runs a code-entry step for a phone number. start passes the number and a boolean flag as extras
 * and launches for a result. onCreate binds the layout, builds a BackupPhoneVerifyPresenter from
 * those extras and routes every change in the code widget to presenter.onCodeInput. The activity
 * also serves as the presenter's view: clearCode and setCodeLineColor forward to the same widget,
 * and the presenter is destroyed along with the activity.
 */
package com.meituan.phoenix.user.backup.verify;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.meituan.android.phoenix.atom.base.BaseActivity;
import com.meituan.phoenix.R;
import com.meituan.phoenix.databinding.BackupPhoneVerifyBinding;
import com.meituan.phoenix.user.backup.widget.VerifyCodeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BackupPhoneVerifyActivity extends BaseActivity implements BackupPhoneVerifyContract.BackupPhoneVerifyView {
    public static ChangeQuickRedirect changeQuickRedirect;
    public BackupPhoneVerifyBinding binding;
    public BackupPhoneVerifyPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "a7021bf33a12c512770c2a7b020cb987", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "a7021bf33a12c512770c2a7b020cb987");
            return;
        }
        super.onCreate(savedInstanceState);
        this.binding = (BackupPhoneVerifyBinding) DataBindingUtil.setContentView(this, R.layout.activity_backup_phone_verify);
        // need_count defaults to true when the extra is absent, so a launch that skips start
        // passes true.
        this.presenter = new BackupPhoneVerifyPresenter(this, getIntent().getStringExtra("phone_num"), getIntent().getBooleanExtra("need_count", true));
        this.binding.setPresenter(this.presenter);
        // The widget calls this on every edit, not only once six characters are in, so the
        // presenter also receives partial codes and the empty string sent after clearCode.
        this.binding.verifyCodeView.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onInputComplete(String verifyCode) {
                if (PatchProxy.isSupport(new Object[]{verifyCode}, this, changeQuickRedirect, false, "1d1665e85f2ddc7ea9232ccae393db3e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{verifyCode}, this, changeQuickRedirect, false, "1d1665e85f2ddc7ea9232ccae393db3e");
                } else {
                    BackupPhoneVerifyActivity.this.presenter.onCodeInput(verifyCode);
                }
            }
        });
        afterContentViewSet();
    }

    /**
     * startActivityForResult with request code 1000 sends the result back to the calling
     * activity's onActivityResult under that code; the boolean is boxed as a Byte only for the
     * patch check.
     */
    public static void start(Activity activity, String phoneNumber, boolean isNeedCountDown) {
        if (PatchProxy.isSupport(new Object[]{activity, phoneNumber, new Byte(isNeedCountDown ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "302e4ff61dd29de98ebf293a6456f8d7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity, phoneNumber, new Byte(isNeedCountDown ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "302e4ff61dd29de98ebf293a6456f8d7");
            return;
        }
        Intent intent = new Intent(activity, BackupPhoneVerifyActivity.class);
        intent.putExtra("phone_num", phoneNumber);
        intent.putExtra("need_count", isNeedCountDown);
        activity.startActivityForResult(intent, 1000);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "665d65636d034c23809ff38705da3039", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "665d65636d034c23809ff38705da3039");
            return;
        }
        super.onDestroy();
        // Tears down the presenter after the framework's own teardown; the field is set only in
        // onCreate.
        this.presenter.destroy();
    }

    /**
     * Emptying the widget fires its text watcher, which reports "" to the presenter through the
     * listener set in onCreate.
     */
    @Override
    public void clearCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9d05a94c9f5a64f903ad529a96f70d75", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9d05a94c9f5a64f903ad529a96f70d75");
        } else {
            this.binding.verifyCodeView.clearInput();
        }
    }

    /**
     * colorRes is a color resource id, not a color value; the widget resolves it and paints all
     * six underlines with it.
     */
    @Override
    public void setCodeLineColor(int colorRes) {
        if (PatchProxy.isSupport(new Object[]{new Integer(colorRes)}, this, changeQuickRedirect, false, "a295433ebdb8cd15e065502162753c13", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(colorRes)}, this, changeQuickRedirect, false, "a295433ebdb8cd15e065502162753c13");
        } else {
            this.binding.verifyCodeView.setUnderlineColor(colorRes);
        }
    }
}
