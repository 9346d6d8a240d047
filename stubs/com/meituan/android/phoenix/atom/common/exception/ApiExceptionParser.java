// The app's error classifier (its package holds no file of the first commit, so it stands with the
// stand-ins): what kind of failure a throwable is, and the message to show for it (the server's
// own message for an API failure).
package com.meituan.android.phoenix.atom.common.exception;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.exception.HttpException;

import com.meituan.android.phoenix.atom.net.gson.ApiException;

import java.io.IOException;

public final class ApiExceptionParser {
    public enum ErrorType {
        API, NETWORK, UNKNOWN
    }

    public static class ErrorInfo {
        public ErrorType type;
        public String message;
        /** The throwable as given; for API errors its cause is the ApiException. */
        public Throwable error;
        /** The API's status for API errors, else -1. */
        public ErrorCode code;
    }

    public static class ErrorCode {
        private final int code;

        public ErrorCode(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    private ApiExceptionParser() {
    }

    public static ErrorInfo parse(Throwable throwable) {
        ErrorInfo info = new ErrorInfo();
        info.error = throwable;
        ApiException api = null;
        for (Throwable t = throwable; t != null && api == null; t = t.getCause() == t ? null : t.getCause()) {
            if (t instanceof ApiException) {
                api = (ApiException) t;
            }
        }
        if (api == null && throwable instanceof com.sankuai.meituan.retrofit2.exception.HttpException) {
            // the network layer answers a business status as the response's code, its envelope
            // ({"status", "message"}) as the error body
            com.sankuai.meituan.retrofit2.Response<?> response = ((com.sankuai.meituan.retrofit2.exception.HttpException) throwable).response();
            try {
                com.google.gson.JsonObject body = com.google.gson.JsonParser.parseString(response.errorBody().string()).getAsJsonObject();
                api = new ApiException(response.code(), body.get("message").getAsString());
            } catch (RuntimeException notAnEnvelope) {
                // not the API's envelope: an error of another kind
            }
        }
        if (api != null) {
            info.type = ErrorType.API;
            info.message = api.getMessage();
            info.code = new ErrorCode(api.code);
        } else if (throwable instanceof HttpException && ((HttpException) throwable).response() != null) {
            // the API's status came back as the response's code (the app's status interceptor
            // puts it there); the response's body holds the server's message
            Response<?> response = ((HttpException) throwable).response();
            info.type = ErrorType.API;
            info.message = messageOf(response.errorBody());
            info.code = new ErrorCode(response.code());
        } else if (throwable instanceof IOException) {
            info.type = ErrorType.NETWORK;
            info.message = "网络连接失败，请稍后重试";
            info.code = new ErrorCode(-1);
        } else {
            info.type = ErrorType.UNKNOWN;
            info.message = "出错了，请稍后重试";
            info.code = new ErrorCode(-1);
        }
        return info;
    }

    private static String messageOf(ResponseBody body) {
        try {
            JsonObject json = JsonParser.parseString(body.string()).getAsJsonObject();
            return json.get("message").getAsString();
        } catch (RuntimeException e) {
            return "出错了，请稍后重试";
        }
    }

    public static ErrorInfo parseException(Throwable throwable) {
        return parse(throwable);
    }
}
