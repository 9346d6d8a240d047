package com.meituan.android.common.statistics;

import com.meituan.android.common.statistics.channel.Channel;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the maker's analytics SDK: hands out one channel per name.
 */
public final class Statistics {
    private static final String DEFAULT_CHANNEL = "default";
    private static final Map<String, Channel> CHANNELS = new HashMap<>();

    public static Channel getChannel() {
        return getChannel(DEFAULT_CHANNEL);
    }

    public static synchronized Channel getChannel(String name) {
        Channel channel = CHANNELS.get(name);
        if (channel == null) {
            channel = new Channel(name);
            CHANNELS.put(name, channel);
        }
        return channel;
    }
}
