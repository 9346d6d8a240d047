package com.dianping.titans.js.jshandler;

import com.dianping.titans.js.JsHost;
import com.sankuai.meituan.serviceloader.ServiceLoader;
import com.sankuai.titans.protocol.bean.HostState;
import com.sankuai.titans.protocol.jsbridge.AbsJsHandler;
import com.sankuai.titans.protocol.jsbridge.ErrorCode;
import com.sankuai.titans.protocol.jsbridge.FailJsHandler;
import com.sankuai.titans.protocol.jsbridge.IKnbWebBridgeDelegate;
import com.sankuai.titans.protocol.webcompat.jshost.JsHost2;
import com.sankuai.titans.protocol.webcompat.jshost.JsHostWebHolder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.List;

/**
 * The web page bridge's delegate to the container's protocol handlers: a method that the service
 * loader names under AbsJsHandler runs as a page handler, on the calling page as its host; one whose
 * handler can't be made answers the page with a failure.
 */
public class DelegateHandlerFactory implements IKnbWebBridgeDelegate {

    @Override
    public BaseJsHandler createHandler(String methodName) {
        List<AbsJsHandler> handlers = ServiceLoader.loadInstances(AbsJsHandler.class, methodName);
        if (handlers != null && !handlers.isEmpty()) {
            return new DelegateJsHandler(handlers.get(0));
        }
        boolean named = !ServiceLoader.findMetaInfo(AbsJsHandler.class.getName(), methodName).isEmpty();
        return named ? new DelegateJsHandler(new FailJsHandler(ErrorCode.Error_8_SystemApiError)) : null;
    }

    public static class DelegateJsHandler extends BaseJsHandler {
        public final AbsJsHandler handler;

        public DelegateJsHandler(AbsJsHandler handler) {
            this.handler = handler;
        }

        @Override
        public void exec() {
            // A page that is no protocol host gives the handler no UI holder and no state.
            final JsHost host = jsHost();
            handler.setJsHost(host instanceof JsHost2 ? (JsHost2) host : new JsHost2() {
                public JsHostWebHolder getUIManager() {
                    return null;
                }

                public HostState getHostState() {
                    return null;
                }

                public Activity getActivity() {
                    return host.getActivity();
                }

                public Context getContext() {
                    return host.getContext();
                }

                public void startActivity(Intent intent) {
                    host.startActivity(intent);
                }

                public void jsResponseCallback(String callbackId, String result) {
                    host.jsResponseCallback(callbackId, result);
                }
            });
            handler.exec(jsBean().args, jsBean().callbackId);
        }
    }
}
