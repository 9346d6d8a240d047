// Stand-in for the IM SDK's quote message (type 20): its fields, kept as given.
package com.sankuai.xm.im.message.bean;

public class QuoteMessage extends IMMessage {
    private String lastReplyMessage;
    private String quotedMessages;
    private String searchText;

    public QuoteMessage() {
        super(20);
    }

    public String getLastReplyMessage() {
        return lastReplyMessage;
    }

    public void setLastReplyMessage(String lastReplyMessage) {
        this.lastReplyMessage = lastReplyMessage;
    }

    public String getQuotedMessages() {
        return quotedMessages;
    }

    public void setQuotedMessages(String quotedMessages) {
        this.quotedMessages = quotedMessages;
    }

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

}
