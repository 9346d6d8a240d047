// Stand-in for the web container's page host as its protocol bridge handlers see it: the page
// (JsHost: activity, context, answers to the page's script), its UI holder and its visible state.
package com.sankuai.titans.protocol.webcompat.jshost;

import com.dianping.titans.js.JsHost;
import com.sankuai.titans.protocol.bean.HostState;

public interface JsHost2 extends JsHost {
    /** The page's title bar, loading view and back-press hook; null when the page has none. */
    JsHostWebHolder getUIManager();

    HostState getHostState();
}
