// Stand-in for the IM SDK's custom card message (type 100): its fields, kept as given.
package com.sankuai.xm.im.message.bean;

public class CustomCardMessage extends IMMessage {
    private String data;
    private int originalType;

    public CustomCardMessage() {
        super(100);
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getOriginalType() {
        return originalType;
    }

    public void setOriginalType(int originalType) {
        this.originalType = originalType;
    }

}
