/*
 * Developer switch screen: each SwitchItem in the layout gets a label and an initial state from
 * the current DebugUtils values, and toggling one writes the new value back to the matching
 * DebugUtils static and stores it under its own key. onCreate inflates the layout, then
 * initSwitchItems sets up the toolbar and binds every switch with this activity as listener, so
 * the views must exist before that step. The DebugUtils statics are the shared state: the switches
 * show them and onSwitchChanged changes them. Each method here first asks PatchProxy whether a
 * patch handles the call and, if so, dispatches to it and returns without running its own body.
 */
package com.meituan.android.phoenix.common.developer;

import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;

import com.meituan.android.mrn.monitor.MrnMonitorConfig;
import com.meituan.android.mss.MssFacade;
import com.meituan.android.phoenix.atom.utils.DebugUtils;
import com.meituan.android.phoenix.atom.utils.PhxStorageUtils;
import com.meituan.android.phoenix.common.Layout2;
import com.meituan.android.phoenix.common.ResourceIds;
import com.meituan.android.phoenix.common.developer.item.SwitchItem;
import com.meituan.android.phoenix.common.developer.util.DeveloperTools;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Acts as the single listener for all switches it binds; onSwitchChanged tells them apart by view
 * id.
 */
public class PhxDeveloperSwitchActivity extends PhxDeveloperBaseActivity implements SwitchItem.OnSwitchChangeListener {


    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void onSwitchChanged(SwitchItem item, boolean isChecked) {
        // The boolean is boxed as a Byte of 1 or 0 so it fits the Object[] handed to PatchProxy.
        Object[] objArr = {item, new Byte(isChecked ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16660328)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16660328);
            return;
        }
        // Ids not matched below fall through and change nothing.
        int id = item.getId();
        if (id == ResourceIds.sw_mt_login_env) {
            // 3 selects the offline login environment, 1 the online one
            int ret = isChecked ? 3 : 1;
            // initSwitchItems treats only 3 as checked, so any other stored value shows this
            // switch off.
            DebugUtils.loginEnv = ret;
            PhxStorageUtils.putInt(this, "dev_config_login_env", ret);
        } else if (id == ResourceIds.sw_mt_pay_env) {
            // The checked state is later recovered by comparing payEnv with the offline string, so
            // that literal must match exactly in initSwitchItems.
            String ret2 = isChecked ? "http://stable.pay.test.example" : "https://pay.example";
            DebugUtils.payEnv = ret2;
            PhxStorageUtils.putString(this, "dev_config_pay_env", ret2);
        } else if (id == ResourceIds.sw_im_env) {
            // Only the enum's int value is kept; initSwitchItems compares imEnv with
            // ENV_DEVELOP.value to decide the checked state.
            DebugUtils.Env env = isChecked ? DebugUtils.Env.ENV_DEVELOP : DebugUtils.Env.ENV_RELEASE;
            DebugUtils.imEnv = env.value;
            PhxStorageUtils.putInt(this, "dev_config_im_env", env.value);
        } else if (id == ResourceIds.sw_always_show_launch_splash) {
            // Each boolean switch from here on follows one pattern: set the DebugUtils static so
            // it takes effect now, and store the same value under its key.
            DebugUtils.alwaysShowLaunchSplash = isChecked;
            PhxStorageUtils.putBoolean(this, "sp_dev_config_popup_strategy", isChecked);
        } else if (id == ResourceIds.sw_download_webp) {
            DebugUtils.downloadWebp = isChecked;
            PhxStorageUtils.putBoolean(this, "config_dev_request_webp", isChecked);
        } else if (id == ResourceIds.sw_check_image_size) {
            DebugUtils.checkImageSize = isChecked;
            PhxStorageUtils.putBoolean(this, "sp_dev_config_is_check_image_size", isChecked);
        } else if (id == ResourceIds.sw_user_local_time) {
            DebugUtils.userLocalTime = isChecked;
            PhxStorageUtils.putBoolean(this, "sp_dev_config_use_local_system_time", isChecked);
        } else if (id == ResourceIds.sw_report_cat_info) {
            DebugUtils.reportCatInfo = isChecked;
            PhxStorageUtils.putBoolean(this, "sp_dev_config_is_report_cat_info", isChecked);
        } else if (id == ResourceIds.sw_enable_product_list_debug) {
            DebugUtils.enableProductListDebug = isChecked;
            PhxStorageUtils.putBoolean(this, "sp_dev_config_is_product_list_debug", isChecked);
        } else if (id == ResourceIds.sw_log_analyse) {
            DebugUtils.logAnalyse = isChecked;
            PhxStorageUtils.putBoolean(this, "config_log_analyse", isChecked);
        } else if (id == ResourceIds.sw_toast_pvmv) {
            DebugUtils.toastPvmv = isChecked;
            PhxStorageUtils.putBoolean(this, "config_toast_pv_mv", isChecked);
        } else if (id == ResourceIds.sw_toast_check_analyse) {
            DebugUtils.toastCheckAnalyse = isChecked;
            PhxStorageUtils.putBoolean(this, "config_toast_analyse_check", isChecked);
        } else if (id == ResourceIds.sw_upload_video_test) {
            // Inverted: turning the switch on disables MssFacade logging. Nothing is stored, and
            // initSwitchItems always shows this switch off, so the choice is not shown when the
            // screen reopens.
            MssFacade.setLogEnabled(!isChecked);
        } else if (id == ResourceIds.sw_knb_debug) {
            DebugUtils.knbDebug = isChecked;
            PhxStorageUtils.putBoolean(this, "sp_dev_config_knb_env_isdebug", isChecked);
            // The restart is requested only after the flag has been written to storage, with a
            // 2000 ms delay.
            DeveloperTools.restartAppAfter(2000L);
        } else if (id == ResourceIds.fmp_debug) {
            // This branch ignores isChecked: it reads the stored flag from the default
            // SharedPreferences, inverts it and writes it back, so a stored false becomes true.
            // The switch and the flag stay in step only while they started equal.
            boolean enableFmp = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("enable_fmp_debug", false);
            MrnMonitorConfig.fmpDebug = !enableFmp;
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("enable_fmp_debug", !enableFmp).apply();

        }
    }

    @Override
    public void initToolbar() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11593232)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11593232);
            return;
        }
        if (Build.VERSION.SDK_INT >= 23) {
            // Transparent status bar drawn by the window, with dark status bar icons
            getWindow().getDecorView().setSystemUiVisibility(9216);
            getWindow().addFlags(Integer.MIN_VALUE);
            getWindow().clearFlags(67108864);
            getWindow().setStatusBarColor(0);
        }
        // The toolbar view exists only after setContentView, which is why initToolbar is reached
        // through initSwitchItems after the layout is set; if the layout has no toolbar, action
        // bar setup is skipped.
        Toolbar toolBar = (Toolbar) findViewById(ResourceIds.toolbar);
        if (toolBar != null) {
            setSupportActionBar(toolBar);
            // getSupportActionBar is non-null here because setSupportActionBar has just been given
            // the toolbar.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15167477)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15167477);
            return;
        }
        // When debug mode is off the base class calls finish(), but that does not return here, so
        // the layout is still inflated and bound before the activity closes.
        super.onCreate(savedInstanceState);
        setContentView(Layout2.phx_activity_developer_switch);
        initSwitchItems();
    }

    /**
     * setTextAndChecked sets a label and an initial state and returns an object on which the
     * listener is then set. Initial states come from DebugUtils, except the FMP switch, which
     * reads the default SharedPreferences, and the video upload switch, which always starts off.
     */
    public final void initSwitchItems() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3207814)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3207814);
            return;
        }
        // Runs first because it looks up the toolbar in the layout that onCreate has just
        // inflated.
        initToolbar();
        // Must use the same key and default as onSwitchChanged, so the shown state matches the
        // value that toggling inverts.
        boolean enableFmp = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("enable_fmp_debug", false);
        ((SwitchItem) findViewById(ResourceIds.fmp_debug)).setTextAndChecked("打开秒开率调试面板",
                enableFmp).setOnSwitchChangeListener(this);
        ((SwitchItem) findViewById(ResourceIds.sw_mt_login_env)).setTextAndChecked("使用示例账号线下环境",
                DebugUtils.loginEnv == 3).setOnSwitchChangeListener(this);
        ((SwitchItem) findViewById(ResourceIds.sw_mt_pay_env)).setTextAndChecked("使用示例支付线下环境",
                TextUtils.equals(DebugUtils.payEnv, "http://stable.pay.test.example")).setOnSwitchChangeListener(this);
        ((SwitchItem) findViewById(ResourceIds.sw_im_env)).setTextAndChecked("使用IM线下环境",
                DebugUtils.imEnv == DebugUtils.Env.ENV_DEVELOP.value).setOnSwitchChangeListener(this);
        ((SwitchItem) findViewById(ResourceIds.sw_always_show_launch_splash)).setTextAndChecked("是否一直展示启动图",
                DebugUtils.alwaysShowLaunchSplash).setOnSwitchChangeListener(this);
        ((SwitchItem) findViewById(ResourceIds.sw_download_webp)).setTextAndChecked("使用webp格式图片",
                DebugUtils.downloadWebp).setOnSwitchChangeListener(this);
        ((SwitchItem) findViewById(ResourceIds.sw_check_image_size)).setTextAndChecked("是否校验图片大小",
                DebugUtils.checkImageSize).setOnSwitchChangeListener(this);
        ((SwitchItem) findViewById(ResourceIds.sw_user_local_time)).setTextAndChecked("使用手机本地时间",
                DebugUtils.userLocalTime).setOnSwitchChangeListener(this);
        ((SwitchItem) findViewById(ResourceIds.sw_report_cat_info)).setTextAndChecked("线上环境是否上报CAT信息",
                DebugUtils.reportCatInfo).setOnSwitchChangeListener(this);
        ((SwitchItem) findViewById(ResourceIds.sw_enable_product_list_debug)).setTextAndChecked("筛搜上报Debug参数",
                DebugUtils.enableProductListDebug).setOnSwitchChangeListener(this);
        ((SwitchItem) findViewById(ResourceIds.sw_log_analyse)).setTextAndChecked("打印埋点日志到控制台",
                DebugUtils.logAnalyse).setOnSwitchChangeListener(this);
        ((SwitchItem) findViewById(ResourceIds.sw_toast_pvmv)).setTextAndChecked("Toast提示PV/MV",
                DebugUtils.toastPvmv).setOnSwitchChangeListener(this);
        ((SwitchItem) findViewById(ResourceIds.sw_toast_check_analyse)).setTextAndChecked("Toast提示埋点校验失败信息",
                DebugUtils.toastCheckAnalyse).setOnSwitchChangeListener(this);
        ((SwitchItem) findViewById(ResourceIds.sw_upload_video_test)).setTextAndChecked("线下环境上传视频",
                false).setOnSwitchChangeListener(this);
        ((SwitchItem) findViewById(ResourceIds.sw_knb_debug)).setTextAndChecked("是否开启KNB调试模式",
                DebugUtils.knbDebug).setOnSwitchChangeListener(this);
    }
}
