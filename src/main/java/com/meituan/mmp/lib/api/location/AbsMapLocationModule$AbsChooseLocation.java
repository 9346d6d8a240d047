package com.meituan.mmp.lib.api.location;

import com.meituan.mmp.lib.api.ApiFunction;

/**
 * chooseLocation: the user picks a place on the map and the mini program gets it.
 */
public abstract class AbsMapLocationModule$AbsChooseLocation extends ApiFunction<AbsMapLocationModule$ChooseLocationParams, AbsMapLocationModule$LocationParams> {
}
