/*
 * Shows the enhanced page on request from JavaScript. It asks PageBridge to show the page and
 * wires that outcome to the bridge callbacks, then calls prepareShow on the page and also replies
 * with success directly. A missing page gives 30009, and any exception gives 30002.
 */
package com.sankuai.ehcore.bridge.knb;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.sankuai.ehcore.bridge.PageBridge;
import com.sankuai.ehcore.module.core.EHPage;
import com.sankuai.ehcore.tools.EHReport;

public class EnhanceShowJsHandler extends BaseJsHandler {
    @Override
    public void exec() {
        try {
            EHPage ehPage = HandlerPageResolver.resolvePage(this);
            if (ehPage == null) {
                jsCallbackError(30009, "call exception");
                return;
            }
            PageBridge.show(ehPage, new PageBridge.BridgeCallback<Void>() {
                @Override
                public void onError() {
                    jsCallbackError(30002, "show exception");
                }

                @Override
                public void onSuccess(Void v) {
                    jsCallback();
                }
            });
            ehPage.prepareShow();
            EHReport.log("EH Show 调起");
            // Sent right after the bridge call is issued, without waiting for PageBridge's
            // onSuccess.
            jsCallback();
        } catch (Exception e) {
            jsCallbackError(30002, "show exception");
        }
    }

}
