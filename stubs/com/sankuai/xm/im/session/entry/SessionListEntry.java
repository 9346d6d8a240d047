// Stand-in for the IM SDK's session list entry: the session, its latest
// message and its unread count.
package com.sankuai.xm.im.session.entry;

import com.sankuai.xm.im.message.bean.XmMessage;
import com.sankuai.xm.im.session.SessionId;

public class SessionListEntry {
    private final SessionId sessionId;
    private final XmMessage message;
    private final int unreadCount;

    public SessionListEntry(SessionId sessionId, XmMessage message, int unreadCount) {
        this.sessionId = sessionId;
        this.message = message;
        this.unreadCount = unreadCount;
    }

    public SessionId getSessionId() {
        return sessionId;
    }

    public XmMessage getMessage() {
        return message;
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}
