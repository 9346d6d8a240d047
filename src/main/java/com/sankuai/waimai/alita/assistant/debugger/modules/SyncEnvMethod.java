/*
 * Replies to the debugger with a flat JSON object of environment settings. It holds three debug
 * switches read from TakeoutStorage, plus the app name and the SDK version constant.
 */
package com.sankuai.waimai.alita.assistant.debugger.modules;

import com.meituan.android.singleton.ContextSingleton;
import com.sankuai.waimai.alita.assistant.debugger.controller.AlitaDebugMessage;
import com.sankuai.waimai.alita.assistant.platform.utils.TakeoutStorage;
import com.sankuai.waimai.alita.core.common.AlitaConstants;
import com.sankuai.waimai.alita.core.utils.AlitaLog;
import com.sankuai.waimai.alita.platform.init.AlitaEnv;

import org.json.JSONObject;

public class SyncEnvMethod implements DebugMethod {
  @Override
  public void handle(AlitaDebugMessage message, JSONObject data, DebugCallback callback) {
    AlitaLog.log("AlitaDebugger", "SyncAlitaEnvMethod : " + message);
    if (message == null) {
      return;
    }

    // Each switch reads as false when it has never been stored, so a fresh install reports all
    // three as off.
    boolean resEnvType = TakeoutStorage.getBoolean(ContextSingleton.getInstance().getApplicationContext(),  "alita_debug", false);
    boolean ddEnvType = TakeoutStorage.getBoolean(ContextSingleton.getInstance().getApplicationContext(),  "alita_data_download_develop", false);
    boolean configEnvType = TakeoutStorage.getBoolean(ContextSingleton.getInstance().getApplicationContext(),  "alita_horn_develop", false);
    final String appName = AlitaEnv.getInstance().getAppName();
    final String sdkVersion = AlitaConstants.sdkVersion;

    // The keys set here form the field names the debugger reads: resEnvType, ddEnvType,
    // configEnvType, appName and sdkVersion.
    final JSONObject envJson = new JSONObject();
    try {
      envJson.put("resEnvType", resEnvType);
      envJson.put("ddEnvType", ddEnvType);
      envJson.put("configEnvType", configEnvType);
      envJson.put("appName", appName);
      envJson.put("sdkVersion", sdkVersion);
    } catch (Exception e) {
    }

    // Sent even if a put failed, in which case the JSON carries only the keys written before the
    // failure.
    callback.sendText(message.messageId, message.module, "callback", envJson.toString());
  }
}
