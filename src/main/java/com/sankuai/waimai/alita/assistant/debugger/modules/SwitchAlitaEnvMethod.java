/*
 * Switches three environment settings between online and offline from one debugger message:
 * resource loading, data download and config. Each flag is logged, then written under the same key
 * to both DevelopStorage and TakeoutStorage through the application context.
 */
package com.sankuai.waimai.alita.assistant.debugger.modules;

import com.meituan.android.singleton.AppContextHolder;
import com.sankuai.waimai.alita.assistant.debugger.controller.AlitaDebugMessage;
import com.sankuai.waimai.alita.assistant.platform.utils.DevelopStorage;
import com.sankuai.waimai.alita.assistant.platform.utils.TakeoutStorage;
import com.sankuai.waimai.alita.core.utils.AlitaLog;

import org.json.JSONObject;

/**
 * @desc 【切换线上/线下】：资源、数据下行、horn 环境配置
 */
public class SwitchAlitaEnvMethod implements DebugMethod {
    @Override
    public void handle(AlitaDebugMessage message, JSONObject extra, DebugCallback callback) {
        AlitaLog.logDebugger("SwithAlitaEnvMethod REC: " + message);
        // With no message or no args, nothing is stored and no reply is sent, so the flags keep
        // their old values.
        if (message != null && message.args != null) {
            AlitaLog.logDebugger("SwithAlitaEnvMethod 资源【线下】: " + !message.args.isResEnvDisabled());
            // The resource flag is stored inverted. For example, isResEnvDisabled() returning true
            // stores false under "alita_debug", while the other two flags are stored as given.
            DevelopStorage.putBoolean(AppContextHolder.getContext().getApplicationContext(), "alita_debug", !message.args.isResEnvDisabled());
            TakeoutStorage.putBoolean(AppContextHolder.getContext().getApplicationContext(), "alita_debug", !message.args.isResEnvDisabled());
            AlitaLog.logDebugger("SwithAlitaEnvMethod 数据下行【线下】: " + message.args.isDdEnvType());
            DevelopStorage.putBoolean(AppContextHolder.getContext().getApplicationContext(), "alita_data_download_develop", message.args.isDdEnvType());
            TakeoutStorage.putBoolean(AppContextHolder.getContext().getApplicationContext(), "alita_data_download_develop", message.args.isDdEnvType());
            AlitaLog.logDebugger("SwithAlitaEnvMethod horn【线下】: " + message.args.isConfigEnvType());
            DevelopStorage.putBoolean(AppContextHolder.getContext().getApplicationContext(), "alita_horn_develop", message.args.isConfigEnvType());
            TakeoutStorage.putBoolean(AppContextHolder.getContext().getApplicationContext(), "alita_horn_develop", message.args.isConfigEnvType());
        }
    }
}
