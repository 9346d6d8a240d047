package com.meituan.mmp.lib.api.location;

/**
 * openLocation's params: the place to show (where, at which scale, its name and address).
 */
public class AbsMapLocationModule$OpenLocationParams {
    public double latitude;
    public double longitude;
    public int scale = 18;
    public String name;
    public String address;
}
