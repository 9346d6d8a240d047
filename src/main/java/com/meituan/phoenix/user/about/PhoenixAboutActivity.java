/*
 * Hosts the about page: onCreate inflates the layout, creates an AboutPagePresenter and calls its
 * bindView, which pull-to-refresh runs again. The app-info icon doubles as a hidden entrance: in
 * non-debug builds every third tap toasts the channel, and a long press opens the developer page
 * either directly (debug builds on certain channels, or whitelisted users) or after a password
 * dialog (whitelisted users on non-debug builds, until three wrong entries). The whitelist comes
 * from the presenter's DebugWhiteListInfo and is matched against the current uuid, located city,
 * user id, login token and push token. A Messenger message under updateCheckClickToken starts an
 * update check, and onDestroy unregisters both the activity and the presenter.
 */
package com.meituan.phoenix.user.about;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dianping.base.push.pushservice.PushService;
import com.meituan.android.base.AppInfo;
import com.meituan.android.phoenix.atom.base.BaseActivity;
import com.meituan.android.phoenix.atom.common.city.CityManager;
import com.meituan.android.phoenix.atom.messenger.Messenger;
import com.meituan.android.phoenix.atom.router.UriRouter;
import com.meituan.android.phoenix.atom.utils.DebugUtils;
import com.meituan.android.phoenix.atom.utils.PhoenixLogger;
import com.meituan.android.phoenix.atom.utils.PhxStorageUtils;
import com.meituan.android.phoenix.atom.utils.ToastUtils;
import com.meituan.android.privacy.aop.PrivacyAop;
import com.meituan.android.upgrade.UpgradeCallback;
import com.meituan.android.upgrade.UpgradeManager;
import com.meituan.android.upgrade.UpgradeResult;
import com.meituan.android.uptodate.model.VersionInfo;
import com.meituan.passport.UserCenter;
import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class PhoenixAboutActivity extends BaseActivity {

    public static ChangeQuickRedirect changeQuickRedirect;
    // 非调试包中连续点击应用图标3次时提示渠道号
    public int clickCount;
    /**
     * Created in onCreate, so it is null before that; isInDebugWhiteList treats a null presenter
     * as not whitelisted.
     */
    public AboutPagePresenter presenter;
    public RecyclerView recyclerView;
    public TextView aboutTextView;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Messenger key that routes to onUpdateMessage; the canonical class name prefix keeps it apart
     * from keys built the same way in other classes.
     */
    public static final String updateCheckClickToken = PhoenixAboutActivity.class.getCanonicalName() + "token_check_update_click";
    /** Posted when the about page's logout entry is chosen. */
    public static final String EVENT_LOGOUT = PhoenixAboutActivity.class.getCanonicalName() + "token_logout";
    // 用于记录验证应用密码错误的次数
    public int passwordErrorCount;

    public PhoenixAboutActivity() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If a patch covers the constructor it runs instead, and both counters keep Java's default
        // of zero.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1015216)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1015216);
            return;
        }
        this.clickCount = 0;
        this.passwordErrorCount = 0;
    }

    /**
     * Returns false on every path, so the long press is never marked as consumed and Android may
     * also deliver a click when the press ends, which then counts toward clickCount.
     */
    private boolean onAppInfoLongClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10788770)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10788770)).booleanValue();
        }
        // Debug builds skip the password: the channels test, ep and epNoDebug open the developer
        // page directly, and other channels need the whitelist.
        if (DebugUtils.isDebug()) {
            if (TextUtils.equals(AppInfo.channel, "test") || TextUtils.equals(AppInfo.channel, "ep") || TextUtils.equals(AppInfo.channel, "epNoDebug")) {
                UriRouter.openPage(this, "phoenix/developer", null);
            } else if (isInDebugWhiteList()) {
                UriRouter.openPage(this, "phoenix/developer", null);
            }
            return false;
        } else if (isInDebugWhiteList()) {
            // passwordErrorCount is only reset in the constructor, so after three wrong entries
            // long presses do nothing for the rest of this activity instance.
            if (this.passwordErrorCount >= 3) {
                return false;
            }
            // inputType 129 is TYPE_CLASS_TEXT combined with TYPE_TEXT_VARIATION_PASSWORD, so the
            // typed password is masked.
            new MaterialDialog.Builder(this).title("发现新大陆！").content("请输入应用密码").inputType(129).input("", "", new MaterialDialog.InputCallback() {
                @Override
                public void onInput(MaterialDialog dialog, CharSequence charSequence) {
                    // The expected password is the app's own versionName as read by
                    // getVersionName; a match turns online debugging on in memory and persists the
                    // flag before opening the developer page.
                    if (TextUtils.equals(charSequence, versionNameOf(PhoenixAboutActivity.this, PhoenixAboutActivity.this))) {
                        DebugUtils.onlineDebugEnabled = true;
                        PhxStorageUtils.putBoolean(PhoenixAboutActivity.this, "sp_dev_config_is_online_open_debug", true);
                        UriRouter.openPage(PhoenixAboutActivity.this, "phoenix/developer", null);
                        return;
                    }
                    // Goes through the static helper from inside the anonymous callback; the new
                    // count is only checked the next time a long press would open the dialog.
                    incrementPasswordErrors(PhoenixAboutActivity.this);
                    ToastUtils.showShortToast(PhoenixAboutActivity.this, "应用密码错误！");
                }
            }).show();
        }
        return false;
    }

    /**
     * Returns true when any one of the five whitelist lists contains the matching current value; a
     * null list is skipped rather than failing. Example: uuidList null, but pushTokenList holding
     * this device's push token, gives true.
     */
    public final boolean isInDebugWhiteList() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1303615)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1303615)).booleanValue();
        }
        AboutPagePresenter aboutPagePresenter = this.presenter;
        // Until the presenter holds whitelist info, every caller gets false here.
        if (aboutPagePresenter == null || aboutPagePresenter.getDebugWhiteListInfo() == null) {
            return false;
        }
        List<String> uuidList = this.presenter.getDebugWhiteListInfo().getUuidList();
        List<Long> locateCityIdList = this.presenter.getDebugWhiteListInfo().getLocateCityIdList();
        List<Long> mtUserIdList = this.presenter.getDebugWhiteListInfo().getMtUserIdList();
        List<String> loginTokenList = this.presenter.getDebugWhiteListInfo().getLoginTokenList();
        List<String> pushTokenList = this.presenter.getDebugWhiteListInfo().getPushTokenList();
        String uuid = AppInfo.uuid;
        long locateCityId = CityManager.getInstance(this).getLocateCityId();
        long userId = UserCenter.getInstance(this).getUserId();
        String token = UserCenter.getInstance(this).getToken();
        String pushToken = PushService.getToken(this);
        // The checks short-circuit left to right, so later lists are only searched when earlier
        // ones miss.
        return (uuidList != null && uuidList.contains(uuid)) || (locateCityIdList != null && locateCityIdList.contains(Long.valueOf(locateCityId))) || ((mtUserIdList != null && mtUserIdList.contains(Long.valueOf(userId))) || ((loginTokenList != null && loginTokenList.contains(token)) || (pushTokenList != null && pushTokenList.contains(pushToken))));
    }

    /**
     * Reads versionName from the PackageManager for the given context's own package; any exception
     * is logged and an empty string is returned instead of propagating.
     */
    public final String getVersionName(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11712384)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11712384);
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            PhoenixLogger.logThrowable("getPackageInfo Exception", e);
            return "";
        }
    }

    /**
     * Debug builds ignore taps. Otherwise clickCount goes 1, 2, then 3 triggers the channel toast
     * and resets to 0, so taps 3, 6, 9 and so on each show it.
     */
    private void onAppInfoClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5389057)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5389057);
        } else if (DebugUtils.isDebug()) {
        } else {
            int i = this.clickCount + 1;
            this.clickCount = i;
            if (i == 3) {
                this.clickCount = 0;
                ToastUtils.showShortToast(this, AppInfo.channel);
            }
        }
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        // onMethodExit is called on both return paths, so every onMethodEnter here is paired with
        // an exit.
        PrivacyAop.onMethodEnter();
        Object[] objArr = {new Integer(i), new Integer(i2), intent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3180206)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3180206);
            PrivacyAop.onMethodExit();
            return;
        }
        super.onActivityResult(i, i2, intent);
        // Every request and result code is forwarded unfiltered; onLoginResult receives results
        // from all requests this activity started.
        this.presenter.onLoginResult(i, i2, intent);
        PrivacyAop.onMethodExit();
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6268401)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6268401);
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_phoenix_about);
        // Created before the listeners below are attached, because the refresh listener and the
        // whitelist check read this.presenter.
        this.presenter = new AboutPagePresenter(this);
        initToolbar();
        this.swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // 1 is LinearLayoutManager.VERTICAL, with items laid out in normal, not reversed, order.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        this.aboutTextView = (TextView) findViewById(R.id.tv_about);
        findViewById(R.id.iv_app_info).setOnLongClickListener(view -> onAppInfoLongClick(view));
        findViewById(R.id.iv_app_info).setOnClickListener(view -> onAppInfoClick(view));
        // Registration is keyed by this activity, which lets onDestroy drop it with
        // unregister(this).
        Messenger.getInstance().register(this, updateCheckClickToken, () -> onUpdateMessage());

        // First load of the page; the refresh listener calls bindView again for each pull.
        this.presenter.bindView();
        this.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Turns the spinner on explicitly; nothing in this class turns it off again.
                swipeRefreshLayoutOf(PhoenixAboutActivity.this).setRefreshing(true);
                presenterOf(PhoenixAboutActivity.this).bindView();
            }
        });
        findViewById(R.id.phx_icp_area).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://beian.miit.gov.cn/#/home"));
                // 65536 is PackageManager.MATCH_DEFAULT_ONLY; when no activity can handle the VIEW
                // intent, the address is shown in a toast rather than calling startActivity, which
                // would throw.
                if (getPackageManager().queryIntentActivities(intent, 65536).size() > 0) {
                    PhoenixAboutActivity.this.startActivity(intent);
                    return;
                }
                ToastUtils.showShortToast(PhoenixAboutActivity.this, "请前往手机浏览器查询ICP备案号：https://beian.miit.gov.cn");
            }
        });
    }

    @Override
    public void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5130348)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5130348);
            return;
        }
        super.onDestroy();
        // Drops this activity's Messenger handler and anything registered under the presenter, so
        // messages can no longer reach the destroyed page.
        Messenger.getInstance().unregister(this);
        Messenger.getInstance().unregister(this.presenter);
    }

    private void onUpdateMessage() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16220269)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16220269);
        } else {
            checkForUpdate();
        }
    }

    /**
     * Static accessors give the anonymous classes above access to fields and methods through an
     * explicit activity instance.
     */
    public static SwipeRefreshLayout swipeRefreshLayoutOf(PhoenixAboutActivity activity) {
        return activity.swipeRefreshLayout;
    }

    public static AboutPagePresenter presenterOf(PhoenixAboutActivity activity) {
        return activity.presenter;
    }

    public static String versionNameOf(PhoenixAboutActivity activity, Context context) {
        return activity.getVersionName(context);
    }

    public static int incrementPasswordErrors(PhoenixAboutActivity activity) {
        // Post-increment: returns the count before adding one, for example 2 is returned and the
        // field becomes 3; the caller ignores the returned value.
        return activity.passwordErrorCount++;
    }

    /**
     * Asks UpgradeManager for an update and handles only the up-to-date case: when the reported
     * currentVersion is not above AppInfo.buildNumber, a toast says so. Example: 120 against build
     * 120 toasts, 121 does not. A null versionInfo and onError both do nothing here.
     */
    public final void checkForUpdate() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2159859)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2159859);
        } else {
            UpgradeManager.getInstance().checkUpdate(true, true, new UpgradeCallback() {
                @Override
                public void onResult(VersionInfo versionInfo, boolean z) {
                    if (versionInfo != null && versionInfo.currentVersion <= AppInfo.buildNumber) {
                        ToastUtils.showShortToast(PhoenixAboutActivity.this, "当前已是最新版本了~");
                    }
                }

                @Override
                public void onError(UpgradeResult upgradeResult) {
                }
            });
        }
    }

    /**
     * These getters return the views found in onCreate; before onCreate runs they return null.
     */
    public RecyclerView getRecyclerView() {
        return this.recyclerView;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return this.swipeRefreshLayout;
    }

    public TextView getAboutTextView() {
        return this.aboutTextView;
    }
}
