package com.meituan.sankuai.map.unity.lib.modules.poidetail.model;

import android.support.annotation.Keep;

import com.meituan.sankuai.map.unity.lib.base.BaseModel;

/**
 * A place that the POI screen recommends near the one it shows; POIDetail is the full form.
 */
@Keep
public class RecommendPOI extends BaseModel {
    /** A station of the traffic tab, not a recommended place. */
    public transient boolean isTrafficPOI;
    /** The one of the list that the map shows selected. */
    public transient boolean isSelected;
}
