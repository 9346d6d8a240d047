/*
 * Feeds the kernel network layer its request parameters by overriding NetConfigProvider getters.
 * Fixed identifiers (legacy token, uuid, channel, build number, version name) come from AppInfo,
 * and the app id is the literal 64. City, token, user id and login type are fetched from the
 * PhoenixAtom singleton on every call, so they follow login or city changes without rebuilding
 * this object. Device id comes from DeviceInfoSingleton, and location comes from PrivacyLocator's
 * last location. getLoginTypeName builds on getLoginType, so a patch applied to getLoginType also
 * changes the name it produces.
 */
package com.meituan.phoenix.construction.environment;

import com.meituan.android.base.AppInfo;
import com.meituan.android.base.util.LoginTypeUtils;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.DebugUtils;
import com.meituan.android.privacy.locate.PrivacyLocator;
import com.meituan.android.singleton.DeviceInfoSingleton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.kernel.net.NetConfigProvider;

public class NetConfig extends NetConfigProvider {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getLegacyToken() {
        return AppInfo.legacyToken;
    }

    @Override
    public int getAppId() {
        return 64;
    }

    @Override
    public String getUuid() {
        return AppInfo.uuid;
    }

    @Override
    public long getCityId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9306826)) {
            return (long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9306826);
        }
        // The result of PhoenixAtom.peekInstance() is dereferenced directly, so this call expects
        // an instance to exist; the same holds for getToken, getUserId and getLoginType.
        return PhoenixAtom.peekInstance().getCityManager().getCityId();
    }

    @Override
    public boolean isDebug() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9994302)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9994302);
        }
        return DebugUtils.isDebug();
    }

    @Override
    public String getChannel() {
        return AppInfo.channel;
    }

    @Override
    public Object getLocation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4273006)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4273006);
        }
        // Hands back whatever getLastLocation returns, typed only as Object to match the parent
        // signature.
        return PrivacyLocator.getInstance().getLastLocation("");
    }

    @Override
    public String getExtra() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7050971)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7050971);
        }
        return "";
    }

    @Override
    public String getDeviceId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12208594)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12208594);
        }
        // Reads the singleton's deviceId field at call time, so the result is whatever value the
        // singleton holds at that moment.
        return DeviceInfoSingleton.getInstance().deviceId;
    }

    @Override
    public String getToken() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1393204)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1393204);
        }
        return PhoenixAtom.peekInstance().getUserCenter().getToken();
    }

    @Override
    public long getUserId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7162030)) {
            return (long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7162030);
        }
        return PhoenixAtom.peekInstance().getUserCenter().getUserId();
    }

    @Override
    public String getLoginTypeName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4984089)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4984089);
        }
        // Maps the numeric login type to its name through LoginTypeUtils. Going through
        // getLoginType() rather than the user center directly keeps both getters consistent,
        // including under patches.
        return LoginTypeUtils.toName(getLoginType());
    }

    @Override
    public int getBuildNumber() {
        return AppInfo.buildNumber;
    }

    @Override
    public String getVersionName() {
        return AppInfo.versionName;
    }

    /**
     * Not an override: a public helper that getLoginTypeName relies on. It reads the current login
     * type from the user center on each call.
     */
    public int getLoginType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9012248)){
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9012248);
        }
        return PhoenixAtom.peekInstance().getUserCenter().getLoginType();
    }
}
