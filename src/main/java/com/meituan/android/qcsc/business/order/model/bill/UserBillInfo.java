/*
 * Gathers a whole bill for one order, meaning base data, fees, driver, partner, notice tips and
 * prepayment, as Gson reads it from the JSON keys in the annotations, and lets it cross component
 * boundaries as a Parcelable. The nested Parcelable parts go through writeParcelable, which
 * records each object's class so the constructor can rebuild it with this class's loader and cast
 * it back. The notice tips are written by hand after those parts, so writeToParcel and the Parcel
 * constructor must agree on both the order of the parts and the flag placed before the tips.
 */
package com.meituan.android.qcsc.business.order.model.bill;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.qcsc.business.model.order.OrderPartner;
import com.meituan.android.qcsc.business.order.model.order.OrderBaseInfo;
import com.meituan.android.qcsc.business.order.model.order.OrderFeeInfo;
import com.meituan.android.qcsc.business.order.model.trip.NoticeBarData;
import com.meituan.android.qcsc.business.transaction.model.OrderDriverInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UserBillInfo implements Parcelable
{
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final Parcelable.Creator<UserBillInfo> CREATOR = new Parcelable.Creator<UserBillInfo>()
    {
        @Override
        public UserBillInfo createFromParcel(Parcel parcel)
        {
            return new UserBillInfo(parcel);
        }

        @Override
        public UserBillInfo[] newArray(int size)
        {
            return new UserBillInfo[size];
        }
    };
    @SerializedName("orderBase")
    public OrderBaseInfo orderBaseInfo;
    @SerializedName("orderFee")
    public OrderFeeInfo orderFeeInfo;
    @SerializedName("orderDriver")
    public OrderDriverInfo orderDriverInfo;
    @SerializedName("orderPartner")
    public OrderPartner orderPartner;
    @SerializedName("noticeBarTips")
    public NoticeBarData noticeBarTips;
    @SerializedName("prePay")
    public PrePayInfo prePayInfo;

    public UserBillInfo()
    {
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        Object[] args = {parcel, new Integer(flags)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 9113677))
        {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 9113677);
            return;
        }

        // writeParcelable writes each object with its class name. A null is written as a marker
        // that reads back as null, so any of these may be absent. The order here fixes the read
        // order in the constructor. NoticeBarData is not Parcelable, so its fields follow a
        // presence flag.
        parcel.writeParcelable(this.orderBaseInfo, flags);
        parcel.writeParcelable(this.orderFeeInfo, flags);
        parcel.writeParcelable(this.orderDriverInfo, flags);
        parcel.writeParcelable(this.orderPartner, flags);
        parcel.writeParcelable(this.prePayInfo, flags);
        // 1 means the tip fields follow and 0 means nothing more is written; the constructor
        // branches on this value.
        parcel.writeInt(this.noticeBarTips != null ? 1 : 0);
        if (this.noticeBarTips != null)
        {
            parcel.writeString(this.noticeBarTips.firstTip);
            // A null secondTip is accepted here and comes back as null from createStringArrayList,
            // not as an empty list.
            parcel.writeStringList(this.noticeBarTips.secondTip);
        }
    }

    public UserBillInfo(Parcel parcel)
    {
        Object[] args = {parcel};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 11061289))
        {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 11061289);
            return;
        }

        // The class loader resolves the class name stored with each part. The order must mirror
        // writeToParcel, and each cast assumes the stored class matches the field's type.
        this.orderBaseInfo = (OrderBaseInfo)parcel.readParcelable(this.getClass().getClassLoader());
        this.orderFeeInfo = (OrderFeeInfo)parcel.readParcelable(this.getClass().getClassLoader());
        this.orderDriverInfo = (OrderDriverInfo)parcel.readParcelable(this.getClass().getClassLoader());
        this.orderPartner = (OrderPartner)parcel.readParcelable(this.getClass().getClassLoader());
        this.prePayInfo = (PrePayInfo)parcel.readParcelable(this.getClass().getClassLoader());
        if (parcel.readInt() != 0)
        {
            // When the flag is 0, noticeBarTips stays null, matching a null on the writing side.
            this.noticeBarTips = new NoticeBarData();
            this.noticeBarTips.firstTip = parcel.readString();
            this.noticeBarTips.secondTip = parcel.createStringArrayList();
        }
    }
}
