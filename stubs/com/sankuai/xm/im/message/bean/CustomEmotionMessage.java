// Stand-in for the IM SDK's sticker (custom emotion) message (type 19): its fields, kept as given.
package com.sankuai.xm.im.message.bean;

public class CustomEmotionMessage extends IMMessage {
    private String packageId;
    private String packageName;
    private String emotionId;
    private String name;
    private String type;
    private String params;
    private int fileType;

    public CustomEmotionMessage() {
        super(19);
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getEmotionId() {
        return emotionId;
    }

    public void setEmotionId(String emotionId) {
        this.emotionId = emotionId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

}
