/*
 * Builds an error report and sends it through NativeErrorReporter. The report carries the title
 * and report extra, app and device details (app tag, version name, the literal platform "android",
 * manufacturer and brand) as a Gson JSON string, and the message in a custom-parameter map. Any
 * Exception on the way is caught and logged, so none reaches the caller.
 */
package com.meituan.android.phoenix.atom.utils;

import android.os.Build;

import com.google.gson.Gson;
import com.meituan.android.base.AppInfo;
import com.meituan.android.phoenix.atom.common.AppInitializer;
import com.meituan.android.phoenix.atom.net.cat.report.NativeErrorReporter;
import com.meituan.android.phoenix.atom.net.cat.report.NativeReportParam;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

/**
 * 上报raptor的工具类
 *
 */
public class CatReportUtils {

    /**
     * Shared static hook for the PatchProxy check. When isSupport is true, reportToCat hands its
     * arguments to accessDispatch and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 上报raptor
     */
    public static void reportToCat(final String title, final String message, final NativeReportParam.ReportExtra reportExtra) {
        if (PatchProxy.isSupport(new Object[]{title, message, reportExtra}, null, changeQuickRedirect, 5314942)) {
            PatchProxy.accessDispatch(new Object[]{title, message, reportExtra}, null, changeQuickRedirect, 5314942);
            return;
        }

        try {

            NativeReportParam.ReportRequest reportRequest = new NativeReportParam.ReportRequest();
            reportRequest.setTitle(title);
            reportRequest.setLevel(reportExtra);
            HashMap<String, String> appInfo = new HashMap<>();
            HashMap<String, Object> extraInfo = new HashMap<>();
            appInfo.put("appName", AppInitializer.appTag);
            appInfo.put("appVersion", AppInfo.versionName);
            appInfo.put("platform", "android");
            appInfo.put("manufacturer", Build.MANUFACTURER);
            appInfo.put("brand", Build.BRAND);
            extraInfo.put("message", message);

            // Common params go in as one JSON string, while custom params are passed as the map
            // itself. HashMap keeps no fixed order, so the key order inside that string can differ
            // between calls.
            reportRequest.setCommonParams(new Gson().toJson(appInfo));
            reportRequest.setCustomParams(extraInfo);
            // 上报raptor
            NativeErrorReporter.getInstance(PhoenixAtom.peekInstance().getContext()).reportNativeError2(reportRequest);

        } catch (Exception e) {
            // Only the exception message is logged, and the report is dropped.
            LogUtils2.logError("上报Raptor出异常", e.getMessage());
        }
    }
}
