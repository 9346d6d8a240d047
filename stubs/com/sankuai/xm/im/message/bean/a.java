// Stand-in for the IM SDK's voice message under its shipped name (type 2).
package com.sankuai.xm.im.message.bean;

public class a extends MediaMessage {
    private short codec;
    private short duration;

    public a() {
        super(2);
    }

    public void setCodec(short codec) {
        this.codec = codec;
    }

    /** Seconds. */
    public void setDuration(short duration) {
        this.duration = duration;
    }

    public short z() {
        return codec;
    }

    public short A() {
        return duration;
    }
}
