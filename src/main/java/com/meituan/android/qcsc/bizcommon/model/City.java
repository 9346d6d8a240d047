/*
 * Plain data holder for a city, identified by the string cityId, with a name and an address.
 */
package com.meituan.android.qcsc.bizcommon.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

@Keep
public class City {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String cityId;
    public String name;
    public String address;
}
