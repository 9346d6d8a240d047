// Stand-in for the IM SDK's conversation entry: a session and its last message.
package com.sankuai.xm.im.session.entry;

import com.sankuai.xm.im.message.bean.XmMessage;
import com.sankuai.xm.im.session.SessionId;

public interface IConversationItem {
    XmMessage getMessage();

    SessionId getSessionId();
}
