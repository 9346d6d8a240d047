/*
 * Screen for setting a backup phone: start opens it with a type and a phone number as extras,
 * onCreate binds the layout to a new presenter, and a successful result for request 1000 opens the
 * success page with the returned number and closes this screen. start, onCreate and
 * onActivityResult each first offer the call to PatchProxy and return when it takes it.
 */
package com.meituan.phoenix.user.backup.setting;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.meituan.phoenix.R;
import com.meituan.phoenix.databinding.ActivityBackupPhoneSettingBinding;
import com.meituan.phoenix.user.backup.success.SettingSuccessActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BackupPhoneSettingActivity extends com.meituan.android.phoenix.atom.base.BaseActivity
        implements BackupPhoneSettingContract.BackupPhoneSettingView {

    public static ChangeQuickRedirect changeQuickRedirect;
    public ActivityBackupPhoneSettingBinding binding;
    public BackupPhoneSettingPresenter presenter;

    public static void start(Context context, int type, String phone) {
        // If PatchProxy claims this static call (null target, static flag true), it dispatches
        // there and returns without starting anything.
        if (PatchProxy.isSupport(new Object[]{context, new Integer(type), phone},null,changeQuickRedirect,true,"83025f515f5d2386097e32a00decc868", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(type), phone},null,changeQuickRedirect,true,"83025f515f5d2386097e32a00decc868");
            return;
        }
        // Builds an explicit intent for this screen, putting the int under "type" and the string
        // under "phone".
        Intent intent = new Intent(context, BackupPhoneSettingActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("phone",phone);
        context.startActivity(intent);
    }


    /**
     * The binding must exist before the presenter is handed to it, and initViews runs last so the
     * toolbar is set up on the inflated layout.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState},this,changeQuickRedirect,false,"97b3238dc8f179f5d6f689383b6cf84f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState},this,changeQuickRedirect,false,"97b3238dc8f179f5d6f689383b6cf84f");
            return;
        }
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_backup_phone_setting);
        presenter = new BackupPhoneSettingPresenter(this);
        binding.setPresenter(presenter);
        initViews();
    }

    /** Sets up the page once the binding and the presenter are in place: its toolbar. */
    public void initViews() {
        initToolbar();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The privacy hooks bracket the whole method, so afterOnActivityResult is also called on
        // the early return below.
        com.meituan.android.privacy.aop.ActivityAop.beforeOnActivityResult();
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data},this,changeQuickRedirect,false,"32449700c18d56921f41daec156a15d7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data},this,changeQuickRedirect,false,"32449700c18d56921f41daec156a15d7");
            com.meituan.android.privacy.aop.ActivityAop.afterOnActivityResult();
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for request code 1000 that came back with RESULT_OK moves on; with null
        // data nothing happens and this screen stays open.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            if (data != null) {
                // Passes the returned phone_num extra to the success page, then finishes so going
                // back does not return here.
                SettingSuccessActivity.start(this,data.getStringExtra("phone_num"));
                finish();
            }
        }
        com.meituan.android.privacy.aop.ActivityAop.afterOnActivityResult();
    }
}
