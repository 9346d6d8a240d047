// Stand-in for the IM SDK's smiley (emotion) message under its shipped name.
package com.sankuai.xm.im.message.bean;

public class h extends IMMessage {
    private String category;
    private String type;
    private String name;

    public h() {
        super(11);
    }

    /** The smiley's pack. */
    public void setPack(String category) {
        this.category = category;
    }

    /** The image type of the pack's smileys (e.g. png). */
    public void setType(String type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String k() {
        return category;
    }

    public String m() {
        return type;
    }

    public String l() {
        return name;
    }
}
