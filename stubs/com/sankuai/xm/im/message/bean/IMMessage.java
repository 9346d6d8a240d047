// Stand-in for the IM SDK's message under its second name: the same message as XmMessage.
package com.sankuai.xm.im.message.bean;

public class IMMessage extends XmMessage {
    public IMMessage(int msgType) {
        super(msgType);
    }
}
