package com.meituan.sankuai.map.unity.lib.modules.route.model;

import android.support.annotation.Keep;

import com.meituan.sankuai.map.unity.lib.base.BaseModel;

/**
 * The live arrival times of a transit route's lines (mapchannel/real_time_bus).
 */
@Keep
public class TransitEtaResult extends BaseModel {
}
