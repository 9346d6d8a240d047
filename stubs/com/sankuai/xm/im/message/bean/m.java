// Stand-in for the IM SDK's general (custom data) message under its shipped name (type 17): its fields, kept as given.
package com.sankuai.xm.im.message.bean;

public class m extends IMMessage {
    private int type;
    private byte[] data;

    public m() {
        super(17);
    }

    public int m() {
        return type;
    }

    public byte[] k() {
        return data;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
