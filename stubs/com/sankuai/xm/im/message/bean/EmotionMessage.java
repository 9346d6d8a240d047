// Stand-in for the IM SDK's smiley (emotion) message.
package com.sankuai.xm.im.message.bean;

public class EmotionMessage extends IMMessage {
    private String category;
    private String type;
    private String name;

    public EmotionMessage() {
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

    public String getPack() {
        return category;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
