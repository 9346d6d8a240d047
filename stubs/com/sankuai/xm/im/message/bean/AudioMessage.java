// Stand-in for the IM SDK's voice message (type 2).
package com.sankuai.xm.im.message.bean;

public class AudioMessage extends MediaMessage {
    private short codec;
    private short duration;

    public AudioMessage() {
        super(2);
    }

    public void setCodec(short codec) {
        this.codec = codec;
    }

    /** Seconds. */
    public void setDuration(short duration) {
        this.duration = duration;
    }

    public short getCodec() {
        return codec;
    }

    public short getDuration() {
        return duration;
    }
}
