/*
 * Forwards a report event from JavaScript to EHReport, merging every argument with the common
 * parameters. The call fails with 30009 only when no page is resolved and the config switch
 * enabled is off, and nothing is reported unless args holds a non-empty event.
 */
package com.sankuai.ehcore.bridge.knb;

import android.text.TextUtils;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.google.gson.reflect.TypeToken;
import com.sankuai.ehcore.horn.HornConfig;
import com.sankuai.ehcore.module.core.EHPage;
import com.sankuai.ehcore.tools.EHReport;
import com.sankuai.ehcore.util.EhMapUtil;

import java.util.Map;

public class EnhanceReportJsHandler extends BaseJsHandler {
    @Override
    public void exec() {
        try {
            EHReport.log("eh_report 调起");
            // Defaults to false when the config has no enabled entry.
            Boolean enabled = EhMapUtil.getBoolean(EhMapUtil.getChild(HornConfig.getInstance(), "enabled"), false);
            EHPage ehPage = HandlerPageResolver.resolvePage(this);
            if (ehPage == null && !enabled) {
                jsCallbackError(30009, "call exception");
                return;
            }
            String argsJson = jsBean().args;
            if (!TextUtils.isEmpty(EhMapUtil.getString(EhMapUtil.getChild(EhMapUtil.toJsonObject(argsJson), "event"),""))) {
                // All of args is parsed into the map, so every field the page sent goes into the
                // report, not only event.
                Map<String, Object> reportJsBridgeParams = EhMapUtil.fromJson(argsJson, new TypeToken<Map<String, Object>>() {
                }.getType());

                EHReport.reportWith("", "eh_report", new EHReport.EhLogBuilder()
                        .put("name", "eh.report")
                        .put("mark", "jsBridge")
                        .putAll(reportJsBridgeParams)
                        .putAll(EHReport.commonParams())
                        .build());
            }
        } catch (Exception e) {
            jsCallbackError(30002, "show exception");
        }
    }
}
