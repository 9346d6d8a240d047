package com.meituan.mmp.lib.api.location;

import com.meituan.mmp.lib.api.ApiFunction;
import com.meituan.mmp.lib.api.Empty;

/**
 * openPOILocation: shows a place by its id on the map's place screen.
 */
public abstract class AbsMapLocationModule$AbsOpenPOILocation extends ApiFunction<AbsMapLocationModule$OpenPOILocationParams, Empty> {
}
