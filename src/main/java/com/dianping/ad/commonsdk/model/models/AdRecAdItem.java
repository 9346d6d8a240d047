/*
 * Holds a recommended ad entry: int ids for the ad, shop, deal, product, slot and display, plus
 * its index, launch id, feedback and creative strings. It extends BasicModel and also carries the
 * inherited isPresent flag, which both wire forms keep. decode reads member hashes from an
 * Unarchiver, while writeToParcel and CREATOR move the same fields, isPresent included, through a
 * Parcel as tag/value pairs ended by -1. Both constructors start every string as "" and every
 * number as zero, so a field missing from either input reads back as "" or 0 rather than null.
 */
package com.dianping.ad.commonsdk.model.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.dianping.archive.ArchiveException;
import com.dianping.archive.DecodingFactory;
import com.dianping.archive.Unarchiver;
import com.dianping.model.BasicModel;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AdRecAdItem extends BasicModel {
    /**
     * Static hook handed to every PatchProxy check in this class, each paired with a per-method
     * number.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("adIndex")
    public int adIndex;

    @SerializedName("productId")
    public int productId;

    @SerializedName("launchId")
    public String launchId;

    @SerializedName("displayId")
    public int displayId;

    @SerializedName("feedback")
    public String feedback;

    @SerializedName("dealId")
    public int dealId;

    @SerializedName("creative")
    public String creative;

    @SerializedName("shopId")
    public int shopId;

    /**
     * Unlike AdItem.adId, this id is an int, and the same hash 39091 is read with readInt here.
     */
    @SerializedName("adId")
    public int adId;

    @SerializedName("slotId")
    public int slotId;

    /**
     * createInstance never returns null: 0x4398 (17304) gives a present entry from the no-arg
     * constructor, and any other index gives an entry built with isPresent false, which callers
     * can check.
     */
    public static final DecodingFactory<AdRecAdItem> FACTORY = new DecodingFactory<AdRecAdItem>() {
        @Override
        public AdRecAdItem createInstance(int index) {
            switch (index) {
                case 0x4398:
                    return new AdRecAdItem();
                default:
                    return new AdRecAdItem(false);
            }
        }

        @Override
        public AdRecAdItem[] createArray(int size) {
            return new AdRecAdItem[size];
        }
    };

    @Override
    public void decode(Unarchiver unarchiver) throws ArchiveException {
        // When PatchProxy takes the call, no member is read here.
        if (PatchProxy.isSupport(new Object[]{unarchiver}, this, changeQuickRedirect, 680278)) {
            PatchProxy.accessDispatch(new Object[]{unarchiver}, this, changeQuickRedirect, 680278);
            return;
        }
        // Returns as soon as a hash of zero or below arrives, and each matched case continues
        // straight to the next hash, so members may come in any order.
        while (true) {
            int read = unarchiver.readMemberHash();
            if (read <= 0) {
                return;
            } else {
                switch (read) {
                    case 814:
                        this.creative = unarchiver.readString();
                        continue;
                    // Hash 2633 overwrites the inherited isPresent flag, so a decoded entry can
                    // report itself absent even though the factory built it as present.
                    case 2633:
                        this.isPresent = unarchiver.readBoolean();
                        continue;
                    case 7952:
                        this.feedback = unarchiver.readString();
                        continue;
                    case 10950:
                        this.dealId = unarchiver.readInt();
                        continue;
                    case 13467:
                        this.shopId = unarchiver.readInt();
                        continue;
                    case 38692:
                        this.productId = unarchiver.readInt();
                        continue;
                    case 39091:
                        this.adId = unarchiver.readInt();
                        continue;
                    case 41009:
                        this.launchId = unarchiver.readString();
                        continue;
                    case 41434:
                        this.slotId = unarchiver.readInt();
                        continue;
                    case 61558:
                        this.adIndex = unarchiver.readInt();
                        continue;
                    case 63420:
                        this.displayId = unarchiver.readInt();
                        continue;
                    // Skipping the value of an unknown hash keeps the next read on a member hash.
                    default:
                        unarchiver.skipAny();
                        continue;
                }
            }
        }
    }

    /**
     * When PatchProxy takes the call, none of the defaults below is set. Otherwise the entry
     * starts present, with empty strings and zero numbers.
     */
    public AdRecAdItem() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6576288)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6576288);
            return;
        }
        this.isPresent = true;
        this.creative = "";
        this.feedback = "";
        this.displayId = 0;
        this.productId = 0;
        this.dealId = 0;
        this.shopId = 0;
        this.launchId = "";
        this.slotId = 0;
        this.adIndex = 0;
        this.adId = 0;
    }

    public AdRecAdItem(boolean isPresent) {
        // PatchProxy receives the flag boxed as a Byte: 1 for true, 0 for false.
        if (PatchProxy.isSupport(new Object[]{new Byte(isPresent ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 16188636)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isPresent ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 16188636);
            return;
        }
        // Apart from isPresent, which comes from the caller (FACTORY passes false for an unmatched
        // index), the defaults match the no-arg constructor.
        this.isPresent = isPresent;
        this.creative = "";
        this.feedback = "";
        this.displayId = 0;
        this.productId = 0;
        this.dealId = 0;
        this.shopId = 0;
        this.launchId = "";
        this.slotId = 0;
        this.adIndex = 0;
        this.adId = 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (PatchProxy.isSupport(new Object[]{parcel, new Integer(flags)}, this, changeQuickRedirect, 12496525)) {
            PatchProxy.accessDispatch(new Object[]{parcel, new Integer(flags)}, this, changeQuickRedirect, 12496525);
            return;
        }
        // 每个值前写入字段标记，-1 表示结束
        parcel.writeInt(0xa49);
        // The tag just above, 0xa49, is 2633, which CREATOR maps to isPresent; the flag goes out
        // as the int 1 or 0.
        parcel.writeInt(this.isPresent ? 1 : 0);
        parcel.writeInt(814);
        parcel.writeString(this.creative);
        // 0x1f10 is 7952, the tag CREATOR reads into feedback.
        parcel.writeInt(0x1f10);
        parcel.writeString(this.feedback);
        parcel.writeInt(63420);
        parcel.writeInt(this.displayId);
        // 0x9724 is 38692, the productId tag.
        parcel.writeInt(0x9724);
        parcel.writeInt(this.productId);
        parcel.writeInt(10950);
        parcel.writeInt(this.dealId);
        parcel.writeInt(13467);
        parcel.writeInt(this.shopId);
        parcel.writeInt(41009);
        parcel.writeString(this.launchId);
        parcel.writeInt(41434);
        parcel.writeInt(this.slotId);
        // 0xf076 is 61558, the adIndex tag.
        parcel.writeInt(0xf076);
        parcel.writeInt(this.adIndex);
        parcel.writeInt(39091);
        parcel.writeInt(this.adId);
        // CREATOR stops reading on this value, so no field tag may be -1.
        parcel.writeInt(-1);
    }

    public static final Parcelable.Creator<AdRecAdItem> CREATOR = new Parcelable.Creator<AdRecAdItem>() {
        @Override
        public AdRecAdItem createFromParcel(Parcel parcel) {
            // Reads inline instead of through a Parcel constructor, starting from the no-arg
            // constructor, so tags that are missing leave "", 0 and isPresent true.
            AdRecAdItem adRecAdItem = new AdRecAdItem();
            while (true) {
                int readInt = parcel.readInt();
                if (readInt == -1) {
                    return adRecAdItem;
                }
                switch (readInt) {
                    case 814:
                        adRecAdItem.creative = parcel.readString();
                        continue;
                    case 2633:
                        // Only an int of exactly 1 brings back true; 0 or any other value reads as
                        // false.
                        adRecAdItem.isPresent = parcel.readInt() == 1;
                        continue;
                    case 7952:
                        adRecAdItem.feedback = parcel.readString();
                        continue;
                    case 10950:
                        adRecAdItem.dealId = parcel.readInt();
                        continue;
                    case 13467:
                        adRecAdItem.shopId = parcel.readInt();
                        continue;
                    case 38692:
                        adRecAdItem.productId = parcel.readInt();
                        continue;
                    case 39091:
                        adRecAdItem.adId = parcel.readInt();
                        continue;
                    case 41009:
                        adRecAdItem.launchId = parcel.readString();
                        continue;
                    case 41434:
                        adRecAdItem.slotId = parcel.readInt();
                        continue;
                    case 61558:
                        adRecAdItem.adIndex = parcel.readInt();
                        continue;
                    case 63420:
                        adRecAdItem.displayId = parcel.readInt();
                        continue;
                    // This break leaves only the switch, so the loop reads the next int as a tag.
                    // An unmatched tag's value is not consumed, so each tag that writeToParcel
                    // emits needs a case above.
                    default:
                        break;
                }
            }
        }

        @Override
        public AdRecAdItem[] newArray(int size) {
            return new AdRecAdItem[size];
        }
    };
}
