/*
 * Models a key/value pair of strings with an isPresent flag. The pair can be read from an archive
 * stream by decode, carried through an Android Parcel by writeToParcel and CREATOR, or rebuilt as
 * a DPObject. The archive and parcel forms use the same integer tags for isPresent, key and value.
 * Both readers start from the default field values and overwrite only the tags they meet, so
 * absent fields stay "" and isPresent stays true.
 */
package com.dianping.gcmrn.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dianping.archive.ArchiveException;
import com.dianping.archive.DPObject;
import com.dianping.archive.DecodingFactory;
import com.dianping.archive.Unarchiver;
import com.dianping.model.BasicModel;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DZMapBean extends BasicModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Factory used by archive decoding. Tag 34256 yields a present bean, and any other tag yields
     * one with isPresent false.
     */
    public static final DecodingFactory<DZMapBean> archiveCreator = new DecodingFactory<DZMapBean>() {
        @Override
        public final DZMapBean createInstance(int i) {
            return i == 34256 ? new DZMapBean() : new DZMapBean(false);
        }

        @Override
        public final DZMapBean[] createArray(int i) {
            // Slots start as null; no beans are created here.
            return new DZMapBean[i];
        }
    };
    public static final Parcelable.Creator<DZMapBean> CREATOR = new Parcelable.Creator<DZMapBean>() {
        @Override
        public final DZMapBean createFromParcel(Parcel parcel) {
            DZMapBean bean = new DZMapBean();
            while (true) {
                int readInt = parcel.readInt();
                if (readInt == -1) {
                    return bean;
                }
                if (readInt == 2633) {
                    // isPresent travels as an int, and only 1 counts as true.
                    bean.isPresent = parcel.readInt() == 1;
                } else if (readInt != 38877) {
                    if (readInt != 40542) {
                        // For any other tag only the tag int is consumed, and the loop reads the
                        // next int as a tag.
                        continue;
                    } else {
                        bean.key = parcel.readString();
                    }
                } else {
                    bean.value = parcel.readString();
                }
            }
        }

        @Override
        public final DZMapBean[] newArray(int i) {
            return new DZMapBean[i];
        }
    };
    @SerializedName("key")
    public String key;
    @SerializedName("value")
    public String value;

    public DZMapBean() {
        Object[] params = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = DZMapBean.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, 7922111)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, 7922111);
            return;
        }
        // Empty strings, not null, so key and value are never null unless a decoder later writes
        // null into them.
        this.isPresent = true;
        this.key = "";
        this.value = "";
    }

    /**
     * Converts each bean with toDPObject, keeping positions. A null or zero-length input returns
     * null rather than an empty array, and null elements stay null, so [a, null] becomes
     * [DPObject(a), null].
     */
    public static DPObject[] toDPObjects(DZMapBean[] beans) {
        Object[] params = {beans};
        ChangeQuickRedirect changeQuickRedirect = DZMapBean.changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, changeQuickRedirect, 14099667)) {
            return (DPObject[]) PatchProxy.accessDispatch(params, null, changeQuickRedirect, 14099667);
        }
        if (beans == null || beans.length <= 0) {
            return null;
        }
        DPObject[] objects = new DPObject[beans.length];
        int length = beans.length;
        for (int i = 0; i < length; i++) {
            if (beans[i] != null) {
                objects[i] = beans[i].toDPObject();
            } else {
                objects[i] = null;
            }
        }
        return objects;
    }

    @Override
    public void decode(Unarchiver unarchiver) throws ArchiveException {
        Object[] params = {unarchiver};
        ChangeQuickRedirect changeQuickRedirect = DZMapBean.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, 825488)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, 825488);
            return;
        }
        while (true) {
            // Reads field hashes until one is zero or negative, which ends the object.
            int hash = unarchiver.readFieldHash();
            if (hash <= 0) {
                return;
            }
            if (hash != 2633) {
                if (hash != 38877) {
                    if (hash != 40542) {
                        // Unknown hashes have their value skipped so the next readFieldHash lands
                        // on a field boundary.
                        unarchiver.skipValue();
                    } else {
                        this.key = unarchiver.readString();
                    }
                } else {
                    this.value = unarchiver.readString();
                }
            } else {
                this.isPresent = unarchiver.readBoolean();
            }
        }
    }

    public DPObject toDPObject() {
        Object[] params = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = DZMapBean.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, 3864567)) {
            return (DPObject) PatchProxy.accessDispatch(params, this, changeQuickRedirect, 3864567);
        }
        // Copies all three fields into a DPObject named "DZMapBean"; the string fields are put as
        // they stand, including empty strings.
        return new DPObject("DZMapBean").edit().putBoolean("isPresent", this.isPresent).putString("key", this.key).putString("value", this.value).build();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Object[] params = {parcel, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect = DZMapBean.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, 15143385)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, 15143385);
            return;
        }
        // Writes each field as a tag int followed by its value. The final -1 is what stops
        // createFromParcel's loop.
        parcel.writeInt(2633);
        parcel.writeInt(this.isPresent ? 1 : 0);
        parcel.writeInt(40542);
        parcel.writeString(this.key);
        parcel.writeInt(38877);
        parcel.writeString(this.value);
        parcel.writeInt(-1);
    }

    /**
     * Used by archiveCreator for tags other than 34256. The boolean is boxed as a Byte, 1 or 0,
     * for the patch dispatcher.
     */
    public DZMapBean(boolean isPresent) {
        Object[] params = {new Byte(isPresent ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = DZMapBean.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, 3416340)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, 3416340);
            return;
        }
        this.isPresent = isPresent;
        this.key = "";
        this.value = "";
    }
}
