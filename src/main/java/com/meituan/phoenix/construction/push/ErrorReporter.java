/*
 * Sends one informational report per call through NativeErrorReporter: the type becomes the report
 * title, app and device details go in as a JSON string of common parameters, and the message
 * travels separately in a custom-parameter map. Any exception while building or sending is caught
 * and logged, so callers never see a failure.
 */
package com.meituan.phoenix.construction.push;

import android.os.Build;

import com.google.gson.Gson;
import com.meituan.android.phoenix.atom.common.AppInitializer;
import com.meituan.android.phoenix.atom.net.cat.report.NativeErrorReporter;
import com.meituan.android.phoenix.atom.net.cat.report.NativeReportParam;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.LogUtils2;
import com.meituan.android.base.AppInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

/**
 * 上报Raptor
 */
public class ErrorReporter {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 错误上报
     *
     * @param type    错误类型
     * @param message 错误信息
     */
    public static void reportError(String type, String message) {

        Object[] args = new Object[]{type, message};
        // When a patch registered in changeQuickRedirect supports this method, the call goes to
        // the patch and the body below is skipped.
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 63844)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 63844);
            return;
        }

        try {
            NativeReportParam.ReportRequest request = new NativeReportParam.ReportRequest();
            //上报的项目名称
            request.setTitle(type);
            //信息级别上报
            request.setLevel(NativeReportParam.ReportExtra.Info);
            HashMap<String, Object> env = new HashMap<>();
            HashMap<String, Object> extra = new HashMap<>();

            // 上报的环境变量
            env.put("appName", AppInitializer.appTag);
            env.put("appVersion", AppInfo.versionName);
            env.put("platform", "android");
            env.put("manufacturer", Build.MANUFACTURER);
            env.put("brand", Build.BRAND);

            // 上报的信息
            extra.put("message", message);

            // 环境变量以json字符串上报
            request.setCommonParams(new Gson().toJson(env));

            // 其他字段
            request.setCustomParams(extra);

            // The context is looked up at send time from PhoenixAtom.peekInstance().
            NativeErrorReporter.getInstance(PhoenixAtom.peekInstance().getContext()).reportNativeError2(request);
        } catch (Exception e) {

            LogUtils2.logError("上报Raptor出异常", e.getMessage());
        }
    }


}
