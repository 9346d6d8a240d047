/*
 * Hosts the user settings screen, wiring a presenter, a permission manager and an SMS notification
 * controller to the same layout in onCreate, and refreshing all three each time the activity
 * resumes.
 */
package com.meituan.phoenix.user.setting;

import android.os.Bundle;

import com.meituan.android.phoenix.atom.base.BaseActivity;
import com.meituan.phoenix.R;
import com.meituan.phoenix.user.setting.notification.SmsNotifySettingController;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UserSettingActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public SmsNotifySettingController notificationSettings;
    public PermissionSettingsManager permissionManager;
    public UserSettingPresenter settingsPresenter;

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3285484)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3285484);
            return;
        }
        super.onCreate(bundle);
        // The content view must be set before the three helpers are built, because the permission
        // manager looks up its container view in its constructor.
        setContentView(R.layout.activity_user_setting);
        this.settingsPresenter = new UserSettingPresenter(this);
        this.permissionManager = new PermissionSettingsManager(this);
        this.notificationSettings = new SmsNotifySettingController(this);
        initToolbar();
    }

    @Override
    public void onResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8272558)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8272558);
            return;
        }
        super.onResume();
        // Each helper is null-checked because onCreate can return early through PatchProxy without
        // assigning them.
        if (this.settingsPresenter != null) {
            this.settingsPresenter.updateViews();
        }
        if (this.notificationSettings != null) {
            // The system notification state is refreshed before refreshAll. The permission rows
            // are rebuilt here rather than in onCreate, so changes made in system settings show on
            // return.
            this.notificationSettings.refreshSysNotifyState();
            this.notificationSettings.refreshAll();
        }
        if (this.permissionManager != null) {
            this.permissionManager.refresh();
        }
    }
}
