package com.meituan.android.phoenix.imui.conversation.plugin.checkinguide;

/** Takes the guide text that the user chose to send. */
public interface ResultListener {
    void returnResult(String text);
}
