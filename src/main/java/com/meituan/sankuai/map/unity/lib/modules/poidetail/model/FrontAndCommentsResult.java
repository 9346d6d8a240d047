package com.meituan.sankuai.map.unity.lib.modules.poidetail.model;

import android.support.annotation.Keep;

import java.util.List;

import com.meituan.sankuai.map.unity.lib.base.BaseModel;

/**
 * A place's entrance pictures and comments (mapchannel/shop_guide_info).
 */
@Keep
public class FrontAndCommentsResult extends BaseModel {
    /** The place the pictures and comments are of (set by the asker: the answer doesn't carry it). */
    private String poiId;
    private List<FrontPicItem> fronts;
    private List<Object> comments;

    public List<FrontPicItem> getFronts() {
        return fronts;
    }

    public void setFronts(List<FrontPicItem> fronts) {
        this.fronts = fronts;
    }

    public List<Object> getComments() {
        return comments;
    }

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }
}
