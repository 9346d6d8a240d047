/*
 * Flattens one UI session entry into a plain Chat object whose names NoProguard keeps. fromEntity
 * copies the ids, channel, sender, time stamp, category, type, unread count, overview text and sid
 * field by field, and computes DNDEnable from DndManager at the time of the call, so that value is
 * a snapshot and does not follow later do-not-disturb changes.
 */
package com.meituan.android.imsdk.model;

import com.meituan.android.imsdk.DndManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.model.NoProguard;
import com.sankuai.xm.ui.entity.MaxLinesWatcher;

@NoProguard
public class Chat {
	public static ChangeQuickRedirect changeQuickRedirect;
    public long chatID;
    public long stamp;
    public long peerUid;
    public long sender;
    public String uuid;
    public short peerAppId;
    //会话频道
    public short channel;
    public String messageOverview;
    public int category;
    public int type;
    public int unreadCount;
    /**
     * 1 when do-not-disturb was on at conversion time, otherwise 0.
     */
    public int DNDEnable;
    //会话id
    public String sid;

    public static Chat fromEntity(MaxLinesWatcher maxLinesWatcher) {
        // maxLinesWatcher must be non-null, since every field is read from it directly.
        if (!PatchProxy.isSupport(new Object[]{maxLinesWatcher}, null, changeQuickRedirect, 8831789)) {
            Chat chat = new Chat();
            chat.uuid = maxLinesWatcher.uuid;
            chat.chatID = maxLinesWatcher.chatId;
            chat.channel = maxLinesWatcher.channel;
            chat.peerUid = maxLinesWatcher.peerUid;
            chat.sender = maxLinesWatcher.sender;
            chat.peerAppId = maxLinesWatcher.peerAppId;
            chat.stamp = maxLinesWatcher.stamp;
            chat.category = maxLinesWatcher.category;
            chat.type = maxLinesWatcher.type;
            chat.unreadCount = maxLinesWatcher.unreadCount;
            chat.messageOverview = maxLinesWatcher.messageOverview;
            // DndManager is asked once per entry, so converting a list makes one lookup per chat.
            chat.DNDEnable = DndManager.getInstance().isDndEnabled(maxLinesWatcher) ? 1 : 0;
            chat.sid = maxLinesWatcher.sid;
            return chat;
        } else {
            return (Chat) PatchProxy.accessDispatch(new Object[]{maxLinesWatcher}, null, changeQuickRedirect, 8831789);
        }
    }
}
