// Stand-in for the analytics SDK's event record, as callers fill it.
package com.meituan.android.common.statistics.entity;

import java.util.Map;

public class EventInfo {
    public EventName nm;
    public String event_type;
    public String val_bid;
    public String val_cid;
    public String index;
    public Map<String, Object> val_lab;
    public String element_id;
    public String orderId;

    @Override
    public String toString() {
        return nm + " " + event_type + " " + val_bid + " " + val_cid + " " + index + " " + element_id + " "
                + orderId + " " + val_lab;
    }
}
