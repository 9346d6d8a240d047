/*
 * Gson data holder for cancellation terms. Each field is filled from the JSON key named in its
 * SerializedName annotation. The class holds only ints and longs and does no checks or conversion.
 * The nested annotation type is declared here but is not applied anywhere in this class.
 */
package com.meituan.android.qcsc.business.transaction.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public class CancelResponsibility {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("fee")
    public int fee;
    @SerializedName("standard")
    public int standard;
    @SerializedName("freeMinute")
    public int freeMinute;
    @SerializedName("chargeMinute")
    public int chargeMinute;
    @SerializedName("waitingMSec")
    public long waitingMSec;
    @SerializedName("freeResidueMSec")
    public long freeResidueMSec;
    @SerializedName("chargeResidueMSec")
    public long chargeResidueMSec;
    @SerializedName("arrivingResidueMSec")
    public long arrivingResidueMSec;
    @SerializedName("freeCancelTime")
    public long freeCancelTime;

    public @interface CancelFeeStandard {
    }
}
