package com.sankuai.waimai.alita.assistant.debugger.modules;

import com.sankuai.waimai.alita.assistant.debugger.controller.AlitaDebugMessage;

import org.json.JSONObject;

/**
 * 调试方法
 */
public interface DebugMethod {

    /**
     * 处理调试请求
     *
     * @param message  调试请求，包含 method、使用 method 所需要的参数
     * @param extra          额外参数
     * @param callback       结果回调
     */
    void handle(AlitaDebugMessage message, JSONObject extra, DebugCallback callback);

    /**
     * 结果回调
     */
    interface DebugCallback {
        /**
         * 返回文字结果
         */
        void sendText(int messageId, String event, String type, String data);

        /**
         * 返回自定义结果
         */
        void sendEvent(int messageId, String event, String type,String module, String method, String callbackStr, String callbackId);

        /**
         * 返回JSON结果
         */
        void sendJson(int messageId, String event, String type, JSONObject data);
    }
}
