/*
 * Base class for this package's interceptors. intercept runs each call through the subclass's
 * interceptRequest and falls back to the plain request when that throws NeoHybridException. The
 * helpers support subclasses that rewrite a call: isJsonRequest decides whether a body is left
 * alone, parseBodyParams turns a form-encoded body into an ordered key/value map, toJsonArray
 * serialises a set of keys, and toJsonResponse rebuilds a response so it is labelled as JSON.
 * Apart from the shared static changeQuickRedirect, no state is kept between calls.
 */
package com.meituan.android.neohybrid.neo.shark.retrofit;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.android.neohybrid.exception.NeoHybridException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Interceptor;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.Buffer;

import org.json.JSONArray;

public abstract class EncryptBaseInterceptor implements Interceptor {

    /**
     * Static, so it is shared by every instance. Each method first passes it to
     * PatchProxy.isSupport, and when that returns true the result of PatchProxy.accessDispatch is
     * returned and the rest of the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isJsonRequest(Request request) {
        if (PatchProxy.isSupport(new Object[]{request}, null, changeQuickRedirect, 1695980)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{request}, null, changeQuickRedirect, 1695980);
        }
        if (request == null) return false;
        RequestBody requestBody = request.body();
        if (requestBody == null) return false;
        String mediaType = requestBody.contentType();
        // This is a substring test, so "application/json;charset=UTF-8" counts as JSON. A null
        // request, a missing body or a missing content type all count as not JSON.
        return mediaType != null && mediaType.contains("json");
    }

    /**
     * 解析出请求体中的键值对，存到Map中
     */
    @NonNull
    public Map<String, String> parseBodyParams(RequestBody body) throws IOException {
        if (PatchProxy.isSupport(new Object[]{body}, this, changeQuickRedirect, 13556155)) {
            return (Map<String, String>) PatchProxy.accessDispatch(new Object[]{body}, this, changeQuickRedirect, 13556155);
        }
        // LinkedHashMap keeps the order in which keys were first seen. A repeated key overwrites
        // the earlier value but keeps its original position.
        Map<String, String> params = new LinkedHashMap<>();
        Buffer _buffer = new Buffer();
        _buffer.clear();
        if (body != null) {
            // The whole body is copied into the in-memory buffer and read back as one UTF-8 string
            // before it is split on '&'.
            body.writeTo(_buffer.outputStream());
            String encodedParams = _buffer.readUtf8();
            if (!TextUtils.isEmpty(encodedParams)) {
                for (String param : encodedParams.split("&")) {
                    if ("=".equals(param.trim())) {
                        continue;
                    }
                    // Example: "a=b=c" stores key a with value b. "a=" and "a" both split into one
                    // piece, so a maps to null. "=x" maps the empty key to x.
                    String paramPair[] = param.split("=");
                    if (paramPair.length == 1) {
                        params.put(URLDecoder.decode(paramPair[0]), null);
                    } else {
                        params.put(URLDecoder.decode(paramPair[0]), URLDecoder.decode(paramPair[1]));
                    }
                }
            }
        }
        return params;
    }

    /**
     * HashSet iteration order is not defined, so the order of the array elements does not follow
     * insertion order.
     */
    public JSONArray toJsonArray(HashSet<String> set) {
        if (PatchProxy.isSupport(new Object[]{set}, this, changeQuickRedirect, 681966)) {
            return (JSONArray) PatchProxy.accessDispatch(new Object[]{set}, this, changeQuickRedirect, 681966);
        }
        JSONArray array = new JSONArray();
        for (String str : set) {
            array.put(str);
        }
        return array;
    }

    public abstract com.sankuai.meituan.retrofit2.raw.RawResponse interceptRequest(Interceptor.Chain chain) throws IOException, NeoHybridException;

    @Override
    public com.sankuai.meituan.retrofit2.raw.RawResponse intercept(Interceptor.Chain chain) throws IOException {
        if (PatchProxy.isSupport(new Object[]{chain}, this, changeQuickRedirect, 7085460)) {
            return (com.sankuai.meituan.retrofit2.raw.RawResponse) PatchProxy.accessDispatch(new Object[]{chain}, this, changeQuickRedirect, 7085460);
        }
        // A NeoHybridException from the subclass is passed to NeoHybridException.handle, and
        // chain.proceed then gets the unmodified request, so the call still completes. IOException is
        // not caught here.
        try {
            return interceptRequest(chain);
        } catch (NeoHybridException exception) {
            NeoHybridException.handle(exception);
            return chain.proceed(chain.request());
        }
    }

    public com.sankuai.meituan.retrofit2.raw.RawResponse toJsonResponse(com.sankuai.meituan.retrofit2.raw.RawResponse response) throws IOException {
        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, 6571809)) {
            return (com.sankuai.meituan.retrofit2.raw.RawResponse) PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, 6571809);
        }
        ResponseBody responseBody = response.body();
        // The whole body is read into memory. getBytes uses the platform default charset, and the
        // content length is set from the byte count, not the character count.
        byte[] bytes = responseBody.string().getBytes();
        responseBody =
                responseBody
                        .newBuilder()
                        .setContentType("application/json;charset=UTF-8")
                        .setContentLength(bytes.length)
                        .setStream(new ByteArrayInputStream(bytes))
                        .build();
        // Only the url, code, reason and the rebuilt body are passed to the new response.
        return new com.sankuai.meituan.retrofit2.raw.RawResponse.Builder()
                .url(response.url())
                .code(response.code())
                .reason(response.reason())
                .body(responseBody)
                .build();
    }
}
