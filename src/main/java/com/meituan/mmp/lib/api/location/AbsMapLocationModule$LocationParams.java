package com.meituan.mmp.lib.api.location;

/**
 * A place picked on the map: where it is, its name and address.
 */
public class AbsMapLocationModule$LocationParams {
    public double latitude;
    public double longitude;
    public String name;
    public String address;
}
