package com.meituan.mmp.lib.api.location;

/**
 * openPOILocation's params: the place's id, whether it lies abroad, where it is and the scale.
 */
public class AbsMapLocationModule$OpenPOILocationParams extends AbsMapLocationModule$OpenLocationParams {
    public String poiId;
    public String overseas;
}
