package com.meituan.android.paybase.retrofit;

// Stands in for the payment SDK's error from the pay backend: a code, a display level and texts.
public class PayException extends Exception {
    public int code;
    private String message;
    public int level;
    private String subMessage;
    private String errorCodeStr;

    public PayException(int code, String message, int level, String errorCodeStr) {
        super(message);
        this.code = code;
        this.message = message;
        this.level = level;
        this.errorCodeStr = errorCodeStr;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public int getLevel() {
        return level;
    }

    public String getSubMessage() {
        return subMessage;
    }

    public String getErrorCodeStr() {
        return errorCodeStr;
    }

    public String getErrorCodeText() {
        return errorCodeStr;
    }
}
