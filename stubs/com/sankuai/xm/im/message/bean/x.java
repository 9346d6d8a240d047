// Stand-in for the IM SDK's greeting message under its shipped name (type 16): its fields, kept as given.
package com.sankuai.xm.im.message.bean;

public class x extends IMMessage {
    private long rpid;
    private short type;
    private String greetings;

    public x() {
        super(16);
    }

    public long l() {
        return rpid;
    }

    public void o(long rpid) {
        this.rpid = rpid;
    }

    public short m() {
        return type;
    }

    public void p(short type) {
        this.type = type;
    }

    public String k() {
        return greetings;
    }

    public void n(String greetings) {
        this.greetings = greetings;
    }

}
