// Stand-in for the IM SDK's business card (vcard) message under its shipped name (type 10): its fields, kept as given.
package com.sankuai.xm.im.message.bean;

public class d0 extends IMMessage {
    private long uid;
    private String name;
    private String account;
    private short type;
    private short subtype;

    public d0() {
        super(10);
    }

    public long o() {
        return uid;
    }

    public String l() {
        return name;
    }

    public String k() {
        return account;
    }

    public short n() {
        return type;
    }

    public short m() {
        return subtype;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setType(short type) {
        this.type = type;
    }

    public void setSubtype(short subtype) {
        this.subtype = subtype;
    }
}
