package com.meituan.sankuai.map.unity.lib.modules.route.model;

import android.support.annotation.Keep;

/** A vehicle on its way to the station boarded: the seconds until it arrives there. */
@Keep
public class RealTimeInfo {
    public long arriveTime;
}
