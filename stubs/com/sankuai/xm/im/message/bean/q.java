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

    // The media's fields under their shipped names: its local path, server url, token, size and
    // the sender's custom text.
    private String url;
    private String token;
    private long size;
    private String custom;

    public String r() {
        return url;
    }

    public void y(String url) {
        this.url = url;
    }

    public String q() {
        return token;
    }

    public void x(String token) {
        this.token = token;
    }

    public long p() {
        return size;
    }

    public void w(long size) {
        this.size = size;
    }

    public String l() {
        return custom;
    }

    public void s(String custom) {
        this.custom = custom;
    }

    public String o() {
        return path;
    }
}
