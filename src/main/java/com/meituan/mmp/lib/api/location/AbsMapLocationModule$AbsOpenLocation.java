package com.meituan.mmp.lib.api.location;

import com.meituan.mmp.lib.api.ApiFunction;
import com.meituan.mmp.lib.api.Empty;

/**
 * openLocation: shows a place on the map.
 */
public abstract class AbsMapLocationModule$AbsOpenLocation extends ApiFunction<AbsMapLocationModule$OpenLocationParams, Empty> {
}
