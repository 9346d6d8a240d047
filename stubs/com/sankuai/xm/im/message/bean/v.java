// Stand-in for the IM SDK's quote message under its shipped name (type 20): its fields, kept as given.
package com.sankuai.xm.im.message.bean;

public class v extends IMMessage {
    private String lastReplyMessage;
    private String quotedMessages;
    private String searchText;

    public v() {
        super(20);
    }

    public String m() {
        return lastReplyMessage;
    }

    public void p(String lastReplyMessage) {
        this.lastReplyMessage = lastReplyMessage;
    }

    public String k() {
        return quotedMessages;
    }

    public void n(String quotedMessages) {
        this.quotedMessages = quotedMessages;
    }

    public String l() {
        return searchText;
    }

    public void o(String searchText) {
        this.searchText = searchText;
    }

}
