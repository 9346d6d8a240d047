// Stand-in for the IM SDK's per-chat-type settings; without a server
// there is nothing to apply them to.
package com.sankuai.xm.im;

import java.util.Map;

public class ChatTypeConfig {
    public enum ChatType {
        PEER_CHAT, PUB_CHAT, GROUP_CHAT, KF_CUSTOM, KF_BUSINESS
    }

    public static class Setting {
        public Setting(int value) {
        }
    }

    public static void setConfig(Map<ChatType, Setting> config) {
    }
}
