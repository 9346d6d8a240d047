/*
 * Runs the settings screen of a UserSettingActivity. The constructor looks up the rows, registers
 * this object as their shared click listener, shows the host-only rows and reports a view event.
 * updateViews is not called within this class; it refreshes the logout row and the cache size
 * text. onClick sends each row to analytics and then opens a page through MrnRouter or UriRouter,
 * or shows a confirmation dialog. Confirming logout signs the user out and restarts the main
 * screen, and confirming cache clearing wipes local data and resets the size label. Every method
 * first offers the call to PatchProxy and skips its own body when PatchProxy handles it.
 */
package com.meituan.phoenix.user.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.meituan.android.phoenix.atom.repository.HostRoleRepository;
import com.meituan.android.phoenix.atom.repository.UserDataRepository;
import com.meituan.android.phoenix.atom.router.UriRouter;
import com.meituan.android.phoenix.atom.router.MrnRouter;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.AnalyticsHelper;
import com.meituan.android.phoenix.atom.utils.CacheCleaner;
import com.meituan.android.phoenix.atom.utils.CacheUtils;
import com.meituan.passport.UserCenter;
import com.meituan.phoenix.MainActivity;
import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public class UserSettingPresenter implements View.OnClickListener {
    /**
     * Static hook passed to every PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds the activity passed to the constructor, which is why the casts to Activity in
     * onLogoutConfirmed succeed.
     */
    public Context context;

    public RelativeLayout rlBackupPhone;
    public RelativeLayout rlStopOperation;
    public RelativeLayout rlAbout;
    public TextView tvCacheSize;
    public TextView tvLogout;
    public View divider;
    /**
     * Read from PhoenixAtom in the constructor. updateViews uses it to read login state and
     * onLogoutConfirmed uses it to log out.
     */
    public UserCenter userCenter;
    public RelativeLayout rlReport;
    public RelativeLayout rlClearCache;
    public RelativeLayout rlPrivacy;


    public UserSettingPresenter(final UserSettingActivity userSettingActivity) {
        // When PatchProxy takes this call, none of the view binding below runs, and every view
        // field stays null.
        if (PatchProxy.isSupport(new Object[]{userSettingActivity}, this, changeQuickRedirect, 7866822)) {
            PatchProxy.accessDispatch(new Object[]{userSettingActivity}, this, changeQuickRedirect, 7866822);
            return;
        }
        context = userSettingActivity;
        tvCacheSize = (TextView) userSettingActivity.findViewById(R.id.tv_cache_size);
        tvLogout = (TextView) userSettingActivity.findViewById(R.id.tv_logout);
        divider = userSettingActivity.findViewById(R.id.v_divider);
        rlBackupPhone = (RelativeLayout) userSettingActivity.findViewById(R.id.rl_backup_phone);
        rlStopOperation = (RelativeLayout) userSettingActivity.findViewById(R.id.rl_stop_operation);
        rlAbout = (RelativeLayout) userSettingActivity.findViewById(R.id.rl_about);
        rlReport = (RelativeLayout) userSettingActivity.findViewById(R.id.rl_report);
        rlClearCache = (RelativeLayout) userSettingActivity.findViewById(R.id.rl_clear_cache);
        rlPrivacy = (RelativeLayout) userSettingActivity.findViewById(R.id.rl_privacy);

        // One listener serves all seven views, and onClick tells them apart by view id.
        rlBackupPhone.setOnClickListener(this);
        rlAbout.setOnClickListener(this);
        rlStopOperation.setOnClickListener(this);
        rlReport.setOnClickListener(this);
        rlClearCache.setOnClickListener(this);
        rlPrivacy.setOnClickListener(this);
        tvLogout.setOnClickListener(this);
        userCenter = PhoenixAtom.peekInstance().getUserCenter();

        // Host-only entries are shown only when the user is recognised as a host
        if (UserDataRepository.isGuestMode() && (HostRoleRepository.isHost() || UserDataRepository
                .getCachedUserInfo() != null && UserDataRepository.getCachedUserInfo().isHost())) {
            // && binds tighter than ||, so the rows appear in guest mode when HostRoleRepository
            // reports a host, or when cached user info exists and reports a host. With no cached
            // info, the second half is simply false.
            rlBackupPhone.setVisibility(View.VISIBLE);
            rlStopOperation.setVisibility(View.VISIBLE);
            // The v_stop_operation view is not kept in a field; it is only ever made visible here
            // and never hidden again.
            userSettingActivity.findViewById(R.id.v_stop_operation).setVisibility(View.VISIBLE);
        }
        // This view event is sent once per presenter, while updateViews sends its own event on
        // every call.
        AnalyticsHelper
                .sendModelViewWithParams(context, R.string.phx_cid_group_usercenter_set, R.string.phx_bid_group_privacy_setting_mv);
    }

    /**
     * Matches the logout text and its divider to userCenter.isLogin(), using GONE so that both
     * take no space when logged out. It then re-measures the cache size through CacheUtils and
     * sends a view event each time.
     */
    public void updateViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8506393)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8506393);
            return;
        }
        if (userCenter.isLogin()) {
            tvLogout.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        } else {
            tvLogout.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }

        String cacheSize = CacheUtils.getCacheSize(context);
        tvCacheSize.setText(cacheSize);
        AnalyticsHelper
                .sendModelViewWithParams(context, R.string.phx_cid_sys_setting, R.string.phx_bid_setting_entrance_mv);

    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, 16478499)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, 16478499);
            return;
        }
        // At most one branch runs per click; an id that matches none of them does nothing.
        int i = v.getId();
        if (i == R.id.rl_backup_phone) {
            // Every row except logout reports its label through reportSettingItemClick before its
            // own tracking or navigation.
            reportSettingItemClick("联系电话");
            // The host phone page is opened with an empty parameter map.
            HashMap<String, String> param = new HashMap<>();
            AnalyticsHelper.sendClickById(context, R.string.phx_cid_group_usercenter_set,
                    R.string.phx_bid_group_set_backup_phone);
            MrnRouter.openPage(context, "zhenguo", "host-center", "zhenguo-host-phone-config",
                    param);

        } else if (i == R.id.rl_about) {
            reportSettingItemClick("关于悦居");
            if (context != null) {
                UriRouter.openPage(context, "phoenix/about", new HashMap<String, String>());
            }

        } else if (i == R.id.rl_stop_operation) {
            reportSettingItemClick("停止经营");
            if (context != null) {
                MrnRouter.openPage(context, "zhenguo", "mrn-zhenguo-app", "zhenguo-app-stop-operate",
                        new HashMap<String, String>());
            }

        } else if (i == R.id.tv_logout) {
            AnalyticsHelper.sendClickById(context, R.string.phx_cid_sys_setting,
                    R.string.phx_bid_click_sys_setting_logout);
            // cancelable(false) keeps the dialog open on back presses and outside taps, so it
            // closes only through its buttons. The positive button runs onLogoutConfirmed and the
            // negative button only dismisses.
            new MaterialDialog.Builder(context)
                    .title("提示")
                    .content("退出后您将无法收到相关消息提示，是否退出登录？")
                    .positiveText("退出")
                    .negativeText("取消")
                    .cancelable(false)
                    .onPositive((dialog, action) -> onLogoutConfirmed(dialog, action))
                    .onNegative((dialog, action) -> dismissDialog(dialog, action))
                    .build().show();

        } else if (i == R.id.rl_clear_cache) {
            reportSettingItemClick("清空缓存");
            // Same non-cancelable pattern: only the confirm button clears data, and the cancel
            // button goes to dismissCancelDialog.
            new MaterialDialog.Builder(context)
                    .title("提示")
                    .content("确定清除缓存？")
                    .positiveText("确认")
                    .negativeText("取消")
                    .cancelable(false)
                    .onPositive((dialog, action) -> onClearCacheConfirmed(dialog, action))
                    .onNegative((dialog, action) -> dismissCancelDialog(dialog, action))
                    .build().show();

        } else if (i == R.id.rl_privacy) {
            reportSettingItemClick("隐私管理");
            // Any exception from the analytics call or the router is caught and printed, so a
            // failure leaves the user on the settings screen with no page opened.
            try {
                AnalyticsHelper.sendClickById(context,
                        R.string.phx_cid_setting_entrance,
                        R.string.phx_bid_setting_entrance);
                HashMap<String, String> param = new HashMap<>();
                param.put("router", "PhxPrivacyManagerPage");
                MrnRouter.openPage(context, "zhenguo", "user-info", "zhenguo-user-setting", param);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs on the positive logout button. It dismisses the dialog, logs out if userCenter is set,
     * then leaves the settings screen. In host mode it starts MainActivity on tab 4 and finishes.
     * Otherwise it builds the guest main intent for index 4 with CLEAR_TASK plus NEW_TASK, so the
     * new screen replaces the whole task, and then finishes this activity.
     */
    private void onLogoutConfirmed(MaterialDialog dialog, DialogAction action) {
        if (PatchProxy.isSupport(new Object[]{dialog, action}, this, changeQuickRedirect, 10346463)) {
            PatchProxy.accessDispatch(new Object[]{dialog, action}, this, changeQuickRedirect, 10346463);
            return;
        }
        dialog.dismiss();
        if (userCenter != null) {
            userCenter.positiveLogout();
        }
        if (UserDataRepository.isHostMode()) {
            MainActivity.startTab(context, 4);
            ((Activity) context).finish();
        } else {
            Intent intent = UriRouter.buildGuestMainIntent(4);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent
                    .FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            ((Activity) context).finish();
        }
    }

    /**
     * As a static method it passes null instead of this as the receiver to PatchProxy.
     */
    public static void dismissDialog(MaterialDialog dialog, DialogAction action) {
        if (PatchProxy.isSupport(new Object[]{dialog, action}, null, changeQuickRedirect, 16622457)) {
            PatchProxy.accessDispatch(new Object[]{dialog, action}, null, changeQuickRedirect, 16622457);
            return;
        }
        dialog.dismiss();
    }

    /**
     * Same body as dismissDialog, but kept as a separate method with its own PatchProxy entry; the
     * clear-cache dialog uses it.
     */
    public static void dismissCancelDialog(MaterialDialog dialog, DialogAction action) {
        if (PatchProxy.isSupport(new Object[]{dialog, action}, null, changeQuickRedirect, 1503404)) {
            PatchProxy.accessDispatch(new Object[]{dialog, action}, null, changeQuickRedirect, 1503404);
            return;
        }
        dialog.dismiss();
    }

    /**
     * Runs on the clear-cache confirm button. The label is set to 0B directly rather than
     * re-measured, and the next updateViews call replaces it with whatever CacheUtils then
     * reports.
     */
    private void onClearCacheConfirmed(MaterialDialog dialog, DialogAction action) {
        if (PatchProxy.isSupport(new Object[]{dialog, action}, this, changeQuickRedirect, 11496173)) {
            PatchProxy.accessDispatch(new Object[]{dialog, action}, this, changeQuickRedirect, 11496173);
            return;
        }
        dialog.dismiss();
        CacheCleaner.clearAllLocalData(context);
        tvCacheSize.setText("0B");
    }

    /**
     * Sends one shared setting-item click event with the row label attached under the key title,
     * so a single bid covers all rows.
     */
    public final void reportSettingItemClick(String title) {
        if (PatchProxy.isSupport(new Object[]{title}, this, changeQuickRedirect, 8191765)) {
            PatchProxy.accessDispatch(new Object[]{title}, this, changeQuickRedirect, 8191765);
            return;
        }
        AnalyticsHelper.sendClickByIdWithParams(context, R.string.phx_cid_sys_setting,
                R.string.phx_bid_click_sys_setting_item, "title", title);
    }
}
