/*
 * Bridges the protocol layer to a host: it supplies services, configuration and a network adaptor,
 * creates title bars and web views, and decides for each URL whether it is supported.
 */
package com.sankuai.titans.protocol.adaptor;

import android.content.Context;
import android.support.annotation.NonNull;

public interface ProtocolAdaptor {

    /**
     * Marked NonNull, so callers use the returned services without null checks.
     */
    @NonNull
    com.sankuai.titans.protocol.services.ServiceManager getServices();

    com.sankuai.titans.protocol.webcompat.elements.TitleBar createTitleBar(Context context);

    com.sankuai.titans.protocol.webcompat.CompatWebView createWebView(Context context, String url);

    boolean isSupportedUrl(String url);

    AdaptorConfig getConfig();

    com.sankuai.titans.protocol.webcompat.elements.DynamicTitleBar getDynamicTitleBar();

    NetworkAdaptor getNetworkAdaptor();

}
