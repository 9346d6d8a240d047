/*
 * Configures the Babel reporting library by overriding BabelConfigProvider getters. The
 * constructor stores the Context, and getMtHash later passes it to AppInitializer.getApkToken, so
 * the instance needs a usable Context before that getter runs. Project name and app key each pick
 * between a test literal and a release literal on every call, based on DebugUtils.isDebug(). Uuid,
 * version name and legacy token are read straight from AppInfo.
 */
package com.meituan.phoenix.construction.environment;

import android.content.Context;

import com.meituan.android.base.AppInfo;
import com.meituan.android.common.babel.BabelConfigProvider;
import com.meituan.android.phoenix.atom.common.AppInitializer;
import com.meituan.android.phoenix.atom.utils.DebugUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BabelConfig extends BabelConfigProvider {

    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;

    public BabelConfig(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 7706795)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 7706795);
            return;
        }
        // The context is read only by getMtHash.
        this.context = context;
    }

    @Override
    public String getMtHash() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4178242)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4178242);
        }
        return AppInitializer.getApkToken(context);
    }

    @Override
    public String getProjectName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1496562)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1496562);
        }
        // Debug and release builds report under different project names. These are the same two
        // literals that MetricsConfig returns.
        if (DebugUtils.isDebug()) {
            return "phx_android_test";
        } else {
            return "phx_android";
        }
    }

    @Override
    public String getVersionName() {
        return AppInfo.versionName;
    }

    @Override
    public String getExtra() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9665065)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9665065);
        }
        // Returns the empty string unless a patch replaces this method.
        return "";
    }

    @Override
    public String getUuid() {
        return AppInfo.uuid;
    }

    @Override
    public String getAppKey() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7271411)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7271411);
        }
        // Uses the same debug switch as getProjectName, so a build reports a matching test or
        // release pair of project name and app key.
        if (DebugUtils.isDebug()) {
            return "YOUR_TEST_APP_KEY";
        } else {
            return "YOUR_RELEASE_APP_KEY";
        }
    }

    @Override
    public String getLegacyToken() {
        return AppInfo.legacyToken;
    }
}
