package com.meituan.android.paybase.retrofit;

// Stands in for the payment SDK's refusal from the pay backend as the voice print pages read it:
// a PayException whose code and level they name errorCode and errorLevel.
public class RequestException extends PayException {
    public final int errorCode;
    public final int errorLevel;

    public RequestException(int code, String message, int level) {
        super(code, message, level, String.valueOf(code));
        this.errorCode = code;
        this.errorLevel = level;
    }
}
