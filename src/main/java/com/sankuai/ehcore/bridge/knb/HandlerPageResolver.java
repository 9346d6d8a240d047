/*
 * Finds the page behind a bridge call by looking it up first by the host's activity, and falls
 * back to its web view when the activity has no page.
 */
package com.sankuai.ehcore.bridge.knb;

import android.app.Activity;

import com.dianping.titans.js.jshandler.JsHandler;
import com.sankuai.ehcore.module.core.EHPage;
import com.sankuai.ehcore.module.core.EhCoreManager;

public final class HandlerPageResolver {

    public static EHPage resolvePage(JsHandler handler) {
        Activity activity = handler.jsHost().getActivity();
        if(EhCoreManager.getPageByActivity(activity)!=null){
            return EhCoreManager.getPageByActivity(activity);
        }
        return EhCoreManager.getPageByWebView(handler.jsHost().getWebView());
    }
}
