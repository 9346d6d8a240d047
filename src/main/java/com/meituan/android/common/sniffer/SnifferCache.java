/*
 * Collects Message reports in one shared list: save appends under its lock, and flush empties the
 * list into SnifferTaskManager.
 */
package com.meituan.android.common.sniffer;

import android.content.Context;

import com.meituan.android.common.sniffer.bean.Message;
import com.meituan.android.common.sniffer.util.SnifferTaskManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Reports waiting to be sent; flush() hands them to the task manager, which sends them.
 */
public final class SnifferCache {
    private static final List<Message> MESSAGES = new ArrayList<>();

    public static void init(Context context) {
    }

    public static void save(Message message) {
        synchronized (MESSAGES) {
            MESSAGES.add(message);
        }
    }

    public static void flush() {
        List<Message> pending;
        synchronized (MESSAGES) {
            // Copying and clearing under one lock means no message is lost or sent twice; the
            // hand-off runs outside the lock, and an empty cache passes on an empty list.
            pending = new ArrayList<>(MESSAGES);
            MESSAGES.clear();
        }
        SnifferTaskManager.getInstance().add(pending);
    }
}
