/*
 * Hands a prefetched API response to the page's JavaScript when the requested URL matches the
 * prefetched one. exec rejects NONE or CONSUMED results, then either replies at once or, while the
 * request is pending, registers a PrefetchCallback that later re-enters callBack. callBack
 * re-checks the status, replies with the response or its errMsg, and marks the result CONSUMED, so
 * a later call gets "already consumed".
 */
package com.sankuai.ehcore.bridge.knb;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.sankuai.ehcore.module.core.EHPage;
import com.sankuai.ehcore.module.net.PrefetchApi;
import com.sankuai.ehcore.tools.EHReport;
import com.sankuai.ehcore.tools.PageInfoCache;
import com.sankuai.ehcore.util.EhUrlUtil;

public class EHPrefetchApiJsHandler extends BaseJsHandler {

    @Override
    public void exec() {
        try {
            EHReport.log("eh.prefetchApi 调起");
            EHPage ehPage = HandlerPageResolver.resolvePage(this);
            if (ehPage == null) {
                jsCallbackError(30009, "call exception");
                return;
            }
            PrefetchApi.PrefetchResult preResult = ehPage.getPrefetchApi().getResult();
            if (checkIfConsumed(preResult.status)) return;
            // optString gives an empty string when url is absent; the normalized value must equal
            // the prefetched URL exactly.
            String url = EhUrlUtil.normalize(jsBean().argsJson.optString("url"));
            if (url.equals(preResult.url)) {
                if (preResult.pending) {
                    ehPage.getPrefetchApi()
                            .addListener(PrefetchCallback.create(this, ehPage));
                } else {
                    callBack(ehPage);
                }
            } else {
                jsCallbackError(30010, "url not match");
            }
        } catch (Exception e) {
            jsCallbackError(30010, "api prefetch exception");
        }
    }

    /**
     * Sends the matching error and returns true when there is nothing to deliver, so callers just
     * return.
     */
    private boolean checkIfConsumed(PrefetchApi.PrefetchStatus status) {
        if (status == PrefetchApi.PrefetchStatus.NONE) {
            jsCallbackError(30010, "prefetch not work");
            return true;
        }
        if (status == PrefetchApi.PrefetchStatus.CONSUMED) {
            jsCallbackError(30010, "already consumed");
            return true;
        }
        return false;
    }

    private void callBack(EHPage ehPage) {
        PrefetchApi.PrefetchResult preResult = ehPage.getPrefetchApi().getResult();
        if (checkIfConsumed(preResult.status)) return;
        // A non-null data field counts as success and is reported with the time elapsed since the
        // at_eh_open mark; otherwise errMsg goes back as error 30010.
        if (!preResult.response.isNull("data")) {
            jsCallback(preResult.response);
            EHReport.reportEvent("", "eh_report", new EHReport.EhLogBuilder()
                    .put("name", "eh.report")
                    .put("event", "prefetch.api.load")
                    .put("url", preResult.url)
                    .put("pattern", PageInfoCache.getPageInfo(ehPage).category)
                    .putAll(EHReport.commonParams())
                    .build(), PageInfoCache.getPageInfo(ehPage).getElapsed("at_eh_open"));
        }else {
            jsCallbackError(30010, preResult.response.optString("errMsg"));
        }
        // Runs on both branches, so a failed response is consumed too.
        ehPage.getPrefetchApi().setStatus(PrefetchApi.PrefetchStatus.CONSUMED);
    }

    // Invoked by PrefetchCallback once the pending prefetch result is ready.
    public static void invokeCallBack(EHPrefetchApiJsHandler handler, EHPage page) {
        handler.callBack(page);
    }

}
