/*
 * Sends HTTP requests through a shared call factory and reduces the raw reply to a ProxyResponse
 * holding its headers and a bare content type. executeRequest builds and runs the request,
 * isSuccess checks for a 2xx status, and parseResponse copies the headers while picking out
 * Content-Type. The methods share no state except the static changeQuickRedirect field. Each
 * method checks it first, and when PatchProxy reports support, the arguments are dispatched there
 * and that result is returned in place of the body.
 */
package com.sankuai.titans.protocol.utils.proxy;

import android.text.TextUtils;

import com.meituan.android.singleton.CallFactorySingleton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Header;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.RequestBody;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ProxyHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isSuccess(com.sankuai.meituan.retrofit2.raw.RawResponse response) {
        if (PatchProxy.isSupport(new Object[]{response}, null, changeQuickRedirect, 2176227)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{response}, null, changeQuickRedirect, 2176227);
        }

        if (response == null) {
            return false;
        }

        // True only for codes 200 through 299, so 204 passes while 304 or 404 fail; a null
        // response is also false.
        return !(response.code() < 200 || response.code() >= 300);
    }

    public static ProxyResponse parseResponse(com.sankuai.meituan.retrofit2.raw.RawResponse response) {
        if (PatchProxy.isSupport(new Object[]{response}, null, changeQuickRedirect, 2375488)) {
            return (ProxyResponse) PatchProxy.accessDispatch(new Object[]{response}, null, changeQuickRedirect, 2375488);
        }
        // Stays text/plain when no Content-Type header is present or its value is empty.
        String contentType = "text/plain";
        Map<String, String> headers = new HashMap<>();

        List<Header> headers1 = response.headers();

        if (headers1 != null && headers1.size() > 0) {
            for (Header header : headers1) {
                if (header == null) {
                    continue;
                }

                String name = header.getName();
                String value = header.getValue();

                // CORS headers are stored under their canonical capitalization
                if ("Access-Control-Allow-Origin".toLowerCase().equals(name)) {
                    headers.put("Access-Control-Allow-Origin", value);
                } else if ("Access-Control-Allow-Methods".toLowerCase().equals(name)) {
                    headers.put("Access-Control-Allow-Methods", value);
                } else if ("Access-Control-Allow-Headers".toLowerCase().equals(name)) {
                    headers.put("Access-Control-Allow-Headers", value);
                } else if ("Access-Control-Allow-Credentials".toLowerCase().equals(name)) {
                    headers.put("Access-Control-Allow-Credentials", value);
                } else {
                    headers.put(name, value);
                }

                // Content-Type is matched in any case and cut at the first semicolon, so
                // text/html; charset=utf-8 gives text/html. With no semicolon, or one at index 0,
                // the whole value is kept, and a later Content-Type header replaces an earlier
                // one.
                if ("Content-Type".equalsIgnoreCase(name) && !TextUtils.isEmpty(value)) {
                    int i = value.indexOf(";");
                    contentType = i <= 0 ? value : value.substring(0, i);
                }
            }
        }

        ProxyResponse proxyResponse = new ProxyResponse();
        proxyResponse.setContentType(contentType);
        proxyResponse.setHeaders(headers);

        return proxyResponse;
    }

    public static com.sankuai.meituan.retrofit2.raw.RawResponse executeRequest(Map<String, String> headers, String url, String method, RequestBody body) throws Exception {
        if (PatchProxy.isSupport(new Object[]{headers, url, method, body}, null, changeQuickRedirect, 861775)) {
            return (com.sankuai.meituan.retrofit2.raw.RawResponse) PatchProxy.accessDispatch(new Object[]{headers, url, method, body}, null, changeQuickRedirect, 861775);
        }
        // A null or empty url or method yields null, so callers must handle null as well as
        // exceptions.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(method)) {
            return null;
        }

        Request.Builder builder = new Request.Builder()
                .url(url).method(method);

        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.addHeader(header.getKey(), header.getValue());
            }
        }

        // The body is attached only for POST, in any case; for every other method the given body
        // is dropped.
        if ("POST".equalsIgnoreCase(method)) {
            builder.body(body);
        }
        // Failures from building or executing the call propagate to the caller.
        return CallFactorySingleton.getCallFactory("defaultokhttp").get(builder.build()).execute();
    }
}
