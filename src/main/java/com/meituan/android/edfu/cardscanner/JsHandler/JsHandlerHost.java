package com.meituan.android.edfu.cardscanner.JsHandler;

/**
 * The bridge handler that an adapter reports a bad request to.
 */
public interface JsHandlerHost {
    void onJsError(int code, String message);
}
