/*
 * Finds the current process's name once, by matching this pid among the ActivityManager's running
 * processes. From it, it derives a colon-free name for directory use and whether this is the main
 * process, meaning the name equals the package name. getInstance lazily builds a shared instance
 * using double-checked locking on a volatile field. Example: "app.pkg:remote" in package "app.pkg"
 * gives "app.pkgremote" and false.
 */
package com.meituan.android.common.locate.provider;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.locate.util.LogUtils;

import java.util.List;

public class ProcessInfoProvider {
    private volatile static ProcessInfoProvider sInstance = null;
    private boolean isInMainProcess;

    private String processName;
    private String processDirName;

    public ProcessInfoProvider(Context context) {
        this.processName = getProcessName(context);
        // A failed lookup becomes "", so the directory name is empty and isInMainProcess is false.
        if (processName == null) {
            processName = "";
        }
        processDirName = processName.replace(":", "");
        isInMainProcess = TextUtils.equals(context.getPackageName(), processName);
    }

    public static ProcessInfoProvider getInstance(Context context) {
        // Only the first caller's context is used; once the instance exists, later arguments are
        // ignored.
        if (sInstance == null) {
            synchronized (ProcessInfoProvider.class) {
                if (sInstance == null) {
                    sInstance = new ProcessInfoProvider(context);
                }
            }
        }
        return sInstance;
    }

    private static String getProcessName(Context context) {
        String processName = null;
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> list = activityManager.getRunningAppProcesses();
            if (list != null) {
                for (ActivityManager.RunningAppProcessInfo processInfo : list) {
                    if (processInfo.pid == android.os.Process.myPid()) {
                        processName = processInfo.processName;
                        break;
                    }
                }
            }
        } catch (Throwable t) {
            LogUtils.log(ProcessInfoProvider.class, t);
        }
        return processName;
    }

    public String getDirSafeProcessName() {
        return processDirName;
    }

    public String getProcessName() {
        return processName;
    }

    public boolean isInMainProcess() {
        return isInMainProcess;
    }
}
