/*
 * Handles the web page's request to show the magic page. It reads the call's JSON arguments and
 * fills in defaults for any that are missing, then hands them to the bridge callback that the
 * handler holds. The web side gets a plain success callback once the request is handed on. If no
 * bridge callback is available, nothing is shown and the web side gets error code 1.
 */
package com.sankuai.magicpage.contanier.webview.bridge;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.JsonUtils;
import com.sankuai.magicpage.contanier.MagicPageBridgeCallback;
import com.sankuai.magicpage.util.MagicLogger;

import org.json.JSONObject;

public class ShowMagicPageJsHandler extends MagicPageBaseJsHandler {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void exec() {
        // Each method first asks PatchProxy whether a replacement is registered under its numeric
        // id; if so, the replacement runs and the body below is skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2984465)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2984465);
            return;
        }
        JSONObject argsJson = jsBean().argsJson;
        MagicLogger.log("PWM_MagicKey", "调用meituan.showMagicPage-参数: " + argsJson.toString());
        JSONObject animate = JsonUtils.getJsonObject(argsJson, "animate");
        // Missing numeric and boolean arguments fall back to zero or false here, so an empty
        // argument object still yields a complete call.
        double alphaThreshold = JsonUtils.getDouble(argsJson, "alphaThreshold", 0.0);
        String clickPassthroughType = JsonUtils.getString(argsJson, "clickPassthroughType");
        // An absent or empty clickPassthroughType becomes clickOnce, so a caller that sends
        // nothing still gets one passed-through click.
        if (TextUtils.isEmpty(clickPassthroughType)) {
            //默认自动点击一次
            clickPassthroughType = "clickOnce";
        }
        boolean autoClose = JsonUtils.getBoolean(argsJson, "autoClose", false);
        float showLong = JsonUtils.getFloat(argsJson, "showLong", 0.0f);

        MagicPageBridgeCallback bridgeCallback = getBridgeCallback();
        if (bridgeCallback != null) {
            // Arguments follow the callback's order, with showLong before autoClose; the trailing
            // 0.0f is fixed here and is not read from the arguments.
            bridgeCallback.showMagicPage(animate, alphaThreshold, clickPassthroughType, showLong, autoClose, 0.0f);
            jsCallback();
        } else {
            jsCallbackError(1, "meituan.showMagicPage 中 BridgeCallback == null");
        }
    }

    @Override
    public String getSignature() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12436942)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12436942);
        }
        return "nfx5sLMH3PCzBwisUlQ/H1Hpxywm8noyJfOSuLVD5ZNufUJBWF8yRBOGYU4NjJ7lnABJQWYLH3Z/Q0MqNDa0zA==";
    }

}
