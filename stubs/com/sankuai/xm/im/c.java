// Stand-in for the IM SDK's per-chat-type settings under their shipped names; without a server
// there is nothing to apply them to.
package com.sankuai.xm.im;

import java.util.Map;

public class c {
    public enum c_2 {
        PEER_CHAT, PUB_CHAT, GROUP_CHAT, KF_CUSTOM, KF_BUSINESS
    }

    public static class b {
        public b(int value) {
        }
    }

    public static void c(Map<c_2, b> config) {
    }
}
