package com.meituan.android.common.statistics.session;

import java.util.UUID;

/**
 * Stand-in for the analytics SDK's session: one session id for the life of the process.
 */
public final class SessionHelper {
    private static final String SESSION_ID = UUID.randomUUID().toString();

    public static String getSessionId() {
        return SESSION_ID;
    }
}
