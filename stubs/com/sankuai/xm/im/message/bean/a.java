// Stand-in for the IM SDK's voice message under its shipped name (type 2).
package com.sankuai.xm.im.message.bean;

public class a extends q {
    public a() {
        super(2);
    }
}
