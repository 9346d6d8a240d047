/*
 * Forwards a transition step from JavaScript to PageBridge.trans and relays its outcome. onSuccess
 * sends an empty success reply, and onError, like any exception thrown here, sends error 30003.
 * With no resolved page the call fails with 30009.
 */
package com.sankuai.ehcore.bridge.knb;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.sankuai.ehcore.bridge.PageBridge;
import com.sankuai.ehcore.module.core.EHPage;

public class EnhanceTransJsHandler extends BaseJsHandler {
    @Override
    public void exec() {
        try {
            EHPage ehPage = HandlerPageResolver.resolvePage(this);
            if (ehPage == null) {
                jsCallbackError(30009, "call exception");
                return;
            }
            // A missing step argument is passed as 0 by optInt.
            PageBridge.trans(ehPage, jsBean().argsJson.optInt("step"),
                    new PageBridge.BridgeCallback<Void>() {
                        @Override
                        public void onError() {
                            jsCallbackError(30003, "trans exception");
                        }

                        @Override
                        public void onSuccess(Void v) {
                            jsCallback();
                        }
                    });
        } catch (Exception e) {
            jsCallbackError(30003, "trans exception");
        }
    }
}
