/*
 * Maps a conversation type string to an integer code through one static switch: each custom-key
 * variant has its own code, and any string not listed yields 0.
 */
package com.meituan.android.phoenix.atom.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ConversationTypeUtils {
    /**
     * PatchProxy checks this redirect at the top of the method. While it reports support for the
     * method id, the call is forwarded and the switch below never runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 会话类型字符串转换为会话类型 code，未知类型返回 0
     *
     * @param type 会话类型字符串
     * @return 会话类型
     */
    public static int getTypeCode(String type) {
        if (PatchProxy.isSupport(new Object[]{type}, null, changeQuickRedirect, 5941699)) {
            return (int) PatchProxy.accessDispatch(new Object[]{type}, null, changeQuickRedirect, 5941699);
        }
        // A switch on a String calls hashCode() on it, so a null type throws NullPointerException
        // instead of reaching default. pub-service and pub-proxy share code 3, while their
        // custom-key forms get separate codes.
        switch (type) {
            case "im-peer":
                return 1;
            case "im-group":
                return 2;
            case "pub-service":
            case "pub-proxy":
                return 3;
            case "im-peer-custom": //IM单聊(自定义key)
                return 9;
            case "pub-service-custom": //PubService单聊(自定义key)
                return 10;
            case "pub-proxy-custom": //PubProxy单聊(自定义key)
                return 11;
            default:
                return 0;
        }
    }
}
