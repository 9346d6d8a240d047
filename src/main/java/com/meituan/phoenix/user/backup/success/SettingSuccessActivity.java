/*
 * Shows a data-bound screen for a phone number passed in by the caller: start packs the number
 * into the launching intent under "phone_num", and onCreate reads it back, binds the layout and
 * hands a new SettingSuccessPresenter to the binding so the layout can reach it.
 */
package com.meituan.phoenix.user.backup.success;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.meituan.android.phoenix.atom.base.BaseActivity;
import com.meituan.phoenix.R;
import com.meituan.phoenix.databinding.SettingSuccessBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SettingSuccessActivity extends BaseActivity implements SettingSuccessContract.SettingSuccessView {
    public static ChangeQuickRedirect changeQuickRedirect;
    public SettingSuccessBinding binding;
    public SettingSuccessPresenter presenter;

    /**
     * Any Context can launch this screen, and the number travels only as the "phone_num" extra.
     */
    public static void start(Context activity, String phoneNumber) {
        // If a patch is registered for this method, PatchProxy runs it instead and the body below
        // is skipped; the same guard recurs throughout these files.
        if (PatchProxy.isSupport(new Object[]{activity, phoneNumber}, null, changeQuickRedirect, true, "631fd99b1748d2922b9fb6fd08946e82", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity, phoneNumber}, null, changeQuickRedirect, true, "631fd99b1748d2922b9fb6fd08946e82");
            return;
        }
        Intent intent = new Intent(activity, SettingSuccessActivity.class);
        intent.putExtra("phone_num", phoneNumber);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "21718c334986bd81663adbf793df0b94", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "21718c334986bd81663adbf793df0b94");
            return;
        }
        super.onCreate(savedInstanceState);
        // The binding has to exist before the presenter is attached to it two lines down.
        this.binding = (SettingSuccessBinding) DataBindingUtil.setContentView(this, R.layout.activity_backup_setting_succesful);
        // If the extra was never set, getStringExtra yields null and the presenter receives null.
        this.presenter = new SettingSuccessPresenter(this, getIntent().getStringExtra("phone_num"));
        this.binding.setPresenter(this.presenter);
        afterContentViewSet();
    }
}
