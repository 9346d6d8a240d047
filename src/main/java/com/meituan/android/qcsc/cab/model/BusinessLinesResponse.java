package com.meituan.android.qcsc.cab.model;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The business lines the home screen offers in a city, as tabs in this order.
 */
@Keep
public class BusinessLinesResponse {
    @SerializedName("businessLines")
    public List<BusinessLine> businessLines;
}
