/*
 * Loads PDF files for a fixed PDF viewer page through ProxyHelper so the page can read them across
 * origins. Each request passed to shouldInterceptRequest either sets the shared enabled flag, if
 * it is a main-frame load, or, while that flag is set, may be answered with the fetched PDF plus
 * an added Access-Control-Allow-Origin header.
 */
package com.sankuai.titans.adapter.base.observers.top;

import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.sankuai.meituan.retrofit2.raw.RawResponse;
import com.sankuai.titans.protocol.utils.proxy.ProxyHelper;
import com.sankuai.titans.protocol.utils.proxy.ProxyResponse;

import java.util.Map;

/**
 * <p>对pdf进行拦截和替换。
 * <p>进入pdf-viewer页面后，拦截其中的pdf请求并代为加载，响应中补充跨域头。
 */
public class PdfInterceptor {

    public static PdfInterceptor getInstance() {
        return PdfInterceptor.Holder.INSTANCE;
    }

    /**
     * Holds the result of the last main-frame request: true only while the top page is the viewer
     * page, so PDF requests from other pages pass through.
     */
    public boolean enabled;

    public PdfInterceptor() {
        enabled = false;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public WebResourceResponse shouldInterceptRequest(WebResourceRequest request) {
        if (request != null) {
            Uri url = request.getUrl();
            String urlStr = url.toString();
            // Every main-frame load rewrites the flag, so leaving the viewer page turns
            // interception off again; an empty URL counts as leaving.
            if (request.isForMainFrame()) {
                enabled = TextUtils.isEmpty(urlStr)
                        ? false
                        : urlStr.startsWith("https://static.assets.example/bs/viewer-pages/master/pdf-viewer.html");
            } else if (enabled && !TextUtils.isEmpty(urlStr)
                    && urlStr.startsWith("https://portal.files.example") && urlStr.endsWith(".pdf")) {
                // The PDF's real address comes from the url query parameter of the intercepted
                // request; with no such parameter the request is left to the WebView.
                String pdfUrl = url.getQueryParameter("url");
                if (!TextUtils.isEmpty(pdfUrl)) {
                    RawResponse response = null;
                    try {
                        response = ProxyHelper.executeRequest(null, pdfUrl, "", null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (ProxyHelper.isSuccess(response)) {
                        ProxyResponse proxyResponse = ProxyHelper.parseResponse(response);
                        Map<String, String> headers = proxyResponse.getHeaders();
                        // The header is added so the viewer page can read a body served from
                        // another origin.
                        headers.put("Access-Control-Allow-Origin", "*");
                        try {
                            return new WebResourceResponse(proxyResponse.getContentType(),
                                    "UTF-8", response.code(), response.reason(),
                                    headers, response.body().source());
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
        // Null lets the WebView load the request itself; it is also the result when the fetch
        // throws or building the response throws.
        return null;
    }

    public static class Holder {

        public static final PdfInterceptor INSTANCE = new PdfInterceptor();
    }
}
