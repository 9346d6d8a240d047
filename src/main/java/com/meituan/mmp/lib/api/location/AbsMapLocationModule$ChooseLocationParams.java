package com.meituan.mmp.lib.api.location;

/**
 * chooseLocation's params: where the picker starts (latitude, longitude as the mini program gives
 * them).
 */
public class AbsMapLocationModule$ChooseLocationParams {
    public String latitude;
    public String longitude;
}
