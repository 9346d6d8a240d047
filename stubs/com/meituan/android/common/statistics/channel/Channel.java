package com.meituan.android.common.statistics.channel;

import java.util.Map;

/**
 * Stand-in for the analytics SDK's event channel. The analytics backend is not part of this
 * build, so events are accepted and not sent.
 */
public class Channel {
    private final String name;

    public Channel(String name) {
        this.name = name;
    }

    public void writeSystemCheck(String pageInfoKey, String bid, Map<String, Object> lab, String cid) {
    }
}
