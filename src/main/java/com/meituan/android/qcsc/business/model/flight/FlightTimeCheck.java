/*
 * Holds a single int checkStatus that Gson parses from JSON; unlike the other flight models, it is
 * not Parcelable.
 */
package com.meituan.android.qcsc.business.model.flight;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

@Keep
public class FlightTimeCheck {
    @SerializedName("checkStatus")
    public int checkStatus;

    static public ChangeQuickRedirect changeQuickRedirect;
}
