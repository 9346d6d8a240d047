/*
 * Answers WebView resource requests for landing-page addresses with HTML already fetched by the
 * preload flow. getLocalResourceResponse takes the page address, the ssr_api value and ssr_timeout
 * from the request URL. It asks SSRManager whether the preload for that page has finished, waits
 * on PreloadManager's latch while it has not, and then reads the cached PreloadResponse. Returning
 * null at any step, including after any exception, leaves WebView to load the request itself.
 */
package com.meituan.android.lightbox.inter.preload;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.meituan.android.base.AppBaseInfo;
import com.meituan.android.lightbox.inter.report.ReportEvent;
import com.meituan.android.lightbox.inter.ssr.SSRLogger;
import com.meituan.android.lightbox.inter.ssr.SSRManager;
import com.meituan.android.lightbox.inter.ssr.SSR_STATE;
import com.meituan.android.lightbox.inter.util.LightBoxUtil;
import com.meituan.android.linkbetter.analysis.AnalysisRecorder;
import com.sankuai.meituan.android.knb.localresource.ILocalResource;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 使用预加载资源响应 WebView 的请求
 */

public class PreloadResource implements ILocalResource {

    /**
     * true -> 预请求 pending
     */
    public final boolean isPreloadPending(Context context, String url) {
        // Any state other than SUCCEED or FAILED counts as still pending, and that includes a null
        // state.
        SSR_STATE state = SSRManager.getInstance(context).getState(url);
        return state != SSR_STATE.SUCCEED && state != SSR_STATE.FAILED;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public WebResourceResponse getLocalResourceResponse(final Context context, WebResourceRequest request) {
        try {
            String ssrUrl = request.getUrl().toString();
            String url = PreloadUrlUtil.getPageUrl(ssrUrl);
            // The ssr_api value is held in uuid; AppBaseInfo.uuid, checked below, is a separate
            // value, and both must be non-empty.
            String uuid = PreloadUrlUtil.getQueryParameter(ssrUrl, "ssr_api");
            String ssrTimeoutStr = PreloadUrlUtil.getQueryParameter(ssrUrl, "ssr_timeout");
            // 外链 prod || test
            if (!TextUtils.isEmpty(url) && (url.startsWith("https://landing-test.example") || url.startsWith("https://landing.example"))) {
                // UUID 为空, 不走 SSR 逻辑
                if (TextUtils.isEmpty(AppBaseInfo.uuid)) {
                    if (LightBoxUtil.isSwitchOn()) {
                        SSRLogger.log("LightBox", "UUID 空，什么都不做");
                    }
                    return null;
                }
                // 没有 ssr_api 参数则直接放弃
                if (TextUtils.isEmpty(uuid)) {
                    return null;
                }
                SSRLogger.log("LightBox", url + " 当前是 SSR，开始做事(thread:" + Thread.currentThread().getName() + "),ssrTimeout="+ssrTimeoutStr);
                AnalysisRecorder.getInstance().record(ReportEvent.SSR_LOAD_LOCAL_HTML_BEGIN.getEventName());

                long startWaitingTime = System.currentTimeMillis();
                // The default wait is 6 seconds; a missing or non-numeric ssr_timeout makes
                // parseLong throw, which keeps the default. Example: ssr_timeout=3 waits at most 3
                // s, while 0 or a negative value skips the wait entirely.
                long timeout = 6;
                try {
                    timeout = Long.parseLong(ssrTimeoutStr);
                } catch (Throwable t) {
                }

                // Waits only while the preload is pending and a latch exists; the wait blocks
                // whichever thread asked WebView for the resource.
                if (isPreloadPending(context, url) && timeout > 0 && PreloadManager.getInstance().getCountDownLatch() != null) {
                    // 检查预请求状态
                    SSRLogger.log("LightBox", url + " SSR 预请求缓存未就绪，等待..(thread:" + Thread.currentThread().getName() + ")");
                    // 预请求 ing, 最多等待 timeout 秒
                    try {
                        // await returns either when the latch reaches zero or when the timeout
                        // runs out, and the lines after it run in both cases.
                        PreloadManager.getInstance().getCountDownLatch().await(timeout, TimeUnit.SECONDS);

                        SSRLogger.log("LightBox", url + " SSR 预请求缓存等待超时，拦截放弃，转交 WebView 主动 load(thread:" + Thread.currentThread().getName() + ")");
                        // The recorded wait is whole elapsed seconds plus one; for example, 2500
                        // ms gives 2 + 1, reported as "3s".
                        AnalysisRecorder.getInstance().record(ReportEvent.SSR_LOAD_LOCAL_HTML_WAITING.getEventName() + ":" + ((System.currentTimeMillis() - startWaitingTime) / 1000 + 1) + "s");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (LightBoxUtil.isSwitchOn() && SSRManager.getInstance(context).getState(url) != SSR_STATE.SUCCEED) {
                    SSRLogger.log("LightBox", url + " SSR 使用预请求缓存失败！！，拦截放弃，转交 WebView 主动 load(thread:" + Thread.currentThread().getName() + ")");
                }

                // The cache is read even when the wait timed out or the state is not SUCCEED, and
                // only a non-empty body is served.
                PreloadResponse res = PreloadManager.getInstance().getResource(url);
                if (res != null && res.getBody() != null && res.getBody().length != 0) {
                    byte[] preloadResourceBody = res.getBody();
                    ByteArrayInputStream inputStream = new ByteArrayInputStream(preloadResourceBody);
                    Map<String, String> responseHeader = new HashMap<>();
                    // 缓存中没有响应头时使用默认响应头
                    if (res.getHeaders() == null) {
                        // When no headers were cached, defaults are supplied that allow any origin
                        // for CORS and timing and set Content-Type to html.
                        responseHeader.put("Access-Control-Allow-Origin", "*");
                        responseHeader.put("Timing-Allow-Origin", "*");
                        responseHeader.put("Content-Type", "html");
                    } else {
                        // Cached headers are used as they are, without any of the defaults above.
                        responseHeader = res.getHeaders();
                    }

                    AnalysisRecorder.getInstance().record(ReportEvent.SSR_LOAD_LOCAL_HTML_END.getEventName());
                    SSRLogger.log("LightBox", url + " intercept SUCCESS.");
                    // Status 200 with a fixed UTF-8 encoding, and the MIME type taken from the
                    // cached response; this constructor needs API 21, which is why the method
                    // carries RequiresApi.
                    return new WebResourceResponse(res.getMimeType(), "UTF-8", 200, "OK", responseHeader, inputStream);
                }
                // Reached when the cached body is missing or empty; after logging and recording,
                // the null return lets WebView load the page normally.
                SSRLogger.log("LightBox", "preloadResourceBody error " + url);
                AnalysisRecorder.getInstance().record(ReportEvent.SSR_LOAD_LOCAL_HTML_CACHE_ERROR.getEventName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
