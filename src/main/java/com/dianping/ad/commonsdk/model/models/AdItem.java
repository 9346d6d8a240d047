/*
 * Holds one ad material record and moves it between two wire forms. decode fills the fields from
 * an Unarchiver stream keyed by member hashes. writeToParcel and the Parcel constructor carry the
 * record across an Android Parcel as tag/value pairs, and each field uses the same integer on both
 * sides, so every tag the writer emits needs a matching case in the reader. The nested adLog
 * travels with the item: it is decoded through AdLog.FACTORY and parceled as a Parcelable.
 */
package com.dianping.ad.commonsdk.model.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.dianping.archive.ArchiveException;
import com.dianping.archive.Decodable;
import com.dianping.archive.DecodingFactory;
import com.dianping.archive.Unarchiver;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 物料
 */
public class AdItem implements Parcelable, Decodable {
    /**
     * Static hook handed to every PatchProxy.isSupport and accessDispatch call in this class, each
     * call paired with its own per-method number.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 广告id
     */
    @SerializedName("adId")
    public String adId;

    /**
     * 广告位id
     */
    @SerializedName("slotId")
    public int slotId;

    /**
     * 序号
     */
    @SerializedName("idx")
    public String idx;

    /**
     * launchId
     */
    @SerializedName("launchId")
    public String launchId;

    /**
     * 广告标识
     */
    @SerializedName("adMark")
    public String adMark;

    /**
     * ext
     */
    @SerializedName("ext")
    public String ext;

    /**
     * 广告开始时间
     */
    @SerializedName("startTime")
    public long startTime;

    /**
     * 广告结束时间
     */
    @SerializedName("endTime")
    public long endTime;

    /**
     * 广告主id
     */
    @SerializedName("brandId")
    public int brandId;

    /**
     * 样式模板
     */
    @SerializedName("creative")
    public String creative;

    /**
     * 埋点信息
     */
    @SerializedName("adLog")
    public AdLog adLog;

    /**
     * AdModule.decode passes this factory to Unarchiver.readArray for its adItems; createInstance
     * builds an AdItem only for type index 27001 and returns null for any other index.
     */
    public static final DecodingFactory<AdItem> FACTORY = new DecodingFactory<AdItem>() {
        @Override
        public AdItem[] createArray(int size) {
            return new AdItem[size];
        }
        @Override
        public AdItem createInstance(int index) {
            switch (index) {
            case 27001:
                return new AdItem();
            default:
                return null;
            }
        }
    };

    @Override
    public void decode(Unarchiver unarchiver) throws ArchiveException {
        // When PatchProxy takes the call, accessDispatch runs in its place and this method decodes
        // no field.
        if (PatchProxy.isSupport(new Object[]{unarchiver}, this, changeQuickRedirect, 14060583)) {
            PatchProxy.accessDispatch(new Object[]{unarchiver}, this, changeQuickRedirect, 14060583);
            return;
        }
        // Reads a member hash and then its value, over and over, until a hash of zero or below
        // ends the object. Members may arrive in any order, and absent ones keep their Java
        // defaults (null strings, zero numbers).
        while (true) {
            int read = unarchiver.readMemberHash();
            if (read <= 0) {
                break;
            }
            switch (read) {
            case 814:
                this.creative = unarchiver.readString();
                break;
            case 2906:
                this.startTime = unarchiver.readLong();
                break;
            case 5819:
                this.adMark = unarchiver.readString();
                break;
            case 34615:
                this.brandId = unarchiver.readInt();
                break;
            case 35360:
                this.ext = unarchiver.readString();
                break;
            case 36260:
                // The nested tracking data is decoded with AdLog's own factory and decode loop.
                this.adLog = unarchiver.readObject(AdLog.FACTORY);
                break;
            case 38588:
                this.idx = unarchiver.readString();
                break;
            case 39091:
                this.adId = unarchiver.readString();
                break;
            case 41009:
                this.launchId = unarchiver.readString();
                break;
            case 41434:
                this.slotId = unarchiver.readInt();
                break;
            case 51835:
                this.endTime = unarchiver.readLong();
                break;
            // An unknown hash has its value skipped, which keeps the stream aligned on the next
            // member hash.
            default:
                unarchiver.skipAny();
                break;
            }
        }
    }

    public AdItem() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // When PatchProxy takes the call, nothing is written, not even the -1 end tag.
        if (PatchProxy.isSupport(new Object[]{parcel, new Integer(flags)}, this, changeQuickRedirect, 4176414)) {
            PatchProxy.accessDispatch(new Object[]{parcel, new Integer(flags)}, this, changeQuickRedirect, 4176414);
            return;
        }
        // 每个值前写入字段标记，-1 表示结束
        parcel.writeInt(35360);
        parcel.writeString(this.ext);
        parcel.writeInt(814);
        parcel.writeString(this.creative);
        parcel.writeInt(51835);
        parcel.writeLong(this.endTime);
        parcel.writeInt(2906);
        parcel.writeLong(this.startTime);
        parcel.writeInt(34615);
        parcel.writeInt(this.brandId);
        parcel.writeInt(36260);
        // writeParcelable also records the class name, which the constructor needs to rebuild
        // adLog with AdLog's class loader; a null adLog is accepted.
        parcel.writeParcelable(this.adLog, flags);
        parcel.writeInt(5819);
        parcel.writeString(this.adMark);
        parcel.writeInt(41009);
        parcel.writeString(this.launchId);
        parcel.writeInt(38588);
        parcel.writeString(this.idx);
        parcel.writeInt(41434);
        parcel.writeInt(this.slotId);
        parcel.writeInt(39091);
        parcel.writeString(this.adId);
        // The reader stops on this value, so no field tag may ever be -1.
        parcel.writeInt(-1);
    }

    /**
     * Rebuilds an item from writeToParcel output by reading a tag and then that tag's value until
     * -1 appears. Fields whose tags never appear stay at their Java defaults.
     */
    public AdItem(Parcel parcel) {
        if (PatchProxy.isSupport(new Object[]{parcel}, this, changeQuickRedirect, 4195725)) {
            PatchProxy.accessDispatch(new Object[]{parcel}, this, changeQuickRedirect, 4195725);
            return;
        }
        while (true) {
            int read = parcel.readInt();
            if (read == -1) {
                break;
            }
            switch (read) {
            case 814:
                this.creative = parcel.readString();
                break;
            case 2906:
                this.startTime = parcel.readLong();
                break;
            case 5819:
                this.adMark = parcel.readString();
                break;
            case 34615:
                this.brandId = parcel.readInt();
                break;
            case 35360:
                this.ext = parcel.readString();
                break;
            case 36260:
                this.adLog = (AdLog)parcel.readParcelable(AdLog.class.getClassLoader());
                break;
            case 38588:
                this.idx = parcel.readString();
                break;
            case 39091:
                this.adId = parcel.readString();
                break;
            case 41009:
                this.launchId = parcel.readString();
                break;
            case 41434:
                this.slotId = parcel.readInt();
                break;
            case 51835:
                this.endTime = parcel.readLong();
                break;
            // An unmatched tag is passed over without reading its value, so each tag that
            // writeToParcel emits needs a case here.
            default:
                break;
            }
        }
    }

    /**
     * createFromParcel delegates to the Parcel constructor; AdModule reaches it through
     * createTypedArray.
     */
    public static final Parcelable.Creator<AdItem> CREATOR = new Parcelable.Creator<AdItem>() {
        @Override
        public AdItem createFromParcel(Parcel parcel) {
            return new AdItem(parcel);
        }
        @Override
        public AdItem[] newArray(int size) {
            return new AdItem[size];
        }
    };
}
