/*
 * Reads device identifiers for statistics: the Android ID, the Wi-Fi MAC address read through a
 * shell command, the hardware serial, and a UUID kept in shared preferences. The Android ID and
 * MAC are cached in static fields after the first non-empty read, so later calls skip the system
 * lookup, while the serial and UUID are read fresh on each call. Each method first offers the call
 * to PatchProxy and runs its own body only when PatchProxy.isSupport reports false. Failed Android
 * ID and MAC lookups come back as null rather than as exceptions.
 */
package com.meituan.android.common.statistics.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class DpidUtil {
    /**
     * Passed to every PatchProxy check in this class; the same check opens the constructor and
     * every method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Cached Android ID, reused only while non-empty, so a failed lookup is tried again on the
     * next call.
     */
    private static String mAndroidID;

    /**
     * Cached MAC with newlines removed; when it is null or empty, the next getWifiMac call runs
     * the shell read again.
     */
    private static String wifiMAC;

    public DpidUtil() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "64217fbb6b3892f8c8688b7b2705181f", 6917529027641081856L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "64217fbb6b3892f8c8688b7b2705181f", new Class[0], void.class);
        }
    }

    /**
     * Runs a command and returns its whole standard output as one string, or null if starting,
     * reading or waiting throws.
     */
    private static String execCommand(String command) {
        if (PatchProxy.isSupport(new Object[]{command}, null, changeQuickRedirect, true, "013a00979c9bf8dcf1b92401ca373953", 6917529027641081856L, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{command}, null, changeQuickRedirect, true, "013a00979c9bf8dcf1b92401ca373953", new Class[]{String.class}, String.class);
        }
        Process process = null;
        try {
            process=Runtime.getRuntime().exec(command);
            InputStreamReader in = new InputStreamReader(process.getInputStream());
            BufferedReader br = new BufferedReader(in);
            char[] buffer = new char[5000];
            StringBuffer output = new StringBuffer();
            int readLen;
            // read returns -1 at end of stream, which ends the loop; output is gathered in
            // 5000-char chunks, so output of any length is kept whole.
            while ((readLen = br.read(buffer)) > 0){
                output.append(buffer, 0, readLen);
            }
            br.close();

            //waiting for the command's result
            process.waitFor();

            return output.toString();
        } catch (Exception e) {
            return null;
        } finally {
            // The process is destroyed on success and on failure alike, after its output has been
            // read or an exception thrown.
            if(process!=null){
                process.destroy();
            }
        }
    }

    //Get device android id
    public static String getAndroidId(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "b78d62b92eea72e2898d8e8b0d69f7a6", 6917529027641081856L, new Class[]{Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "b78d62b92eea72e2898d8e8b0d69f7a6", new Class[]{Context.class}, String.class);
        }
        // A lookup runs only while the cache is empty; a null context or a provider error is
        // swallowed, and the cache is returned unchanged.
        if (TextUtils.isEmpty(mAndroidID)) {
            try {
                mAndroidID = Settings.Secure.getString(context.getContentResolver(), "android_id");
            } catch (Exception exception) {
            }
        }
        return mAndroidID;
    }

    //Get device MAC address
    public static String getWifiMac() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "200f3e082094c9c5c62775305537f995", 6917529027641081856L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "200f3e082094c9c5c62775305537f995", new Class[0], String.class);
        }
        if (TextUtils.isEmpty(wifiMAC)) {
            // Reads the sysfs address file of the wlan0 interface; the result is null when the
            // command fails.
            wifiMAC = execCommand("cat /sys/class/net/wlan0/address");
        }
        if (!TextUtils.isEmpty(wifiMAC)) {
            // The cat output ends with a line break, which is stripped before caching, so an
            // address followed by "\n" is stored as the bare address.
            wifiMAC = wifiMAC.replace("\n", "");
        }
        return wifiMAC;
    }

    public static String getDeviceSerialNum(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "ba6995d3cc83b377a1b5f1554d24d63f", 6917529027641081856L, new Class[]{Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "ba6995d3cc83b377a1b5f1554d24d63f", new Class[]{Context.class}, String.class);
        } else if (Build.VERSION.SDK_INT >= 26) {
            return isPermissionGranted(context, "android.permission.READ_PHONE_STATE") ? Build.getSerial() : null;
        } else {
            return Build.SERIAL;
        }
    }

    /**
     * True only when ContextCompat reports the permission as granted to this app.
     */
    private static boolean isPermissionGranted(Context context, String permission) {
        if (PatchProxy.isSupport(new Object[]{context, permission}, null, changeQuickRedirect, true, "17cfccbcbe9b6c8f66f7f04f98c94cca", 6917529027641081856L, new Class[]{Context.class, String.class}, boolean.class)) {
            return ((boolean) PatchProxy.accessDispatch(new Object[]{context, permission}, null, changeQuickRedirect, true, "17cfccbcbe9b6c8f66f7f04f98c94cca", new Class[]{Context.class, String.class}, boolean.class));
        }
        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return true;
    }

    public static String getUuid(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "d11a6d9489b58d3fac5fc16961399778", 6917529027641081856L, new Class[]{Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "d11a6d9489b58d3fac5fc16961399778", new Class[]{Context.class}, String.class);
        }
        // Mode 0 is the private mode. Returns "" when no uuid has been stored.
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("bookinguuid", 0);
        return prefs.getString("uuid", "");
    }
}
