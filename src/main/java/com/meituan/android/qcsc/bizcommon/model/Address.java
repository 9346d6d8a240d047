/*
 * Plain data holder for a place: a display name, its City, latitude and longitude coordinates, and
 * a text address; @Keep stops the shrinker from renaming or removing it.
 */
package com.meituan.android.qcsc.bizcommon.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

@Keep
public class Address {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String name;
    public City city;
    public double latitude;
    public double longitude;
    public String address;
}
