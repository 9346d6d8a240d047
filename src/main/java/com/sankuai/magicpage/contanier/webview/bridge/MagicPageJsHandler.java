/*
 * Dispatches magicLayerBridge calls by the prefix of actionName. "register..." and "get..." go to
 * the matching container's register or query, with the rest of the name, lowercased, as the
 * instance key. Any other action goes to the current context's MagicProtocol listener if there is
 * one, and otherwise is posted on MagicEventBus. A missing actionName or any thrown exception
 * answers -1, and a missing current context answers 1.
 */
package com.sankuai.magicpage.contanier.webview.bridge;

import android.text.TextUtils;

import com.sankuai.common.utils.JsonUtils;
import com.sankuai.magicpage.MagicPage;
import com.sankuai.magicpage.contanier.webview.MagicContainer;
import com.sankuai.magicpage.context.MagicPageContext;
import com.sankuai.magicpage.core.event.MagicEventBus;
import com.sankuai.magicpage.core.event.MagicEvent;
import com.sankuai.magicpage.core.protocol.MagicProtocol;
import com.sankuai.magicpage.util.MagicLogger;

import org.json.JSONObject;

public class MagicPageJsHandler extends MagicPageBaseJsHandler {


    @Override
    public String getSignature() {
        return "FSlvTyqRkF6ZOiT38h+UTzNmR6OEMPZLgGLXh8S+mFZCvX5HJUIjFkZE3E9/7nqncNFq3EZkWXNjKJiD6fX5ag==";
    }

    @Override
    public void exec() {
        final JSONObject args = jsBean().argsJson;
        MagicLogger.info("PWM_MagicKey", "调用acme.magicLayerBridge-参数: " + args.toString());

        try {
            boolean consumed = false;

            String actionName = args.optString("actionName");
            // getJSONObject throws when actionData is absent or not an object. That happens before
            // the actionName check and answers -1 through the catch.
            JSONObject actionData = args.getJSONObject("actionData");

            if (TextUtils.isEmpty(actionName)) {
                jsCallbackError(-1, "actionName == null");
                return;
            }

            String pageName = actionData.optString("pageName");

            MagicPageContext magicPageContext = MagicPage.getInstance().getCurrentContext();
            if (magicPageContext == null) {
                jsCallbackError(1, "magicPage == null");
                return;
            }

            if (actionName.startsWith("register")) {
                // Example: "registerButton" gives the key "button". With pageName "home", register
                // receives "homebutton", and with no pageName it receives "button".
                String instanceKey = actionName.replaceFirst("register", "").toLowerCase();
                MagicContainer container = getContainer();
                if (container != null) {
                    // When no container matches, nothing is registered, but the page still gets
                    // success below.
                    container.register(TextUtils.isEmpty(pageName) ? instanceKey : pageName + instanceKey, instanceKey, this, magicPageContext, actionData);
                }
            } else if (actionName.startsWith("get")) {
                String instanceKey = actionName.replaceFirst("get", "").toLowerCase();
                MagicContainer container = getContainer();
                if (container != null) {
                    container.query(instanceKey, JsonUtils.optString(actionData, "target"), this, magicPageContext);
                }
            } else {
                // 事件通讯
                Object listener = magicPageContext.getConfig().getListener();
                // The listener and the event bus never both receive an action; the bus gets it
                // only when no MagicProtocol listener is set.
                if (listener instanceof MagicProtocol) {
                    ((MagicProtocol) listener).onAction(pageName, actionName, actionData);
                    consumed = true;
                }

                if (!consumed) {
                    MagicEvent event = MagicEvent.create(pageName, actionName, actionData);
                    MagicEventBus.getInstance().post(event);
                }
            }
            // Reached by every branch that did not return early, including those that found no
            // container.
            jsCallback();
        } catch (Exception e) {
            // Every exception, runtime ones included, answers -1 with its message, which may be
            // null.
            jsCallbackError(-1, e.getMessage());
            MagicLogger.error(e.getMessage());
        }
    }
}
