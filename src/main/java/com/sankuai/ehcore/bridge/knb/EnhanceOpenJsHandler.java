/*
 * Replaces the inherited open-scheme behavior: every call fails with error 30001.
 */
package com.sankuai.ehcore.bridge.knb;

import com.dianping.titans.js.jshandler.OpenSchemeJsHandler;

public class EnhanceOpenJsHandler extends OpenSchemeJsHandler {
    @Override
    public void exec() {
        jsCallbackError(30001, "open exception");
    }
}
