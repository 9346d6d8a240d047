/*
 * Models one ad-recommendation result block: a status code and message, request and slot ids,
 * display settings, a module title, a label and an array of AdRecAdItem entries. It can be filled
 * in three ways: by Gson through the SerializedName keys, by the Parcelable CREATOR reading what
 * writeToParcel wrote as tag/value pairs ended by -1, and by ARCHIVE_CREATOR plus decode reading
 * tagged members from an Unarchiver. Both tag schemes use the same integer for each field, so a
 * new field needs its tag added to writeToParcel, createFromParcel and decode alike. Every method
 * first offers the call to PatchProxy, and a redirect there replaces the whole body.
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

public class AdRecMidasAdInfo extends BasicModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Builds instances for the archive reader. The id 23262 yields an object with isPresent true,
     * and any other id yields one with isPresent false, so a caller can tell a real record from a
     * placeholder while both carry the same field defaults.
     */
    public static final DecodingFactory<AdRecMidasAdInfo> ARCHIVE_CREATOR = new DecodingFactory<AdRecMidasAdInfo>() {
        @Override
        public AdRecMidasAdInfo createInstance(int i) {
            if (i == 23262) {
                return new AdRecMidasAdInfo();
            }
            return new AdRecMidasAdInfo(false);
        }

        @Override
        public AdRecMidasAdInfo[] createArray(int i) {
            return new AdRecMidasAdInfo[i];
        }
    };
    public static final Parcelable.Creator<AdRecMidasAdInfo> CREATOR = new Parcelable.Creator<AdRecMidasAdInfo>() {
        @Override
        public AdRecMidasAdInfo createFromParcel(Parcel parcel) {
            AdRecMidasAdInfo info = new AdRecMidasAdInfo();
            // Fields are read as tag/value pairs until the -1 terminator.
            while (true) {
                // Each int read here is either a field tag or the -1 end marker, and the value
                // after a tag is read with the type writeToParcel used for it; for example, 41434
                // is followed by an int that goes into slotId.
                int readInt = parcel.readInt();
                if (readInt == -1) {
                    return info;
                }
                switch (readInt) {
                    case 1790:
                        info.mark = parcel.readString();
                        break;
                    case 2633:
                        // Booleans travel as ints, so only 1 gives true; 0 or any other value
                        // gives false.
                        info.isPresent = parcel.readInt() == 1;
                        break;
                    case 5183:
                        info.extraInfo = parcel.readString();
                        break;
                    case 5988:
                        info.moduleTitle = parcel.readString();
                        break;
                    case 36146:
                        info.displayType = parcel.readString();
                        break;
                    case 41434:
                        info.slotId = parcel.readInt();
                        break;
                    case 42880:
                        info.msg = parcel.readString();
                        break;
                    case 44483:
                        info.code = parcel.readInt();
                        break;
                    case 48470:
                        info.requestId = parcel.readString();
                        break;
                    case 52298:
                        info.adList = parcel.createTypedArray(AdRecAdItem.CREATOR);
                        break;
                    case 63420:
                        info.displayId = parcel.readInt();
                        break;
                    default:
                        break;
                }
            }
        }

        @Override
        public AdRecMidasAdInfo[] newArray(int i) {
            return new AdRecMidasAdInfo[i];
        }
    };

    /**
     * Both constructors start this as an empty array, so a fresh object reports length 0 rather
     * than null until decode or a parcel replaces it.
     */
    @SerializedName("adList")
    public AdRecAdItem[] adList;

    @SerializedName("code")
    public int code;

    @SerializedName("displayId")
    public int displayId;

    @SerializedName("displayType")
    public String displayType;

    @SerializedName("extraInfo")
    public String extraInfo;

    @SerializedName("mark")
    public String mark;

    @SerializedName("moduleTitle")
    public String moduleTitle;

    @SerializedName("msg")
    public String msg;

    @SerializedName("requestId")
    public String requestId;

    @SerializedName("slotId")
    public int slotId;

    /**
     * Holds the defaults used when the archive id matches and for every parcel read; fields absent
     * from the incoming data keep them, so displayId stays 10 and mark keeps its non-empty label.
     */
    public AdRecMidasAdInfo() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports a redirect for this method id, accessDispatch runs instead and
        // the early return skips every default below, leaving fields at Java's zero and null
        // values.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8747634)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8747634);
            return;
        }
        this.isPresent = true;
        this.displayId = 10;
        this.adList = new AdRecAdItem[0];
        this.extraInfo = "";
        this.mark = "广告";
        this.displayType = "";
        this.moduleTitle = "";
        this.requestId = "";
        this.slotId = 0;
        this.msg = "";
        this.code = 0;
    }

    /**
     * Sets the same defaults as the no-argument constructor except that isPresent comes from the
     * caller, so a changed default must be changed in both places.
     */
    public AdRecMidasAdInfo(boolean isPresent) {
        Object[] objArr = {Byte.valueOf(isPresent ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11853473)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11853473);
            return;
        }
        this.isPresent = isPresent;
        this.displayId = 10;
        this.adList = new AdRecAdItem[0];
        this.extraInfo = "";
        this.mark = "广告";
        this.displayType = "";
        this.moduleTitle = "";
        this.requestId = "";
        this.slotId = 0;
        this.msg = "";
        this.code = 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Object[] objArr = {parcel, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9728017)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9728017);
            return;
        }
        parcel.writeInt(2633);
        // isPresent is stored as 1 or 0 to match the readInt() == 1 test on the way back.
        parcel.writeInt(this.isPresent ? 1 : 0);
        parcel.writeInt(63420);
        parcel.writeInt(this.displayId);
        parcel.writeInt(52298);
        parcel.writeTypedArray(this.adList, i);
        parcel.writeInt(5183);
        parcel.writeString(this.extraInfo);
        parcel.writeInt(1790);
        parcel.writeString(this.mark);
        parcel.writeInt(36146);
        parcel.writeString(this.displayType);
        parcel.writeInt(5988);
        parcel.writeString(this.moduleTitle);
        parcel.writeInt(48470);
        parcel.writeString(this.requestId);
        parcel.writeInt(41434);
        parcel.writeInt(this.slotId);
        parcel.writeInt(42880);
        parcel.writeString(this.msg);
        parcel.writeInt(44483);
        parcel.writeInt(this.code);
        parcel.writeInt(-1);
    }

    @Override
    public void decode(Unarchiver unarchiver) throws ArchiveException {
        Object[] objArr = {unarchiver};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9387752)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9387752);
            return;
        }
        while (true) {
            int tag = unarchiver.readMemberHash();
            if (tag > 0) {
                switch (tag) {
                    case 1790:
                        this.mark = unarchiver.readString();
                        break;
                    case 2633:
                        this.isPresent = unarchiver.readBoolean();
                        break;
                    case 5183:
                        this.extraInfo = unarchiver.readString();
                        break;
                    case 5988:
                        this.moduleTitle = unarchiver.readString();
                        break;
                    case 36146:
                        this.displayType = unarchiver.readString();
                        break;
                    case 41434:
                        this.slotId = unarchiver.readInt();
                        break;
                    case 42880:
                        this.msg = unarchiver.readString();
                        break;
                    case 44483:
                        this.code = unarchiver.readInt();
                        break;
                    case 48470:
                        this.requestId = unarchiver.readString();
                        break;
                    case 52298:
                        this.adList = unarchiver.readArray(AdRecAdItem.FACTORY);
                        break;
                    case 63420:
                        this.displayId = unarchiver.readInt();
                        break;
                    default:
                        // Unknown members are consumed with skipAny so the next readMemberHash
                        // lands on a tag instead of inside an unread value.
                        unarchiver.skipAny();
                        break;
                }
            } else {
                return;
            }
        }
    }
}
