// Stand-in for the IM SDK's event message (type 12): its fields, kept as given.
package com.sankuai.xm.im.message.bean;

public class EventMessage extends IMMessage {
    private String type;
    private String text;

    public EventMessage() {
        super(12);
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
