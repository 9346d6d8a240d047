// Stand-in for the IM SDK's greeting message (type 16): its fields, kept as given.
package com.sankuai.xm.im.message.bean;

public class GreetingMessage extends IMMessage {
    private long rpid;
    private short type;
    private String greetings;

    public GreetingMessage() {
        super(16);
    }

    public long getRpid() {
        return rpid;
    }

    public void setRpid(long rpid) {
        this.rpid = rpid;
    }

    public short getType() {
        return type;
    }

    public void setType(short type) {
        this.type = type;
    }

    public String getGreetings() {
        return greetings;
    }

    public void setGreetings(String greetings) {
        this.greetings = greetings;
    }

}
