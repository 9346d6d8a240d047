// Stand-in for the IM SDK's image message under its shipped name (type 4).
package com.sankuai.xm.im.message.bean;

public class o extends MediaMessage {
    private boolean uploadOrigin;

    public o() {
        super(4);
    }

    /** Sent at full size rather than compressed. */
    public void setUploadOrigin(boolean uploadOrigin) {
        this.uploadOrigin = uploadOrigin;
    }

    public boolean J() {
        return uploadOrigin;
    }
    private String thumbnailUrl;
    private String normalUrl;
    private String originalUrl;
    private String imageType;

    public String F() {
        return thumbnailUrl;
    }

    public void Q(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String A() {
        return normalUrl;
    }

    public void L(String normalUrl) {
        this.normalUrl = normalUrl;
    }

    public String D() {
        return originalUrl;
    }

    public void O(String originalUrl) {
        this.originalUrl = originalUrl;
    }

    public String I() {
        return imageType;
    }

    public void T(String imageType) {
        this.imageType = imageType;
    }
}
