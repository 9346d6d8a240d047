package com.meituan.android.qcsc.business.order.model.trip;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.qcsc.business.model.order.OrderPartner;
import com.meituan.android.qcsc.business.order.model.order.DispatchState;
import com.meituan.android.qcsc.business.order.model.order.OrderBaseInfo;
import com.meituan.android.qcsc.business.transaction.model.OrderDriverInfo;
import com.meituan.android.qcsc.business.transaction.model.WaitPolicy;
import com.meituan.android.qcsc.business.transaction.searchrider.serviceinfo.isp.ISPServeInfo;

import java.util.List;

/**
 * An order's state as the polling gives it: its status (an OrderStatus code), and once cancelled,
 * who cancelled it (a CancelSource code) and how far its payment went; the order's base info, its
 * dispatch to a driver, once taken its driver and the partner that serves it, the driver's
 * distance, the free waiting and the car services offered.
 */
@Keep
public class TripInfo {
    @SerializedName("orderId")
    public String orderId;
    @SerializedName("orderStatus")
    public int orderStatus;
    @SerializedName("cancelSource")
    public int cancelSource;
    @SerializedName("payStatus")
    public int payStatus;
    @SerializedName("orderInfo")
    public OrderBaseInfo orderInfo;
    @SerializedName("dispatchStatus")
    public DispatchStatus dispatchStatus;
    @SerializedName("driverInfo")
    public OrderDriverInfo driverInfo;
    @SerializedName("partnerInfo")
    public OrderPartner partnerInfo;
    @SerializedName("driverRemain")
    public DriverRemainInfo driverRemain;
    @SerializedName("waitPolicy")
    public WaitPolicy waitPolicy;
    @SerializedName("ispServes")
    public List<ISPServeInfo> ispServes;

    /** The dispatch's state (a DispatchState code). */
    @Keep
    public static class DispatchStatus {
        @SerializedName("status")
        public int status;

        /** A state that no DispatchState has. */
        public boolean isIllegal() {
            return DispatchState.fromCode(status) == DispatchState.UNKNOWN;
        }
    }
}
