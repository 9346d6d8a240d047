// Stand-in for the IM SDK's tip message (type 7): its fields, kept as given.
package com.sankuai.xm.im.message.bean;

public class TipsMessage extends IMMessage {
    private short num;
    private String content;

    public TipsMessage() {
        super(7);
    }

    public short getNum() {
        return num;
    }

    public void setNum(short num) {
        this.num = num;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
