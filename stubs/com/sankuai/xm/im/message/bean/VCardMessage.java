// Stand-in for the IM SDK's business card (vcard) message (type 10): its fields, kept as given.
package com.sankuai.xm.im.message.bean;

public class VCardMessage extends IMMessage {
    private long uid;
    private String name;
    private String account;
    private short type;
    private short subtype;

    public VCardMessage() {
        super(10);
    }

    public long getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getAccount() {
        return account;
    }

    public short getType() {
        return type;
    }

    public short getSubtype() {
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
