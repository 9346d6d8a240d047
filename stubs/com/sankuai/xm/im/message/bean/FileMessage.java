// Stand-in for the IM SDK's file message (type 8).
package com.sankuai.xm.im.message.bean;

public class FileMessage extends MediaMessage {
    private String name;
    private String format;

    public FileMessage() {
        super(8);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getName() {
        return name;
    }

    public String getFormat() {
        return format;
    }
    private String fileId;

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }
}
