/*
 * Handles the closeMagicPage bridge call. It reads the cooling period, cooling type, reason and
 * dismiss info from the arguments and passes them to onClose on the bridge callback of the
 * container that shows the calling page. It then answers the page with success, or with error 1
 * when no callback is found.
 */
package com.sankuai.magicpage.contanier.webview.bridge;

import com.sankuai.common.utils.JsonUtils;
import com.sankuai.magicpage.contanier.MagicPageBridgeCallback;
import com.sankuai.magicpage.util.MagicLogger;

import org.json.JSONObject;

public class CloseMagicPageJsHandler extends MagicPageBaseJsHandler {
    @Override
    public String getSignature() {
        return "p51SxXI3hXJQYLLdOGokgsWiJEUNbalMl21axr2fOcmjmiy9YOAhInfTvYgOnrX2V5hJIEfeNjnvuZymy9nkkQ==";
    }

    @Override
    public void exec() {
        final JSONObject args = jsBean().argsJson;
        MagicLogger.info("PWM_MagicKey", "调用acme.closeMagicPage-参数: " + args.toString());
        // Defaults to 0 when absent. It is truncated to a long when passed on, so 1500.7 becomes
        // 1500.
        float delay =
                JsonUtils.optFloat(args, "coolingPeriod", 0f);
        String coolingType = JsonUtils.optString(args, "coolingType");
        String reason = JsonUtils.optString(args, "reason");
        JSONObject dismissInfo = JsonUtils.optJSONObject(args, "dismiss");

        MagicPageBridgeCallback callback = getBridgeCallback();
        if (callback != null) {
            callback.onClose(dismissInfo, (long) delay, coolingType, reason);
            // Success is sent only after onClose has returned.
            jsCallback();
        } else {
            jsCallbackError(1, "acme.closeMagicPage 中 BridgeCallback == null");
        }
    }
}
