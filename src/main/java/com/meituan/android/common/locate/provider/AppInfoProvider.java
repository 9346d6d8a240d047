package com.meituan.android.common.locate.provider;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.meituan.android.common.locate.reporter.ConfigCenter;
import com.meituan.android.common.locate.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The apps installed on the device, whose list goes with the location requests only when the
 * location server asked for it ("is_upload_applist").
 */
public class AppInfoProvider {
    private final Context context;

    public AppInfoProvider(Context context) {
        this.context = context;
    }

    public boolean isEnabled() {
        return ConfigCenter.getConfigSharePreference(context).getBoolean("is_upload_applist", false);
    }

    /** The package names of the installed apps that the platform lets this app see. */
    public List<String> getInstalledApps() {
        List<String> apps = new ArrayList<>();
        try {
            for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
                apps.add(info.packageName);
            }
        } catch (Throwable e) {
            LogUtils.log(AppInfoProvider.class, e);
        }
        return apps;
    }
}
