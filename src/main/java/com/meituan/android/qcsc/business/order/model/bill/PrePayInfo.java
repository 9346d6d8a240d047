/*
 * Carries an order's prepayment values, an id, a fee and two status codes, as Gson maps them from
 * JSON, and lets them travel in a Parcel, including nested inside UserBillInfo through
 * writeParcelable. The Parcel layout is orderId, prePayFee, payStatus, prePayStatus, and the read
 * side follows it field for field.
 */
package com.meituan.android.qcsc.business.order.model.bill;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * The only declared constructor takes a Parcel, so code cannot build an instance directly with a
 * no-argument constructor.
 */
public class PrePayInfo implements Parcelable
{
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final Parcelable.Creator<PrePayInfo> CREATOR = new Parcelable.Creator<PrePayInfo>()
    {
        @Override
        public PrePayInfo createFromParcel(Parcel parcel)
        {
            return new PrePayInfo(parcel);
        }

        @Override
        public PrePayInfo[] newArray(int size)
        {
            return new PrePayInfo[size];
        }
    };
    @SerializedName("orderId")
    public String orderId;
    @SerializedName("prePayFee")
    public int prePayFee;
    @SerializedName("payStatus")
    public int payStatus;
    @SerializedName("prePayStatus")
    public int prePayStatus;

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        Object[] args = {parcel, new Integer(flags)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 12534146))
        {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 12534146);
            return;
        }

        parcel.writeString(this.orderId);
        parcel.writeInt(this.prePayFee);
        // payStatus and prePayStatus are both ints, so the Parcel cannot tell them apart; only the
        // matching order keeps each value in its own field.
        parcel.writeInt(this.payStatus);
        parcel.writeInt(this.prePayStatus);
    }

    public PrePayInfo(Parcel parcel)
    {
        Object[] args = {parcel};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 1280743))
        {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 1280743);
            return;
        }

        this.orderId = parcel.readString();
        this.prePayFee = parcel.readInt();
        this.payStatus = parcel.readInt();
        this.prePayStatus = parcel.readInt();
    }
}
