/*
 * Holds the result of one HTTP call: its URL, status code and reason, headers, either a converted
 * body or a raw error body, and an extension object. The success and error factories copy the
 * status line and headers from a RawResponse. Each factory first checks that the code falls on its
 * own side of HttpStatus.isSuccessful, so one factory call never fills both body and errorBody.
 * Methods that open with a PatchProxy check hand the call to an installed patch and return its
 * result in place of the code that follows.
 */
package com.sankuai.meituan.retrofit2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.ext.ResponseExt;

import java.util.List;
import java.util.Objects;

/**
 * HTTP response.
 *
 * @param <T> HTTP body type
 */
public final class Response<T> {
    /**
     * Static, so one patch redirect serves every Response; each PatchProxy check in this class
     * passes it along with its own method number.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The fields are public and mutable, so code holding a Response can change them after
     * construction, and the accessors below return whatever they hold at that moment.
     */
    public String url;
    public int code;
    public String reason;
    public T body;
    public ResponseBody errorBody;
    public List<Header> headers;
    public com.sankuai.meituan.retrofit2.ext.ResponseExt responseExt;

    /**
     * Create a synthetic successful response with {@code body} as the deserialized body.
     */
    public static <T> Response<T> success(T body, com.sankuai.meituan.retrofit2.raw.RawResponse rawResponse) {
        final ChangeQuickRedirect changeQuickRedirect = com.sankuai.meituan.retrofit2.Response.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{body, rawResponse}, null, changeQuickRedirect, 6579958)) {
            return (com.sankuai.meituan.retrofit2.Response<T>) PatchProxy.accessDispatch(new Object[]{body, rawResponse}, null, changeQuickRedirect, 6579958);
        }
        // rawResponse is checked before its code is read, so a null gives a NullPointerException
        // with the message "rawResponse == null"; body itself may be null, while errorBody is
        // always null and responseExt is ResponseExt.empty().
        Objects.requireNonNull(rawResponse, "rawResponse == null");
        // A code that HttpStatus.isSuccessful rejects ends in IllegalArgumentException, so
        // success() never wraps a failed status.
        if (!HttpStatus.isSuccessful(rawResponse.code())) {
            throw new IllegalArgumentException("rawResponse must be successful response");
        }
        return new Response<>(rawResponse.url(), rawResponse.code(), rawResponse.reason(),rawResponse.headers(), body, null, ResponseExt.empty());
    }

    /**
     * Create a synthetic error response with {@code body} as the error body.
     */
    public static <T> Response<T> error(ResponseBody body, com.sankuai.meituan.retrofit2.raw.RawResponse rawResponse) {
        final ChangeQuickRedirect changeQuickRedirect = com.sankuai.meituan.retrofit2.Response.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{body, rawResponse}, null, changeQuickRedirect, 3221060)) {
            return (com.sankuai.meituan.retrofit2.Response<T>) PatchProxy.accessDispatch(new Object[]{body, rawResponse}, null, changeQuickRedirect, 3221060);
        }
        // Unlike success, error requires a non-null body; it is stored as errorBody with body left
        // null, so body() on such a response returns null.
        Objects.requireNonNull(body, "body == null");
        Objects.requireNonNull(rawResponse, "rawResponse == null");
        // This is the reverse guard: a successful code throws here, so a response from error()
        // reports false from isSuccessful() unless code is reassigned later.
        if (HttpStatus.isSuccessful(rawResponse.code())) {
            throw new IllegalArgumentException("rawResponse should not be successful response");
        }
        return new Response<>(rawResponse.url(), rawResponse.code(), rawResponse.reason(),rawResponse.headers(), null, body, ResponseExt.empty());
    }

    public Response(String url, int code, String reason, List<Header> headers, T body, ResponseBody errorBody) {
        // Delegates with responseExt null, so a Response built this way returns null from
        // getResponseExt(), unlike the factories, which set ResponseExt.empty().
        this(url, code, reason, headers, body, errorBody, null);
        // This patch check runs only after this() has already assigned every field, so a
        // dispatched patch acts on a finished object.
        final ChangeQuickRedirect changeQuickRedirect = com.sankuai.meituan.retrofit2.Response.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{url, new Integer(code), reason, headers, body, errorBody}, this, changeQuickRedirect, 6447278)) {
            PatchProxy.accessDispatch(new Object[]{url, new Integer(code), reason, headers, body, errorBody}, this, changeQuickRedirect, 6447278);
        }
    }
    public Response(String url, int code, String reason, List<Header> headers, T body, ResponseBody errorBody,ResponseExt responseExt) {
        final ChangeQuickRedirect changeQuickRedirect = com.sankuai.meituan.retrofit2.Response.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{url, new Integer(code), reason, headers, body, errorBody, responseExt}, this, changeQuickRedirect, 3707496)) {
            PatchProxy.accessDispatch(new Object[]{url, new Integer(code), reason, headers, body, errorBody, responseExt}, this, changeQuickRedirect, 3707496);
            return;
        }
        // References are stored as given and the headers list is not copied, so later changes to
        // the caller's list show through headers().
        this.url = url;
        this.code = code;
        this.reason = reason;
        this.body = body;
        this.errorBody = errorBody;
        this.headers = headers;
        this.responseExt = responseExt;
    }

    /** HTTP status code. */
    public int code() {
        return code;
    }

    /** HTTP status message. */
    public String message() {
        return reason;
    }

    /** HTTP headers. */
    public List<Header> headers() {
        return headers;
    }

    /** Returns true if {@link #code()} is a successful status code. */
    public boolean isSuccessful() {
        final ChangeQuickRedirect changeQuickRedirect = com.sankuai.meituan.retrofit2.Response.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2077248)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2077248);
        }
        // Uses the same HttpStatus test as the factories, so a response from success() reports
        // true and one from error() reports false, as long as code has not been changed since.
        return HttpStatus.isSuccessful(code);
    }

    /** The deserialized response body of a {@linkplain #isSuccessful() successful} response. */
    public T body() {
        return body;
    }

    /**
     * The raw response body of an {@linkplain #isSuccessful() unsuccessful} response.
     */
    public ResponseBody errorBody() {
        return errorBody;
    }

    public String url() {
        return url;
    }

    /**
     * Null when the six-argument constructor was used.
     */
    public ResponseExt getResponseExt() {
        return responseExt;
    }
}
