// Stand-in for the IM SDK's event message under its shipped name (type 12): its fields, kept as given.
package com.sankuai.xm.im.message.bean;

public class i extends IMMessage {
    private String type;
    private String text;

    public i() {
        super(12);
    }

    public String l() {
        return type;
    }

    public void n(String type) {
        this.type = type;
    }

    public String k() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
