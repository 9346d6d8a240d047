package com.meituan.android.paycommon.lib.WebView;

import com.dianping.titans.js.jshandler.BaseJsHandler;

/**
 * Base of the pay pages' bridge handlers: adds the pay error reply, whose "errorCode" is the pay
 * error code (-1 when none is given).
 */
public abstract class PayBaseJSHandler extends BaseJsHandler {

    public void jsCallbackPayError() {
        jsCallbackError(-1, "");
    }

    public void jsCallbackPayError(String message) {
        jsCallbackError(-1, message);
    }

    public void jsCallbackPayError(int code) {
        jsCallbackError(code, "");
    }
}
