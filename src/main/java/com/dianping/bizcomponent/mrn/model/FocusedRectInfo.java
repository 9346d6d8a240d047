/*
 * Holds the four edge coordinates of a rectangle as doubles and carries them through an Android
 * Parcel. writeToParcel writes left, top, right and bottom in that order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order, so the two must always
 * change together.
 */
package com.dianping.bizcomponent.mrn.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FocusedRectInfo implements Parcelable {

    /**
     * Static hook checked at the start of the constructors and writeToParcel: when PatchProxy
     * reports support for the call, accessDispatch runs instead and the rest of the body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public double left;
    public double top;
    public double right;
    public double bottom;

    public FocusedRectInfo() {
        Object[] objArr = {};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9541468)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9541468);
            return;
        }
        // -1 marks each edge as unset; a patched call returns before this point and leaves the
        // fields at Java's default 0.0.
        left = -1;
        top = -1;
        right = -1;
        bottom = -1;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Object[] objArr = {parcel, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13382164)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13382164);
            return;
        }
        parcel.writeDouble(left);
        parcel.writeDouble(top);
        parcel.writeDouble(right);
        parcel.writeDouble(bottom);
    }

    @Override
    public int describeContents() {
        // 0 tells the Parcelable contract that no file descriptors or other special objects are
        // written.
        return 0;
    }

    public static final Creator<FocusedRectInfo> CREATOR = new Creator<FocusedRectInfo>() {
        public FocusedRectInfo createFromParcel(Parcel parcel) {
            return new FocusedRectInfo(parcel);
        }

        public FocusedRectInfo[] newArray(int i) {
            return new FocusedRectInfo[i];
        }
    };

    public FocusedRectInfo(Parcel parcel) {
        Object[] objArr = {parcel};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13773698)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13773698);
            return;
        }
        this.left = -1;
        this.top = -1;
        this.right = -1;
        this.bottom = -1;
        // The reads must follow the write order exactly; swapping two lines would swap edges, for
        // example putting the parcel's top value into left.
        this.left = parcel.readDouble();
        this.top = parcel.readDouble();
        this.right = parcel.readDouble();
        this.bottom = parcel.readDouble();
    }
}
