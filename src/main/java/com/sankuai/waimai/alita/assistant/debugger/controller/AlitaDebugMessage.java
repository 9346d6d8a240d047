/*
 * Turns a received debug JSON object into plain fields. fromJson reads id, task, method and an
 * optional nested args object, which Args.fromJson maps key by key. Both toString methods render
 * the parsed values for logging.
 */
package com.sankuai.waimai.alita.assistant.debugger.controller;

import com.sankuai.waimai.alita.core.utils.AlitaLog;

import org.json.JSONObject;

/**
 * 远程调试通信的Message
 */
public class AlitaDebugMessage {

    public int messageId;

    public String module;

    public String method;
    public Args args;



    @Override
    public String toString() {
        return "AlitaDebugMessage{" +
                "id='" + messageId + '\'' +
                ", module='" + module + '\'' +
                ", method='" + method + '\'' +
                ", args=" + args +
                '}';
    }

    public static AlitaDebugMessage fromJson(JSONObject json) {
        // Logging happens before the null check, so a null input is logged as well and then yields
        // null.
        AlitaLog.logDebugger("<REC_RAW> " + json);

        if (json == null) {
            return null;
        }

        AlitaDebugMessage message = new AlitaDebugMessage();
        // optInt gives 0 when "id" is missing or not numeric, and the JSON key "task" fills the
        // module field.
        message.messageId = json.optInt("id");
        message.module = json.optString("task");
        message.method = json.optString("method");

        JSONObject argsJson = json.optJSONObject("args");
        // args stays null when "args" is missing or not an object, so handlers must check it
        // before use.
        if (argsJson != null) {
            message.args = Args.fromJson(argsJson);
        }


        return message;
    }

    /**
     * Flat view of the nested args object, where missing string keys become empty strings through
     * optString.
     */
    public static class Args {
        public String module;
        public String method;
        public String argsJsonStr;
        public String callbackId;
        public Boolean resEnvType;
        public Boolean ddEnvType;
        public Boolean configEnvType;

        public String bundleId;
        public String bundleUrl;
        public String bizName;
        public String bundleVersion;

        public static Args fromJson(JSONObject argsJson) {
            if (argsJson == null) {
                return null;
            }

            Args args = new Args();
            args.module = argsJson.optString("module");
            args.method = argsJson.optString("method");
            // The JSON keys differ in case from the fields, as in "argsJSONStr", "callBackID",
            // "bundleID" and "bundleURL", and must match the sender exactly.
            args.argsJsonStr = argsJson.optString("argsJSONStr");
            args.callbackId = argsJson.optString("callBackID");
            // Each of the three flags defaults to false, so after fromJson none is null. On an
            // Args built with new, they stay null and the accessors below throw
            // NullPointerException when unboxing.
            args.resEnvType = argsJson.optBoolean("resEnvType", false);
            args.ddEnvType = argsJson.optBoolean("ddEnvType", false);
            args.configEnvType = argsJson.optBoolean("configEnvType", false);
            args.bundleId = argsJson.optString("bundleID");
            args.bundleUrl = argsJson.optString("bundleURL");
            args.bizName = argsJson.optString("bizName");
            args.bundleVersion = argsJson.optString("bundleVersion");

            return args;
        }

        public boolean isResEnvDisabled() {
            // Inverts the flag: when resEnvType is absent it parses as false, so this returns
            // true.
            return !resEnvType;
        }

        public boolean isDdEnvType() {
            return ddEnvType;
        }

        public boolean isConfigEnvType() {
            return configEnvType;
        }

        @Override
        public String toString() {
            return "Args{" +
                    "module='" + module + '\'' +
                    ", method='" + method + '\'' +
                    ", argsJSONStr='" + argsJsonStr + '\'' +
                    ", callBackID='" + callbackId + '\'' +
                    ", resEnvType=" + resEnvType +
                    ", ddEnvType=" + ddEnvType +
                    ", configEnvType=" + configEnvType +
                    ", bundleID='" + bundleId + '\'' +
                    ", bundleURL='" + bundleUrl + '\'' +
                    ", bizName='" + bizName + '\'' +
                    ", bundleVersion='" + bundleVersion + '\'' +
                    '}';
        }
    }

}
