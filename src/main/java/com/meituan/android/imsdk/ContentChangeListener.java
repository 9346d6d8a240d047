package com.meituan.android.imsdk;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** The IM channels this app version takes part in (from the remote whitelist). */
public class ContentChangeListener {
    private static Set<Short> channelWhiteList = Collections.emptySet();

    public static synchronized void setChannelWhiteList(Set<Short> channels) {
        channelWhiteList = new HashSet<>(channels);
    }

    public static synchronized Set<Short> getChannelWhiteList() {
        return channelWhiteList;
    }
}
