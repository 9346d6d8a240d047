// Stand-in for the IM SDK's message helpers: the session category and the chat type name that
// push payloads and links carry, mapped both ways.
package com.sankuai.xm.im.utils;

public class MessageUtils {
    private static final String[] CHAT_TYPES = {"", "peer_chat", "group_chat", "pub_chat", "kf_custom", "kf_business"};

    public static String categoryToPushChatType(int category, int subCategory) {
        return category > 0 && category < CHAT_TYPES.length ? CHAT_TYPES[category] : "";
    }

    public static int pushChatTypeToCategory(String chatType) {
        for (int i = 1; i < CHAT_TYPES.length; i++) {
            if (CHAT_TYPES[i].equals(chatType)) {
                return i;
            }
        }
        return 0;
    }
}
