package com.meituan.android.common.sniffer.util;

import com.meituan.android.common.sniffer.bean.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the sniffer SDK's uploader. The monitoring backend is not part of this build, so
 * flush() sends the queued reports nowhere and empties the queue.
 */
public final class SnifferTaskManager {
    private static final SnifferTaskManager INSTANCE = new SnifferTaskManager();
    private final List<Message> queue = new ArrayList<>();

    public static SnifferTaskManager getInstance() {
        return INSTANCE;
    }

    public synchronized void add(List<Message> messages) {
        queue.addAll(messages);
    }

    public synchronized void flush() {
        queue.clear();
    }
}
