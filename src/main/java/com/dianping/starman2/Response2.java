/*
 * Carries the outcome of one HTTP call: success flag, numeric code, body, headers, cache flag,
 * timing, protocol and any exception. ResponseBuilder collects these with fluent setters, and
 * build passes it to the Response2 constructor, which copies each value through the builder's
 * static getters. The code drives other state: code(...) also recomputes success, exception(...)
 * maps the exception through ErrorCodeMapper and then calls code(...), and isCanceled maps the
 * final code back. Closing a response closes its body.
 */
package com.dianping.starman2;

import android.support.annotation.NonNull;

import com.dianping.starman2.util.ErrorCodes;
import com.dianping.starman2.util.StarmanException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Closeable;
import java.util.List;

/**
 * Http Response.
 * readable: body, code, success
 */
public class Response2 implements Closeable {

    /**
     * 是否成功拿到 http 的结果
     */
    public boolean success;

    /**
     * Either a value given to code(...) or a negative code from ErrorCodeMapper; the builder
     * starts it at -1.
     */
    public int code;

    public ResponseBody2 body;

    public Headers2 headers;

    public boolean cache;

    public long requestTime;

    public long responseTime;

    /**
     * When the builder was given a StarmanException, this holds the exception it carried, not the
     * wrapper.
     */
    public Exception exception;

    public String protocol;

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    @NonNull
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1720443)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1720443);
        }
        // Calls body.contentLength() directly, so this needs a non-null body, which the builder's
        // default EmptyBody provides.
        return "{" +
                "success:" + this.success + "\n" +
                "code:" + this.code + "\n" +
                "protocol:" + this.protocol + "\n" +
                "contentLength:" + body.contentLength() + "\n" +
                "spendTime:" + this.getSpendTime() + "\n" +
                "isCache:" + isCache() + "\n" +
                "requestTime:" + requestTime + "\n" +
                "responseTime:" + responseTime + "\n" +
                "header:" + headers + "\n" +
                "exception:" + exception +"\n" +
                "}";
    }

    @Override
    public void close() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15962831)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15962831);
            return;
        }
        // With the default EmptyBody this does nothing.
        this.body.close();
    }

    public ResponseBody2 body() {
        return this.body;
    }

    public int code() {
        return this.code;
    }

    public Exception exception() {
        return this.exception;
    }

    public String protocol() {
        return this.protocol;
    }

    public Headers2 headers() {
        return this.headers;
    }

    public boolean isCache() {
        return this.cache;
    }

    public boolean isSuccessful() {
        return this.success;
    }

    public long getSpendTime(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14482153)) {
            return (long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14482153);
        }
        // Example: requestTime 1000 and responseTime 1250 give 250; if neither time was set both
        // are 0 and the result is 0.
        return responseTime - requestTime;
    }

    public boolean isCanceled() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5607050)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5607050);
        }
        // True only for -500 and -501, which exception(...) produces for an IOException with
        // message Canceled or an IllegalStateException with message released.
        return ErrorCodeMapper.isCanceledCode(this.code);
    }

    public Response2(ResponseBuilder builder) {
        if (PatchProxy.isSupport(new Object[]{builder}, this, changeQuickRedirect, 877652)) {
            PatchProxy.accessDispatch(new Object[]{builder}, this, changeQuickRedirect, 877652);
            return;
        }
        // Copies by reference, so this response shares its Headers2 and body objects with the
        // builder.
        this.success = ResponseBuilder.getSuccess(builder);
        this.code = ResponseBuilder.getCode(builder);
        this.body = ResponseBuilder.getBody(builder);
        this.headers = ResponseBuilder.getHeaders(builder);
        this.cache = ResponseBuilder.getCache(builder);
        this.requestTime = ResponseBuilder.getRequestTime(builder);
        this.responseTime = ResponseBuilder.getResponseTime(builder);
        this.exception = ResponseBuilder.getException(builder);
        this.protocol = ResponseBuilder.getProtocol(builder);
    }

    /**
     * Fields are public and each setter returns this, so settings chain; the static getters take
     * the builder and are read by the Response2 constructor.
     */
    public static class ResponseBuilder {
        public boolean success;
        public boolean cache;
        public long requestTime;
        public long responseTime;
        public Exception exception;
        public String protocol;
        public int code;
        public Headers2 headers;
        public ResponseBody2 body;
        public static ChangeQuickRedirect changeQuickRedirect;

        public ResponseBuilder(){
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6369586)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6369586);
                return;
            }
            // -1 stands until code(...) or exception(...) runs; success keeps Java's default false
            // here, since only code(...) sets it.
            this.code = -1;
            this.headers = new Headers2();
            this.body = new ResponseBody2.EmptyBody();
        }

        public ResponseBuilder code(int code){
            if (PatchProxy.isSupport(new Object[]{new Integer(code)}, this, changeQuickRedirect, 11331680)) {
                return (ResponseBuilder) PatchProxy.accessDispatch(new Object[]{new Integer(code)}, this, changeQuickRedirect, 11331680);
            }
            this.code = code;
            // success follows code only through this method; assigning the public code field
            // directly leaves success unchanged.
            this.success = ErrorCodes.isSuccess(code);
            return this;
        }

        public ResponseBuilder exception(Exception e){
            if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, 12081916)) {
                return (ResponseBuilder) PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, 12081916);
            }
            // A StarmanException is unwrapped to the exception it carries, so both the stored
            // exception and the mapped code come from that inner exception.
            if(e instanceof StarmanException) {
                this.exception = ((StarmanException)e).exception;
            } else {
                this.exception = e;
            }
            // Calling code(...) after exception(...) replaces the mapped code and success but
            // keeps the exception. Example: a SocketTimeoutException maps to -405, and code(-405)
            // sets success through ErrorCodes; a null exception maps to -303.
            this.code(ErrorCodeMapper.getErrorCode(this.exception));
            return this;
        }

        public static boolean getSuccess(ResponseBuilder builder) {
            return builder.success;
        }

        public static int getCode(ResponseBuilder builder) {
            return builder.code;
        }

        public static ResponseBody2 getBody(ResponseBuilder builder) {
            return builder.body;
        }

        public static Headers2 getHeaders(ResponseBuilder builder) {
            return builder.headers;
        }

        public static boolean getCache(ResponseBuilder builder) {
            return builder.cache;
        }

        public static long getRequestTime(ResponseBuilder builder) {
            return builder.requestTime;
        }

        public static long getResponseTime(ResponseBuilder builder) {
            return builder.responseTime;
        }

        public static Exception getException(ResponseBuilder builder) {
            return builder.exception;
        }

        public static String getProtocol(ResponseBuilder builder) {
            return builder.protocol;
        }

        /**
         * Replaces the EmptyBody default; with null, close and toString throw
         * NullPointerException.
         */
        public ResponseBuilder body(ResponseBody2 body){
            this.body = body;
            return this;
        }

        public Response2 build(){
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 870921)) {
                return (Response2) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 870921);
            }
            return new Response2(this);
        }

        public ResponseBuilder header(String key, List<String> value){
            if (PatchProxy.isSupport(new Object[]{key, value}, this, changeQuickRedirect, 5434041)) {
                return (ResponseBuilder) PatchProxy.accessDispatch(new Object[]{key, value}, this, changeQuickRedirect, 5434041);
            }
            // Merges into any values already stored under key, and the given list may itself be
            // stored, as Headers2.add does.
            this.headers.add(key, value);
            return this;
        }

        public ResponseBuilder cache(boolean isCache){
            this.cache = isCache;
            return this;
        }

        public ResponseBuilder protocol(String protocol) {
            this.protocol = protocol;
            return this;
        }

        public ResponseBuilder requestTime(long requestTime){
            if (PatchProxy.isSupport(new Object[]{new Long(requestTime)}, this, changeQuickRedirect, 4030016)) {
                return (ResponseBuilder) PatchProxy.accessDispatch(new Object[]{new Long(requestTime)}, this, changeQuickRedirect, 4030016);
            }
            // Times are stored as given; getSpendTime subtracts them with no unit conversion.
            this.requestTime=requestTime;
            return this;
        }

        public ResponseBuilder responseTime(long responseTime){
            if (PatchProxy.isSupport(new Object[]{new Long(responseTime)}, this, changeQuickRedirect, 2090985)) {
                return (ResponseBuilder) PatchProxy.accessDispatch(new Object[]{new Long(responseTime)}, this, changeQuickRedirect, 2090985);
            }
            this.responseTime = responseTime;
            return this;
        }
    }
}
