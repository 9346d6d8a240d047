// Stand-in for the IM SDK's general (custom data) message (type 17): its fields, kept as given.
package com.sankuai.xm.im.message.bean;

public class GeneralMessage extends IMMessage {
    private int type;
    private byte[] data;

    public GeneralMessage() {
        super(17);
    }

    public int getType() {
        return type;
    }

    public byte[] getData() {
        return data;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
