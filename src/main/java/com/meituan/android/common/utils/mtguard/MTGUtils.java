/*
 * Static helpers that read this app's package info and process name and load the native MTGuard
 * library. getVC and getVN read versionCode and versionName from the PackageInfo that
 * getPackageInfo builds. isMainProcess compares the name getProcessName finds for the current pid
 * with the package name, and the two loaders try SoLoader or System.loadLibrary with the
 * lowercased library name. Errors caught inside these helpers are logged through MTGuardLog and
 * reported as null or false.
 */
package com.meituan.android.common.utils.mtguard;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Process;

import com.facebook.soloader.SoLoader;
import com.meituan.android.common.utils.mtguard.MTGLog.MTGuardLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;
import java.util.Locale;

public class MTGUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MTGUtils() {
        // Each method here first asks PatchProxy; when it reports support, the dispatched result
        // is used instead of the body below.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "722663edd204b08afe00ec5e78bcd351", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "722663edd204b08afe00ec5e78bcd351", new Class[0], Void.TYPE);
        }
    }

    /**
     * Looks the app's own package up through the application context. Any exception is logged and
     * the method returns null instead of throwing.
     */
    private static PackageInfo getPackageInfo(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "b8e69464f04a35d7f45ed379f54a2142", 4611686018427387904L, new Class[]{Context.class}, PackageInfo.class)) {
            return (PackageInfo) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "b8e69464f04a35d7f45ed379f54a2142", new Class[]{Context.class}, PackageInfo.class);
        }
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getApplicationContext().getPackageManager().getPackageInfo(context.getApplicationContext().getPackageName(), 16384);
        } catch (Exception e) {
            MTGuardLog.error(e);
        }
        return packageInfo;
    }

    /**
     * Walks the running app processes and returns the name of the first entry whose pid matches.
     * It returns null when the ActivityManager, the process list or a matching entry is missing.
     */
    private static String getProcessName(Context context, int pid) {
        String processName = null;
        if (PatchProxy.isSupport(new Object[]{context, new Integer(pid)}, null, changeQuickRedirect, true, "b438e499d0c35b61b9070ddc3ca43415", 4611686018427387904L, new Class[]{Context.class, Integer.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, new Integer(pid)}, null, changeQuickRedirect, true, "b438e499d0c35b61b9070ddc3ca43415", new Class[]{Context.class, Integer.TYPE}, String.class);
        }
        // "activity" is the ActivityManager service name that Context.ACTIVITY_SERVICE holds.
        ActivityManager manager = (ActivityManager) context.getSystemService("activity");
        if (manager != null) {
            List<ActivityManager.RunningAppProcessInfo> processInfoList = manager.getRunningAppProcesses();
            if (processInfoList != null) {
                for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
                    if (processInfo.pid == pid) {
                        processName = processInfo.processName;
                        return processName;
                    }
                }
                return null;
            }
            return null;
        }
        return null;
    }

    /**
     * A null context is logged and gives -1; otherwise versionCode is read from the package info.
     */
    public static int getVC(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "12c9dcf61e5d3751239bbc94e984834b", 4611686018427387904L, new Class[]{Context.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "12c9dcf61e5d3751239bbc94e984834b", new Class[]{Context.class}, Integer.TYPE)).intValue();
        } else if (context == null) {
            MTGuardLog.error("context is null");
            return -1;
        } else {
            return getPackageInfo(context).versionCode;
        }
    }

    /**
     * Follows the same pattern as getVC but returns versionName, and an empty string for a null
     * context.
     */
    public static String getVN(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "c9dfbbc2f0eb5e853cccb5696d1afb9f", 4611686018427387904L, new Class[]{Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "c9dfbbc2f0eb5e853cccb5696d1afb9f", new Class[]{Context.class}, String.class);
        } else if (context == null) {
            MTGuardLog.error("context is null");
            return "";
        } else {
            return getPackageInfo(context).versionName;
        }
    }

    /**
     * The main process is taken to be the one whose name equals the package name. For package
     * com.example.app, a process named com.example.app gives true, while com.example.app:push
     * gives false. A pid missing from the running list also gives false.
     */
    public static Boolean isMainProcess(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "36ada7ab7385a168911188d5fa13a758", 4611686018427387904L, new Class[]{Context.class}, Boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "36ada7ab7385a168911188d5fa13a758", new Class[]{Context.class}, Boolean.class);
        }
        String currentProcessName = getProcessName(context, Process.myPid());
        if (currentProcessName == null) {
            return false;
        }
        String mainProcessName = context.getApplicationContext().getPackageName();
        // Both names come from the same app context, so only an exact string match counts.
        if (mainProcessName == null || !mainProcessName.equals(currentProcessName)) {
            return false;
        }
        return true;
    }

    public static boolean loadLibSoLoader() {
        boolean result;
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "29af9feef3b3b9aa1a5daa916982d5c9", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "29af9feef3b3b9aa1a5daa916982d5c9", new Class[0], Boolean.TYPE)).booleanValue();
        }
        try {
            // The name passed is "MTGuard" lowercased with the default locale, giving mtguard;
            // SoLoader then resolves the matching shared library file.
            SoLoader.loadLibrary("MTGuard".toLowerCase(Locale.getDefault()));
            // result becomes true only if loadLibrary returns normally.
            result = true;
        } catch (UnsatisfiedLinkError ex) {
            MTGuardLog.error(ex);
            result = false;
        } catch (SecurityException ex2) {
            MTGuardLog.error(ex2);
            result = false;
        } catch (NullPointerException ex3) {
            MTGuardLog.error(ex3);
            result = false;
        } catch (Exception ex4) {
            MTGuardLog.error(ex4);
            result = false;
        }
        return result;
    }

    /**
     * Same as loadLibSoLoader but goes through System.loadLibrary, which maps mtguard to
     * libmtguard.so on Android. Callers can try one loader and fall back to the other on false.
     */
    public static boolean loadLibSystem() {
        boolean result;
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "cdd3ee574b4b1c9e97be20ed37155527", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "cdd3ee574b4b1c9e97be20ed37155527", new Class[0], Boolean.TYPE)).booleanValue();
        }
        try {
            System.loadLibrary("MTGuard".toLowerCase(Locale.getDefault()));
            result = true;
        } catch (UnsatisfiedLinkError ex) {
            MTGuardLog.error(ex);
            result = false;
        } catch (SecurityException ex2) {
            MTGuardLog.error(ex2);
            result = false;
        } catch (NullPointerException ex3) {
            MTGuardLog.error(ex3);
            result = false;
        } catch (Exception ex4) {
            MTGuardLog.error(ex4);
            result = false;
        }
        return result;
    }
}
