/*
 * Factories for bridge error records. Each one sets type, code and message, and stamps recordTime
 * with the current time in milliseconds. Parameter errors use code 12130, a missing implementation
 * uses 12180 and a white-list failure uses 12155.
 */
package com.sankuai.titans.statistics.impl.bridge;

public class BridgeError extends BridgeRecord {

    /**
     * Delegates unchanged, so the source argument ends up in the record's source field.
     */
    public static BridgeError createParamsError(String message, String source) {
        return createParamsException(message, source);
    }

    public static BridgeError createMissingJsScheme(String jsMessage) {
        return createParamsException("without js://_ opening message is " + jsMessage, "TITANS");
    }

    /**
     * Method, callbackId and param stay null here; only the message and source describe the
     * failure.
     */
    public static BridgeError createParamsException(String message, String source) {
        BridgeError bridgeError = new BridgeError();
        bridgeError.type = "BridgeParamsException";
        bridgeError.code = "12130";
        bridgeError.recordTime = System.currentTimeMillis();
        bridgeError.message = message;
        bridgeError.source = source;
        return bridgeError;
    }

    public static BridgeError createNoImplement(String method, String callbackId, String param, String source) {
        BridgeError bridgeError = new BridgeError();
        bridgeError.method = method;
        bridgeError.callbackId = callbackId;
        bridgeError.param = param;
        bridgeError.source = source;
        bridgeError.type = "BridgeNoImplement";
        bridgeError.code = "12180";
        bridgeError.recordTime = System.currentTimeMillis();
        // The message is fixed text rather than a value from the caller.
        bridgeError.message = "新桥和旧桥都找不到实现方法";
        return bridgeError;
    }

    public static BridgeError createWhiteListInvalid(String method, String callbackId, String param, String source, String message) {
        BridgeError bridgeError = new BridgeError();
        bridgeError.method = method;
        bridgeError.callbackId = callbackId;
        bridgeError.param = param;
        bridgeError.source = source;
        bridgeError.type = "BridgeWhiteListInvalid";
        bridgeError.code = "12155";
        bridgeError.recordTime = System.currentTimeMillis();
        bridgeError.message = message;
        return bridgeError;
    }
}
