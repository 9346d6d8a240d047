/*
 * Developer screen for the MRN runtime. A text row opens the MRN debug page through MrnRouter. One
 * switch toggles the MRN debug entrance and then restarts the app, and another sets
 * DebugUtils.mrnEnvDebug and stores it. onCreate inflates the layout and calls initViews, which
 * sets the toolbar and fills each row from current state, with this activity as listener for the
 * row and both switches.
 */
package com.meituan.android.phoenix.common.developer;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;

import com.meituan.android.mrn.debug.MrnDebugSettings;
import com.meituan.android.phoenix.atom.router.MrnRouter;
import com.meituan.android.phoenix.atom.utils.DebugUtils;
import com.meituan.android.phoenix.atom.utils.PhxStorageUtils;
import com.meituan.android.phoenix.atom.utils.ToastUtils;
import com.meituan.android.phoenix.common.Layout2;
import com.meituan.android.phoenix.common.ResourceIds;
import com.meituan.android.phoenix.common.developer.item.SwitchItem;
import com.meituan.android.phoenix.common.developer.item.TextItem;
import com.meituan.android.phoenix.common.developer.util.DeveloperTools;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

/**
 * Describe:Developer config page.
 */

public class PhxDeveloperRNSettingActivity extends PhxDeveloperBaseActivity implements SwitchItem.OnSwitchChangeListener, TextItem.OnTextItemClickListener {
    /**
     * Patch hook checked at the start of each method; when a patch handles the call, the body
     * below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onItemClick(TextItem object) {
        if (PatchProxy.isSupport(new Object[]{object}, this, changeQuickRedirect, 8912820)) {
            PatchProxy.accessDispatch(new Object[]{object}, this, changeQuickRedirect, 8912820);
            return;
        }
        // Only the row with id tv_to_dev_page reacts, and the route is opened with an empty
        // parameter map.
        if (object.getId() == ResourceIds.tv_to_dev_page) {
            MrnRouter.openPage(this, "mrn", "mrn-debug", "mrndebug", new HashMap<>());
        }
    }

    @Override
    public void onSwitchChanged(SwitchItem item, boolean isOn) {
        if (PatchProxy.isSupport(new Object[]{item, new Byte(isOn ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 5721054)) {
            PatchProxy.accessDispatch(new Object[]{item, new Byte(isOn ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 5721054);
            return;
        }
        int itemId = item.getId();
        if (itemId == ResourceIds.sw_show_dev_icon) {
            // The setting is saved through MrnDebugSettings and the toast warns the user before
            // the restart is requested; 2000L is the delay argument passed to restartAppAfter.
            MrnDebugSettings.setShowDebugEntrance(this, isOn);
            ToastUtils.showToast(this, "切换成功，即将重启App");
            DeveloperTools.restartAppAfter(2000L);//写完设置后重启
        } else if (itemId == ResourceIds.sw_mrn_env_debug) {
            // Unlike the entrance switch, this one triggers no restart here: only the static flag
            // is updated and the value is stored under the key.
            DebugUtils.mrnEnvDebug = isOn;
            PhxStorageUtils.putBoolean(this, "sp_dev_config_mrn_env_isdebug", isOn);
        }
    }

    @Override
    public void initToolbar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14430788)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14430788);
            return;
        }
        // On API 23 and above, the status bar becomes transparent with dark icons and content
        // drawn beneath it; older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        Toolbar mToolbar = (Toolbar) findViewById(ResourceIds.toolbar);
        // A layout without a toolbar gets no action bar or up button.
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 5200327)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 5200327);
            return;
        }
        super.onCreate(savedInstanceState);
        // Views are looked up in initViews, so the layout must be set first.
        setContentView(Layout2.phx_activity_developer_rn_setting);
        initViews();
    }

    public final void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3591881)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3591881);
            return;
        }
        // The entrance switch reads its state through DebugUtils.isDevIconShown(this) rather than
        // a static field, while the env switch shows DebugUtils.mrnEnvDebug. Both listeners are
        // attached after the initial state is set.
        initToolbar();
        ((TextItem) findViewById(ResourceIds.tv_to_dev_page)).setText("打开MRN调试页面").setOnTextItemClickListener(this).setArrowVisible(true);
        ((SwitchItem) findViewById(ResourceIds.sw_show_dev_icon))
                .setTextAndChecked("页面左上角展示MRN调试入口", DebugUtils.isDevIconShown(this)).setOnSwitchChangeListener(this);
        ((SwitchItem) findViewById(ResourceIds.sw_mrn_env_debug))
                .setTextAndChecked("设置mrn env.isDebug变量", DebugUtils.mrnEnvDebug).setOnSwitchChangeListener(this);
    }

}
