// Stand-in for the IM SDK's image message (type 4).
package com.sankuai.xm.im.message.bean;

public class XmImageMessage extends MediaMessage {
    private boolean uploadOrigin;

    public XmImageMessage() {
        super(4);
    }

    /** Sent at full size rather than compressed. */
    public void setUploadOrigin(boolean uploadOrigin) {
        this.uploadOrigin = uploadOrigin;
    }

    public boolean isUploadOrigin() {
        return uploadOrigin;
    }
    private String thumbnailUrl;
    private String normalUrl;
    private String originalUrl;
    private String imageType;

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getNormalUrl() {
        return normalUrl;
    }

    public void setNormalUrl(String normalUrl) {
        this.normalUrl = normalUrl;
    }

    public String getOriginUrl() {
        return originalUrl;
    }

    public void setOriginUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }

    public String getImageType() {
        return imageType;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }
}
