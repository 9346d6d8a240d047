/*
 * Builds a ChatSet from IM session entries by first converting them with SessionConverter into UI
 * sessions and then flattening each with Chat.fromEntity, keeping the order the converter returns.
 */
package com.meituan.android.imsdk.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.model.NoProguard;
import com.sankuai.xm.im.session.entry.SessionEntry;
import com.sankuai.xm.ui.chatbridge.SessionConverter;
import com.sankuai.xm.ui.entity.MaxLinesWatcher;

import java.util.ArrayList;
import java.util.List;

@NoProguard
public class ChatSet {
	public static ChangeQuickRedirect changeQuickRedirect;
    public List<Chat> chats;

    public static ChatSet fromEntries(List<SessionEntry> entries) {
        if (!PatchProxy.isSupport(new Object[]{entries}, null, changeQuickRedirect, 5448909)) {
            ChatSet chatSet = new ChatSet();
            // chats starts as an empty list, so an empty conversion yields an empty set rather
            // than null.
            chatSet.chats = new ArrayList<>();
            for(MaxLinesWatcher entry : SessionConverter.toUiSessions(entries)) {
                chatSet.chats.add(Chat.fromEntity(entry));
            }
            return chatSet;
        } else {
            return (ChatSet) PatchProxy.accessDispatch(new Object[]{entries}, null, changeQuickRedirect, 5448909);
        }
    }
}
