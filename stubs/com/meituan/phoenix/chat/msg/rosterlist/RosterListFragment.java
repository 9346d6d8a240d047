// Stand-in for the chat library's recent-chat picker (its package holds no file of the app): the
// IM client's chats to pick from, as the chat list shows them; the pick limit and the message to
// forward are kept as given (forwarding is the library's, which is not in the tree).
package com.meituan.phoenix.chat.msg.rosterlist;

import com.meituan.phoenix.chat.msg.chatlistfragment.ChatListFragment;

public class RosterListFragment extends ChatListFragment {
    public int limit;
    public String msgUuid;
}
