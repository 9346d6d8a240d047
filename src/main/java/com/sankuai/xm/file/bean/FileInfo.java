/*
 * Describes one stored file or directory whose JSON keys Gson maps onto fields through
 * @SerializedName; the same object also travels between Android components as a Parcelable.
 * Parceling writes the inherited message first, then every field in a fixed sequence, with the
 * nested CountEntity written as its own Parcelable, and the Parcel constructor reads them back in
 * that same sequence. Any field added or moved must change in both writeToParcel and the Parcel
 * constructor at the same position, or every later read returns the wrong value. Each Parcelable
 * method first offers the call to a Robust patch through PatchProxy.
 */
package com.sankuai.xm.file.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FileInfo extends ErrorMessage implements Parcelable {
    /**
     * Separate from ErrorMessage.patchRedirect, so patches for FileInfo.writeToParcel are looked
     * up here rather than in the base class's field.
     */
    public static ChangeQuickRedirect patchRedirect2;
    @SerializedName("id")
    private long fileId = 0;
    @SerializedName("parentId")
    private long parentId = 0;
    @SerializedName("ownerId")
    private long ownerId = 0;
    @SerializedName("ownerType")
    private int ownerType = 0;
    @SerializedName("name")
    public String name = "";
    /**
     * Starts at -1 rather than 0, so a reply without an isDir key differs from an explicit 0; Gson
     * keeps these initial values because it builds the object through the no-argument constructor.
     */
    @SerializedName("isDir")
    private int isDir = -1;
    @SerializedName("md5")
    public String md5 = "";
    @SerializedName("contentType")
    private String contentType = "";
    @SerializedName("category")
    private String category = "";
    @SerializedName("size")
    public long size = 0;
    @SerializedName("path")
    public String path = "";
    @SerializedName("opver")
    private long opver = 0;
    @SerializedName("cts")
    private long createTime = 0;
    @SerializedName("uts")
    private long updateTime = 0;
    @SerializedName("opverUserId")
    private long opverUserId = 0;
    @SerializedName("opverUserName")
    private String opverUserName = "";
    /**
     * Starts as an empty CountEntity so a reply without a count key still has one; readParcelable
     * can set it to null if null was written.
     */
    @SerializedName("count")
    private CountEntity count = new CountEntity();
    @SerializedName("messageId")
    private long messageId = 0;
    @SerializedName("ownerName")
    private String ownerName = "";

    @SerializedName("url")
    public String url = "";
    @SerializedName("thumbUrl")
    public String thumbUrl = "";
    @SerializedName("bigUrl")
    public String bigUrl = "";
    @SerializedName("screenshotUrl")
    public String screenshotUrl = "";

    @SerializedName("linkCts")
    private long linkCreateTime = 0L;
    @SerializedName("linkUts")
    private long linkUpdateTime = 0L;
    @SerializedName("linkUrl")
    private String linkUrl = "";
    @SerializedName("linkId")
    private String linkId = "";
    @SerializedName("xmCid")
    private long xmCid = 0L;

    public FileInfo() {
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        if (PatchProxy.isSupport(new Object[]{parcel, new Integer(i)}, this, patchRedirect2, false, 2025, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{parcel, new Integer(i)}, this, patchRedirect2, false, 2025, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Must come first because the Parcel constructor calls super(parcel), which reads the
        // message before fileId.
        super.writeToParcel(parcel, i);
        parcel.writeLong(this.fileId);
        parcel.writeLong(this.parentId);
        parcel.writeLong(this.ownerId);
        parcel.writeInt(this.ownerType);
        parcel.writeString(this.name);
        parcel.writeInt(this.isDir);
        parcel.writeString(this.md5);
        parcel.writeString(this.contentType);
        parcel.writeString(this.category);
        parcel.writeLong(this.size);
        parcel.writeString(this.path);
        parcel.writeLong(this.opver);
        parcel.writeLong(this.createTime);
        parcel.writeLong(this.updateTime);
        parcel.writeLong(this.opverUserId);
        parcel.writeString(this.opverUserName);
        // Writes the CountEntity class name and then its four ints through
        // CountEntity.writeToParcel, passing on the same flags.
        parcel.writeParcelable(this.count, i);
        parcel.writeLong(this.messageId);
        parcel.writeString(this.ownerName);
        parcel.writeString(this.url);
        parcel.writeString(this.thumbUrl);
        parcel.writeString(this.bigUrl);
        parcel.writeString(this.screenshotUrl);
        parcel.writeLong(this.linkCreateTime);
        parcel.writeLong(this.linkUpdateTime);
        parcel.writeString(this.linkUrl);
        parcel.writeString(this.linkId);
        parcel.writeLong(this.xmCid);
    }

    /**
     * Per-file usage counters mapped from the nested JSON object under the count key.
     */
    public static class CountEntity implements Parcelable {
        public static ChangeQuickRedirect patchRedirect;
        @SerializedName("download")
        private int downloadCount = 0;
        @SerializedName("link")
        private int linkCount = 0;
        @SerializedName("preview")
        private int previewCount = 0;
        @SerializedName("save")
        private int saveCount = 0;

        public CountEntity() {
        }

        public static final Creator<CountEntity> CREATOR = new Creator<CountEntity>() {
            public static ChangeQuickRedirect patchRedirect;

            public CountEntity[] newArray(int i) {
                return new CountEntity[i];
            }

            // Delegates to the Parcel constructor unless a patch takes over; the read order is
            // defined there.
            public CountEntity createFromParcel(Parcel parcel) {
                if (PatchProxy.isSupport(new Object[]{parcel}, this, patchRedirect, false, 2023, new Class[]{Parcel.class}, CountEntity.class)) {
                    return (CountEntity) PatchProxy.accessDispatch(new Object[]{parcel}, this, patchRedirect, false, 2023, new Class[]{Parcel.class}, CountEntity.class);
                }
                return new CountEntity(parcel);
            }
        };

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel parcel, int i) {
            if (PatchProxy.isSupport(new Object[]{parcel, new Integer(i)}, this, patchRedirect, false, 2024, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{parcel, new Integer(i)}, this, patchRedirect, false, 2024, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
                return;
            }
            // Order must match CountEntity(Parcel): download, link, preview, save; swapping two
            // writes would silently swap the counts on the other side.
            parcel.writeInt(this.downloadCount);
            parcel.writeInt(this.linkCount);
            parcel.writeInt(this.previewCount);
            parcel.writeInt(this.saveCount);
        }

        public CountEntity(Parcel parcel) {
            this.downloadCount = parcel.readInt();
            this.linkCount = parcel.readInt();
            this.previewCount = parcel.readInt();
            this.saveCount = parcel.readInt();
        }
    }

    /**
     * Android finds this field by name to rebuild a FileInfo; it yields a FileInfo rather than an
     * ErrorMessage because it calls the FileInfo Parcel constructor.
     */
    public static final Creator<FileInfo> CREATOR = new Creator<FileInfo>() {
        public static ChangeQuickRedirect patchRedirect;

        public FileInfo[] newArray(int i) {
            return new FileInfo[i];
        }

        public FileInfo createFromParcel(Parcel parcel) {
            if (PatchProxy.isSupport(new Object[]{parcel}, this, patchRedirect, false, 2022, new Class[]{Parcel.class}, FileInfo.class)) {
                return (FileInfo) PatchProxy.accessDispatch(new Object[]{parcel}, this, patchRedirect, false, 2022, new Class[]{Parcel.class}, FileInfo.class);
            }
            return new FileInfo(parcel);
        }
    };

    /**
     * Reads in exactly writeToParcel's order, with super(parcel) consuming the leading message
     * string first. Example: a parcel written with fileId 7 and parentId 3 gives back fileId 7
     * only because both sides handle fileId right after message.
     */
    public FileInfo(Parcel parcel) {
        super(parcel);
        this.fileId = parcel.readLong();
        this.parentId = parcel.readLong();
        this.ownerId = parcel.readLong();
        this.ownerType = parcel.readInt();
        this.name = parcel.readString();
        this.isDir = parcel.readInt();
        this.md5 = parcel.readString();
        this.contentType = parcel.readString();
        this.category = parcel.readString();
        this.size = parcel.readLong();
        this.path = parcel.readString();
        this.opver = parcel.readLong();
        this.createTime = parcel.readLong();
        this.updateTime = parcel.readLong();
        this.opverUserId = parcel.readLong();
        this.opverUserName = parcel.readString();
        // Uses CountEntity's class loader so readParcelable can resolve the class name written by
        // writeParcelable; the result is null when null was written.
        this.count = parcel.readParcelable(CountEntity.class.getClassLoader());
        this.messageId = parcel.readLong();
        this.ownerName = parcel.readString();
        this.url = parcel.readString();
        this.thumbUrl = parcel.readString();
        this.bigUrl = parcel.readString();
        this.screenshotUrl = parcel.readString();
        this.linkCreateTime = parcel.readLong();
        this.linkUpdateTime = parcel.readLong();
        this.linkUrl = parcel.readString();
        this.linkId = parcel.readString();
        this.xmCid = parcel.readLong();
    }

    /**
     * Returns the public url field unchanged; it stays the empty string when neither the JSON nor
     * a parcel set it.
     */
    public String getUrl() {
        return url;
    }
}
