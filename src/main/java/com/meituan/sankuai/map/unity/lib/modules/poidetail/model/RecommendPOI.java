package com.meituan.sankuai.map.unity.lib.modules.poidetail.model;

import android.support.annotation.Keep;

import com.meituan.sankuai.map.unity.lib.base.BaseModel;

/**
 * A place that the POI screen recommends near the one it shows; POIDetail is the full form.
 */
@Keep
public class RecommendPOI extends BaseModel {
}
