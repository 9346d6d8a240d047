/*
 * A route start point: every Destination field plus an int heading, which defaults to 0.
 */
package com.meituan.msi.mapsdk.base.model;

import com.meituan.msi.annotations.MsiSupport;
import com.meituan.robust.ChangeQuickRedirect;

@MsiSupport
public class Origin extends Destination {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int heading;
}
