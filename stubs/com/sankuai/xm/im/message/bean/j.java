// Stand-in for the IM SDK's file message under its shipped name (type 8).
package com.sankuai.xm.im.message.bean;

public class j extends MediaMessage {
    private String name;
    private String format;

    public j() {
        super(8);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String m() {
        return name;
    }

    public String A() {
        return format;
    }
    private String fileId;

    public String z() {
        return fileId;
    }

    public void C(String fileId) {
        this.fileId = fileId;
    }
}
