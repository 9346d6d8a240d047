// Stand-in for the IM SDK's session entry (real name): a session, its last message and its unread count.
package com.sankuai.xm.im.session.entry;

import com.sankuai.xm.im.message.bean.IMMessage;
import com.sankuai.xm.im.session.SessionId;

public class SessionEntry {
    private final SessionId sessionId;
    private final IMMessage message;
    private final int unreadCount;

    public SessionEntry(SessionId sessionId, IMMessage message, int unreadCount) {
        this.sessionId = sessionId;
        this.message = message;
        this.unreadCount = unreadCount;
    }

    public SessionId getSessionId() {
        return sessionId;
    }

    public IMMessage getMessage() {
        return message;
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}
