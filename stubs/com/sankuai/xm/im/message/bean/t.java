// Stand-in for the IM SDK's tip message under its shipped name (type 7): its fields, kept as given.
package com.sankuai.xm.im.message.bean;

public class t extends IMMessage {
    private short num;
    private String content;

    public t() {
        super(7);
    }

    public short k() {
        return num;
    }

    public void l(short num) {
        this.num = num;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
