// Stand-in for the IM SDK's media message: a message that carries a local
// file (types 2, 3, 4 and 8 go through the SDK's media path).
package com.sankuai.xm.im.message.bean;

public class MediaMessage extends IMMessage {
    private String path;

    public MediaMessage(int msgType) {
        super(msgType);
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    // The media's fields: its server url, token, size and the sender's custom text.
    private String url;
    private String token;
    private long size;
    private String custom;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getCustom() {
        return custom;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }
}
