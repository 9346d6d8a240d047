/*
 * Hosts one magic page as a frame layer. Building a container registers the script bridges once
 * per process, and those bridges then call showMagicPage and onClose through getBridgeCallback.
 * register and query share one store of JSON data, keyed by instance key. onClose hides the layer,
 * stops any polling that was started and detaches the layer from its parent.
 */
package com.sankuai.magicpage.contanier.webview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dianping.titans.js.JsHandlerFactory;
import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.sankuai.magicpage.context.MagicPageContext;
import com.sankuai.magicpage.contanier.MagicPageBridgeCallback;
import com.sankuai.magicpage.contanier.polling.PollingManager;
import com.sankuai.magicpage.contanier.webview.bridge.CloseMagicPageJsHandler;
import com.sankuai.magicpage.contanier.webview.bridge.FindAnchorJsHandler;
import com.sankuai.magicpage.contanier.webview.bridge.MagicPageJsHandler;
import com.sankuai.magicpage.contanier.webview.bridge.ShowMagicPageJsHandler;
import com.sankuai.magicpage.util.MagicLogger;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The layer that shows a magic page's H5 over a screen: it sits in the screen's content view, its
 * page's script shows and closes it, watches the screen's anchors and registers what it offers.
 */
public class MagicContainer extends MagicFrameLayout implements MagicPageBridgeCallback {
    /**
     * Guarded by the class lock that the synchronized registerJsHandlers holds, so the four
     * handler names go to JsHandlerFactory once, however many containers are built.
     */
    private static boolean bridgesRegistered;

    private final String h5Url;
    private PollingManager pollingManager;
    private final Map<String, Map<String, JSONObject>> registered = new HashMap<>();

    public MagicContainer(Context context, String h5Url) {
        super(context);
        this.h5Url = h5Url;
        // Only the first container's call registers anything; later calls return at the flag.
        registerJsHandlers();
    }

    /** The bridges that the page's script calls. */
    public static synchronized void registerJsHandlers() {
        if (bridgesRegistered) {
            return;
        }
        bridgesRegistered = true;
        JsHandlerFactory.registerJsHandler("meituan.showMagicPage", ShowMagicPageJsHandler.class);
        JsHandlerFactory.registerJsHandler("acme.closeMagicPage", CloseMagicPageJsHandler.class);
        JsHandlerFactory.registerJsHandler("acme.findAnchor", FindAnchorJsHandler.class);
        JsHandlerFactory.registerJsHandler("acme.magicLayerBridge", MagicPageJsHandler.class);
    }

    public String getH5Url() {
        return h5Url;
    }

    public PollingManager getPollingManager() {
        // Made on first request, so a container whose page never polls has nothing to stop in
        // onClose.
        if (pollingManager == null) {
            pollingManager = new PollingManager(this);
        }
        return pollingManager;
    }

    public MagicPageBridgeCallback getBridgeCallback() {
        return this;
    }

    /** Keeps what the page registers under name, for a later query of its instance key. */
    public void register(String name, String instanceKey, BaseJsHandler handler, MagicPageContext context, JSONObject data) {
        // Data is keyed first by instance key and then by name; registering a name again under the
        // same key replaces its earlier data.
        Map<String, JSONObject> instances = registered.get(instanceKey);
        if (instances == null) {
            instances = new HashMap<>();
            registered.put(instanceKey, instances);
        }
        instances.put(name, data);
        MagicLogger.info("PWM_MagicKey", "注册 " + instanceKey + ": " + name);
    }

    /** Answers the page with what was registered under target for the instance key. */
    public void query(String instanceKey, String target, BaseJsHandler handler, MagicPageContext context) {
        Map<String, JSONObject> instances = registered.get(instanceKey);
        JSONObject data = instances == null ? null : instances.get(target);
        // An unknown instance key and an unknown target both answer error code 1, with a message
        // that names the key and the target.
        if (data == null) {
            handler.jsCallbackError(1, instanceKey + " 未注册: " + target);
        } else {
            handler.jsCallback(data);
        }
    }

    @Override
    public void showMagicPage(JSONObject animate, double alphaThreshold, String clickPassthroughType, float showLong,
            boolean autoClose, float delay) {
        setAlphaThreshold(alphaThreshold, clickPassthroughType);
        setShowing(true);
        setVisibility(View.VISIBLE);
        // showLong is in seconds: 2.5 posts the close after 2500 ms. Without autoClose, or with
        // showLong of 0 or less, the layer stays until it is closed.
        if (autoClose && showLong > 0) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The auto close carries no dismiss info and no cooling period, only its
                    // reason.
                    onClose(null, 0, null, "autoClose");
                }
            }, (long) (showLong * 1000));
        }
    }

    @Override
    public void onClose(JSONObject dismissInfo, long coolingPeriod, String coolingType, String reason) {
        MagicLogger.info("PWM_MagicKey", "关闭: " + reason);
        setShowing(false);
        setVisibility(View.GONE);
        if (pollingManager != null) {
            pollingManager.stopPolling();
        }
        // Leaves its parent so the layer no longer covers the screen; a layer with no parent group
        // is only hidden.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
