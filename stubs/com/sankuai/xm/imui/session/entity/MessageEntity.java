// Stand-in for the IM UI SDK's message view info: the sender's name and
// avatar and the message shown.
package com.sankuai.xm.imui.session.entity;

import com.sankuai.xm.im.message.bean.XmMessage;

public class MessageEntity {
    private final XmMessage message;
    private final String name;
    private final String avatar;

    public MessageEntity(XmMessage message, String name, String avatar) {
        this.message = message;
        this.name = name;
        this.avatar = avatar;
    }

    public XmMessage getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }
}
