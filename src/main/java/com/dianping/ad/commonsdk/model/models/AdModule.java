/*
 * Groups the ad items shown in one slot together with the slot id, module title, ad mark, display
 * id and ext string. decode reads these from an Unarchiver and builds the adItems array through
 * AdItem.FACTORY. writeToParcel and the Parcel constructor move the whole module, items included,
 * across a Parcel as tag/value pairs ended by -1. Each nested AdItem, with its AdLog, is encoded
 * and decoded by that class's own code, so a change to an item's layout needs no change here.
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
 * 物料表
 */
public class AdModule implements Parcelable, Decodable {
    /**
     * Static hook handed to every PatchProxy check in this class, each paired with a per-method
     * number.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 广告位Id
     */
    @SerializedName("slotId")
    public int slotId;

    /**
     * 模块标题
     */
    @SerializedName("moduleTitle")
    public String moduleTitle;

    /**
     * 广告标记
     */
    @SerializedName("adMark")
    public String adMark;

    /**
     * 物料广告列表
     */
    @SerializedName("adItems")
    public AdItem[] adItems;

    /**
     * displayId
     */
    @SerializedName("displayId")
    public int displayId;

    /**
     * ext
     */
    @SerializedName("ext")
    public String ext;

    public static final DecodingFactory<AdModule> FACTORY = new DecodingFactory<AdModule>() {
        @Override
        public AdModule[] createArray(int size) {
            return new AdModule[size];
        }
        @Override
        public AdModule createInstance(int index) {
            switch (index) {
            // 0x8f43 is 36675, the only type index that yields a new AdModule; every other index
            // yields null.
            case 0x8f43:
                return new AdModule();
            default:
                return null;
            }
        }
    };

    @Override
    public void decode(Unarchiver unarchiver) throws ArchiveException {
        // When PatchProxy takes the call, no member is read here.
        if (PatchProxy.isSupport(new Object[]{unarchiver}, this, changeQuickRedirect, 2198591)) {
            PatchProxy.accessDispatch(new Object[]{unarchiver}, this, changeQuickRedirect, 2198591);
            return;
        }
        // Reads hash/value pairs until a hash of zero or below; missing members keep their
        // defaults, so adItems stays null when no list arrives.
        while (true) {
            int read = unarchiver.readMemberHash();
            if (read <= 0) {
                break;
            }
            switch (read) {
            case 5819:
                this.adMark = unarchiver.readString();
                break;
            case 5988:
                this.moduleTitle = unarchiver.readString();
                break;
            case 35360:
                this.ext = unarchiver.readString();
                break;
            case 41434:
                this.slotId = unarchiver.readInt();
                break;
            case 45889:
                // The elements are built with AdItem.FACTORY, which gives an AdItem only for type
                // index 27001.
                this.adItems = unarchiver.readArray(AdItem.FACTORY);
                break;
            case 63420:
                this.displayId = unarchiver.readInt();
                break;
            // Skipping the value of an unknown hash keeps the stream aligned.
            default:
                unarchiver.skipAny();
                break;
            }
        }
    }

    public AdModule() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (PatchProxy.isSupport(new Object[]{parcel, new Integer(flags)}, this, changeQuickRedirect, 8981124)) {
            PatchProxy.accessDispatch(new Object[]{parcel, new Integer(flags)}, this, changeQuickRedirect, 8981124);
            return;
        }
        // 每个值前写入字段标记，-1 表示结束
        parcel.writeInt(35360);
        parcel.writeString(this.ext);
        parcel.writeInt(63420);
        parcel.writeInt(this.displayId);
        parcel.writeInt(5819);
        parcel.writeString(this.adMark);
        parcel.writeInt(5988);
        parcel.writeString(this.moduleTitle);
        parcel.writeInt(41434);
        parcel.writeInt(this.slotId);
        parcel.writeInt(45889);
        // writeTypedArray stores the array length followed by each item's own writeToParcel
        // output, without class names; a null array goes out as length -1.
        parcel.writeTypedArray(this.adItems, flags);
        // The reader stops on this value, so no field tag may be -1.
        parcel.writeInt(-1);
    }

    /**
     * Reads tag and value pairs written by writeToParcel until -1; a field whose tag is absent
     * keeps its default.
     */
    public AdModule(Parcel parcel) {
        if (PatchProxy.isSupport(new Object[]{parcel}, this, changeQuickRedirect, 16591038)) {
            PatchProxy.accessDispatch(new Object[]{parcel}, this, changeQuickRedirect, 16591038);
            return;
        }
        while (true) {
            int read = parcel.readInt();
            if (read == -1) {
                break;
            }
            switch (read) {
            case 5819:
                this.adMark = parcel.readString();
                break;
            case 5988:
                this.moduleTitle = parcel.readString();
                break;
            case 35360:
                this.ext = parcel.readString();
                break;
            case 41434:
                this.slotId = parcel.readInt();
                break;
            case 45889:
                // Because writeTypedArray stored no class names, the creator passed here must be
                // AdItem.CREATOR.
                this.adItems = parcel.createTypedArray(AdItem.CREATOR);
                break;
            case 63420:
                this.displayId = parcel.readInt();
                break;
            // An unmatched tag is passed over without reading its value, so every tag that
            // writeToParcel writes needs a case above.
            default:
                break;
            }
        }
    }

    /**
     * createFromParcel delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<AdModule> CREATOR = new Parcelable.Creator<AdModule>() {
        @Override
        public AdModule createFromParcel(Parcel parcel) {
            return new AdModule(parcel);
        }
        @Override
        public AdModule[] newArray(int size) {
            return new AdModule[size];
        }
    };
}
