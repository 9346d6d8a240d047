// Stand-in for the Alita engine (on-device JS tasks, features, bundles), which is not rebuilt: a filter of real-time events
package com.sankuai.waimai.alita.platform.init;

public class EventFilter {
    public String bid;
    public String category;
    public String cid;
    public String eventType;

    public void setBid(String bid) {
        this.bid = bid;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }
}
