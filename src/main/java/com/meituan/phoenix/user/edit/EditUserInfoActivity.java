/*
 * Runs the page for editing the user's profile. onCreate inflates the layout, builds an
 * EditUserInfoPresenter, binds its view model to the page-status view, starts the presenter and
 * registers a receiver for the verify action, which starts the presenter again. Activity results
 * go to the base class first and then to the presenter. Leaving through the back key or the
 * toolbar home item posts a refresh-user-info message through the Messenger singleton. The
 * presenter exists only after onCreate, so the receiver checks it for null, while onActivityResult
 * relies on that order.
 */
package com.meituan.phoenix.user.edit;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import com.meituan.android.phoenix.atom.base.BaseActivity;
import com.meituan.android.phoenix.atom.base.mvvm.page.BasePageStatusView;
import com.meituan.android.phoenix.atom.messenger.Messenger;
import com.meituan.android.phoenix.atom.utils.AnalyticsHelper;
import com.meituan.android.phoenix.atom.utils.DeviceUtils;
import com.meituan.android.privacy.aop.PrivacyAop;
import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class EditUserInfoActivity extends BaseActivity {
    /**
     * Each method checks this field through PatchProxy first; while PatchProxy reports support for
     * a method, the call goes to accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public BasePageStatusView pageStatusView;
    public EditUserInfoPresenter presenter;
    /**
     * Created in the constructor, registered in onCreate and unregistered in onDestroy, so it
     * lives only between those two callbacks.
     */
    public BroadcastReceiver verifyReceiver;

    public EditUserInfoActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6934585)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6934585);
        } else {
            this.verifyReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Only the verify action counts, and only once onCreate has set the presenter;
                    // a broadcast that arrives earlier is ignored.
                    if (intent != null && TextUtils.equals(intent.getAction(), "com.zhenguo.rn.user.verify.action") && EditUserInfoActivity.this.presenter != null) {
                        EditUserInfoActivity.this.presenter.start();
                    }
                }
            };
        }
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        PrivacyAop.begin();
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), Integer.valueOf(i2), intent}, this, changeQuickRedirect, 2389454)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), Integer.valueOf(i2), intent}, this, changeQuickRedirect, 2389454);
            PrivacyAop.end();
            return;
        }
        super.onActivityResult(i, i2, intent);
        // No null check here, so this assumes onCreate has already created the presenter.
        this.presenter.onActivityResult(i, i2, intent);
        PrivacyAop.end();
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7470083)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7470083);
            return;
        }
        super.onBackPressed();
        // The refresh message is posted after the base class handles the back press, whether or
        // not that has already finished the activity.
        refreshUserInfo();
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, 1459931)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, 1459931);
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_edit_user_info);
        this.pageStatusView = (BasePageStatusView) findViewById(R.id.psv_view);
        this.presenter = new EditUserInfoPresenter(this);
        // Binding comes before start() so the page-status view is attached when the presenter
        // begins.
        this.presenter.getViewModel().bindView(this.pageStatusView);
        this.presenter.start();
        initToolbar();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zhenguo.rn.user.verify.action");
        // The filter holds the same action string the receiver tests. Registering after the
        // presenter exists means the receiver's null guard is the only protection needed for
        // broadcasts before onCreate.
        DeviceUtils.registerReceiverSafely(this, this.verifyReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7018920)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7018920);
            return;
        }
        super.onDestroy();
        // The null check keeps teardown from passing a null receiver to unregisterReceiverSafely.
        if (this.verifyReceiver != null) {
            DeviceUtils.unregisterReceiverSafely(this, this.verifyReceiver);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (PatchProxy.isSupport(new Object[]{menuItem}, this, changeQuickRedirect, 10987215)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menuItem}, this, changeQuickRedirect, 10987215)).booleanValue();
        } else if (menuItem.getItemId() == android.R.id.home) {
            refreshUserInfo();
            finish();
        }
        return true;
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9132479)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9132479);
            return;
        }
        super.onResume();
        // A page-view event with the edit-info id is sent on each resume, not only on the first.
        AnalyticsHelper.sendContextPageViewWithParams(this, R.string.phx_cid_edit_info);
    }

    public final void refreshUserInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2720720)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2720720);
        } else {
            // Both exit paths post this same message key.
            Messenger.getInstance().post("USERtoken_refresh_user_info");
        }
    }
}
