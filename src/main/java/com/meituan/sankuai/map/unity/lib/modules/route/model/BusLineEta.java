package com.meituan.sankuai.map.unity.lib.modules.route.model;

import android.support.annotation.Keep;

import java.util.List;

/** One line's live arrivals: the line (its title), the station boarded, and its next vehicles there. */
@Keep
public class BusLineEta {
    public String lineName;
    public String stationName;
    public List<RealTimeInfo> mapRealTimeInfoList;

    public List<RealTimeInfo> getMapRealTimeInfoList() {
        return mapRealTimeInfoList;
    }
}
