/*
 * Holds an operations payload (extend fields, an optional string, an environment object and
 * operation items) and converts it between three forms: an Android Parcel, the archive format read
 * through Unarchiver, and DPObject. Both readers loop over integer tags, so fields may arrive in
 * any order. The Parcel reader stops at a -1 tag, and the archive reader stops at a member hash of
 * zero or less. The nested env and item types are read and written through their own CREATOR,
 * DECODER and toDPObject helpers. The constructors give every field an empty default before any
 * reader overwrites it.
 */
package com.dianping.gcmrn.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dianping.archive.ArchiveException;
import com.dianping.archive.DPObject;
import com.dianping.archive.DecodingFactory;
import com.dianping.archive.Unarchiver;
import com.dianping.model.BasicModel;
import com.dianping.model.ModelClassLoader;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MRNOperations extends BasicModel {
    /**
     * Passed to each PatchProxy.isSupport call in this class along with a per-method id. When that
     * check succeeds, accessDispatch's result replaces the method body that follows it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("extendFields")
    public DZMapBean[] extendFields;

    @SerializedName("optional")
    public String optional;
    //存放一些环境信息
    @SerializedName("env")
    public MRNOperationsEnv env;
    //存放运营操作信息
    @SerializedName("operations")
    public MRNOperationItem[] operations;

    /**
     * Rebuilds an instance from a Parcel produced by writeToParcel. It starts from the no-argument
     * constructor, so a field whose tag never appears keeps its empty default. It then reads
     * tag/value pairs until the -1 terminator.
     */
    public static final Parcelable.Creator<MRNOperations> CREATOR = new Parcelable.Creator<MRNOperations>() {
        @Override
        public MRNOperations createFromParcel(Parcel source) {
            MRNOperations obj = new MRNOperations();
            while (true) {
                int tag = source.readInt();
                if (tag == -1)
                    break;
                switch (tag) {
                    case 2633:
                        obj.isPresent = source.readInt() == 1;
                        break;
                    case 55251:
                        obj.operations = source.createTypedArray(MRNOperationItem.CREATOR);
                        break;
                    case 45098:
                        obj.optional = source.readString();
                        break;
                    case 8408:
                        obj.extendFields = source.createTypedArray(DZMapBean.CREATOR);
                        break;
                    case 35052:
                        // The nested env is read with a ModelClassLoader built for
                        // MRNOperationsEnv, matching the writeParcelable call in writeToParcel.
                        obj.env = source.readParcelable(new ModelClassLoader(MRNOperationsEnv.class));
                        break;
                }
            }
            return obj;
        }

        @Override
        public MRNOperations[] newArray(int size) {
            return new MRNOperations[size];
        }
    };
    /**
     * createInstance returns a present object only when count equals the single constant checked
     * here. Any other count gives a placeholder with isPresent false, which decode may later
     * overwrite from the stream.
     */
    public static final DecodingFactory<MRNOperations> DECODER = new DecodingFactory<MRNOperations>() {
        @Override
        public MRNOperations createInstance(int count) {
            return (count == 4357) ? new MRNOperations() : new MRNOperations(false);
        }

        @Override
        public MRNOperations[] createArray(int size) {
            return new MRNOperations[size];
        }
    };

    /**
     * Builds a DPObject named "MRNOperations", turning both arrays into DPObject arrays through
     * each element type's toDPObjects. env is emitted only when it is non-null and present, so the
     * absent placeholder set by the constructors becomes null in the output.
     */
    public DPObject toDPObject() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9017977))
            return (DPObject) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9017977);
        return new DPObject("MRNOperations").edit()
                .putBoolean("isPresent", this.isPresent).putArray("extendFields", DZMapBean.toDPObjects(this.extendFields)).putString("optional", this.optional).putObject("env", ((this.env != null && this.env.isPresent) ? this.env.toDPObject() : null)).putArray("operations", MRNOperationItem.toDPObjects(this.operations)).generate();
    }

    /**
     * Converts element by element and keeps positions. For [a, null, b] the result is
     * [a.toDPObject(), null, b.toDPObject()]. A null or zero-length input yields null, not an
     * empty array.
     */
    public static DPObject[] toDPObjectArray(MRNOperations[] array) {
        if (PatchProxy.isSupport(new Object[] { array }, null, changeQuickRedirect, 7441585))
            return (DPObject[])PatchProxy.accessDispatch(new Object[] { array }, null, changeQuickRedirect, 7441585);
        if (array == null || array.length <= 0)
            return null;
        DPObject[] dPObjectArray = new DPObject[array.length];
        int length = array.length;
        for (int i = 0; i < length; i++) {
            if (array[i] != null) {
                dPObjectArray[i] = array[i].toDPObject();
            } else {
                dPObjectArray[i] = null;
            }
        }
        return dPObjectArray;
    }

    /**
     * Reads member hashes until one is zero or negative. Fields that never appear in the stream
     * keep the values the instance already held, such as the empty defaults from the constructors.
     */
    @Override
    public void decode(Unarchiver decoder) throws ArchiveException {
        if (PatchProxy.isSupport(new Object[] { decoder }, this, changeQuickRedirect, 6461209)) {
            PatchProxy.accessDispatch(new Object[] { decoder }, this, changeQuickRedirect, 6461209);
            return;
        }
        while (true) {
            int n = decoder.readMemberHash();
            if (n <= 0)
                break;
            switch (n) {
                case 2633:
                    this.isPresent = decoder.readBoolean();
                    break;
                case 55251:
                    this.operations = decoder.<MRNOperationItem>readArray(MRNOperationItem.archiveCreator);
                    break;
                case 45098:
                    this.optional = decoder.readString();
                    break;
                case 8408:
                    this.extendFields = decoder.<DZMapBean>readArray(DZMapBean.archiveCreator);
                    break;
                case 35052:
                    this.env = decoder.<MRNOperationsEnv>readObject(MRNOperationsEnv.DECODER);
                    break;
                default:
                    // Hashes with no case here are stepped over with skipAny, so extra members in
                    // the stream do not derail the read of later ones.
                    decoder.skipAny();
                    break;
            }
        }
    }

    /**
     * Marks the object present and gives every field an empty value. env gets an absent
     * MRNOperationsEnv placeholder rather than null, so later code can read env.isPresent without
     * a null check on freshly built objects.
     */
    public MRNOperations() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15118992)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15118992);
            return;
        }
        this.isPresent = true;
        this.extendFields = new DZMapBean[0];
        this.optional = "";
        this.env = new MRNOperationsEnv(false, 0);
        this.operations = new MRNOperationItem[0];
    }

    /**
     * Uses the same defaults as the no-argument constructor, except that isPresent comes from the
     * caller; DECODER uses this constructor with false. env here is always the placeholder, never
     * null.
     */
    public MRNOperations(boolean isPresent) {
        if (PatchProxy.isSupport(new Object[] { Byte.valueOf(isPresent ? (byte) 1 : (byte) 0) }, this, changeQuickRedirect, 12783703)) {
            PatchProxy.accessDispatch(new Object[] { Byte.valueOf(isPresent ? (byte) 1 : (byte) 0) }, this, changeQuickRedirect, 12783703);
            return;
        }
        this.isPresent = isPresent;
        this.extendFields = new DZMapBean[0];
        this.optional = "";
        this.env = new MRNOperationsEnv(false, 0);
        this.operations = new MRNOperationItem[0];
    }

    /**
     * Used when an outer model builds this one as a nested default, with flag counting the nesting
     * level.
     */
    public MRNOperations(boolean isPresent, int flag) {
        if (PatchProxy.isSupport(new Object[] { Byte.valueOf(isPresent ? (byte) 1 : (byte) 0), Integer.valueOf(flag) }, this, changeQuickRedirect, 5415618)) {
            PatchProxy.accessDispatch(new Object[] { Byte.valueOf(isPresent ? (byte) 1 : (byte) 0), Integer.valueOf(flag) }, this, changeQuickRedirect, 5415618);
            return;
        }
        // The increment happens before the check. MRNOperationsResponse passes 0, so flag becomes
        // 1 and env is built with 1. A caller passing 11 reaches 12, which fails the check and
        // leaves env null.
        flag++;
        this.isPresent = isPresent;
        this.extendFields = new DZMapBean[0];
        this.optional = "";
        // nesting depth is limited to avoid endless recursion
        this.env = (flag < 12) ? new MRNOperationsEnv(false, flag) : null;
        this.operations = new MRNOperationItem[0];
    }

    /**
     * Writes each field as a tag followed by its value and ends with -1. createFromParcel matches
     * on the same tags, so a tag changed here must change there too. The value forms must also
     * pair up: writeTypedArray with createTypedArray, and writeParcelable with readParcelable.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if (PatchProxy.isSupport(new Object[] { parcel, Integer.valueOf(i) }, this, changeQuickRedirect, 4575975)) {
            PatchProxy.accessDispatch(new Object[] { parcel, Integer.valueOf(i) }, this, changeQuickRedirect, 4575975);
            return;
        }
        parcel.writeInt(2633);
        parcel.writeInt(this.isPresent ? 1 : 0);
        parcel.writeInt(8408);
        parcel.writeTypedArray(this.extendFields, i);
        parcel.writeInt(45098);
        parcel.writeString(this.optional);
        parcel.writeInt(35052);
        parcel.writeParcelable(this.env, i);
        parcel.writeInt(55251);
        parcel.writeTypedArray(this.operations, i);
        // Without this terminator, createFromParcel would keep reading past the object's data.
        parcel.writeInt(-1);
    }
}
