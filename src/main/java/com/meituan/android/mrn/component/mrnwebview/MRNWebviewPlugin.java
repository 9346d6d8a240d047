/*
 * A Titans plugin that hooks each outgoing request of a wrapped web view. It copies the wrapper's
 * custom headers into the request and, when analysis is enabled and a global listener is
 * registered, rewrites the URL through that listener. The wrapper is held only weakly, so once it
 * is collected, requests pass through unchanged. Each call also records the latest non-null
 * HandlerContext for later lookup. A static helper builds the event map of an index and URL.
 */
package com.meituan.android.mrn.component.mrnwebview;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.titans.protocol.context.HandlerContext;
import com.sankuai.titans.protocol.lifecycle.DefaultInterceptor;
import com.sankuai.titans.protocol.lifecycle.Interceptor2;
import com.sankuai.titans.protocol.lifecycle.LifecycleListener;
import com.sankuai.titans.protocol.lifecycle.PluginLifecycle;
import com.sankuai.titans.protocol.lifecycle.RequestInfo;
import com.sankuai.titans.protocol.lifecycle.annotation.TitansPlugin;

import java.lang.ref.WeakReference;
import java.util.Map;

@TitansPlugin(name = "MRNWebviewTitansPlugin", version = "1.0.0", events = {})
public class MRNWebviewPlugin implements PluginLifecycle {
    public static ChangeQuickRedirect changeQuickRedirect;
    // Weak so the plugin does not keep the wrapper alive.
    public WeakReference<MRNTitansWebViewWrapper> webViewRef;

    public HandlerContext titansContext;

    public boolean analyzing;

    public MRNWebviewPlugin(MRNTitansWebViewWrapper webView) {
        if (PatchProxy.isSupport(new Object[]{webView}, this, changeQuickRedirect, 4267065)) {
            PatchProxy.accessDispatch(new Object[]{webView}, this, changeQuickRedirect, 4267065);
            return;
        }

        analyzing = false;
        webViewRef = new WeakReference<>(webView);
    }

    @Override
    public Interceptor2 getInterceptor() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13524176)) {
            return (Interceptor2) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13524176);
        }
        return new DefaultInterceptor() {
            @Override
            public boolean intercept(HandlerContext context, RequestInfo requestInfo) {
                // A collected wrapper leaves the request untouched.
                MRNTitansWebViewWrapper host = webViewRef.get();
                if (host == null) return false;

                Map<String, String> headers = host.getHeaders();
                boolean analyze = host.isAnalyzeEnabled();

                // A null or empty map is skipped; putAll overwrites request headers with the same
                // key.
                if (headers != null && headers.size() > 0) {
                    requestInfo.getHeaders().putAll(headers);
                }
                // All four checks must hold: a listener exists, analysis is on, and the URL is
                // non-null and non-empty, so an empty URL is never rewritten.
                if (MRNTitansWebViewManager.getsOnAppendAnalyzeParamsListener() != null && analyze && requestInfo.getUrl() != null && requestInfo.getUrl().length() > 0) {
                    requestInfo.setUrl(MRNTitansWebViewManager.getsOnAppendAnalyzeParamsListener().appendAnalyzeParams(requestInfo.getUrl()));
                }

                // A null context keeps the previously stored one.
                if (context != null) {
                    titansContext = context;
                }
                // Every path of intercept returns false.
                return false;
            }
        };
    }

    @Override
    public LifecycleListener getLifecycleListener() {
        // No lifecycle listener is supplied.
        return null;
    }

    public HandlerContext getTitansContext() {
        return titansContext;
    }

    // The index is stored as a double under "target", so 3 becomes 3.0, next to the URL string as
    // given.
    public static WritableMap createEventMap(int currentIndex, String url) {
        if (PatchProxy.isSupport(new Object[]{new Integer(currentIndex), url}, null, changeQuickRedirect, 15490416)) {
            return (WritableMap) PatchProxy.accessDispatch(new Object[]{new Integer(currentIndex), url}, null, changeQuickRedirect, 15490416);
        }
        WritableMap map = Arguments.createMap();
        map.putDouble("target", (double) currentIndex);
        map.putString("url", url);
        return map;
    }
}
