/*
 * Network interceptor that rewrites each response's status code so CAT monitoring records the
 * business result, not just the HTTP one. Before proceeding, it sets the request's cat command to
 * host plus path and picks a message type from the request Content-Type. After the response
 * arrives, it puts a default code in place of the status of an empty 2xx body. It then decodes the
 * body using the response charset and encoding. For plain JSON 2xx responses it takes the code
 * from the body and hands it to the login-state handler. intercept only delegates to
 * processResponse.
 */
package com.meituan.android.phoenix.atom.net.shark;

import android.text.TextUtils;

import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Response;
import com.dianping.nvnetwork.RxInterceptor;
import com.google.gson.JsonElement;
import com.meituan.android.phoenix.atom.net.NetResponseHelper;
import com.meituan.android.phoenix.atom.utils.LoginStateUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.okhttp.MediaType;

import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.HashMap;

import rx.Observable;
import rx.functions.Func1;

/**
 * 通过cat监控请求的返回结果
 */
public class CatStatusInterceptor implements RxInterceptor {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final Observable<Response> processResponse(final Chain chain) {

        Object[] objects = {chain};

        // When a redirect is installed in changeQuickRedirect, its dispatched result is returned
        // and the interception below is skipped.
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, 11521160)) {
            return (Observable<Response>) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 11521160);
        }

        Request request = chain.request();
        String url = request.url();
        String method = request.method();
        URL url1 = null;
        // The cat command drops scheme, port and query, so requests that differ only in their
        // query parameters share one command. An unparseable URL leaves the request unchanged.
        if (!TextUtils.isEmpty(url)) {
            try {
                url1 = new URL(url);
            } catch (MalformedURLException e) {
            }
            if (url1 != null) {
                url = url1.getHost() + url1.getPath();
                request = request.newBuilder().catCommand(url).build();
            }
        }
        HashMap<String, String> headers = request.headers();
        String originalUserAgent = headers.get("user-agent");
        // 1 means plain JSON and 2 means thrift, matched exactly on Content-Type ignoring case. 3
        // means any type containing html. Only type 1 has its code taken from the body below.
        int message_type = 1;
        String contentType = headers.get("Content-Type");
        if (!TextUtils.isEmpty(contentType)) {
            if (contentType.equalsIgnoreCase("application/x-thrift")) { // thrift协议
                message_type = 2;
            } else if (contentType.toUpperCase().contains("html".toUpperCase())) { // html
                message_type = 3;
            }
        }
        // Copied into a final local because the anonymous Func1 below captures it.
        final int finalMessage_type = message_type;
        return chain.proceed(request)
                .map(new Func1<Response, Response>() {
                    @Override
                    public Response call(Response response) {
                        int statusCode = response.statusCode();

                        byte[] responseData = response.result();
                        //请求成功但没有返回body时，使用默认状态码
                        if ((responseData == null || responseData.length == 0) && 2 == (statusCode / 100)) {
                            statusCode = NetResponseHelper.defaultStatusCode();
                        }

                        //默认"utf-8"
                        Charset charset = Charset.forName("UTF-8");
                        // This utf-8 default survives only when the response has no headers at
                        // all. Otherwise the Content-Encoding header's value replaces it.
                        String contentEncoding = "utf-8";
                        if (response.headers() != null) {
                            String contentType = response.headers().get("Content-Type");
                            MediaType mediaType = null;
                            if (!TextUtils.isEmpty(contentType)) {
                                mediaType = MediaType.parse(contentType);
                            }
                            if (mediaType != null) {
                                //从ContentType中解析出来
                                charset = mediaType.charset(charset);
                            }

                            contentEncoding = response.headers().get("Content-Encoding");
                        }

                        JsonElement jsonElement = NetResponseHelper.parseBody(responseData, charset, contentEncoding);
                        // Thrift and html responses keep their HTTP-level code, and so does any
                        // non-2xx code.
                        if (2 == (statusCode / 100) &&
                                finalMessage_type == 1) {
                            //http请求成功且为普通json协议时，需要提取code
                            statusCode = NetResponseHelper.extractStatusCode(jsonElement);
                            // Each code extracted from the body goes to
                            // LoginStateUtils.dispatchErrorCode before the response is rebuilt.
                            LoginStateUtils.dispatchErrorCode(statusCode);
                        }
                        // The response is rebuilt through newBuilder, changing only its status
                        // code.
                        return response.newBuilder().statusCode(statusCode).build();
                    }
                });
    }

    @Override
    public Observable<Response> intercept(Chain chain) {
        Object[] objects = {chain};
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, 9079213)) {
            return (Observable<Response>) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 9079213);
        }
        return processResponse(chain);
    }
}
