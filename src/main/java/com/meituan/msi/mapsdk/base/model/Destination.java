/*
 * Describes a route endpoint for the driving, riding and walking searches. Only location carries a
 * required check; the other reference fields default to null, and canBeHighway defaults to false.
 */
package com.meituan.msi.mapsdk.base.model;

import com.meituan.msi.annotations.MsiParamChecker;
import com.meituan.msi.annotations.MsiSupport;
import com.meituan.robust.ChangeQuickRedirect;

@MsiSupport
public class Destination {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String address;
    public boolean canBeHighway;
    public String id;
    public String idSource;
    public Long linkId;
    @MsiParamChecker(required = true)
    public Location location;
    public String name;
    public String source;
}
