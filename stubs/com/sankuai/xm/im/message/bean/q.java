// Stand-in for the IM SDK's media message under its shipped name: a message that carries a local
// file (types 2, 3, 4 and 8 go through the SDK's media path).
package com.sankuai.xm.im.message.bean;

public class q extends IMMessage {
    private String path;

    public q(int msgType) {
        super(msgType);
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
