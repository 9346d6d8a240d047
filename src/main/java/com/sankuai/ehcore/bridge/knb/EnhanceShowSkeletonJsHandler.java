/*
 * Tells the resolved page to show its skeleton for the url argument, which is an empty string when
 * absent; with no page the call fails with 30009.
 */
package com.sankuai.ehcore.bridge.knb;

import com.dianping.titans.js.jshandler.OpenSchemeJsHandler;
import com.sankuai.ehcore.module.core.EHPage;

public class EnhanceShowSkeletonJsHandler extends OpenSchemeJsHandler {
    @Override
    public void exec() {
        EHPage ehPage = HandlerPageResolver.resolvePage(this);
        if (ehPage == null) {
            jsCallbackError(30009, "call exception");
            return;
        }
        ehPage.showSkeleton(jsBean().argsJson.optString("url"));

    }
}
