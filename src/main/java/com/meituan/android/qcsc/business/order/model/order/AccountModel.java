/*
 * Holds five account values of an order as Gson maps them from the annotated JSON keys, and moves
 * them through a Parcel. The Parcel layout is paid, realReduce, usableBalance, balanceTag,
 * balanceSure, which differs from the declaration order, and the constructor reads the same
 * sequence.
 */
package com.meituan.android.qcsc.business.order.model.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AccountModel implements Parcelable
{
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final Parcelable.Creator<AccountModel> CREATOR = new Parcelable.Creator<AccountModel>()
    {
        @Override
        public AccountModel createFromParcel(Parcel parcel)
        {
            return new AccountModel(parcel);
        }

        @Override
        public AccountModel[] newArray(int size)
        {
            return new AccountModel[size];
        }
    };
    @SerializedName("usableBalance")
    public int usableBalance;
    @SerializedName("realReduce")
    public int realReduce;
    @SerializedName("balanceSure")
    public int balanceSure;
    @SerializedName("balanceTag")
    public String balanceTag;
    @SerializedName("paid")
    public int paid;

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        Object[] args = {parcel, new Integer(flags)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 13491840))
        {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13491840);
            return;
        }

        parcel.writeInt(this.paid);
        parcel.writeInt(this.realReduce);
        parcel.writeInt(this.usableBalance);
        // balanceTag sits among the ints. A null tag is written as a null marker and reads back as
        // null, and reading the tag at any other position would misalign every later field.
        parcel.writeString(this.balanceTag);
        parcel.writeInt(this.balanceSure);
    }

    public AccountModel(Parcel parcel)
    {
        Object[] args = {parcel};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 4981029))
        {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4981029);
            return;
        }

        // Mirrors the write order exactly: paid is the first int in the Parcel, not usableBalance.
        this.paid = parcel.readInt();
        this.realReduce = parcel.readInt();
        this.usableBalance = parcel.readInt();
        this.balanceTag = parcel.readString();
        this.balanceSure = parcel.readInt();
    }
}
