// Stand-in for the IM SDK's link message (type 6): its fields, kept as given.
package com.sankuai.xm.im.message.bean;

public class LinkMessage extends IMMessage {
    private String title;
    private String image;
    private String content;
    private String link;

    public LinkMessage() {
        super(6);
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getContent() {
        return content;
    }

    public String getLink() {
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
