/*
 * Fixes the handler's result type to RespResult and forwards jsCallback to callbackResult; the
 * sync overrides only defer to the superclass.
 */
package com.sankuai.titans.protocol.jsbridge;

/**
 * 以RespResult作为返回结果的JsHandler
 */
public class RespJsHandler<T> extends AbsJsHandler<T, RespResult> {

    @Override
    public void jsCallback(RespResult result) {
        super.callbackResult(result);
    }

    @Override
    public RespResult doExecSync(T data) {
        return super.doExecSync(data);
    }

    @Override
    public boolean isSync(T data) {
        return super.isSync(data);
    }
}
