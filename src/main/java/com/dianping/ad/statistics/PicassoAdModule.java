package com.dianping.ad.statistics;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.dianping.picassocontroller.annotation.PCSBMethod;
import com.dianping.picassocontroller.annotation.PCSBModule;
import com.dianping.picassocontroller.bridge.BridgeCallback;
import com.dianping.picassocontroller.vc.PicassoHost;
import com.dianping.picassocontroller.vc.ViewController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@PCSBModule(
        name = "adStatistics",
        stringify = true
)
@Keep
public class PicassoAdModule {

    public PicassoAdModule() {
    }

    @PCSBMethod(
            name = "adreport"
    )
    @Keep
    public void adReport(final PicassoHost view, JSONObject params, final BridgeCallback jsHandler) {
        // Hosts that are not a ViewController are ignored, and jsHandler is never called in any
        // case.
        if(!(view instanceof ViewController)) {
            return;
        }
        try {
            // A missing "act" or "feedback" throws a JSONException here, which is caught and
            // logged below.
            final AdParams adParams = this.handleParams(params);
            if(adParams.extra != null) {
                adParams.extra.put("adbridge", "1");
            } else {
                HashMap<String, String> extra = new HashMap();
                extra.put("adbridge", "1");
                adParams.extra = extra;
            }
            ((ViewController)view).postOnUIThread(new Runnable() {
                @Override
                public void run() {
                    // If initParams is present but lacks either key, nothing is reported; there is
                    // no fallback to the default endpoint.
                    if(adParams.initParams != null) {
                        String hostPath = adParams.initParams.get("hostPath");
                        String dataWrapperName = adParams.initParams.get("dataWrapperName");
                        if(!TextUtils.isEmpty(hostPath) && !TextUtils.isEmpty(dataWrapperName)) {
                            AdReporter reporter = new AdReporter(view.getContext(), "https://" + hostPath, dataWrapperName);
                            reporter.report(adParams.feedback, adParams.act, adParams.monitorUrls, adParams.extra);
                        }
                    } else {
                        // A new reporter is built on every call, so each one runs
                        // AdReportClient.setup again.
                        AdReporter reporter = new AdReporter(view.getContext());
                        reporter.report(adParams.feedback, adParams.act, adParams.monitorUrls, adParams.extra);
                    }
                }
            });
        } catch (JSONException ex) {
            String msg = ex.getMessage();
            com.dianping.codelog.CodeLog.error(AdParams.class, "json handle error:" + msg);
        }
    }

    private PicassoAdModule.AdParams handleParams(JSONObject params) throws JSONException {
        PicassoAdModule.AdParams value = new PicassoAdModule.AdParams();
        // Only act and feedback are required; the three optional keys below leave their fields
        // null when absent.
        value.act = params.getInt("act");
        value.feedback = params.getString("feedback");
        if(params.has("monitorUrls")) {
            List<String> monitorUrls = new ArrayList();
            JSONArray monitorUrlsJsonArray = params.getJSONArray("monitorUrls");

            for(int i = 0; i < monitorUrlsJsonArray.length(); ++i) {
                monitorUrls.add(monitorUrlsJsonArray.getString(i));
            }

            value.monitorUrls = monitorUrls;
        }

        if(params.has("extra")) {
            JSONObject extraJson = params.getJSONObject("extra");
            HashMap extra = new HashMap();
            Iterator it = extraJson.keys();

            while(it.hasNext()) {
                String key = (String)it.next();
                // Each value is read with getString, so extra and initParams always hold string
                // values.
                String val = extraJson.getString(key);
                extra.put(key, val);
            }

            value.extra = extra;
        }

        if(params.has("initParams")) {
            JSONObject initParamsJson = params.getJSONObject("initParams");
            HashMap initParams = new HashMap();
            Iterator initParamsKeys = initParamsJson.keys();

            while(initParamsKeys.hasNext()) {
                String initKey = (String)initParamsKeys.next();
                String initValue = initParamsJson.getString(initKey);
                initParams.put(initKey, initValue);
            }

            value.initParams = initParams;
        }

        return value;
    }

    /**
     * monitorUrls, extra and initParams stay null unless their keys are present, although adReport
     * always fills extra before reporting.
     */
    public static class AdParams {
        public int act;
        public String feedback;
        public List<String> monitorUrls;
        public Map<String, String> extra;
        public Map<String, String> initParams;

        public AdParams() {
        }
    }

}
