/*
 * Holds a named, versioned entry that can be read from an archive stream through decode, rebuilt
 * from an Android Parcel, or written to one. Both decode and the Parcel path read tagged fields in
 * a loop: 2093 carries version, 2633 the present flag and 31416 name. writeToParcel emits exactly
 * these tags and ends with -1, which tells createFromParcel where to stop. Each public method
 * first asks PatchProxy whether a patch is registered for its id; if one is, the call goes to that
 * patch and the method's own body is skipped.
 */
package com.dianping.picassoclient.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dianping.archive.ArchiveException;
import com.dianping.archive.DecodingFactory;
import com.dianping.archive.Unarchiver;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import com.dianping.picassoclient.utils.ParamLogUtils;

public class PicassoPair extends BasicModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Builds instances for the archive decoder. The int passed in picks the constructor: 57150
     * gives the default instance with present true, and any other value gives one with present
     * false.
     */
    public static final DecodingFactory<PicassoPair> ARCHIVE_FACTORY = new DecodingFactory<PicassoPair>() {
        @Override
        public PicassoPair createInstance(int i) {
            if (i != 57150) {
                return new PicassoPair(false);
            }
            return new PicassoPair();
        }

        @Override
        public PicassoPair[] createArray(int i) {
            return new PicassoPair[i];
        }
    };
    /**
     * Reads a tag, then that tag's value, until the -1 terminator. It starts from the no-argument
     * constructor, so fields absent from the parcel keep their empty-string defaults and present
     * stays true.
     */
    public static final Parcelable.Creator<PicassoPair> CREATOR = new Parcelable.Creator<PicassoPair>() {
        @Override
        public PicassoPair createFromParcel(Parcel parcel) {
            PicassoPair picassoPair = new PicassoPair();
            while (true) {
                int readInt = parcel.readInt();
                if (readInt == -1) {
                    return picassoPair;
                }
                if (readInt != 2093) {
                    if (readInt != 2633) {
                        if (readInt == 31416) {
                            picassoPair.name = parcel.readString();
                        }
                    } else {
                        // The flag travels as an int, where 1 means true and any other value means
                        // false.
                        picassoPair.present = parcel.readInt() == 1;
                    }
                } else {
                    picassoPair.version = parcel.readString();
                }
            }
        }

        @Override
        public PicassoPair[] newArray(int i) {
            return new PicassoPair[i];
        }
    };

    @SerializedName("version")
    public String version;
    @SerializedName("name")
    public String name;
    /**
     * label and description are not read or written by decode, by the Parcel path or by toString.
     */
    public String label;
    public String description;

    public PicassoPair() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PicassoPair.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4780577)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4780577);
            return;
        }
        // Both constructors set name and version to empty strings, so neither is null right after
        // construction.
        this.present = true;
        this.version = "";
        this.name = "";
    }

    public PicassoPair(boolean present) {
        Object[] objArr = {new Byte(present ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = PicassoPair.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14222139)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14222139);
            return;
        }
        this.present = present;
        this.version = "";
        this.name = "";
    }

    @Override
    public void decode(Unarchiver reader) throws ArchiveException {
        Object[] objArr = {reader};
        ChangeQuickRedirect changeQuickRedirect = PicassoPair.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8137243)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8137243);
            return;
        }
        // A member hash of zero or below ends the object. Unknown hashes are passed to skipValue
        // so the loop can move on to the next member. A field seen more than once keeps the last
        // value read.
        while (true) {
            int memberHash = reader.readMemberHash();
            if (memberHash <= 0) {
                return;
            }
            if (memberHash != 2093) {
                if (memberHash != 2633) {
                    if (memberHash != 31416) {
                        reader.skipValue();
                    } else {
                        this.name = reader.readString();
                    }
                } else {
                    this.present = reader.readBoolean();
                }
            } else {
                this.version = reader.readString();
            }
        }
    }

    /**
     * Prints name and then version through the shared ParamLogUtils helper, as PicassoPair{
     * followed by the helper's formatting of each pair and a closing brace. present is left out.
     */
    public String toString() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PicassoPair.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3471721)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3471721);
        }
        ParamLogUtils.ParamLogHelper paramLogHelper = ParamLogUtils.helper;
        StringBuilder builder = new StringBuilder("PicassoPair{");
        builder.append(paramLogHelper.formatKeyValue("name", this.name));
        builder.append(paramLogHelper.formatKeyValue("version", this.version));
        builder.append("}");
        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Object[] objArr = {parcel, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect = PicassoPair.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2477593)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2477593);
            return;
        }
        // The tag order here is present, version, name. createFromParcel does not depend on that
        // order, only on each tag being followed by its value and the list ending in -1.
        parcel.writeInt(2633);
        parcel.writeInt(this.present ? 1 : 0);
        parcel.writeInt(2093);
        parcel.writeString(this.version);
        parcel.writeInt(31416);
        parcel.writeString(this.name);
        parcel.writeInt(-1);
    }
}
