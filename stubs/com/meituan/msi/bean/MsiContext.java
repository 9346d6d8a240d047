// Stand-in for the MSI container's context of one API call: the page's context, and the call's answer
// (a result, or an error code and message with its status), kept for the caller that made the call.
package com.meituan.msi.bean;

import android.content.Context;

import com.meituan.msi.api.ApiStatus;

public class MsiContext {
    private final Context context;
    public boolean answered;
    public Object result;
    public int errorCode;
    public String errorMessage;
    public ApiStatus errorStatus;

    public MsiContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void onSuccess(Object result) {
        answered = true;
        this.result = result;
    }

    public void onError(int code, String message) {
        onError(code, message, null);
    }

    public void onError(int code, String message, ApiStatus status) {
        answered = true;
        errorCode = code;
        errorMessage = message;
        errorStatus = status;
    }
}
