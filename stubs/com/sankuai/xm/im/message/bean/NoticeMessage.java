// Stand-in for the IM SDK's notice message (type 14): its fields, kept as given.
package com.sankuai.xm.im.message.bean;

public class NoticeMessage extends IMMessage {
    private String title;
    private String image;
    private String content;
    private String link;

    public NoticeMessage() {
        super(14);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

}
