// Stand-in for the IM SDK's smiley (emotion) message under its shipped name.
package com.sankuai.xm.im.message.bean;

public class h extends IMMessage {
    public h() {
        super(11);
    }
}
