// Stand-in for the chat library's bridge to its host app (its package holds no file of the app):
// the handler the host sets for a chat screen's right title button.
package com.meituan.phoenix.chat.msg.chatbridge;

import android.app.Activity;

public class ChatBridge {
    private static final ChatBridge INSTANCE = new ChatBridge();
    public RightButtonHandler rightButtonHandler;

    public static ChatBridge getInstance() {
        return INSTANCE;
    }

    public interface RightButtonHandler {
        void onRightButtonClick(Activity activity, String screen);
    }
}
