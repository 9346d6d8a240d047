package com.dianping.videodebug;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The monitor events of one play (its pid) and the times worked out from them, in milliseconds:
 * the play call to prepared (prepareTime), prepared to the first frame (renderTime), the play call
 * to the first frame (absoluteStartupTime), and the user's tap to the play call (triggerTime, -1
 * when the play was not started by a tap).
 */
public class StatisticRecord {
    public static final String EVENT_USER_PLAY = "userPlay";
    public static final String EVENT_PREPARED = "prepared";
    public static final String EVENT_RENDER = "render";
    public static final String EVENT_BUFFER_START = "bufferStart";

    public final String pid;
    public long startTimestamp;
    public long preparedTimestamp;
    public long prepareTime;
    public long renderTime;
    public long absoluteStartupTime;
    public long triggerTime = -1;
    public int bufferCount;
    public boolean rendered;
    /** The events in time order, filled by expand. */
    public final List<StatisticEvent> events = new ArrayList<>();
    private final List<StatisticEvent> received = new ArrayList<>();

    public StatisticRecord(String pid) {
        this.pid = pid;
    }

    public static class StatisticEvent {
        public final String name;
        public final int value;
        public final long timestamp;
        public final String detail;

        public StatisticEvent(String name, int value, long timestamp, String detail) {
            this.name = name;
            this.value = value;
            this.timestamp = timestamp;
            this.detail = detail;
        }
    }

    public synchronized void add(StatisticEvent event, long trigger) {
        received.add(event);
        if (EVENT_USER_PLAY.equals(event.name)) {
            startTimestamp = event.timestamp;
            triggerTime = trigger;
        } else if (EVENT_PREPARED.equals(event.name) && startTimestamp > 0) {
            preparedTimestamp = event.timestamp;
            prepareTime = event.timestamp - startTimestamp;
        } else if (EVENT_RENDER.equals(event.name) && startTimestamp > 0 && !rendered) {
            rendered = true;
            absoluteStartupTime = event.timestamp - startTimestamp;
            renderTime = preparedTimestamp > 0 ? event.timestamp - preparedTimestamp : 0;
        } else if (EVENT_BUFFER_START.equals(event.name) && rendered) {
            bufferCount++;
        }
    }

    public boolean hasUserRenderTime() {
        return rendered && triggerTime >= 0;
    }

    /** From the user's tap to the first frame. */
    public long getUserRenderTime() {
        return hasUserRenderTime() ? triggerTime + absoluteStartupTime : 0;
    }

    /** Puts the received events in time order into events. */
    public synchronized void expand() {
        List<StatisticEvent> sorted = new ArrayList<>(received);
        Collections.sort(sorted, new Comparator<StatisticEvent>() {
            @Override
            public int compare(StatisticEvent a, StatisticEvent b) {
                return Long.compare(a.timestamp, b.timestamp);
            }
        });
        events.clear();
        events.addAll(sorted);
    }

    @Override
    public String toString() {
        return "pid=" + pid + ", prepareTime=" + prepareTime + ", renderTime=" + renderTime
                + ", absoluteStartupTime=" + absoluteStartupTime + ", triggerTime=" + triggerTime
                + ", userRenderTime=" + getUserRenderTime() + ", bufferCount=" + bufferCount;
    }
}
