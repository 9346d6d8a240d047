/*
 * Holds two yes/no flags, whether the head and whether the tail of a source have been preloaded,
 * stored as ints holding 1 or 0 so they can be written with Parcel.writeInt and rebuilt through
 * CREATOR.
 */
package com.dianping.videocache.cache.file;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * The setters are synchronized, but the getters and the public fields are not, so direct field
 * access does not take the instance lock.
 */
public class FilePreloadIndex implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Delegates to the Parcel constructor so instances can be read back from a parcel.
     */
    public static final Parcelable.Creator<FilePreloadIndex> CREATOR = new Parcelable.Creator<FilePreloadIndex>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public FilePreloadIndex createFromParcel(Parcel parcel) {
            Object[] objArr = {parcel};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b4e4f6484b3e42ae9041eed7cac26585", 4611686018427387904L)) {
                return (FilePreloadIndex) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b4e4f6484b3e42ae9041eed7cac26585");
            }
            return new FilePreloadIndex(parcel);
        }

        public FilePreloadIndex[] newArray(int size) {
            return new FilePreloadIndex[size];
        }
    };
    /**
     * 1 means preloaded and 0 not; the getters test for exactly 1, so any other value read from a
     * parcel counts as not preloaded.
     */
    public int headPreloaded;
    public int tailPreloaded;

    /**
     * Writes head then tail; the Parcel constructor reads in that same order, so changing one side
     * alone would swap the two flags.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        Object[] objArr = {parcel, new Integer(flags)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fe8d38a51ddc1ca912855ff15391d7da", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fe8d38a51ddc1ca912855ff15391d7da");
            return;
        }
        parcel.writeInt(this.headPreloaded);
        parcel.writeInt(this.tailPreloaded);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Both flags start at 0, meaning neither end is preloaded.
     */
    public FilePreloadIndex() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5d542200ef0672965696b7e54789561d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5d542200ef0672965696b7e54789561d");
            return;
        }
        this.headPreloaded = 0;
        this.tailPreloaded = 0;
    }

    public FilePreloadIndex(Parcel parcel) {
        Object[] objArr = {parcel};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "dce5c7762a9b7786982e1228754b594b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "dce5c7762a9b7786982e1228754b594b");
            return;
        }
        this.headPreloaded = parcel.readInt();
        this.tailPreloaded = parcel.readInt();
    }

    /**
     * Maps true to 1 and false to 0, keeping the field within the values isHeadPreloaded tells
     * apart.
     */
    public synchronized void setHeadPreloaded(boolean preloaded) {
        Object[] objArr = {new Byte(preloaded ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "daa8833c445f51c9941cdbf44285da30", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "daa8833c445f51c9941cdbf44285da30");
            return;
        }
        this.headPreloaded = preloaded ? 1 : 0;
    }

    /**
     * Same mapping as setHeadPreloaded, applied to the tail flag read by isTailPreloaded.
     */
    public synchronized void setTailPreloaded(boolean preloaded) {
        Object[] objArr = {new Byte(preloaded ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f32022f727aa731c1ab9bebb35174705", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f32022f727aa731c1ab9bebb35174705");
            return;
        }
        this.tailPreloaded = preloaded ? 1 : 0;
    }

    public boolean isHeadPreloaded() {
        return this.headPreloaded == 1;
    }

    public boolean isTailPreloaded() {
        return this.tailPreloaded == 1;
    }
}
