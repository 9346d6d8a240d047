// Stand-in for the IM SDK's template message under its shipped name (type 13): its fields, kept as given.
package com.sankuai.xm.im.message.bean;

public class a0 extends IMMessage {
    private String templateName;
    private String title;
    private String content;
    private String linkName;
    private String linkUrl;

    public a0() {
        super(13);
    }

    public String n() {
        return templateName;
    }

    public void r(String templateName) {
        this.templateName = templateName;
    }

    public String k() {
        return title;
    }

    public void o(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String l() {
        return linkName;
    }

    public void q(String linkName) {
        this.linkName = linkName;
    }

    public void p(String linkUrl) {
        this.linkUrl = linkUrl;
    }

}
