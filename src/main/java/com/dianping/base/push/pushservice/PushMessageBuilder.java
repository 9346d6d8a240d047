package com.dianping.base.push.pushservice;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the event messages that the push SDK reports: the event code, the device's push token,
 * the time and the message's own fields (group, message id, channel), with the opened link where
 * one was given.
 */
public class PushMessageBuilder {
    public static String buildEventMessage(Context context, int event, JSONObject fields) {
        return buildEventMessageWithUri(context, event, fields, null);
    }

    public static String buildEventMessageWithUri(Context context, int event, JSONObject fields, String uri) {
        JSONObject message = new JSONObject();
        try {
            message.put("event", event);
            message.put("token", PushService.getToken(context));
            message.put("time", System.currentTimeMillis());
            if (fields != null) {
                message.put("msg", fields);
            }
            if (uri != null) {
                message.put("uri", uri);
            }
        } catch (JSONException e) {
            PushLogger.logError("PushMessageBuilder", e.toString());
        }
        return message.toString();
    }
}
