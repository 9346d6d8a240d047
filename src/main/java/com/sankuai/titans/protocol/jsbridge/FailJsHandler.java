/*
 * Answers every asynchronous JS call with a failed RespResult that carries the fixed ErrorCode
 * given at construction, whatever the call's data.
 */
package com.sankuai.titans.protocol.jsbridge;

/**
 * 失败jsHandler，Js接口直接返回失败
 */
public class FailJsHandler extends RespJsHandler {

    public ErrorCode errorCode;

    public FailJsHandler(ErrorCode errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public void doExecAsync(Object data) {
        jsCallback(new RespResult.Builder().setStatus(RespResult.Status.fail).setError(errorCode).build());
    }
}
