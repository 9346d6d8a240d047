// Stand-in for the IM SDK's link message under its shipped name (type 6): its fields, kept as given.
package com.sankuai.xm.im.message.bean;

public class p extends IMMessage {
    private String title;
    private String image;
    private String content;
    private String link;

    public p() {
        super(6);
    }

    public String m() {
        return title;
    }

    public String k() {
        return image;
    }

    public String getContent() {
        return content;
    }

    public String l() {
        return link;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
