package com.sankuai.titans.protocol.jsbridge;

/**
 * The error a bridge handler answers the page with: a code and its message.
 */
public enum ErrorCode {
    None(0, ""),
    Error_8_SystemApiError(8, "system api error");

    private final int code;
    private final String msg;

    ErrorCode(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
