package com.meituan.sankuai.map.unity.lib.modules.poidetail.model;

import android.support.annotation.Keep;

import com.meituan.sankuai.map.unity.lib.base.BaseModel;

/**
 * A place's entrance pictures and comments (mapchannel/shop_guide_info).
 */
@Keep
public class FrontAndCommentsResult extends BaseModel {
    /** The place the pictures and comments are of (set by the asker: the answer doesn't carry it). */
    private String poiId;

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }
}
