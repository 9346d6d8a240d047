/*
 * Drives a guide screen that leads the user through device and system settings that affect whether
 * push notifications arrive. The constructor binds the screen's rows and labels and registers this
 * object as their click listener. refreshItemViews shows or hides each row from a guide-config
 * item plus a per-item dismissal flag, and onClick sends a tapped row to its goto method. Each
 * goto method records the click, then opens the item's native URL, a built-in settings helper or
 * an H5 page. Permission requests made with request codes 2 and 3 come back through
 * onActivityResult, which runs only when the hosting activity forwards its result.
 */
package com.meituan.phoenix.construction.push;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.phoenix.atom.router.UriRouter;
import com.meituan.android.phoenix.atom.utils.AnalyticsHelper;
import com.meituan.android.phoenix.atom.utils.LogUtils2;
import com.meituan.android.phoenix.atom.utils.ToastUtils;
import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

/**
 * Holds only view references and the owning activity; every show/hide and routing decision is
 * re-read from PushSettingGuideUtil on each call rather than cached here.
 */
public class PushSettingGuidePresenter implements View.OnClickListener {

    /**
     * Consulted by the guard at the top of every method: when PatchProxy.isSupport returns true
     * for that method's id, the arguments go to accessDispatch and the method returns without
     * running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Resolves to the simple class name and is used as the warning log tag in gotoVolumeSetting.
     */
    public static final String TAG = PushSettingGuidePresenter.class.getSimpleName();

    /**
     * Context for every view lookup, settings launch, toast and analytics call made by this
     * presenter.
     */
    public PushSettingGuideActivity activity;

    public LinearLayout showPushLayout;//接收通知
    public LinearLayout selfSettingLayout;//自启动
    public LinearLayout lockAppLayout;//锁定应用
    public LinearLayout batteryOptLayout;//关闭电池优化
    public LinearLayout xiaomiLimitLayout;//取消软件限制
    public LinearLayout powerModeLayout;//退出省电模式
    public LinearLayout volumeLayout;//通知音量
    public LinearLayout notifySettingLayout;//开启通知使用权
    public LinearLayout notifyPolicyLayout;//开启免打扰权限
    public LinearLayout wifiSleepLayout;//Wi-Fi永不休眠

    /**
     * Gets no click listener in the constructor; its change listener is installed each time
     * refreshItemViews shows the push row.
     */
    public CheckBox pushCheckBox;//推送开关

    public TextView pushNotifyTitleView;
    public TextView selfSettingTextView;
    public TextView notifyPolicyTextView;
    public TextView batteryOptTextView;
    public TextView wifiSleepTextView;
    public TextView powerModeTextView;
    public TextView lockAppTextView;
    public TextView volumeTextView;
    public TextView notifySettingTextView;
    public TextView xiaomiSettingTextView;

    /**
     * Must run after the activity's content view is set, because findViewById returns null for
     * views that are not in the hierarchy and the setOnClickListener calls would then throw. Every
     * row layout gets this presenter as its listener, including showPushLayout, which onClick has
     * no case for.
     */
    public PushSettingGuidePresenter(PushSettingGuideActivity mActivity) {
        // When redirected, the constructor returns before any field is assigned, so activity and
        // every view stay null.
        if (PatchProxy.isSupport(new Object[]{mActivity}, this,
                changeQuickRedirect, 3660432)) {
            PatchProxy.accessDispatch(new Object[]{mActivity}, this,
                    changeQuickRedirect, 3660432);
            return;
        }
        this.activity = mActivity;
        // Each lookup is followed at once by setOnClickListener, so an id missing from the layout
        // fails here rather than on the first refresh.
        this.showPushLayout = mActivity.findViewById(R.id.ll_show_push);
        this.showPushLayout.setOnClickListener(this);
        this.selfSettingLayout = mActivity.findViewById(R.id.ll_self_setting);
        this.selfSettingLayout.setOnClickListener(this);
        this.batteryOptLayout = mActivity.findViewById(R.id.ll_battery_opt);
        this.batteryOptLayout.setOnClickListener(this);
        this.notifyPolicyLayout = mActivity.findViewById(R.id.ll_notify_policy);
        this.notifyPolicyLayout.setOnClickListener(this);
        this.wifiSleepLayout = mActivity.findViewById(R.id.ll_wifi_sleep);
        this.wifiSleepLayout.setOnClickListener(this);
        this.powerModeLayout = mActivity.findViewById(R.id.ll_power_mode);
        this.powerModeLayout.setOnClickListener(this);
        this.notifySettingLayout = mActivity.findViewById(R.id.ll_notify_setting);
        this.notifySettingLayout.setOnClickListener(this);
        this.lockAppLayout = mActivity.findViewById(R.id.ll_lock_app);
        this.lockAppLayout.setOnClickListener(this);
        this.xiaomiLimitLayout = mActivity.findViewById(R.id.ll_xiaomi_limit);
        this.xiaomiLimitLayout.setOnClickListener(this);
        volumeLayout = mActivity.findViewById(R.id.ll_volumn);
        this.volumeLayout.setOnClickListener(this);

        // These labels are filled in only by refreshItemViews; until the first refresh they show
        // whatever the layout defines.
        this.pushNotifyTitleView = mActivity.findViewById(R.id.tv_push_notify_title);
        this.selfSettingTextView = mActivity.findViewById(R.id.tv_self_setting);
        this.batteryOptTextView = mActivity.findViewById(R.id.tv_battery_opt);
        this.powerModeTextView = mActivity.findViewById(R.id.tv_power_mode);
        this.lockAppTextView = mActivity.findViewById(R.id.tv_lock_app);
        this.notifySettingTextView = mActivity.findViewById(R.id.tv_notify_setting);
        this.xiaomiSettingTextView = mActivity.findViewById(R.id.tv_xiaomi_setting);
        this.volumeTextView = mActivity.findViewById(R.id.tv_volume);
        this.notifyPolicyTextView = mActivity.findViewById(R.id.tv_notify_policy);
        this.wifiSleepTextView = mActivity.findViewById(R.id.tv_wifi_sleep);
        this.pushCheckBox = mActivity.findViewById(R.id.cb_push);
    }

    /**
     * Like every goto method, does nothing, not even click tracking, when no config item exists
     * for its key. A native item with an empty URL falls back to the system battery-optimization
     * request with request code 1, which onActivityResult only logs.
     */
    public void gotoBatteryOptimization() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9706064)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9706064);
            return;
        }
        PushSettingGuideUtil.GuideConfigItemBean batteryOptItem = PushSettingGuideUtil.getGuideConfigItem("IgnoringBatteryOptimizations");
        if (batteryOptItem != null) {
            // Tracking runs before navigation, so the click is recorded even if the launch that
            // follows fails.
            trackItemClick(batteryOptItem.getSettingsTitle(), batteryOptItem.isNativeSetting());
            // A non-native item always goes to its H5 page, whatever its native URL holds.
            if (batteryOptItem.isNativeSetting()) {
                if (TextUtils.isEmpty(batteryOptItem.getNativeUrl())) {
                    PushSettingGuideUtil.requestIgnoreBatteryOptimizations(activity, 1);
                } else {
                    UriRouter.openUri(activity, batteryOptItem.getNativeUrl());
                }
            } else {
                UriRouter.openUri(activity, batteryOptItem.getH5Url());
            }
        }
    }

    /**
     * Unlike most goto methods, this one has no built-in fallback: a native item is opened through
     * its native URL even when that URL is empty.
     */
    public void gotoLockApp() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4965681)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4965681);
            return;
        }
        PushSettingGuideUtil.GuideConfigItemBean lockAppItem = PushSettingGuideUtil.getGuideConfigItem("LockApp");
        if (lockAppItem != null) {
            trackItemClick(lockAppItem.getSettingsTitle(), lockAppItem.isNativeSetting());
            if (lockAppItem.isNativeSetting()) {
                UriRouter.openUri(activity, lockAppItem.getNativeUrl());
            } else {
                UriRouter.openUri(activity, lockAppItem.getH5Url());
            }
        }
    }

    /**
     * An empty native URL falls back to PushSettingGuideUtil.openNotificationPermissionSettings,
     * which is passed no request code, unlike the battery and policy fallbacks.
     */
    public void gotoNotificationListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10815862)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10815862);
            return;
        }
        PushSettingGuideUtil.GuideConfigItemBean notificationItem = PushSettingGuideUtil.getGuideConfigItem("NotificationListenerPermission");
        if (notificationItem != null) {
            trackItemClick(notificationItem.getSettingsTitle(), notificationItem.isNativeSetting());
            if (notificationItem.isNativeSetting()) {
                if (TextUtils.isEmpty(notificationItem.getNativeUrl())) {
                    PushSettingGuideUtil.openNotificationPermissionSettings(activity);
                } else {
                    UriRouter.openUri(activity, notificationItem.getNativeUrl());
                }
            } else {
                UriRouter.openUri(activity, notificationItem.getH5Url());
            }
        }
    }

    /**
     * The fallback asks for notification-policy access with request code 2; when the result comes
     * back, onActivityResult turns do-not-disturb off if it is on.
     */
    public void gotoNotificationPolicy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5605053)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5605053);
            return;
        }
        PushSettingGuideUtil.GuideConfigItemBean notificationPolicyAccessItem = PushSettingGuideUtil.getGuideConfigItem("NotificationPolicyAccess");
        if (notificationPolicyAccessItem != null) {
            trackItemClick(notificationPolicyAccessItem.getSettingsTitle(), notificationPolicyAccessItem.isNativeSetting());
            if (notificationPolicyAccessItem.isNativeSetting()) {
                if (TextUtils.isEmpty(notificationPolicyAccessItem.getNativeUrl())) {
                    PushSettingGuideUtil.requestNotificationPolicyAccess(activity, 2);
                } else {
                    UriRouter.openUri(activity, notificationPolicyAccessItem.getNativeUrl());
                }

            } else {
                UriRouter.openUri(activity, notificationPolicyAccessItem.getH5Url());
            }
        }
    }

    /**
     * An empty native URL falls back to PushSettingGuideUtil.openHighPowerSettings; the routing is
     * otherwise the same as the battery item.
     */
    public void gotoPowerSaveMode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 281741)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 281741);
            return;
        }
        PushSettingGuideUtil.GuideConfigItemBean exitPowerSaveModeItem = PushSettingGuideUtil.getGuideConfigItem("ExitPowerSaveMode");
        if (exitPowerSaveModeItem != null) {
            trackItemClick(exitPowerSaveModeItem.getSettingsTitle(), exitPowerSaveModeItem.isNativeSetting());
            if (exitPowerSaveModeItem.isNativeSetting()) {
                if (TextUtils.isEmpty(exitPowerSaveModeItem.getNativeUrl())) {
                    PushSettingGuideUtil.openHighPowerSettings(activity);
                } else {
                    UriRouter.openUri(activity, exitPowerSaveModeItem.getNativeUrl());
                }
            } else {
                UriRouter.openUri(activity, exitPowerSaveModeItem.getH5Url());
            }
        }
    }

    /**
     * Same routing as the battery item, with PushSettingGuideUtil.openAutoStartSettings as the
     * built-in fallback.
     */
    public void gotoSelfStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5811428)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5811428);
            return;
        }
        PushSettingGuideUtil.GuideConfigItemBean selfStartItem = PushSettingGuideUtil.getGuideConfigItem("SelfStart");
        if (selfStartItem != null) {
            trackItemClick(selfStartItem.getSettingsTitle(), selfStartItem.isNativeSetting());
            if (selfStartItem.isNativeSetting()) {
                if (TextUtils.isEmpty(selfStartItem.getNativeUrl())) {
                    PushSettingGuideUtil.openAutoStartSettings(activity);
                } else {
                    UriRouter.openUri(activity, selfStartItem.getNativeUrl());
                }
            } else {
                UriRouter.openUri(activity, selfStartItem.getH5Url());
            }
        }
    }

    /**
     * The only goto method whose fallback changes a setting directly instead of opening a screen:
     * it sets the notification stream to half its maximum, then refreshes the rows so that they
     * reflect fresh check results.
     */
    public void gotoVolumeSetting() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1745695)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1745695);
            return;
        }
        PushSettingGuideUtil.GuideConfigItemBean volumeNormalItem = PushSettingGuideUtil.getGuideConfigItem("VolumeNormal");
        if (volumeNormalItem != null) {
            trackItemClick(volumeNormalItem.getSettingsTitle(), volumeNormalItem.isNativeSetting());
            if (volumeNormalItem.isNativeSetting()) {
                if (TextUtils.isEmpty(volumeNormalItem.getNativeUrl())) {
                    try {
                        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
                        // Integer division rounds down, so a maximum of 7 gives 3 and a maximum of
                        // 15 gives 7.
                        int volume = audioManager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION) / 2;
                        audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, volume, AudioManager.STREAM_NOTIFICATION);
                        ToastUtils.showToast(activity, "已为您调整通知提醒音量，您也可在系统设置自行调整");
                        refreshItemViews();
                    } catch (Exception e) {
                        LogUtils2.logWarn(TAG, "gotoVolumeSetting: " + e.getMessage());
                        ToastUtils.showToast(activity, "调整音量需要您授权勿扰模式权限");
                        if (!PushSettingGuideUtil.isInZenMode(activity)) {
                            try {
                                // Request code 3 routes the result to onActivityResult, which
                                // retries this method after turning do-not-disturb off.
                                PushSettingGuideUtil.requestNotificationPolicyAccess(activity, 3);
                            } catch (Exception e2) {
                                // A failure of the permission request itself is reported and
                                // swallowed here instead of propagating to the click handler.
                                ErrorReporter.reportError("调节音量申请权限失败", e2.getMessage());
                            }
                        } else {
                            ErrorReporter.reportError("调节音量失败", e.getMessage());
                        }
                    }
                } else {
                    UriRouter.openUri(activity, volumeNormalItem.getNativeUrl());
                }
            } else {
                UriRouter.openUri(activity, volumeNormalItem.getH5Url());
            }
        }

    }

    /**
     * No fallback, as in gotoLockApp: a native item opens its native URL as is.
     */
    public void gotoWifiSleep() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13654683)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13654683);
            return;
        }
        PushSettingGuideUtil.GuideConfigItemBean wifiSleepNeverItem = PushSettingGuideUtil.getGuideConfigItem("WifiSleepNever");
        if (wifiSleepNeverItem != null) {
            trackItemClick(wifiSleepNeverItem.getSettingsTitle(), wifiSleepNeverItem.isNativeSetting());
            if (wifiSleepNeverItem.isNativeSetting()) {
                UriRouter.openUri(activity, wifiSleepNeverItem.getNativeUrl());
            } else {
                UriRouter.openUri(activity, wifiSleepNeverItem.getH5Url());
            }
        }
    }

    /**
     * An empty native URL falls back to PushSettingGuideUtil.openMiuiHiddenAppsConfig; the routing
     * is otherwise the same as the battery item.
     */
    public void gotoXiaomiSetting() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5959871)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5959871);
            return;
        }
        PushSettingGuideUtil.GuideConfigItemBean xiaomiNoLimitItem = PushSettingGuideUtil.getGuideConfigItem("XiaomiNoLimit");
        if (xiaomiNoLimitItem != null) {
            trackItemClick(xiaomiNoLimitItem.getSettingsTitle(), xiaomiNoLimitItem.isNativeSetting());
            if (xiaomiNoLimitItem.isNativeSetting()) {
                if (TextUtils.isEmpty(xiaomiNoLimitItem.getNativeUrl())) {
                    PushSettingGuideUtil.openMiuiHiddenAppsConfig(activity);
                } else {
                    UriRouter.openUri(activity, xiaomiNoLimitItem.getNativeUrl());
                }
            } else {
                UriRouter.openUri(activity, xiaomiNoLimitItem.getH5Url());
            }
        }
    }

    /**
     * Applies one rule to all ten rows: a row is VISIBLE only when its config item exists,
     * isShowSetting is true and the check map does not mark it dismissed; otherwise it is GONE.
     * Every visible row sends one item-view event per call, so each refresh records its
     * impressions again.
     */
    public final void refreshItemViews() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 3912274)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 3912274);
            return;
        }
        // Fetched once per refresh and shared by all ten rows, so every row is judged against the
        // same snapshot.
        HashMap<String, Boolean> checkResultMap = PushSettingGuideUtil.getPushSettingCheckResult(activity);

        final PushSettingGuideUtil.GuideConfigItemBean notificationItem = PushSettingGuideUtil.getGuideConfigItem("ShowNotification");
        if (notificationItem != null && notificationItem.isShowSetting() && !isItemDismissed(checkResultMap, "ShowNotification")) {
            // The title comes from the config item, so the row text follows the item rather than
            // the layout.
            this.showPushLayout.setVisibility(View.VISIBLE);
            pushNotifyTitleView.setText(notificationItem.getSettingsTitle());
            boolean pushEnable = PushSettingGuideUtil.isNotificationsEnabled(activity);
            // The listener is removed before setChecked so that syncing the box to the real
            // notification state does not fire the handler and open system settings.
            pushCheckBox.setOnCheckedChangeListener(null);
            pushCheckBox.setChecked(pushEnable);
            // A user toggle only opens the app's notification settings; isChecked is not used, and
            // the box is reset to the real state on the next refresh.
            pushCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Always tracked as native, because this row has no H5 path.
                    trackItemClick(notificationItem.getSettingsTitle(), true);
                    PushSettingGuideUtil.openAppNotificationSettings(activity);
                }
            });
            trackItemView(notificationItem.getSettingsTitle());
        } else {
            this.showPushLayout.setVisibility(View.GONE);
        }

        // The remaining rows repeat the same test and set only their label; their taps go through
        // onClick to the matching goto method.
        final PushSettingGuideUtil.GuideConfigItemBean selfItem = PushSettingGuideUtil.getGuideConfigItem("SelfStart");
        if (selfItem != null && selfItem.isShowSetting() && !isItemDismissed(checkResultMap, "SelfStart")) {
            this.selfSettingLayout.setVisibility(View.VISIBLE);
            selfSettingTextView.setText(selfItem.getSettingsTitle());
            trackItemView(selfItem.getSettingsTitle());
        } else {
            this.selfSettingLayout.setVisibility(View.GONE);
        }

        final PushSettingGuideUtil.GuideConfigItemBean batteryOptItem = PushSettingGuideUtil.getGuideConfigItem("IgnoringBatteryOptimizations");
        if (batteryOptItem != null && batteryOptItem.isShowSetting() && !isItemDismissed(checkResultMap, "IgnoringBatteryOptimizations")) {
            this.batteryOptLayout.setVisibility(View.VISIBLE);
            batteryOptTextView.setText(batteryOptItem.getSettingsTitle());
            trackItemView(batteryOptItem.getSettingsTitle());
        } else {
            this.batteryOptLayout.setVisibility(View.GONE);
        }

        final PushSettingGuideUtil.GuideConfigItemBean exitPowerSaveItem = PushSettingGuideUtil.getGuideConfigItem("ExitPowerSaveMode");
        if (exitPowerSaveItem != null && exitPowerSaveItem.isShowSetting() && !isItemDismissed(checkResultMap, "ExitPowerSaveMode")) {
            this.powerModeLayout.setVisibility(View.VISIBLE);
            powerModeTextView.setText(exitPowerSaveItem.getSettingsTitle());
            trackItemView(exitPowerSaveItem.getSettingsTitle());
        } else {
            this.powerModeLayout.setVisibility(View.GONE);
        }

        final PushSettingGuideUtil.GuideConfigItemBean notifySettingItem = PushSettingGuideUtil.getGuideConfigItem("NotificationListenerPermission");
        if (notifySettingItem != null && notifySettingItem.isShowSetting() && !isItemDismissed(checkResultMap, "NotificationListenerPermission")) {
            this.notifySettingLayout.setVisibility(View.VISIBLE);
            notifySettingTextView.setText(notifySettingItem.getSettingsTitle());
            trackItemView(notifySettingItem.getSettingsTitle());
        } else {
            this.notifySettingLayout.setVisibility(View.GONE);
        }

        final PushSettingGuideUtil.GuideConfigItemBean lockAppItem = PushSettingGuideUtil.getGuideConfigItem("LockApp");
        if (lockAppItem != null && lockAppItem.isShowSetting() && !isItemDismissed(checkResultMap, "LockApp")) {
            this.lockAppLayout.setVisibility(View.VISIBLE);
            lockAppTextView.setText(lockAppItem.getSettingsTitle());
            trackItemView(lockAppItem.getSettingsTitle());
        } else {
            this.lockAppLayout.setVisibility(View.GONE);
        }

        final PushSettingGuideUtil.GuideConfigItemBean notifyPolicyItem = PushSettingGuideUtil.getGuideConfigItem("NotificationPolicyAccess");
        if (notifyPolicyItem != null && notifyPolicyItem.isShowSetting() && !isItemDismissed(checkResultMap, "NotificationPolicyAccess")) {
            this.notifyPolicyLayout.setVisibility(View.VISIBLE);
            notifyPolicyTextView.setText(notifyPolicyItem.getSettingsTitle());
            trackItemView(notifyPolicyItem.getSettingsTitle());
        } else {
            this.notifyPolicyLayout.setVisibility(View.GONE);
        }

        final PushSettingGuideUtil.GuideConfigItemBean volumeItem = PushSettingGuideUtil.getGuideConfigItem("VolumeNormal");
        if (volumeItem != null && volumeItem.isShowSetting() && !isItemDismissed(checkResultMap, "VolumeNormal")) {
            this.volumeLayout.setVisibility(View.VISIBLE);
            volumeTextView.setText(volumeItem.getSettingsTitle());
            trackItemView(volumeItem.getSettingsTitle());
        } else {
            this.volumeLayout.setVisibility(View.GONE);
        }

        final PushSettingGuideUtil.GuideConfigItemBean wifiSleepItem = PushSettingGuideUtil.getGuideConfigItem("WifiSleepNever");
        if (wifiSleepItem != null && wifiSleepItem.isShowSetting() && !isItemDismissed(checkResultMap, "WifiSleepNever")) {
            this.wifiSleepLayout.setVisibility(View.VISIBLE);
            wifiSleepTextView.setText(wifiSleepItem.getSettingsTitle());
            trackItemView(wifiSleepItem.getSettingsTitle());
        } else {
            this.wifiSleepLayout.setVisibility(View.GONE);
        }

        final PushSettingGuideUtil.GuideConfigItemBean xiaomiItem = PushSettingGuideUtil.getGuideConfigItem("XiaomiNoLimit");
        if (xiaomiItem != null && xiaomiItem.isShowSetting() && !isItemDismissed(checkResultMap, "XiaomiNoLimit")) {
            this.xiaomiLimitLayout.setVisibility(View.VISIBLE);
            xiaomiSettingTextView.setText(xiaomiItem.getSettingsTitle());
            trackItemView(xiaomiItem.getSettingsTitle());
        } else {
            this.xiaomiLimitLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true only for an explicit TRUE entry: a null map, a null key, a missing key or FALSE
     * all count as not dismissed. For example, with the map {"SelfStart": true}, "SelfStart" is
     * dismissed, while an absent "LockApp" stays eligible to show.
     */
    public final boolean isItemDismissed(HashMap<String, Boolean> checkResultMap, String item) {
        if (PatchProxy.isSupport(new Object[]{checkResultMap, item}, this, changeQuickRedirect, 763110)) {
            // Here the redirect's return value is cast and used as the result.
            return (boolean) PatchProxy.accessDispatch(new Object[]{checkResultMap, item}, this, changeQuickRedirect, 763110);
        }
        if (checkResultMap == null || item == null) {
            return false;
        }
        Boolean dismiss = checkResultMap.get(item);
        // The null check keeps a missing entry from being unboxed, which would throw
        // NullPointerException.
        return dismiss != null && dismiss;
    }


    /**
     * resultCode and data are ignored; only the do-not-disturb state at the moment the result
     * arrives decides what happens. Any other request code, including 1 from the battery fallback,
     * is only logged.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect,
                6627147)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect,
                    6627147);
            return;
        }
        Log.d(PushSettingGuidePresenter.class.getSimpleName(), requestCode + ", " + resultCode);
        // Code 2 comes from gotoNotificationPolicy: do-not-disturb is switched off if it is on.
        if (requestCode == 2) {
            if (PushSettingGuideUtil.isInZenMode(activity)) {
                PushSettingGuideUtil.disableZenMode(activity);
            }
        } else if (requestCode == 3) {
            // Code 3 comes from gotoVolumeSetting's failure path. The volume change is retried
            // only if do-not-disturb was on, and a retry that throws again goes back through that
            // same failure path.
            if (PushSettingGuideUtil.isInZenMode(activity)) {
                PushSettingGuideUtil.disableZenMode(activity);
                gotoVolumeSetting();
            }
        }

    }

    /**
     * Dispatches by view id to the goto methods. ll_show_push has no case, so a tap on that row's
     * layout does nothing here; that row is driven by its check box instead.
     */
    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect,
                2243988)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect,
                    2243988);
            return;
        }
        switch (v.getId()) {
            case R.id.ll_self_setting:
                gotoSelfStart();
                break;
            case R.id.ll_battery_opt:
                gotoBatteryOptimization();
                break;
            case R.id.ll_notify_policy:
                gotoNotificationPolicy();
                break;
            case R.id.ll_wifi_sleep:
                gotoWifiSleep();
                break;
            case R.id.ll_power_mode:
                gotoPowerSaveMode();
                break;
            case R.id.ll_notify_setting:
                gotoNotificationListener();
                break;
            case R.id.ll_lock_app:
                gotoLockApp();
                break;
            case R.id.ll_xiaomi_limit:
                gotoXiaomiSetting();
                break;
            case R.id.ll_volumn:
                gotoVolumeSetting();
                break;

        }
    }

    /**
     * Sends the page-view event, then rebuilds the rows, which also sends one item-view event per
     * visible row; each call repeats both.
     */
    public void trackAndRefresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,
                5010240)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    5010240);
            return;
        }
        AnalyticsHelper.sendContextPageViewWithParams(activity, R.string.phx_cid_push_setting_guide);
        refreshItemViews();
    }

    /**
     * Records which row was tapped and whether it took the native route, sent as the string "1" or
     * "0".
     */
    public final void trackItemClick(String title, boolean isNativeSetting) {
        // The boolean is packed as a Byte, 1 or 0, in the guard's argument array.
        if (PatchProxy.isSupport(new Object[]{title, Byte.valueOf((byte) (isNativeSetting ? 1 : 0))}, this, changeQuickRedirect,
                1027786)) {
            PatchProxy.accessDispatch(new Object[]{title, Byte.valueOf((byte) (isNativeSetting ? 1 : 0))}, this, changeQuickRedirect,
                    1027786);
            return;
        }
        // Uses the same page id as the page-view event in trackAndRefresh, so clicks are
        // attributed to this screen.
        AnalyticsHelper.sendClickByIdWithParams(
                activity,
                R.string.phx_cid_push_setting_guide,
                R.string.phx_bid_push_setting_guide_item_mc,
                "title", title,
                "isNativeSetting", String.valueOf(isNativeSetting? 1 : 0)
        );
    }


    /**
     * Sends one impression for a row title; refreshItemViews calls it once per visible row on
     * every refresh.
     */
    public final void trackItemView(String title) {
        if (PatchProxy.isSupport(new Object[]{title}, this, changeQuickRedirect,
                15949248)) {
            PatchProxy.accessDispatch(new Object[]{title}, this, changeQuickRedirect,
                    15949248);
            return;
        }
        AnalyticsHelper.sendModelViewWithParams(
                activity,
                R.string.phx_cid_push_setting_guide,
                R.string.phx_bid_push_setting_guide_item_mv,
                "title", title
        );
    }

}
