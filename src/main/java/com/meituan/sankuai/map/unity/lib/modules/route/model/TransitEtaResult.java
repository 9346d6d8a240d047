package com.meituan.sankuai.map.unity.lib.modules.route.model;

import android.support.annotation.Keep;

import com.meituan.sankuai.map.unity.lib.base.BaseModel;

import java.util.List;

/**
 * The live arrival times of a transit route's lines (mapchannel/real_time_bus): its status (1: none
 * known) and each line's next vehicles at the station boarded.
 */
@Keep
public class TransitEtaResult extends BaseModel {
    public Integer etaStatus;
    public List<BusLineEta> lineList;

    public Integer getEtaStatus() {
        return etaStatus;
    }

    public List<BusLineEta> getLineList() {
        return lineList;
    }
}
