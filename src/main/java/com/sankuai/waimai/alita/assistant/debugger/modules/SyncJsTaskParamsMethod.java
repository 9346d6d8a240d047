/*
 * Replies to the debugger with AlitaEnv's common parameters plus the current platform session id
 * and a timestamp.
 */
package com.sankuai.waimai.alita.assistant.debugger.modules;

import com.sankuai.waimai.alita.assistant.debugger.controller.AlitaDebugMessage;
import com.sankuai.waimai.alita.core.utils.AlitaLog;
import com.sankuai.waimai.alita.platform.AlitaPlatform;
import com.sankuai.waimai.alita.platform.init.AlitaEnv;

import org.json.JSONObject;

public class SyncJsTaskParamsMethod implements DebugMethod {
  @Override
  public void handle(AlitaDebugMessage message, JSONObject data, DebugCallback callback) {
    AlitaLog.log("AlitaDebugger", "SyncJSTaskCommonParamsMethod : " + message);
    if (message == null) {
      return;
    }

    final String sessionId = AlitaPlatform.getSessionId();
    // Milliseconds since the epoch, taken when the request is handled.
    final long timeStamp = System.currentTimeMillis();

    final JSONObject commonParamsMap = AlitaEnv.getCommonParams();
    try {
      commonParamsMap.put("session_id", sessionId);
      commonParamsMap.put("time_stamp", timeStamp);
    } catch (Exception e) {
    }

    callback.sendText(message.messageId, message.module, "callback", commonParamsMap.toString());
  }
}
