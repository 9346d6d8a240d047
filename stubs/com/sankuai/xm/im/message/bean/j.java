// Stand-in for the IM SDK's file message under its shipped name (type 8).
package com.sankuai.xm.im.message.bean;

public class j extends q {
    public j() {
        super(8);
    }
}
