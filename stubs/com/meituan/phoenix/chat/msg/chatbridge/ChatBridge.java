// Stand-in for the chat library's bridge to its host app (its package holds no file of the app):
// the handler the host sets for a chat screen's right title button, and the chat screens that
// listen to the chat service, by name.
package com.meituan.phoenix.chat.msg.chatbridge;

import android.app.Activity;

import com.meituan.phoenix.chat.msg.service.ChatServiceListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ChatBridge {
    private static final ChatBridge INSTANCE = new ChatBridge();
    public RightButtonHandler rightButtonHandler;
    private final Map<String, ChatServiceListener> listeners = new ConcurrentHashMap<>();

    public static ChatBridge getInstance() {
        return INSTANCE;
    }

    public void register(String name, ChatServiceListener listener) {
        listeners.put(name, listener);
    }

    public void unregister(String name) {
        listeners.remove(name);
    }

    public interface RightButtonHandler {
        void onRightButtonClick(Activity activity, String screen);
    }
}
