/*
 * Pairs a success flag with a RespResult: the one-argument constructor marks success, while
 * failure() builds one with the flag false.
 */
package com.sankuai.titans.protocol.jsbridge;

/**
 * JSHandler调用结果,携带调用结果、错误等信息
 *
 */
public class HandlerResult {

    public HandlerResult(boolean success, RespResult respResult) {
        this.success = success;
        this.result = respResult;
    }

    /**
     * Success is set to true whatever the RespResult holds, even when its status is fail.
     */
    public HandlerResult( RespResult respResult) {
        success = true;
        this.result = respResult;
    }

    public static HandlerResult failure(RespResult respResult) {
        return new HandlerResult(false, respResult);
    }

    public boolean success;
    public RespResult result;

    public RespResult getResult() {
        return result;
    }

    public boolean isSuccess() {
        return success;
    }
}
