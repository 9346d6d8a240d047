/*
 * A latitude and longitude pair used for endpoints, waypoints and polygon vertices; both values
 * default to 0.0.
 */
package com.meituan.msi.mapsdk.base.model;

import com.meituan.msi.annotations.MsiSupport;
import com.meituan.robust.ChangeQuickRedirect;

@MsiSupport
public class Location {
    public static ChangeQuickRedirect changeQuickRedirect;
    public double latitude;
    public double longitude;
}
