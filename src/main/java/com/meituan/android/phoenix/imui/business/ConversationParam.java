package com.meituan.android.phoenix.imui.business;

import java.util.HashMap;

/**
 * What a chat is opened with besides its session: the title and the link's parameters (all of
 * them, and those not read as session fields, the extras). ChatCenter holds one and releases it
 * when the session changes.
 */
public class ConversationParam {
    public String chatTitle;
    public HashMap<String, String> params;
    public HashMap<String, String> extras;

    public void setChatTitle(String chatTitle) {
        this.chatTitle = chatTitle;
    }

    public void setParams(HashMap<String, String> params) {
        this.params = params;
    }

    public void setExtras(HashMap<String, String> extras) {
        this.extras = extras;
    }

    public HashMap<String, String> getExtras() {
        return extras;
    }

    public void release() {
        chatTitle = null;
        params = null;
        extras = null;
    }
}
