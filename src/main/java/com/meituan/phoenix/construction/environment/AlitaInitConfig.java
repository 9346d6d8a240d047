/*
 * Supplies the Alita platform's startup settings by overriding AlitaConfigProvider getters. Values
 * come from three sources: fields on AppInfo (uuid, version name, build number, legacy token),
 * fixed literals (app name, app id), and the parent class defaults for user, city, dpid, device
 * and token. Seven of the twelve getters first ask PatchProxy whether a patch is registered on
 * changeQuickRedirect; if one is, they return its dispatched result instead of running their own
 * body. The getters that read AppInfo, and getAppId, skip that check. The environment is chosen
 * from DebugUtils.isDebug() on every call rather than fixed when the object is built.
 */
package com.meituan.phoenix.construction.environment;

import com.meituan.android.base.AppInfo;
import com.meituan.android.phoenix.atom.utils.DebugUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.alita.platform.init.AlitaConfigProvider;
import com.sankuai.waimai.alita.platform.init.AlitaInitOptions;

public class AlitaInitConfig extends AlitaConfigProvider {

    /**
     * Static patch hook read by the PatchProxy checks at the top of the patchable methods; it is
     * shared by every instance.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getUserId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13534993)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13534993);
        }
        // Defers to the parent provider's default instead of supplying a user id here; getCityId,
        // dpid, getDeviceId and getToken do the same.
        return super.getUserId();
    }

    @Override
    public String getUuid() {
        return AppInfo.uuid;
    }

    @Override
    public String getAppName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4329765)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4329765);
        }
        return "Phoenix";
    }

    @Override
    public String getCityId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10922126)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10922126);
        }
        return super.getCityId();
    }

    @Override
    public String dpid() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4714436)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4714436);
        }
        return super.dpid();
    }

    @Override
    public String getDeviceId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7799517)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7799517);
        }
        return super.getDeviceId();
    }

    @Override
    public String getVersionName() {
        return AppInfo.versionName;
    }

    @Override
    public int getAppId() {
        return 64;
    }

    @Override
    public AlitaInitOptions.Env getEnvironment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10357049)) {
            return (AlitaInitOptions.Env) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10357049);
        }
        // Chosen per call: DEVELOP when DebugUtils.isDebug() is true, RELEASE otherwise.
        return DebugUtils.isDebug() ? AlitaInitOptions.Env.DEVELOP : AlitaInitOptions.Env.RELEASE;
    }

    @Override
    public int getBuildNumber() {
        return AppInfo.buildNumber;
    }

    @Override
    public String getToken() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12370336)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12370336);
        }
        return super.getToken();
    }

    /**
     * Differs from getUuid(): this uuid() override returns AppInfo.legacyToken, not AppInfo.uuid,
     * so the two methods hand back different values.
     */
    @Override
    public String uuid() {
        return AppInfo.legacyToken;
    }
}
