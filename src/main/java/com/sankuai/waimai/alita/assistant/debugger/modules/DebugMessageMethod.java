/*
 * Handles a debugger message by logging it and asking the shared BundleManager to process its
 * debug messages; no reply is sent through the callback.
 */
package com.sankuai.waimai.alita.assistant.debugger.modules;

import com.sankuai.waimai.alita.assistant.debugger.controller.AlitaDebugMessage;
import com.sankuai.waimai.alita.bundle.BundleManager;
import com.sankuai.waimai.alita.core.utils.AlitaLog;

import org.json.JSONObject;

public class DebugMessageMethod implements DebugMethod {

    @Override
    public void handle(AlitaDebugMessage message, JSONObject data, DebugCallback callback) {
        AlitaLog.logDebugger("processDebugMessage REC: " + message);
        BundleManager.getInstance().processDebugMessage();
    }
}
