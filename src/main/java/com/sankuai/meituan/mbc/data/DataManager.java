/*
 * Tracks whether a page is active and keeps named load steps stamped with elapsedRealtime, which
 * keeps counting through deep sleep and ignores wall-clock changes. recordStep is synchronized so
 * concurrent appends are not lost.
 */
package com.sankuai.meituan.mbc.data;

import android.os.SystemClock;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面数据的管理者：是否活跃，以及页面加载各步骤的时间点
 */
public class DataManager {
    public volatile boolean active;
    public final List<Pair<String, Long>> steps = new ArrayList<>();

    public static DataManager create() {
        return new DataManager();
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public synchronized void recordStep(String step) {
        steps.add(new Pair<>(step, SystemClock.elapsedRealtime()));
    }
}
