// Stand-in for the IM SDK's text message (type 1).
package com.sankuai.xm.im.message.bean;

public class TextMessage extends IMMessage {
    private String text;

    public TextMessage() {
        super(1);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
