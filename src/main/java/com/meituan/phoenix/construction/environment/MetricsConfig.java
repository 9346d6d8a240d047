/*
 * Configures the Metrics library by overriding MetricsConfigProvider getters, largely matching
 * BabelConfig: the same APK token as hash, the same debug-switched project name and app key
 * literals, and AppInfo for uuid and legacy token. Unlike BabelConfig, it also reports a city and
 * a user, both looked up through the stored Context on each call: the located city comes from
 * CityManager and the user id from UserCenter. The constructor's Context therefore backs three
 * getters and must be set before any of them run.
 */
package com.meituan.phoenix.construction.environment;

import android.content.Context;

import com.meituan.android.base.AppInfo;
import com.meituan.android.phoenix.atom.common.AppInitializer;
import com.meituan.android.phoenix.atom.common.city.CityManager;
import com.meituan.android.phoenix.atom.utils.DebugUtils;
import com.meituan.metrics.config.MetricsConfigProvider;
import com.meituan.passport.UserCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MetricsConfig extends MetricsConfigProvider {

    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;

    public MetricsConfig(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 13469761)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 13469761);
            return;
        }
        this.context = context;
    }

    @Override
    public String getMtHash() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10277762)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10277762);
        }
        return AppInitializer.getApkToken(context);
    }

    @Override
    public String getProjectName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7531257)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7531257);
        }
        if (DebugUtils.isDebug()) {
            return "phx_android_test";
        } else {
            return "phx_android";
        }
    }

    @Override
    public String getUuid() {
        return AppInfo.uuid;
    }

    @Override
    public long getCityId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1174857)) {
            return (long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1174857);
        }
        // Reports the located city id (getLocateCityId), whereas NetConfig asks PhoenixAtom's city
        // manager for getCityId.
        return CityManager.getInstance(context).getLocateCityId();
    }

    @Override
    public String getAppKey() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7330628)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7330628);
        }
        if (DebugUtils.isDebug()) {
            return "YOUR_TEST_APP_KEY";
        } else {
            return "YOUR_RELEASE_APP_KEY";
        }
    }

    @Override
    public String getUserId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2881908)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2881908);
        }
        // String.valueOf turns the numeric id into its decimal text; for example, 12345 becomes
        // "12345".
        return String.valueOf(UserCenter.getInstance(context).getUserId());
    }

    @Override
    public String getLegacyToken() {
        return AppInfo.legacyToken;
    }
}
