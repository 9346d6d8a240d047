// Stand-in for the IM UI SDK's session holder: the session the next chat
// screen shows, kept.
package com.sankuai.xm.imui;

import com.sankuai.xm.im.session.SessionId;

public class SessionHolder {
    private static final SessionHolder INSTANCE = new SessionHolder();
    private SessionId current;

    public static SessionHolder getInstance() {
        return INSTANCE;
    }

    public void setSessionId(SessionId sessionId) {
        current = sessionId;
    }
}
