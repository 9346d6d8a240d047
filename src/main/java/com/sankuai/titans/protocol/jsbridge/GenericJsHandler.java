/*
 * Passes a typed RespResult from jsCallback straight to the inherited callbackResult.
 */
package com.sankuai.titans.protocol.jsbridge;

public class GenericJsHandler<T,R> extends AbsJsHandler<T,RespResult<R>>{
    @Override
    public void jsCallback(RespResult<R> result) {
        super.callbackResult(result);
    }
}
