/*
 * Round-trips order model objects through an Android Parcel and checks that chosen fields survive
 * the trip. The copy helper writes an object, rewinds the parcel and reads it back through the
 * given creator. Each test builds its input in a different way: from a hand-written parcel, by
 * setting a field directly, or from JSON through Gson.
 */
package com.meituan.android.qcsc.business.order.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.meituan.android.qcsc.business.order.model.bill.PrePayInfo;
import com.meituan.android.qcsc.business.order.model.bill.UserBillInfo;
import com.meituan.android.qcsc.business.order.model.order.OrderCouponInfo;
import com.meituan.android.qcsc.business.order.model.order.OrderFeeInfo;
import com.meituan.android.qcsc.business.order.model.trip.NoticeBarData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class OrderModelParcelTest {
    /**
     * Writes source with flags 0 and rewinds to position 0 so the creator reads from the start;
     * without the rewind, the read would begin past the written data. The creator's type fixes the
     * result type, and the parcel is recycled after the read.
     */
    private static <T> T copy(Parcelable source, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        source.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        T result = creator.createFromParcel(parcel);
        parcel.recycle();
        return result;
    }

    @Test
    public void billKeepsItsPrepaymentAndNoticeTips() {
        // PrePayInfo is read from this raw parcel, so the writes must follow the order its creator
        // reads: one string, then three ints. The assertion below expects the first int, 1500, to
        // land in prePayFee.
        Parcel prePay = Parcel.obtain();
        prePay.writeString("o1");
        prePay.writeInt(1500);
        prePay.writeInt(1);
        prePay.writeInt(2);
        prePay.setDataPosition(0);
        UserBillInfo bill = new UserBillInfo();
        bill.prePayInfo = PrePayInfo.CREATOR.createFromParcel(prePay);
        bill.noticeBarTips = new NoticeBarData();
        bill.noticeBarTips.firstTip = "Driver is on the way";
        bill.noticeBarTips.secondTip = Arrays.asList("a", "b");

        UserBillInfo received = copy(bill, UserBillInfo.CREATOR);
        assertEquals(1500, received.prePayInfo.prePayFee);
        // assertEquals compares with equals, so NoticeBarData's own equality decides this check,
        // including the two-item list of second tips.
        assertEquals(bill.noticeBarTips, received.noticeBarTips);
    }

    @Test
    public void couponKeepsItsPoiShow() {
        OrderCouponInfo coupon = new OrderCouponInfo();
        coupon.poiShow = "Airport pickup";
        // Only hasPoiShow on the copy is checked here, not the text itself.
        assertTrue(copy(coupon, OrderCouponInfo.CREATOR).hasPoiShow());
    }

    @Test
    public void feeKeepsRemoteDispatchFeeAndInitialTimeAndDistance() {
        // Gson fills fields by their JSON names; each of the five numbers is then read back from
        // the parcel copy.
        OrderFeeInfo fee = new Gson().fromJson("{\"orderId\":\"o1\",\"remoteDispatchFee\":800,"
                + "\"initTime\":10,\"initDistance\":3000,\"dynamicPrice\":250,\"discountPrice\":120}", OrderFeeInfo.class);

        OrderFeeInfo received = copy(fee, OrderFeeInfo.CREATOR);
        assertEquals(800, received.remoteDispatchFee);
        assertEquals(10, received.initTime);
        assertEquals(3000, received.initDistance);
        assertEquals(250, received.dynamicPrice);
        assertEquals(120, received.discountPrice);
    }
}
