// Stand-in for the IM UI SDK's session row, under the name the chat's other integration gives it:
// the session's key fields, its last message's uuid, sender, stamp, type and text, and its unread count.
package com.sankuai.xm.ui.entity;

public class MaxLinesWatcher {
    public String uuid;
    public long chatId;
    public short channel;
    public long peerUid;
    public long sender;
    public short peerAppId;
    public long stamp;
    public int category;
    public int type;
    public int unreadCount;
    public String messageOverview;
    public String sid;
}
