/*
 * A share's payload that crosses screens as a Parcelable; the two constructors set the title and
 * text, and optionally the link and image, while the setters fill the rest, which otherwise stay
 * null or false.
 */
package com.sankuai.android.share.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a share sends: title, text, link and image (a URL, or a local file when localImage is set);
 * handed to the share screens as the "extra_share_data" extra.
 */
public class ShareBaseBean implements Parcelable {
    public String title;
    public String content;
    public String url;
    public String imageUrl;
    public boolean localImage;
    public String pointId;
    public boolean applet;
    public String cid;
    public String businessId;
    public String pageUrl;
    public boolean imageOnly;

    public ShareBaseBean(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public ShareBaseBean(String title, String content, String url, String imageUrl) {
        this.title = title;
        this.content = content;
        this.url = url;
        this.imageUrl = imageUrl;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; adding, removing or
     * reordering a field in one method without the other shifts every later value.
     */
    protected ShareBaseBean(Parcel in) {
        title = in.readString();
        content = in.readString();
        url = in.readString();
        imageUrl = in.readString();
        // Booleans travel as one byte, 1 or 0, and any nonzero byte reads as true.
        localImage = in.readByte() != 0;
        pointId = in.readString();
        applet = in.readByte() != 0;
        cid = in.readString();
        businessId = in.readString();
        pageUrl = in.readString();
        imageOnly = in.readByte() != 0;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isLocalImage() {
        return localImage;
    }

    public void setLocalImage(boolean localImage) {
        this.localImage = localImage;
    }

    public void setPointId(String pointId) {
        this.pointId = pointId;
    }

    public void setApplet(boolean applet) {
        this.applet = applet;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    /** The share sends the image alone, without title, text or link. */
    public void setImageOnly(boolean imageOnly) {
        this.imageOnly = imageOnly;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the bean holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(url);
        dest.writeString(imageUrl);
        // writeString accepts null, so unset strings come back as null.
        dest.writeByte((byte) (localImage ? 1 : 0));
        dest.writeString(pointId);
        dest.writeByte((byte) (applet ? 1 : 0));
        dest.writeString(cid);
        dest.writeString(businessId);
        dest.writeString(pageUrl);
        dest.writeByte((byte) (imageOnly ? 1 : 0));
    }

    /**
     * Android finds this field by name to rebuild beans from a Parcel; createFromParcel uses the
     * protected constructor, and newArray returns arrays whose slots are null.
     */
    public static final Creator<ShareBaseBean> CREATOR = new Creator<ShareBaseBean>() {
        @Override
        public ShareBaseBean createFromParcel(Parcel in) {
            return new ShareBaseBean(in);
        }

        @Override
        public ShareBaseBean[] newArray(int size) {
            return new ShareBaseBean[size];
        }
    };
}
