// Stand-in for the ride module's native helper: A/B groups (the developer screen's switch, else the
// A/B SDK's answer), links on the environment's hosts, the dialer, the system settings page. The
// city settings, analytics and remote configs come from the ride server, which is not rebuilt: none.
package com.meituan.android.qcsc.business.mrn.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Pair;

import com.meituan.android.qcsc.basesdk.BaseSdkHelper;
import com.meituan.android.qcsc.basesdk.env.EnvManager;
import com.meituan.android.qcsc.business.util.DeviceUtils;
import com.meituan.android.qcsc.business.util.NavigationUtils;
import com.meituan.android.qcsc.business.util.UrlFactory;
import com.meituan.android.singleton.ApplicationSingleton;
import com.sankuai.meituan.abtestv2.ABTestClient;
import com.sankuai.meituan.abtestv2.mode.ABTestGroup;

/**
 * Answers the React Native helper's calls with fixed or locally built values: the A/B strategy is
 * "a" or "b" when the developer switch holds 1 or 2, else the A/B client's group strategy or "";
 * URLs join the environment's scheme or https with its host and a path given a leading slash; city
 * settings, analytics and remote configs are null; the map type is 1; launch opens the pay page
 * and ignores bizType and extra.
 */
public class DefaultMrnUtilProvider implements MrnUtilProvider {
    static final String APP_TYPE_QCSC = "qcsc";
    static final String APP_TYPE_GROUP = "group";
    /** Only the map SDK's stand-in renders here: the module's own map type. */
    static final int MAP_TYPE_MEITUAN = 1;

    @Override
    public String getStrategy(String key) {
        Context context = ApplicationSingleton.getInstance();
        int forced = BaseSdkHelper.getInstance(context).getInt("test_ab_test_switch", 0);
        if (forced == 1) {
            return "a";
        }
        if (forced == 2) {
            return "b";
        }
        ABTestGroup group = ABTestClient.getInstance(context).getGroup(key);
        return group == null || group.strategy == null ? "" : group.strategy;
    }

    @Override
    public void callDriver(final FragmentActivity activity, final String phone, String alertTitle) {
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(phone)) {
            return;
        }
        if (TextUtils.isEmpty(alertTitle)) {
            NavigationUtils.callPhone(activity, phone);
            return;
        }
        new AlertDialog.Builder(activity).setTitle(alertTitle).setMessage(phone)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> NavigationUtils.callPhone(activity, phone))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    @Override
    public String buildFeUrl(Context context, String path) {
        return "https://" + EnvManager.getInstance().getHost() + normalise(path);
    }

    @Override
    public String buildNativeUrl(String path) {
        return EnvManager.getInstance().getScheme() + "://" + EnvManager.getInstance().getHost() + normalise(path);
    }

    @Override
    public String getCitySettingConfig() {
        return null;
    }

    @Override
    public Pair<String, String> getAppTypes() {
        return new Pair<>(APP_TYPE_QCSC, APP_TYPE_GROUP);
    }

    @Override
    public String getLxEnvInfo() {
        return null;
    }

    @Override
    public String getRemoteConfig() {
        return null;
    }

    @Override
    public String appendFeUrlCommonParams(Context context, String url, boolean withCookies) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        return Uri.parse(url).buildUpon()
                .appendQueryParameter("uuid", DeviceUtils.getUuid(context))
                .appendQueryParameter("appType", getAppType())
                .appendQueryParameter("version", EnvManager.getInstance().getVersion())
                .build().toString();
    }

    @Override
    public String getAppType() {
        return APP_TYPE_GROUP;
    }

    @Override
    public void openSysSettingPage(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getMapType(Context context) {
        return MAP_TYPE_MEITUAN;
    }

    @Override
    public void launch(String orderId, String bizType, String extra) {
        NavigationUtils.openScheme(ApplicationSingleton.getInstance(), UrlFactory.payPage.build(orderId, false));
    }

    private static String normalise(String path) {
        if (path == null) {
            return "";
        }
        return path.startsWith("/") ? path : "/" + path;
    }
}
