/*
 * Forwards a transition-complete request from JavaScript to PageBridge.transComplete, and reports
 * success or error 30004 through the bridge callbacks.
 */
package com.sankuai.ehcore.bridge.knb;

import android.os.Handler;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.sankuai.ehcore.bridge.PageBridge;
import com.sankuai.ehcore.module.core.EHPage;

public class EnhanceTransCompleteJsHandler extends BaseJsHandler {


    /**
     * Bound to the looper of whichever thread constructs the handler; new Handler() throws if that
     * thread has no looper.
     */
    public Handler mHandler;

    public EnhanceTransCompleteJsHandler() {
        mHandler = new Handler();
    }

    @Override
    public void exec() {

        try {
            EHPage ehPage = HandlerPageResolver.resolvePage(this);
            if (ehPage == null) {
                jsCallbackError(30009, "call exception");
                return;
            }
            // dr defaults to 0 and useAnimation to true when absent from the arguments; both go
            // straight to PageBridge.transComplete.
            PageBridge.transComplete(ehPage,  jsBean().argsJson.optInt("dr"),
                    jsBean().argsJson.optBoolean("useAnimation",true),new PageBridge.BridgeCallback<Void>() {
                        @Override
                        public void onError() {
                            jsCallbackError(30004, "trans exception");
                        }

                        @Override
                        public void onSuccess(Void v) {
                            jsCallback();
                        }
                    });
        } catch (Exception e) {
            jsCallbackError(30004, "trans exception");
        }
    }
}
