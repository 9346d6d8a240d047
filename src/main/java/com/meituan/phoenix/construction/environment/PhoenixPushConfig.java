/*
 * Configures the push service by overriding PushConfigProvider getters. The stored Context drives
 * the two lookups that need it: the channel through DeviceUtils and the app name from string
 * resources. It must therefore be non-null before those getters are called. Notification visuals
 * are fixed resource ids: the launcher mipmap serves as the notification, large and small icon,
 * and the color is the transparent color resource. getDefaultUri returns a fixed homepage URI, and
 * debug mode follows DebugUtils.isDebug().
 */
package com.meituan.phoenix.construction.environment;

import android.content.Context;

import com.dianping.base.push.pushservice.PushConfigProvider;
import com.meituan.android.base.AppInfo;
import com.meituan.android.phoenix.atom.utils.DebugUtils;
import com.meituan.android.phoenix.atom.utils.DeviceUtils;
import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PhoenixPushConfig extends PushConfigProvider {

    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;

    public PhoenixPushConfig(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 12540380)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 12540380);
            return;
        }
        this.context = context;
    }

    @Override
    public String getChannel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1016255)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1016255);
        }
        // NetConfig reads AppInfo.channel, but here the channel comes from DeviceUtils using the
        // stored Context.
        return DeviceUtils.getChannel(context);
    }

    @Override
    public String getMacAddress() {
        return AppInfo.macAddress;
    }

    @Override
    public int getNotificationIcon() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2693223)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2693223);
        }
        return R.mipmap.ic_launcher;
    }

    @Override
    public int getNotificationColor() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7914151)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7914151);
        }
        // This is the resource id R.color.colorTransparent itself, an int that names the color
        // rather than an ARGB value.
        return R.color.colorTransparent;
    }

    @Override
    public int getLargeIcon() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5723245)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5723245);
        }
        return R.mipmap.ic_launcher;
    }

    @Override
    public String getAppName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11931459)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11931459);
        }
        // Looked up from resources on each call, so it follows whichever app_name string the
        // current resource configuration provides.
        return context.getResources().getString(R.string.app_name);
    }

    @Override
    public String getDefaultUri() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9343537)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9343537);
        }
        return "phoenix://homepage";
    }

    @Override
    public int getSmallIcon() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13501170)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13501170);
        }
        return R.mipmap.ic_launcher;
    }

    @Override
    public boolean isDebug() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11436985)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11436985);
        }
        return DebugUtils.isDebug();
    }
}
