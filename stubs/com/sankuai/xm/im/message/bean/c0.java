// Stand-in for the IM SDK's custom card message under its shipped name (type 100): its fields, kept as given.
package com.sankuai.xm.im.message.bean;

public class c0 extends IMMessage {
    private String data;
    private int originalType;

    public c0() {
        super(100);
    }

    public String l() {
        return data;
    }

    public void o(String data) {
        this.data = data;
    }

    public int m() {
        return originalType;
    }

    public void q(int originalType) {
        this.originalType = originalType;
    }

}
