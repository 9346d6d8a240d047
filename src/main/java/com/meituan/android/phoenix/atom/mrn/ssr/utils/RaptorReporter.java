/*
 * Sends one Info-level event to the native error reporter. The metric becomes the title. App and
 * device fields are serialized into a JSON string of common params, and msg is placed in the
 * custom params under "message". Any exception raised while building or sending is caught and
 * logged, so a failed report never reaches the caller.
 */
package com.meituan.android.phoenix.atom.mrn.ssr.utils;

import android.os.Build;

import com.google.gson.Gson;
import com.meituan.android.base.AppInfo;
import com.meituan.android.phoenix.atom.common.AppInitializer;
import com.meituan.android.phoenix.atom.net.cat.report.NativeErrorReporter;
import com.meituan.android.phoenix.atom.net.cat.report.NativeReportParam;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.LogUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public class RaptorReporter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void reportInfo(String metric, String msg) {
        // If PatchProxy has a redirect for this method id, the call is forwarded there and nothing
        // below runs.
        if (PatchProxy.isSupport(new Object[]{metric, msg}, null, changeQuickRedirect, 7132429)) {
            PatchProxy.accessDispatch(new Object[]{metric, msg}, null, changeQuickRedirect, 7132429);
            return;
        }
        try {
            NativeReportParam.ReportRequest request = new NativeReportParam.ReportRequest();
            request.setTitle(metric);
            request.setLevel(NativeReportParam.ReportExtra.Info);

            HashMap<String, Object> platformMap = new HashMap<>();
            HashMap<String, Object> extraMap = new HashMap<>();

            platformMap.put("appName", AppInitializer.appTag);
            platformMap.put("appVersion", AppInfo.versionName);
            platformMap.put("platform", "android");
            platformMap.put("manufacturer", Build.MANUFACTURER);
            platformMap.put("brand", Build.BRAND);

            extraMap.put("message", msg);
            // Common params go in as a JSON string produced by Gson, while custom params go in as
            // the map itself.
            request.setCommonParams(new Gson().toJson(platformMap));
            request.setCustomParams(extraMap);
            NativeErrorReporter.getInstance(PhoenixAtom.peekInstance().getContext()).reportNativeError2(request);
        } catch (Exception e) {
            // Only the exception message is logged; the event is dropped and nothing is retried.
            LogUtils2.logError("上报Raptor出异常", e.getMessage());
        }
    }
}
