package com.sankuai.waimai.niffler.report;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.sankuai.waimai.niffler.model.WMNFADInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports the ad screen's points (view start and end, button click, finish) with the ad's data and
 * the page they come from; the statistics service is not rebuilt, so they go to the log.
 */
public class ReportManager {
    private static final ReportManager INSTANCE = new ReportManager();
    private String page;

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

    public void attach(Activity activity) {
        page = activity.getClass().getSimpleName();
    }

    public void report(String point, Context context, Map<String, Object> params) {
        Log.i("NifflerReport", point + " " + page + " " + params);
    }
}
