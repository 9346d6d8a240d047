// Stand-in for the IM SDK's message under its second shipped name: the same message as n.
package com.sankuai.xm.im.message.bean;

public class XmMessage extends n {
    public XmMessage(int msgType) {
        super(msgType);
    }
}
