// Stand-in for the IM UI SDK's session converter: session entries to session rows, in order.
package com.sankuai.xm.ui.chatbridge;

import com.sankuai.xm.im.message.bean.IMMessage;
import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.im.session.entry.SessionEntry;
import com.sankuai.xm.ui.entity.MaxLinesWatcher;

import java.util.ArrayList;
import java.util.List;

public class SessionConverter {
    public static List<MaxLinesWatcher> toUiSessions(List<SessionEntry> entries) {
        List<MaxLinesWatcher> rows = new ArrayList<>();
        if (entries == null) {
            return rows;
        }
        for (SessionEntry entry : entries) {
            SessionId id = entry.getSessionId();
            MaxLinesWatcher row = new MaxLinesWatcher();
            row.chatId = id.getChatId();
            row.peerUid = id.getPeerUid();
            row.category = id.getCategory();
            row.peerAppId = id.getPeerAppId();
            row.channel = id.getChannel();
            row.unreadCount = entry.getUnreadCount();
            IMMessage last = entry.getMessage();
            if (last != null) {
                row.uuid = last.getMsgUuid();
                row.sender = last.getFromUid();
                row.stamp = last.getSts();
                row.type = last.getMsgType();
                row.messageOverview = last.getExtension();
            }
            rows.add(row);
        }
        return rows;
    }
}
