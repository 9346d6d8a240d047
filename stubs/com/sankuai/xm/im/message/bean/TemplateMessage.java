// Stand-in for the IM SDK's template message (type 13): its fields, kept as given.
package com.sankuai.xm.im.message.bean;

public class TemplateMessage extends IMMessage {
    private String templateName;
    private String title;
    private String content;
    private String linkName;
    private String linkUrl;

    public TemplateMessage() {
        super(13);
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLinkName() {
        return linkName;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

}
