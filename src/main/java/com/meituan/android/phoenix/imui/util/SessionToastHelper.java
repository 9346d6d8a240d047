/*
 * Sends analytics events carrying the current chat session, whatever the method names suggest. The
 * "toast" variants send click events and the "long toast" variants send model-view events. Each
 * one builds a parameter map, either empty or from key/value strings. addSessionParams then adds
 * session fields taken from ChatCenter before the event goes out.
 */
package com.meituan.android.phoenix.imui.util;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import com.meituan.android.phoenix.atom.utils.AnalyticsHelper;
import com.meituan.android.phoenix.imui.business.ChatCenter;
import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.im.utils.MessageUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 会话埋点上报帮助类，附带当前会话参数
 */
public final class SessionToastHelper {

    /**
     * Mutates and returns the given map. When there is no session or its chat id is not positive,
     * the map is left as it was. Keys with the same names are overwritten.
     */
    public static Map<String, Object> addSessionParams(@NonNull Map<String, Object> map) {
        SessionId sessionId = ChatCenter.getInstance().getSessionId();
        if (sessionId != null && sessionId.getChatId() > 0) {
            map.put("chat_id", String.valueOf(sessionId.getChatId()));   // 会话 id
            map.put("chat_type", MessageUtils.categoryToPushChatType(sessionId.getCategory(), sessionId.getSubCategory()));  // 消息/会话类型
            map.put("peer_uid", String.valueOf(sessionId.getPeerUid()));  // 对方UID
            map.put("channel", String.valueOf(sessionId.getChannel()));   // 渠道id
            map.put("peer_app_id", String.valueOf(sessionId.getPeerAppId()));  // 对方appId
        }
        return map;
    }

    public static void showToast(Context context, @StringRes int category, @StringRes int action) {
        Map<String, Object> map = new HashMap<>();
        addSessionParams(map);
        AnalyticsHelper.sendClickByIdWithLab(context, category, action, map);
    }

    /**
     * @param category         页面 {@link StringRes}
     * @param action           点击动作 {@link StringRes}
     * @param formattedStrings args map key value键值对
     */
    public static void showFormattedToast(Context context, @StringRes int category, @StringRes int action, String... formattedStrings) {
        Map<String, Object> map = AnalyticsHelper.stringsToMap(formattedStrings);
        // Session fields are added after the caller's pairs, so a caller key such as chat_id is
        // replaced whenever a session exists.
        addSessionParams(map);
        AnalyticsHelper.sendClickByIdWithLab(context, category, action, map);
    }

    public static void showLongToast(Context context, @StringRes int category, @StringRes int action) {
        Map<String, Object> map = new HashMap<>();
        addSessionParams(map);
        // Builds the same map as showToast but sends it as a model-view event rather than a click.
        AnalyticsHelper.sendModelView(context, category, action, map);
    }

    /**
     * @param category         页面 {@link StringRes}
     * @param action           点击动作 {@link StringRes}
     * @param formattedStrings args map key value键值对
     */
    public static void showFormattedLongToast(Context context, @StringRes int category, @StringRes int action, String... formattedStrings) {
        Map<String, Object> map = AnalyticsHelper.stringsToMap(formattedStrings);
        addSessionParams(map);
        AnalyticsHelper.sendModelView(context, category, action, map);
    }
}
