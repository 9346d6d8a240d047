/*
 * Handles report calls from hybrid pages by reading reportType and params from the bridge
 * arguments and routing them to metrics, cat or analyse reporters. exec is the single entry point
 * and picks one report method. reportHybridAnalyse reuses reportAnalyse and also forwards a status
 * from the separate extra object. Any missing bean, unmatched type or thrown exception ends in the
 * same error callback with code 11.
 */
package com.meituan.android.hybridcashier;

import android.text.TextUtils;

import com.meituan.android.neohybrid.HybridBaseJSHandler;
import com.meituan.android.neohybrid.report.CatReporter;
import com.meituan.android.neohybrid.report.MetricsReporter;
import com.meituan.android.neohybrid.util.gson.GsonProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

import org.json.JSONObject;

public class ReportHandler extends HybridBaseJSHandler {
    //统计相关
    public static final String KEY_REPORT_TYPE = "reportType";
    public static final String KEY_PARAMS = "params";
    public static final String KEY_EXTRA = "extra";

    public static final String TYPE_METRICS = "metrics";
    public static final String TYPE_CAT = "";
    public static final String TYPE_CAT_SPEED = "cat_speed";
    public static final String TYPE_ANALYSE = "analyse";
    public static final String TYPE_HYBRID_ANALYSE = "hybridAnalyse";

    public static final String KEY_PARAMS_METRICS_METHOD = "method";
    public static final String KEY_PARAMS_METRICS_IDENTIFIER = "identifier";
    public static final String KEY_PARAMS_METRICS_STEP = "step";

    public static final String KEY_EXTRA_ANALYSE_HYBRID_STATUS = "hybridStatus";
    public static final String METRICS_METHOD_CREATE = "metrics_create";
    public static final String METRICS_METHOD_STEP = "metrics_step";
    public static final String METRICS_METHOD_REPORT = "metrics_report";

    public static final String KEY_PARAMS_CAT_ACTION = "action";
    public static final String KEY_PARAMS_CAT_CODE = "code";

    public static final String KEY_PARAMS_ANALYSE_BID = "";
    public static final String KEY_PARAMS_ANALYSE_VAL = "val";

    public static final String ARG_ERROR_MSG = "";

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int jsHandlerType() {
        return 1;
    }

    @Override
    public void exec() {
        // When a registered patch supports this call, the patched body runs instead and none of
        // the checks below happen.
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)){PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");return;}
        try {
            // Without parsed arguments there is nothing to route, so the caller gets the error
            // callback rather than silence.
            if (jsBean() == null || jsBean().argsJson == null) {
                jsCallbackError(11, ARG_ERROR_MSG);
            } else {
                JSONObject args = jsBean().argsJson;
                String type = args.optString(KEY_REPORT_TYPE);
                JSONObject params = args.optJSONObject(KEY_PARAMS);
                // All type tests are exact matches except hybridAnalyse, which also accepts any
                // letter case, for example "HYBRIDANALYSE".
                if (TYPE_METRICS.equals(type)) {
                    reportMetrics(params);
                } else if (TYPE_CAT.equals(type)) {
                    reportCat(params);
                } else if (TYPE_ANALYSE.equals(type)) {
                    reportAnalyse(params);
                } else if (TYPE_HYBRID_ANALYSE.equalsIgnoreCase(type)) {
                    reportHybridAnalyse(params, jsBean().argsJson.optJSONObject(KEY_EXTRA));
                } else {
                    jsCallbackError(11, ARG_ERROR_MSG);
                }
            }
        } catch (Exception e) {
            jsCallbackError(11, ARG_ERROR_MSG);
        }
    }

    public void reportMetrics(JSONObject params) {
        if(PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, "", 4611686018427387904L)){PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, "");return;}
        if (params == null) {
            return;
        }
        String identifier = params.optString(KEY_PARAMS_METRICS_IDENTIFIER);
        String method = params.optString(KEY_PARAMS_METRICS_METHOD);
        String step = params.optString(KEY_PARAMS_METRICS_STEP);
        // All three fields are required. A missing one is skipped without any error callback.
        if (TextUtils.isEmpty(identifier) ||
                TextUtils.isEmpty(method) ||
                TextUtils.isEmpty(step)) {
            return;
        }
        // A method that matches none of the three names is ignored. For example, method
        // "metrics_report" with identifier "pay" and step "done" records step "done" under "pay"
        // and then reports "pay".
        if (METRICS_METHOD_CREATE.equals(method)) {
            MetricsReporter.start(identifier, step);
        } else if (METRICS_METHOD_STEP.equals(method)) {
            MetricsReporter.step(identifier, step);
        } else if (METRICS_METHOD_REPORT.equals(method)) {
            MetricsReporter.step(identifier, step);
            MetricsReporter.report(identifier);
        }
    }

    public void reportCat(JSONObject params) {
        if(PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, "", 4611686018427387904L)){PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, "");return;}
        if (params == null) {
            return;
        }
        String action = params.optString(KEY_PARAMS_CAT_ACTION);
        // optInt gives 0 when code is absent or not numeric, so a report with only an action is
        // sent with code 0.
        int code = params.optInt(KEY_PARAMS_CAT_CODE);
        if (!TextUtils.isEmpty(action)) {
            CatReporter.report(action, code);
        }
    }

    public void reportAnalyse(JSONObject params) {
        if(PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, "", 4611686018427387904L)){PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, "");return;}
        if (params == null) {
            return;
        }
        String bid = params.optString(KEY_PARAMS_ANALYSE_BID);
        String val = params.optString(KEY_PARAMS_ANALYSE_VAL);

        HashMap<String, Object> customVal = new HashMap<>();
        // val holds a JSON object encoded as a string. Gson turns it into a map whose untyped
        // numbers become doubles, so {"n":1} gives n = 1.0. If parsing fails, the empty map stays.
        if (!TextUtils.isEmpty(val)) {
            try {
                customVal = GsonProvider.getGson().fromJson(val, HashMap.class);
            } catch (Exception e) {
            }
        }
        // Needs the hosting activity, so nothing is reported after the host or its activity is
        // gone.
        if (!TextUtils.isEmpty(bid) && jsHost() != null && jsHost().getActivity() != null) {
            AnalyseReporter.reportAnalyse(bid, jsHost().getActivity(), customVal);
        }
    }

    public void reportHybridAnalyse(JSONObject params, JSONObject extra) {
        if(PatchProxy.isSupport(new Object[]{params, extra}, this, changeQuickRedirect, false, "", 4611686018427387904L)){PatchProxy.accessDispatch(new Object[]{params, extra}, this, changeQuickRedirect, false, "");return;}
        if(params != null) {
            this.reportAnalyse(params);
        }
        // params and extra are handled independently, so either part can be reported without the
        // other.
        if(extra != null) {
            AnalyseReporter.reportHybridStatus(extra.optString(KEY_EXTRA_ANALYSE_HYBRID_STATUS));
        }
    }

}
