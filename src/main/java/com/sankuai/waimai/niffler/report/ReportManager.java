package com.sankuai.waimai.niffler.report;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.sankuai.waimai.niffler.model.WMNFADInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands the ad screen's points (view start and end, button click, finish) with the ad's data to the
 * host's report callback, with the page they come from; without a callback they go to the log.
 */
public class ReportManager {
    private static final ReportManager INSTANCE = new ReportManager();
    private NifflerReportCallback callback;
    private Activity page;

    public static ReportManager getInstance() {
        return INSTANCE;
    }

    public static Map<String, Object> buildParams(WMNFADInfo.AdMaterial adMaterial) {
        Map<String, Object> params = new HashMap<>();
        if (adMaterial == null) {
            return params;
        }
        params.put("mat_type", adMaterial.matType + "");
        if (adMaterial.material != null) {
            params.put("ad_id", adMaterial.material.id + "");
        }
        if (adMaterial.exposeInfo != null) {
            params.put("ad_type", adMaterial.exposeInfo.adType + "");
            params.put("charge_info", adMaterial.exposeInfo.chargeInfo);
        }
        return params;
    }

    public void setCallback(NifflerReportCallback callback) {
        this.callback = callback;
    }

    public void attach(Activity activity) {
        page = activity;
        if (callback != null) {
            callback.onPageShown(activity);
        }
    }

    public void report(String point, Context context, Map<String, Object> params) {
        Activity from = context instanceof Activity ? (Activity) context : page;
        if (callback != null) {
            callback.onReport(point, from, params);
        } else {
            Log.i("NifflerReport", point + " " + from + " " + params);
        }
    }
}
