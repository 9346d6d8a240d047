package com.meituan.android.common.holmes;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.meituan.android.common.babel.BabelManager;
import com.meituan.android.common.holmes.strategy.DefaultStrategy;
import com.meituan.android.common.holmes.strategy.HolmesStrategy;

import java.security.MessageDigest;

/**
 * The Holmes module's state: the app context it was started with, whether it runs in debug (reports
 * go to the log instead of the reporter), its strategy, and the hash of the running app build that
 * reports and hot patches are keyed by.
 */
public class Holmes {
    private static volatile Context sContext;
    private static volatile boolean sDebug;
    private static volatile HolmesStrategy sStrategy = new DefaultStrategy();
    private static volatile String sRobustApkHash;

    public static synchronized void init(Context context, boolean debug) {
        if (context == null) {
            return;
        }
        Context app = context.getApplicationContext();
        sContext = app != null ? app : context;
        sDebug = debug;
    }

    public static Context getContext() {
        return sContext;
    }

    public static boolean isDebug() {
        return sDebug;
    }

    public static HolmesStrategy getStrategy() {
        return sStrategy;
    }

    /** The reporter is set up once the module has a context. */
    public static void ensureInitialized() {
        Context context = sContext;
        if (context != null) {
            BabelManager.init(context, "holmes", "holmes");
        }
    }

    /** MD5 of the package name and version code of the running build; "" before init. */
    public static String getRobustApkHash() {
        if (sRobustApkHash == null) {
            Context context = sContext;
            if (context == null) {
                return "";
            }
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                byte[] digest = MessageDigest.getInstance("MD5")
                        .digest((info.packageName + ":" + info.versionCode).getBytes("UTF-8"));
                StringBuilder hex = new StringBuilder();
                for (byte b : digest) {
                    hex.append(String.format("%02x", b & 0xff));
                }
                sRobustApkHash = hex.toString();
            } catch (Exception e) {
                return "";
            }
        }
        return sRobustApkHash;
    }
}
