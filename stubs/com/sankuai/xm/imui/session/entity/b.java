// Stand-in for the IM UI SDK's message view info under its shipped name: the sender's name and
// avatar and the message shown.
package com.sankuai.xm.imui.session.entity;

import com.sankuai.xm.im.message.bean.XmMessage;

public class b {
    private final XmMessage message;
    private final String name;
    private final String avatar;

    public b(XmMessage message, String name, String avatar) {
        this.message = message;
        this.name = name;
        this.avatar = avatar;
    }

    public XmMessage r() {
        return message;
    }

    public String s() {
        return name;
    }

    public String d() {
        return avatar;
    }
}
