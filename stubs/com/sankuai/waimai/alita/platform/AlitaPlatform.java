// Stand-in for the Alita engine (on-device JS tasks, features, bundles), which is not rebuilt: the platform's session
package com.sankuai.waimai.alita.platform;

import java.util.UUID;

public class AlitaPlatform {
    private static final String SESSION_ID = UUID.randomUUID().toString();

    /** One session a process. */
    public static String getSessionId() {
        return SESSION_ID;
    }
}
