// Stand-in for the web container's JS bridge registry: the handlers that answer a page's calls
// (registered by method, else named by the service loader, else made by the bridge delegate), and
// messages published to the web pages that subscribe to them. No web page runs here, so each
// message is kept, in order, for getPublished(), and a page's call comes in through callJsHandler.
package com.dianping.titans.js;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.dianping.titans.js.jshandler.SendSMSJsHandler;
import com.sankuai.meituan.serviceloader.ServiceLoader;
import com.sankuai.titans.protocol.jsbridge.IKnbWebBridgeDelegate;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class JsHandlerFactory {
    private static final List<JSONObject> PUBLISHED = new ArrayList<>();
    private static final Map<String, Class<? extends BaseJsHandler>> REGISTERED = new ConcurrentHashMap<>();

    static {
        // The container's own handlers, under the method that each one's name gives.
        REGISTERED.put("sendSMS", SendSMSJsHandler.class);
    }

    public static void publish(JSONObject message) {
        synchronized (PUBLISHED) {
            PUBLISHED.add(message);
        }
    }

    /** The messages published so far, oldest first. */
    public static List<JSONObject> getPublished() {
        synchronized (PUBLISHED) {
            return new ArrayList<>(PUBLISHED);
        }
    }

    public static void registerJsHandler(String method, Class<? extends BaseJsHandler> handlerClass) {
        REGISTERED.put(method, handlerClass);
    }

    /** A handler registered with the bridge's signature for its method (the bridge checks none). */
    public static void registerJsHandler(String method, String signature, Class<? extends BaseJsHandler> handlerClass) {
        REGISTERED.put(method, handlerClass);
    }

    /**
     * A page's call of method: the handler for it gets the page as its host and the call, and runs.
     * Returns the handler, or null when none answers the method.
     */
    public static BaseJsHandler callJsHandler(JsHost page, String method, String args, String callbackId) {
        BaseJsHandler handler = createJsHandler(method);
        if (handler != null) {
            handler.setJsHost(page);
            handler.setJsBean(new JsBean(method, args, callbackId));
            handler.exec();
        }
        return handler;
    }

    private static BaseJsHandler createJsHandler(String method) {
        Class<? extends BaseJsHandler> registered = REGISTERED.get(method);
        if (registered != null) {
            try {
                return registered.newInstance();
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
        List<BaseJsHandler> named = ServiceLoader.loadInstances(BaseJsHandler.class, method);
        if (!named.isEmpty()) {
            return named.get(0);
        }
        for (IKnbWebBridgeDelegate delegate : ServiceLoader.loadInstances(IKnbWebBridgeDelegate.class, "")) {
            BaseJsHandler handler = delegate.createHandler(method);
            if (handler != null) {
                return handler;
            }
        }
        return null;
    }
}
