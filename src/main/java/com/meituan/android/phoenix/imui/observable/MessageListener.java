/*
 * Callback that receives a list of conversation items in one call.
 */
package com.meituan.android.phoenix.imui.observable;

import com.meituan.android.phoenix.imui.bean.ConversationItem;

import java.util.List;

public interface MessageListener {

    void onMessagesReceived(List<ConversationItem> conversations);

}
