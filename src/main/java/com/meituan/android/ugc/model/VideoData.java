/*
 * Carries metadata for one video file and lets it pass between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the fields in exactly the same order.
 * CREATOR is the entry point Android uses to rebuild single instances and arrays from a Parcel.
 */
package com.meituan.android.ugc.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class VideoData implements Parcelable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public long fileSize;

    public int width;
    public int height;
    public int rotation;

    public String path;

    public String coverPath;
    public long duration;

    public long createdTime;

    public long modifiedTime;

    public String format;

    public String title;

    public String url;

    public String thumbnailUrl;


    /**
     * Used when the public fields are filled by hand rather than read from a Parcel.
     */
    public VideoData() {
    }

    /**
     * Reads fields in the order writeToParcel wrote them: fileSize, width, path, coverPath,
     * height, rotation, duration, the two timestamps, then title, url, thumbnailUrl and format.
     * Adding or reordering a field in one method but not the other shifts every later read.
     */
    public VideoData(Parcel in) {
        // When a patch is registered, the dispatch replaces the reads below and the constructor
        // returns early.
        if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, 3253252)) {
            PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, 3253252);
            return;
        }
        this.fileSize = in.readLong();
        this.width = in.readInt();
        this.path = in.readString();
        this.coverPath = in.readString();
        this.height = in.readInt();
        this.rotation = in.readInt();
        this.duration = in.readLong();
        this.createdTime = in.readLong();
        this.modifiedTime = in.readLong();
        this.title = in.readString();
        this.url = in.readString();
        this.thumbnailUrl = in.readString();
        this.format = in.readString();

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, 16635290)) {
            PatchProxy.accessDispatch(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, 16635290);
            return;
        }
        dest.writeLong(this.fileSize);
        dest.writeInt(this.width);
        dest.writeString(this.path);
        dest.writeString(this.coverPath);
        dest.writeInt(this.height);
        dest.writeInt(this.rotation);
        dest.writeLong(this.duration);
        dest.writeLong(this.createdTime);
        dest.writeLong(this.modifiedTime);
        dest.writeString(this.title);
        dest.writeString(this.url);
        dest.writeString(this.thumbnailUrl);
        dest.writeString(this.format);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    public static final Creator<VideoData> CREATOR = new Creator<VideoData>() {
        @Override
        public VideoData createFromParcel(Parcel in) {
            return new VideoData(in);
        }

        @Override
        public VideoData[] newArray(int size) {
            return new VideoData[size];
        }
    };


}
