package com.meituan.phoenix.chat.msg.service;

/**
 * What a chat screen registered with the chat bridge hears from the chat service: a message's image
 * updated, and a chat event on a message.
 */
public interface ChatServiceListener {
    void onImageUpdated(String msgid, int position);

    void onChatMessage(int eventId, String msgid, String data);
}
