/*
 * Contract that binds a JsHost2 and adds or removes AbsJsHandler instances by method name for a
 * given host.
 */
package com.sankuai.titans.protocol.jsbridge;

import com.sankuai.titans.protocol.webcompat.jshost.JsHost2;

public interface JsHostBridge {
    void bindHost(JsHost2 host);

    void registerHandler(String methodName, JsHost2 bindHost, AbsJsHandler handler);

    void removeHandler(String methodName, JsHost2 bindHost);
}
