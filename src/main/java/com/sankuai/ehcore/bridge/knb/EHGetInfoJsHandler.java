/*
 * Answers a JavaScript bridge call with a JSON description of the page behind the calling host,
 * built from its cached page info: category, action, skeleton status and mode. A missing page
 * gives error 30009, and any exception while building the reply gives 30002.
 */
package com.sankuai.ehcore.bridge.knb;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.sankuai.ehcore.module.core.EHPage;
import com.sankuai.ehcore.tools.EHReport;
import com.sankuai.ehcore.tools.PageInfoCache;

import org.json.JSONObject;

public class EHGetInfoJsHandler extends BaseJsHandler {
    @Override
    public void exec() {
        try {
            EHReport.log("eh.getInfo 桥调起");
            EHPage ehPage = HandlerPageResolver.resolvePage(this);
            if (ehPage == null) {
                jsCallbackError(30009, "call exception");
                return;
            }

            JSONObject data = new JSONObject();
            String skeletonKey = PageInfoCache.getPageInfo(ehPage).status;
            data.put("ehVersion","EH/7.7.0");
            data.put("pattern", PageInfoCache.getPageInfo(ehPage).category);
            data.put("from", PageInfoCache.getPageInfo(ehPage).action);
            // True for any status other than the exact string "false", including null, so a page
            // with no recorded status still reports a skeleton.
            data.put("showSkeleton", !"false".equals(skeletonKey));
            data.put("skeletonKey", skeletonKey);
            data.put("block", PageInfoCache.getPageInfo(ehPage).mode);

            jsCallback(data);
        } catch (Exception e) {
            jsCallbackError(30002, "show exception");
        }
    }
}
