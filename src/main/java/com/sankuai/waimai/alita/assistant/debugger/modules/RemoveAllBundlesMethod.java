/*
 * Deletes every stored bundle on a debugger request, then replies with the text "removed:"
 * followed by the boolean result. The reply uses the request's message id and takes its module as
 * the event.
 */
package com.sankuai.waimai.alita.assistant.debugger.modules;

import com.sankuai.waimai.alita.assistant.debugger.controller.AlitaDebugMessage;
import com.sankuai.waimai.alita.bundle.BundleManager;
import com.sankuai.waimai.alita.core.utils.AlitaLog;

import org.json.JSONObject;

/**
 * 删除所有bundle相关的数据
 */
public class RemoveAllBundlesMethod implements DebugMethod {
    @Override
    public void handle(AlitaDebugMessage message, JSONObject extra, DebugCallback callback) {
        AlitaLog.logDebugger("RemoveAllBundlesMethod REC: " + message);
        boolean remove = BundleManager.getInstance().removeAllBundles();
        // callback
        callback.sendText(message.messageId, message.module, "removeAllBundles", "removed:" + remove);
    }
}
