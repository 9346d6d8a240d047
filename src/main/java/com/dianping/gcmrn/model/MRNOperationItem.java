/*
 * Models one operation as a method string and an args string, plus an isPresent flag. It is read
 * from an archive stream via archiveCreator and decode, carried through a Parcel via writeToParcel
 * and CREATOR, and turned into DPObjects singly or as arrays. Archive and parcel forms tag
 * isPresent, args and method with the same three integers. Both readers begin from the default
 * constructor, so fields absent from the input remain "" and isPresent remains true. Value
 * equality is left to the MRNOperationEqualItem subclass.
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

public class MRNOperationItem extends BasicModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Tag 48000 produces a present item; any other tag produces one with isPresent false.
     */
    public static final DecodingFactory<MRNOperationItem> archiveCreator = new DecodingFactory<MRNOperationItem>() {
        @Override
        public final MRNOperationItem createInstance(int i) {
            return i == 48000 ? new MRNOperationItem() : new MRNOperationItem(false);
        }

        @Override
        public final MRNOperationItem[] createArray(int i) {
            // Slots are null until the decoder fills them.
            return new MRNOperationItem[i];
        }
    };
    public static final Parcelable.Creator<MRNOperationItem> CREATOR = new Parcelable.Creator<MRNOperationItem>() {
        @Override
        public final MRNOperationItem createFromParcel(Parcel parcel) {
            MRNOperationItem item = new MRNOperationItem();
            while (true) {
                int readInt = parcel.readInt();
                if (readInt == -1) {
                    return item;
                }
                if (readInt == 2633) {
                    // isPresent is an int on the wire, where 1 means true.
                    item.isPresent = parcel.readInt() == 1;
                } else if (readInt != 28452) {
                    if (readInt != 53488) {
                        // Other tags read no value; the next int is taken as the following tag.
                        continue;
                    } else {
                        item.args = parcel.readString();
                    }
                } else {
                    item.method = parcel.readString();
                }
            }
        }

        @Override
        public final MRNOperationItem[] newArray(int i) {
            return new MRNOperationItem[i];
        }
    };
    @SerializedName("args")
    public String args;
    @SerializedName("method")
    public String method;

    public MRNOperationItem() {
        Object[] params = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MRNOperationItem.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, 5392745)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, 5392745);
            return;
        }
        // Defaults to empty strings so fresh items carry non-null method and args.
        this.isPresent = true;
        this.args = "";
        this.method = "";
    }

    /**
     * A null or empty array returns null, not an empty array. Otherwise each slot is converted in
     * place, and null slots stay null, so [x, null, y] becomes three entries with the middle one
     * null.
     */
    public static DPObject[] toDPObjects(MRNOperationItem[] items) {
        Object[] params = {items};
        ChangeQuickRedirect changeQuickRedirect = MRNOperationItem.changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, changeQuickRedirect, 2176318)) {
            return (DPObject[]) PatchProxy.accessDispatch(params, null, changeQuickRedirect, 2176318);
        }
        if (items == null || items.length <= 0) {
            return null;
        }
        DPObject[] objects = new DPObject[items.length];
        int length = items.length;
        for (int i = 0; i < length; i++) {
            if (items[i] != null) {
                objects[i] = items[i].toDPObject();
            } else {
                objects[i] = null;
            }
        }
        return objects;
    }

    @Override
    public void decode(Unarchiver unarchiver) throws ArchiveException {
        Object[] params = {unarchiver};
        ChangeQuickRedirect changeQuickRedirect = MRNOperationItem.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, 10043208)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, 10043208);
            return;
        }
        while (true) {
            // Field hashes run until a value of zero or below ends the object.
            int hash = unarchiver.readFieldHash();
            if (hash <= 0) {
                return;
            }
            if (hash != 2633) {
                if (hash != 28452) {
                    if (hash != 53488) {
                        // An unrecognised hash has its value skipped so the reader stays on a
                        // field boundary.
                        unarchiver.skipValue();
                    } else {
                        this.args = unarchiver.readString();
                    }
                } else {
                    this.method = unarchiver.readString();
                }
            } else {
                this.isPresent = unarchiver.readBoolean();
            }
        }
    }

    public DPObject toDPObject() {
        Object[] params = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MRNOperationItem.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, 989965)) {
            return (DPObject) PatchProxy.accessDispatch(params, this, changeQuickRedirect, 989965);
        }
        // Builds a DPObject named "MRNOperationItem" carrying isPresent, args and method as they
        // currently stand.
        return new DPObject("MRNOperationItem").edit().putBoolean("isPresent", this.isPresent).putString("args", this.args).putString("method", this.method).build();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Object[] params = {parcel, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect = MRNOperationItem.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, 13538973)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, 13538973);
            return;
        }
        // Writes args before method, each preceded by its tag, then -1. The reader matches by tag,
        // so this order is not significant, but the terminator is.
        parcel.writeInt(2633);
        parcel.writeInt(this.isPresent ? 1 : 0);
        parcel.writeInt(53488);
        parcel.writeString(this.args);
        parcel.writeInt(28452);
        parcel.writeString(this.method);
        parcel.writeInt(-1);
    }

    /**
     * Called by archiveCreator for tags other than 48000. For the patch check, the flag is passed
     * as a Byte, 1 or 0.
     */
    public MRNOperationItem(boolean isPresent) {
        Object[] params = {new Byte(isPresent ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = MRNOperationItem.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, 13614336)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, 13614336);
            return;
        }
        this.isPresent = isPresent;
        this.args = "";
        this.method = "";
    }
}
