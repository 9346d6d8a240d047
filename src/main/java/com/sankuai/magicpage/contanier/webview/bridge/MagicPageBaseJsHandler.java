/*
 * Common base for the bridge handlers. It finds the MagicContainer that shows the calling page and
 * exposes that container's polling manager and bridge callback. Each getter returns null when the
 * activity, the content view or a matching container is missing, so callers check for null.
 */
package com.sankuai.magicpage.contanier.webview.bridge;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.sankuai.magicpage.contanier.MagicPageBridgeCallback;
import com.sankuai.magicpage.contanier.polling.PollingManager;
import com.sankuai.magicpage.contanier.webview.MagicContainer;

public abstract class MagicPageBaseJsHandler extends BaseJsHandler {
    /**
     * The content view's children are scanned again on every call; nothing is cached.
     */
    public MagicContainer getContainer() {
        Activity activity = jsHost().getActivity();
        if (activity == null) {
            return null;
        }
        // 拿到webview container
        ViewGroup content = activity.getWindow().findViewById(android.R.id.content);
        if (content == null) {
            return null;
        }
        // Only direct children of the content view are checked, and the first one whose H5 URL
        // equals the host's URL is returned. A null host URL never matches.
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child != null && child instanceof MagicContainer &&
                    jsHost().getUrl() != null &&
                    jsHost().getUrl().equals(((MagicContainer) child).getH5Url())) {
                return (MagicContainer) child;
            }
        }
        return null;
    }

    public PollingManager getPollingManager() {
        MagicContainer container = getContainer();
        if (container != null) {
            return container.getPollingManager();
        }
        return null;
    }

    public MagicPageBridgeCallback getBridgeCallback() {
        MagicContainer container = getContainer();
        if (container != null) {
            return container.getBridgeCallback();
        }
        return null;
    }
}
