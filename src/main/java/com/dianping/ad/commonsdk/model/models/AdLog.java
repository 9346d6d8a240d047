/*
 * Carries the tracking data of an ad: feedback text, impression and click report URLs, two lists
 * of third-party monitor URLs, and an ext string. Like AdItem, it reads from an Unarchiver by
 * member hash and moves through a Parcel as tag/value pairs ended by -1. AdItem holds one AdLog:
 * it decodes it through FACTORY and parcels it with writeParcelable, which reaches CREATOR when
 * the item is read back.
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
 * 埋点数据
 */
public class AdLog implements Parcelable, Decodable {
    /**
     * Static hook handed to every PatchProxy check in this class, each paired with a per-method
     * number.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 反馈
     */
    @SerializedName("feedback")
    public String feedback;

    /**
     * 物料曝光上报域名及参数
     */
    @SerializedName("impUrl")
    public String impUrl;

    /**
     * 物料点击上报域名及参数
     */
    @SerializedName("clickUrl")
    public String clickUrl;

    /**
     * 物料曝光上报第三方监测地址
     */
    @SerializedName("thirdpartyMonitorImpUrls")
    public String[] impMonitorUrls;

    /**
     * 物料点击上报第三方监测地址
     */
    @SerializedName("thirdpartyMonitorClickUrls")
    public String[] clickMonitorUrls;

    /**
     * ext
     */
    @SerializedName("ext")
    public String ext;

    /**
     * AdItem.decode passes this factory to readObject; only type index 39875 yields a new AdLog,
     * and any other index yields null.
     */
    public static final DecodingFactory<AdLog> FACTORY = new DecodingFactory<AdLog>() {
        @Override
        public AdLog[] createArray(int size) {
            return new AdLog[size];
        }
        @Override
        public AdLog createInstance(int index) {
            switch (index) {
            case 39875:
                return new AdLog();
            default:
                return null;
            }
        }
    };

    @Override
    public void decode(Unarchiver unarchiver) throws ArchiveException {
        // When PatchProxy takes the call, no member is read here.
        if (PatchProxy.isSupport(new Object[]{unarchiver}, this, changeQuickRedirect, 14937855)) {
            PatchProxy.accessDispatch(new Object[]{unarchiver}, this, changeQuickRedirect, 14937855);
            return;
        }
        // Loops until a member hash of zero or below. Absent members stay null, including both URL
        // arrays.
        while (true) {
            int read = unarchiver.readMemberHash();
            if (read <= 0) {
                break;
            }
            switch (read) {
            case 3264:
                this.clickUrl = unarchiver.readString();
                break;
            case 7952:
                this.feedback = unarchiver.readString();
                break;
            case 31004:
                this.clickMonitorUrls = unarchiver.readStringArray();
                break;
            case 35360:
                this.ext = unarchiver.readString();
                break;
            case 43874:
                this.impUrl = unarchiver.readString();
                break;
            case 53501:
                this.impMonitorUrls = unarchiver.readStringArray();
                break;
            // Skipping the value of an unknown hash keeps the next read on a member hash.
            default:
                unarchiver.skipAny();
                break;
            }
        }
    }

    public AdLog() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // When PatchProxy takes the call, nothing is written, not even the -1 end tag.
        if (PatchProxy.isSupport(new Object[]{parcel, new Integer(flags)}, this, changeQuickRedirect, 4285242)) {
            PatchProxy.accessDispatch(new Object[]{parcel, new Integer(flags)}, this, changeQuickRedirect, 4285242);
            return;
        }
        // 每个值前写入字段标记，-1 表示结束
        parcel.writeInt(35360);
        parcel.writeString(this.ext);
        parcel.writeInt(31004);
        // writeStringArray writes a length and then the items, and a null array as length -1;
        // createStringArray in the constructor reads that layout back, giving null for -1.
        parcel.writeStringArray(this.clickMonitorUrls);
        // 0xd0fd is 53501, the tag the Parcel constructor maps to impMonitorUrls.
        parcel.writeInt(0xd0fd);
        parcel.writeStringArray(this.impMonitorUrls);
        parcel.writeInt(3264);
        parcel.writeString(this.clickUrl);
        parcel.writeInt(43874);
        parcel.writeString(this.impUrl);
        // 0x1f10 is 7952, the tag read back into feedback.
        parcel.writeInt(0x1f10);
        parcel.writeString(this.feedback);
        // The reader stops on this value, so no field tag may be -1.
        parcel.writeInt(-1);
    }

    /**
     * Rebuilds the object from writeToParcel output, one tag and one value at a time, until -1.
     * Any field whose tag is missing keeps its default.
     */
    public AdLog(Parcel parcel) {
        if (PatchProxy.isSupport(new Object[]{parcel}, this, changeQuickRedirect, 3160586)) {
            PatchProxy.accessDispatch(new Object[]{parcel}, this, changeQuickRedirect, 3160586);
            return;
        }
        while (true) {
            int read = parcel.readInt();
            if (read == -1) {
                break;
            }
            switch (read) {
            case 3264:
                this.clickUrl = parcel.readString();
                break;
            case 7952:
                this.feedback = parcel.readString();
                break;
            case 31004:
                this.clickMonitorUrls = parcel.createStringArray();
                break;
            case 35360:
                this.ext = parcel.readString();
                break;
            case 43874:
                this.impUrl = parcel.readString();
                break;
            case 53501:
                this.impMonitorUrls = parcel.createStringArray();
                break;
            // An unmatched tag is passed over without consuming its value, so each tag that
            // writeToParcel emits needs a case above.
            default:
                break;
            }
        }
    }

    /**
     * Used when AdItem reads its adLog with readParcelable; createFromParcel delegates to the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<AdLog> CREATOR = new Parcelable.Creator<AdLog>() {
        @Override
        public AdLog createFromParcel(Parcel parcel) {
            return new AdLog(parcel);
        }
        @Override
        public AdLog[] newArray(int size) {
            return new AdLog[size];
        }
    };
}
