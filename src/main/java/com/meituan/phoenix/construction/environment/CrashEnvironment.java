/*
 * Supplies the values that a crash-reporting base class reads about this app: a fixed string
 * chosen by debug state, the current city id, the running process name, a built options object,
 * the user id, a metrics token from string resources and a report filter. Each getter reads from
 * the Context stored by the constructor at call time, so nothing is cached between calls. Most
 * methods first ask PatchProxy whether a replacement is registered on changeQuickRedirect and, if
 * so, return the dispatched result instead of running their own body. f, h, r and l skip that
 * check.
 */
package com.meituan.phoenix.construction.environment;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.meituan.android.phoenix.atom.common.AppInitializer;
import com.meituan.android.phoenix.atom.common.city.CityManager;
import com.meituan.android.phoenix.atom.utils.DebugUtils;
import com.meituan.passport.UserCenter;
import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class CrashEnvironment extends com.meituan.crashreporter.d {

    /**
     * Read by i, n, o, p and q on every call rather than copied into other fields at construction.
     */
    public Context context;
    /**
     * Shared by every instance and by the static isReportable, so one value governs patch dispatch
     * for the whole class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public CrashEnvironment(Context context) {
        // When a replacement is registered, the dispatched constructor runs instead and context is
        // left unassigned.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 8957543)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 8957543);
            return;
        }
        this.context = context;
    }

    @Override
    public String d() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 655231)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 655231);
        }
        // Debug builds get a different fixed string from release builds; p makes the same split
        // for its token.
        return DebugUtils.isDebug() ? "phx_android_test" : "phx_android";
    }

    @Override
    public String f() {
        return com.meituan.android.base.a.g_3;
    }

    @Override
    public String h() {
        return com.meituan.android.base.a.i;
    }


    @Override
    public long i() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13778680)) {
            return (long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13778680);
        }
        return CityManager.getInstance(context).getCityId();
    }

    @Override
    public String n() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12589527)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12589527);
        }
        String processName = "";
        try {
            // From API 28 the name comes straight from Application.getProcessName. Older releases
            // lack that call, so the name is found by matching this pid in the running-process
            // list.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                processName = Application.getProcessName();
            } else {
                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningAppProcessInfo> processList = activityManager.getRunningAppProcesses();
                // A null list skips the search and leaves processName empty.
                if (processList != null) {
                    int pid = android.os.Process.myPid();
                    // The loop does not stop at the first match, so if two entries carried this
                    // pid the later one would win.
                    for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : processList) {
                        if (runningAppProcessInfo.pid == pid) {
                            processName = runningAppProcessInfo.processName;
                        }
                    }
                }
            }
        } catch (Throwable throwable) {
            // ignore
        }
        // On any Throwable from either branch, or when no entry matches, processName is still the
        // empty string it started with, so o receives "" rather than an exception.
        return processName;
    }

    @Override
    public com.meituan.snare.l o() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13170540)) {
            return (com.meituan.snare.l) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13170540);
        }
        // Builds a new object on each call. After four argument-less calls it passes the value
        // from AppInitializer.getMtHash, the same string f returns, the process name from n, and
        // fixed booleans for k, j, l and i.
        return new com.meituan.snare.l()
                .a()
                .b()
                .c()
                .d()
                .g(AppInitializer.getMtHash(context))
                .h(f())
                .m(n())
                .k(true)
                .j(false)
                .l(false)
                .i(false);
    }

    @Override
    public String p() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16219346)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16219346);
        }
        if (DebugUtils.isDebug()) {
            return context.getString(R.string.metrics_token_test);
        } else {
            return context.getString(R.string.metrics_token);
        }
    }

    @Override
    public String q() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3416634)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3416634);
        }
        return String.valueOf(UserCenter.getInstance(context).getUserId());
    }

    @Override
    public String r() {
        return com.meituan.android.base.a.l_2;
    }

    @Override
    public com.meituan.crashreporter.crash.b l() {
        // Hands back the static isReportable as a method reference, so the filter carries no
        // instance state.
        return CrashEnvironment::isReportable;
    }

    public static boolean isReportable(String url, boolean appRoot) {
        // The boolean is boxed as a Byte of 1 or 0 for the dispatch arrays; the instance slot is
        // null because the method is static.
        if (PatchProxy.isSupport(new Object[]{url, new Byte(appRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 1886486)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{url, new Byte(appRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 1886486);
        }
        // Without a registered replacement every url is reportable, whatever appRoot says.
        return true;
    }
}
