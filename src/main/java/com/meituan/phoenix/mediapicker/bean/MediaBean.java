/*
 * Extends the name-and-uri media bean with size, dimensions, MIME type, creation time, duration,
 * resolution, a cover image URL and a send-original flag, and parcels these after the base fields.
 * It declares no equals or hashCode, so the inherited ones compare only name and uri and ignore
 * every field declared here. fromUri builds a bean from a bare uri and leaves the extra fields at
 * their zero, false or null defaults.
 */
package com.meituan.phoenix.mediapicker.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

@NoProguard
public class MediaBean extends BaseMediaBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean sendOrigin; // 发送原图
    public long size;                      //图片大小
    public int width;                      //图片宽度
    public int height;                     //图片高度
    public long createTime;               //创建时间
    public String mimeType;               //图片类型
    public long duration;                 //时长
    public String resolution;               //分辨率
    public String coverImageUrl;       //封面图片路径


    /**
     * Because this class declares its own CREATOR, unparceling through it rebuilds a MediaBean
     * rather than the base type.
     */
    public static final Parcelable.Creator<MediaBean> CREATOR = new Parcelable.Creator<MediaBean>() {
        @Override
        public MediaBean createFromParcel(Parcel source) {
            return new MediaBean(source);
        }

        @Override
        public MediaBean[] newArray(int size) {
            return new MediaBean[size];
        }
    };

    public MediaBean() {
    }

    /** A picked image known only by its uri. */
    public static MediaBean fromUri(android.net.Uri uri) {
        if (uri == null) {
            return null;
        }
        MediaBean bean = new MediaBean();
        bean.uri = uri;
        bean.name = uri.getLastPathSegment();
        return bean;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(new Object[]{dest, flags}, this, changeQuickRedirect, 1711131)) {
            PatchProxy.accessDispatch(new Object[]{dest, flags}, this, changeQuickRedirect, 1711131);
            return;
        }
        // The base class writes name and uri first. The fields below then follow in this exact
        // order, with mimeType before createTime, and the Parcel constructor must read them in the
        // same order or every later value shifts.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.size);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeString(this.mimeType);
        dest.writeLong(this.createTime);
        // The boolean is written as one byte, 1 for true and 0 for false.
        dest.writeByte(this.sendOrigin ? (byte) 1 : (byte) 0);
        dest.writeLong(this.duration);
        dest.writeString(this.resolution);
        dest.writeString(this.coverImageUrl);
    }

    public MediaBean(Parcel in) {
        // super(in) must run first so the parcel's read position is already past the name and uri
        // when the reads below begin.
        super(in);
        if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, 1008420)) {
            PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, 1008420);
            return;
        }
        this.size = in.readLong();
        this.width = in.readInt();
        this.height = in.readInt();
        this.mimeType = in.readString();
        this.createTime = in.readLong();
        this.sendOrigin = in.readByte() != 0;
        this.duration = in.readLong();
        this.resolution = in.readString();
        this.coverImageUrl = in.readString();
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getDuration() {
        return duration;
    }

    public int getHeight() {
        return height;
    }

    public String getMimeType() {
        return mimeType;
    }

    public long getSize() {
        return size;
    }

    public int getWidth() {
        return width;
    }

    public boolean isSendOrigin() {
        return sendOrigin;
    }

    public void setCreateTime(long createTime) {
        if (PatchProxy.isSupport(new Object[]{createTime}, this, changeQuickRedirect, 12674779)) {
            PatchProxy.accessDispatch(new Object[]{createTime}, this, changeQuickRedirect, 12674779);
            return;
        }
        this.createTime = createTime;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setSendOrigin(boolean sendOrigin) {
        this.sendOrigin = sendOrigin;
    }

    public void setSize(long size) {
        if (PatchProxy.isSupport(new Object[]{size}, this, changeQuickRedirect, 14904104)) {
            PatchProxy.accessDispatch(new Object[]{size}, this, changeQuickRedirect, 14904104);
            return;
        }
        this.size = size;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
