/*
 * Adapts a waiting EHPrefetchApiJsHandler to the prefetch listener interface. It keeps the handler
 * and page together, and when the prefetch reports ready it runs the handler's callBack, which
 * replies to JavaScript and marks the result consumed.
 */
package com.sankuai.ehcore.bridge.knb;

import com.sankuai.ehcore.module.core.EHPage;
import com.sankuai.ehcore.module.net.PrefetchApi;

public final class PrefetchCallback implements PrefetchApi.PrefetchListener {

    public final EHPrefetchApiJsHandler handler;
    public final EHPage page;

    public PrefetchCallback(EHPrefetchApiJsHandler handler, EHPage page) {
        this.handler = handler;
        this.page = page;
    }

    public static PrefetchApi.PrefetchListener create(EHPrefetchApiJsHandler handler, EHPage page) {
        return new PrefetchCallback(handler, page);
    }

    @Override
    public void onReady() {
        EHPrefetchApiJsHandler.invokeCallBack(handler, page);
    }
}
