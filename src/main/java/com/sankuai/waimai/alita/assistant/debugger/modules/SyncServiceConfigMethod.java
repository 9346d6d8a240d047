/*
 * Loads business configs for the comma-separated service ids in the request's "args" and replies
 * with the stored serviceConfig field. Each load listener wraps the raw config as
 * {"serviceConfig": ...} and replaces the field.
 */
package com.sankuai.waimai.alita.assistant.debugger.modules;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.sankuai.waimai.alita.assistant.debugger.controller.AlitaDebugMessage;
import com.sankuai.waimai.alita.core.config.AlitaBizConfigManager;
import com.sankuai.waimai.alita.core.utils.AlitaLog;

import org.json.JSONObject;

public class SyncServiceConfigMethod implements DebugMethod {
  public SyncServiceConfigMethod() {
    serviceConfig = new JSONObject();
  }

  /**
   * Holds the latest loaded config and starts as an empty object.
   */
  public JSONObject serviceConfig;

  @Override
  public void handle(AlitaDebugMessage message, JSONObject data, DebugCallback callback) {
    AlitaLog.logDebugger("SyncAlitaServiceConfigMethod REC: " + data);

    if (message == null || data == null) {
      return;
    }

    final String args = data.optString("args");
    if (TextUtils.isEmpty(args)) {
      return;
    }

    JSONObject result = new JSONObject();

    try {
      loadServiceConfigs(args);
      // The reply carries whatever serviceConfig holds when loading returns; a listener that fires
      // later updates the field only for the next request.
      result = serviceConfig;
    } catch (Exception e) {
    }

    callback.sendText(message.messageId, message.module, "callback", result.toString());
  }


  @NonNull
  public final void loadServiceConfigs(String serviceIds) {
    // Empty ids are skipped, so "a,,b" loads "a" and "b".
    final String[] serviceIdArr = serviceIds.trim().split(",");

    if (serviceIdArr.length > 0) {
      for (int i = 0; i < serviceIdArr.length; i++) {
        if (TextUtils.isEmpty(serviceIdArr[i])) {
          continue;
        }
        AlitaBizConfigManager.obtain(serviceIdArr[i]).setMode(0).load(new AlitaBizConfigManager.Loader.Listener() {
          @Override
          public void onLoaded(@NonNull AlitaBizConfigManager manager, boolean isSuccess, String rawConfig) {
            try {
              JSONObject newServiceConfig = new JSONObject();
              newServiceConfig.put("serviceConfig", new JSONObject(rawConfig));
              // Each successful callback replaces the field, so with several ids the last listener
              // to run determines the result; unparsable raw config leaves it unchanged.
              setServiceConfig(newServiceConfig);
            } catch (Exception e) {
            }

          }
        });
      }
    }
  }


  public void setServiceConfig(JSONObject serviceConfig) {
    this.serviceConfig = serviceConfig;
  }
}
