package com.meituan.android.common.statistics.channel;

import android.util.Log;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.entity.EventInfo;
import com.meituan.android.common.statistics.tag.TagManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the analytics SDK's event channel. The analytics backend is not part of this
 * build: each event is written to the device log under the tag "Statistics" (channel, kind, page
 * key, event or page id, page id, values) and sent nowhere.
 */
public class Channel {
    private final String name;
    private final Map<String, String> environment = new HashMap<>();

    public Channel(String name) {
        this.name = name;
    }

    private void write(String kind, String pageInfoKey, String id, String cid, Object values) {
        String env;
        synchronized (this) {
            env = environment.toString();
        }
        Log.i("Statistics", name + " " + kind + " " + pageInfoKey + " " + id + " " + cid + " " + values + " " + env);
    }

    public void writeSystemCheck(String pageInfoKey, String bid, Map<String, Object> lab, String cid) {
        write("SC", pageInfoKey, bid, cid, lab);
    }

    public void writeModelClick(String pageInfoKey, String bid, Map<String, Object> lab, String cid) {
        write("MC", pageInfoKey, bid, cid, lab);
    }

    public void writeModelView(String pageInfoKey, String bid, Map<String, Object> lab, String cid) {
        write("MV", pageInfoKey, bid, cid, lab);
    }

    public void writeBizOrder(String pageInfoKey, String bid, Map<String, Object> lab, String cid) {
        write("BO", pageInfoKey, bid, cid, lab);
    }

    public void writeBizPay(String pageInfoKey, String bid, Map<String, Object> lab, String cid) {
        write("BP", pageInfoKey, bid, cid, lab);
    }

    public void writePageView(String pageInfoKey, String cid, Map<String, Object> lab) {
        write("PV", pageInfoKey, cid, cid, lab);
    }

    public void writePageDisappear(String pageInfoKey, String cid, Map<String, Object> lab) {
        write("PD", pageInfoKey, cid, cid, lab);
    }

    public void writeEvent(EventInfo eventInfo) {
        write("EV", null, eventInfo.val_bid, eventInfo.val_cid, eventInfo);
    }

    public void writeEvent(String channelName, EventInfo eventInfo) {
        Statistics.getChannel(channelName).writeEvent(eventInfo);
    }

    public synchronized void updateEnvironment(String key, String value) {
        environment.put(key, value);
    }

    public void updateTag(String tag, Map<String, Object> values) {
        TagManager.getInstance().setTag(tag, values);
    }
}
