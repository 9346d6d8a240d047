// Stand-in for the IM SDK's notice message under its shipped name (type 14): its fields, kept as given.
package com.sankuai.xm.im.message.bean;

public class u extends IMMessage {
    private String title;
    private String image;
    private String content;
    private String link;

    public u() {
        super(14);
    }

    public String B() {
        return title;
    }

    public void E(String title) {
        this.title = title;
    }

    public String z() {
        return image;
    }

    public void C(String image) {
        this.image = image;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String A() {
        return link;
    }

    public void D(String link) {
        this.link = link;
    }

}
