/*
 * Developer screen for the push SDK. One switch picks the push beta environment, and three text
 * rows start the push service, stop it, or stop it with auto wake-up, each through PushService
 * with this activity as context. onCreate inflates the layout and calls initViews. initViews sets
 * the toolbar, shows the switch state from DebugUtils.pushEnv, and registers this activity as the
 * listener for all four rows.
 */
package com.meituan.android.phoenix.common.developer;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;

import com.dianping.base.push.pushservice.PushService;
import com.meituan.android.phoenix.atom.utils.DebugUtils;
import com.meituan.android.phoenix.atom.utils.PhxStorageUtils;
import com.meituan.android.phoenix.common.Layout2;
import com.meituan.android.phoenix.common.ResourceIds;
import com.meituan.android.phoenix.common.developer.item.SwitchItem;
import com.meituan.android.phoenix.common.developer.item.TextItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Describe:Developer Push Dev page.
 */

public class PhxDeveloperPushDevActivity extends PhxDeveloperBaseActivity implements SwitchItem.OnSwitchChangeListener, TextItem.OnTextItemClickListener {
    /**
     * Patch hook: each method returns early through PatchProxy.accessDispatch when
     * PatchProxy.isSupport reports a patch for it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onItemClick(TextItem object) {
        if (PatchProxy.isSupport(new Object[]{object}, this, changeQuickRedirect, 3356510)) {
            PatchProxy.accessDispatch(new Object[]{object}, this, changeQuickRedirect, 3356510);
            return;
        }
        // Rows are matched by view id; any other id does nothing.
        int id = object.getId();
        if (id == ResourceIds.tv_start_push) {
            PushService.startPush(this);
        } else if (id == ResourceIds.tv_stop_push) {
            PushService.stopPush(this);
        } else if (id == ResourceIds.tv_stop_push_and_auto_wakeup) {
            PushService.stopPushAndAutoWakeup(this);
        }
    }

    @Override
    public void onSwitchChanged(SwitchItem item, boolean isChecked) {
        if (PatchProxy.isSupport(new Object[]{item, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 13225941)) {
            PatchProxy.accessDispatch(new Object[]{item, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 13225941);
            return;
        }
        int id = item.getId();
        if (id == ResourceIds.sw_mt_push_env) {
            // The flag is set before setUseBetaEnv reads it, so the push SDK, the in-memory flag
            // and the value stored under the key all receive the same value.
            DebugUtils.pushEnv = isChecked;
            PhxStorageUtils.putBoolean(this, "sp_dev_config_push_env", isChecked);
            PushService.setUseBetaEnv(this, DebugUtils.pushEnv);
        }
    }

    @Override
    public void initToolbar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4128457)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4128457);
            return;
        }
        // The light status bar flag needs API 23; older devices skip the status bar styling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            // The window must draw system bar backgrounds and must not be translucent for the
            // transparent status bar color to apply.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        Toolbar mToolbar = (Toolbar) findViewById(ResourceIds.toolbar);
        // Without a toolbar in the layout, the action bar setup is skipped.
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 4252262)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 4252262);
            return;
        }
        super.onCreate(savedInstanceState);
        // initViews must follow setContentView, since it finds its views in this layout.
        setContentView(Layout2.phx_activity_developer_push_dev);
        initViews();
    }

    public final void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8429712)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8429712);
            return;
        }
        // The switch's listener is attached only after its initial checked state is set, so
        // showing the saved value does not go through onSwitchChanged or call PushService.
        initToolbar();
        ((SwitchItem) findViewById(ResourceIds.sw_mt_push_env))
                .setTextAndChecked("使用美团PushSDK Beta环境", DebugUtils.pushEnv).setOnSwitchChangeListener(this);
        ((TextItem) findViewById(ResourceIds.tv_start_push)).setText("Start Push").setArrowVisible(true).setOnTextItemClickListener(this);
        ((TextItem) findViewById(ResourceIds.tv_stop_push)).setText("Stop Push").setArrowVisible(true).setOnTextItemClickListener(this);
        ((TextItem) findViewById(ResourceIds.tv_stop_push_and_auto_wakeup)).setText("Stop Push and AutoWakeup").setArrowVisible(true).setOnTextItemClickListener(this);
    }

}
