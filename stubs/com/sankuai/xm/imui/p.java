// Stand-in for the IM UI SDK's session holder under its shipped name: the session the next chat
// screen shows, kept.
package com.sankuai.xm.imui;

import com.sankuai.xm.im.session.SessionId;

public class p {
    private static final p INSTANCE = new p();
    private SessionId current;

    public static p e() {
        return INSTANCE;
    }

    public void m(SessionId sessionId) {
        current = sessionId;
    }
}
