package com.sankuai.titans.protocol.jsbridge;

import com.dianping.titans.js.jshandler.BaseJsHandler;

/**
 * Lets the web page's bridge run a method that no handler of its own answers: the delegate makes
 * a handler for it, or null when it knows none.
 */
public interface IKnbWebBridgeDelegate {
    BaseJsHandler createHandler(String methodName);
}
