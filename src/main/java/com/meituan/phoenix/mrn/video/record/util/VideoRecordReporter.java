/*
 * Builds one info-level report and sends it through NativeErrorReporter in a single static call.
 * The title is a fixed prefix joined to the caller's tag. App name, app version and the fixed
 * platform "android" go in as a JSON string of common params. The message goes in as a
 * custom-param map under "message".
 */
package com.meituan.phoenix.mrn.video.record.util;

import com.google.gson.Gson;
import com.meituan.android.base.AppInfo;
import com.meituan.android.phoenix.atom.common.AppInitializer;
import com.meituan.android.phoenix.atom.net.cat.report.NativeErrorReporter;
import com.meituan.android.phoenix.atom.net.cat.report.NativeReportParam;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public final class VideoRecordReporter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void reportInfo(String tag, String message){

        // When PatchProxy reports support for this method id, the call goes to accessDispatch and
        // returns, so no report is built or sent.
        if (PatchProxy.isSupport(new Object[]{tag,message},null,changeQuickRedirect,11537089)){
            PatchProxy.accessDispatch(new Object[]{tag,message},null,changeQuickRedirect,11537089);
            return;
        }
        NativeReportParam.ReportRequest reportRequest = new NativeReportParam.ReportRequest();
        reportRequest.setTitle("视频录制基建Android-"+tag);
        reportRequest.setLevel(NativeReportParam.ReportExtra.Info);

        //report common(app info)
        HashMap<String, Object> commonData = new HashMap<>();
        HashMap<String, Object> data = new HashMap<>();
        commonData.put("appName", AppInitializer.appTag);
        commonData.put("appVersion", AppInfo.versionName);
        commonData.put("platform", "android");
        Gson gson = new Gson();
        // Common params are serialized to a JSON string with Gson, while the custom params below
        // are handed over as the map itself.
        String commonDataString = gson.toJson(commonData);
        reportRequest.setCommonParams(commonDataString);

        //report info message

        data.put("message", message);
        reportRequest.setCustomParams(data);

        // The reporter is fetched on every call with the context held by PhoenixAtom's current
        // instance.
        NativeErrorReporter.getInstance(PhoenixAtom.peekInstance().getContext()).reportNativeError2(reportRequest);


    }


}
