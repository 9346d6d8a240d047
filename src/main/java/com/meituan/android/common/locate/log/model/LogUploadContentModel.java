/*
 * Builds the JSON text for one uploaded log file. Per-instance fields hold the capture time and
 * the encoded file content, while static fields hold device and app metadata shared by every
 * instance. init(Context) fills that metadata, and getJson combines both sets into one object.
 * Because the static fields are read when getJson runs, a model built before init still picks up
 * the metadata if init has run by then. RemoteLogRepo.uploadFile creates one model per file,
 * passing the Base32 file text.
 */
package com.meituan.android.common.locate.log.model;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class LogUploadContentModel {
    public static final String LOGER_FORMAT_VERSION = "1.3";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These static fields belong to the class rather than to any instance, so a single init call
     * applies to every later getJson in the process.
     */
    private static boolean isDebug = false;
    private static String packageInfo = null;
    private static String phone_model = null;
    private static String system_version = null;
    private static String UserID = null;
    private static String UUID = null;
    private static String IMEI = null;
    private static String sdk_version = null;
    private static String logger_version = null;
    private String time;
    private String UploadFileInfo;

    public LogUploadContentModel(String info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, "cedebc3d5f585e9a4442a14e9f55b855", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, "cedebc3d5f585e9a4442a14e9f55b855", new Class[]{String.class}, Void.TYPE);
            return;
        }
        // The time is fixed when the model is built, not when getJson runs. It uses the default
        // time zone and locale, with one-second precision.
        time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        UploadFileInfo = info;
    }

    /**
     * Returns the package name and versionName joined by a colon. Any Throwable gives null
     * instead, which later drops packageInfo from the JSON.
     */
    private static String getPackageInfo(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "65454e1e6576f8311548b4cb3a71b18c", 4611686018427387904L, new Class[]{Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "65454e1e6576f8311548b4cb3a71b18c", new Class[]{Context.class}, String.class);
        }
        String prefix = context.getApplicationContext().getPackageName();
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            String packname = pi.versionName;
            return prefix + ":" + packname;
        } catch (Throwable e) {
            LogUtils.log(LogUploadContentModel.class, e);
            return null;
        }
    }

    public static void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "a145c0771db238e1940dd73cab8a8cdc", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "a145c0771db238e1940dd73cab8a8cdc", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // Each call overwrites the metadata taken from Build, the context and the package manager.
        // IMEI keeps its earlier value if reading it fails.
        phone_model = Build.MODEL;
        system_version = Build.VERSION.RELEASE;
        isDebug = LocationUtils.isBuildConfigDebug(context);
        // "phone" is the value of Context.TELEPHONY_SERVICE.
        TelephonyManager tm = (TelephonyManager) context.getSystemService("phone");
        try {
            // getDeviceId can throw SecurityException when the phone-state permission is missing,
            // and a null manager throws NullPointerException here. The catch swallows both.
            IMEI = tm.getDeviceId();
        } catch (Throwable th) {
        }
        logger_version = LOGER_FORMAT_VERSION;
        packageInfo = getPackageInfo(context);
    }

    public String getJson() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "26d30b0dcbf1d084e77c91dcbd418328", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "26d30b0dcbf1d084e77c91dcbd418328", new Class[0], String.class);
        }
        JSONObject object = new JSONObject();
        try {
            // putOpt drops null values, so any metadata field that init never set is left out.
            // isDebug always appears because Boolean.valueOf never returns null.
            object.putOpt("time", time);
            object.putOpt("phone_model", phone_model);
            object.putOpt("system_version", system_version);
            object.putOpt("UserID", UserID);
            object.putOpt("UUID", UUID);
            object.putOpt("IMEI", IMEI);
            object.putOpt("sdk_version", sdk_version);
            object.putOpt("logger_version", logger_version);
            object.putOpt("content", UploadFileInfo);
            object.putOpt("isDebug", Boolean.valueOf(isDebug));
            object.putOpt("packageInfo", packageInfo);
            return object.toString();
        } catch (JSONException e) {
            LogUtils.log(getClass(), e);
            // A null result makes uploadFile return false without any network call.
            return null;
        }
    }
}
