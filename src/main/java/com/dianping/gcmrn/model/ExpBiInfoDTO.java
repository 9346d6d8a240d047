/*
 * Models a record of three strings, key, queryId and abId, plus an isPresent flag. Instances come
 * from an archive stream through archiveCreator and decode, or from a Parcel through CREATOR.
 * writeToParcel produces the tagged form that CREATOR reads back. decode and the parcel reader
 * share the same four tags. Both start from the default constructor's values, so fields missing
 * from the input keep "" and isPresent stays true.
 */
package com.dianping.gcmrn.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dianping.archive.ArchiveException;
import com.dianping.archive.DecodingFactory;
import com.dianping.archive.Unarchiver;
import com.dianping.model.BasicModel;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ExpBiInfoDTO extends BasicModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Tag 56558 creates a present DTO; every other tag creates one with isPresent false.
     */
    public static final DecodingFactory<ExpBiInfoDTO> archiveCreator = new DecodingFactory<ExpBiInfoDTO>() {
        @Override
        public final ExpBiInfoDTO createInstance(int i) {
            return i == 56558 ? new ExpBiInfoDTO() : new ExpBiInfoDTO(false);
        }

        @Override
        public final ExpBiInfoDTO[] createArray(int i) {
            // Returns an array of nulls for the decoder to fill.
            return new ExpBiInfoDTO[i];
        }
    };
    public static final Parcelable.Creator<ExpBiInfoDTO> CREATOR = new Parcelable.Creator<ExpBiInfoDTO>() {
        @Override
        public final ExpBiInfoDTO createFromParcel(Parcel parcel) {
            ExpBiInfoDTO dto = new ExpBiInfoDTO();
            while (true) {
                int readInt = parcel.readInt();
                if (readInt == -1) {
                    return dto;
                }
                if (readInt == 2633) {
                    // Only the int 1 restores isPresent as true; any other value gives false.
                    dto.isPresent = parcel.readInt() == 1;
                } else if (readInt != 14095) {
                    if (readInt != 37169) {
                        // A tag outside the four known ones consumes just that int before the next
                        // tag is read.
                        if (readInt != 40542) {
                            continue;
                        } else {
                            dto.key = parcel.readString();
                        }
                    } else {
                        dto.abId = parcel.readString();
                    }
                } else {
                    dto.queryId = parcel.readString();
                }
            }
        }

        @Override
        public final ExpBiInfoDTO[] newArray(int i) {
            return new ExpBiInfoDTO[i];
        }
    };
    @SerializedName("key")
    public String key;
    @SerializedName("queryId")
    public String queryId;
    @SerializedName("abId")
    public String abId;

    public ExpBiInfoDTO() {
        Object[] params = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ExpBiInfoDTO.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, 8501226)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, 8501226);
            return;
        }
        // All strings default to "" so callers can read them without null checks after a fresh
        // construction.
        this.isPresent = true;
        this.key = "";
        this.queryId = "";
        this.abId = "";
    }

    @Override
    public void decode(Unarchiver unarchiver) throws ArchiveException {
        Object[] params = {unarchiver};
        ChangeQuickRedirect changeQuickRedirect = ExpBiInfoDTO.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, 11867706)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, 11867706);
            return;
        }
        while (true) {
            // A hash of zero or below marks the end of this object's fields.
            int hash = unarchiver.readFieldHash();
            if (hash <= 0) {
                return;
            }
            if (hash != 2633) {
                if (hash != 14095) {
                    if (hash != 37169) {
                        if (hash != 40542) {
                            // Skipping unknown values keeps the stream aligned for the following
                            // hash.
                            unarchiver.skipValue();
                        } else {
                            this.key = unarchiver.readString();
                        }
                    } else {
                        this.abId = unarchiver.readString();
                    }
                } else {
                    this.queryId = unarchiver.readString();
                }
            } else {
                this.isPresent = unarchiver.readBoolean();
            }
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Object[] params = {parcel, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect = ExpBiInfoDTO.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, 8732395)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, 8732395);
            return;
        }
        // Tag/value pairs are written in a fixed order that the reader does not depend on. The
        // closing -1 is required to end its loop.
        parcel.writeInt(2633);
        parcel.writeInt(this.isPresent ? 1 : 0);
        parcel.writeInt(40542);
        parcel.writeString(this.key);
        parcel.writeInt(14095);
        parcel.writeString(this.queryId);
        parcel.writeInt(37169);
        parcel.writeString(this.abId);
        parcel.writeInt(-1);
    }

    /**
     * Lets archiveCreator build an instance marked absent, with the same empty-string defaults as
     * the no-argument constructor.
     */
    public ExpBiInfoDTO(boolean isPresent) {
        Object[] params = {new Byte(isPresent ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = ExpBiInfoDTO.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, 9637553)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, 9637553);
            return;
        }
        this.isPresent = isPresent;
        this.key = "";
        this.queryId = "";
        this.abId = "";
    }
}
