/*
 * Parcelable form of one operate action, holding two ints and two flags that Gson fills from JSON.
 * writeToParcel and the Parcel constructor must agree on the order: status, show, more, order.
 * CREATOR hands Parcel data to that constructor, which is how DriverOperate rebuilds its actions
 * list.
 */
package com.meituan.android.qcsc.business.transaction.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DriverOperateItem implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Parcelable.Creator<DriverOperateItem> CREATOR = new Parcelable.Creator<DriverOperateItem>() {
        @Override
        public DriverOperateItem createFromParcel(Parcel parcel) {
            return new DriverOperateItem(parcel);
        }

        @Override
        public DriverOperateItem[] newArray(int i) {
            return new DriverOperateItem[i];
        }
    };
    @SerializedName("status")
    public int status;
    @SerializedName("show")
    public boolean show;
    @SerializedName("more")
    public boolean more;
    @SerializedName("order")
    public int order;

    @Override
    public int describeContents() {
        return 0;
    }

    public DriverOperateItem(Parcel in) {
        // If a patch is registered for this constructor, it runs instead, and none of the fields
        // below are read.
        if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, 15306153)) {
            PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, 15306153);
            return;
        }
        this.status = in.readInt();
        // Booleans travel as one byte, and any nonzero byte reads back as true. A flag written as
        // 1 is restored as true, and a flag written as 0 is restored as false.
        this.show = in.readByte() != 0;
        this.more = in.readByte() != 0;
        this.order = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, 15226940)) {
            PatchProxy.accessDispatch(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, 15226940);
            return;
        }
        // The reader consumes int, byte, byte, int in this sequence. Swapping two writes would
        // silently mix up the fields rather than fail.
        dest.writeInt(this.status);
        dest.writeByte((byte) (this.show ? 1 : 0));
        dest.writeByte((byte) (this.more ? 1 : 0));
        dest.writeInt(this.order);
    }
}
