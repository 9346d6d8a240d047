package com.dianping.videodebug;

import android.content.Context;

import com.dianping.cache.CacheDirectory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The video monitor's statistics for the debug screens: while monitoring is on, the events that
 * the monitor reports are kept per play (pid) and the summary is worked out again after each; with
 * normal reports intercepted, the monitor sends them nowhere else. Both switches start as the home
 * screen last stored them.
 */
public class StatisticRegistry {
    private static final StatisticRegistry INSTANCE = new StatisticRegistry();

    public interface Listener {
        void onDataChanged();
    }

    public interface Callback {
        void onComplete();
    }

    public volatile boolean monitorStatisticEnable;
    public volatile boolean interceptNormalReport;
    public volatile StatisticAdapter statistics = new StatisticAdapter();
    private final Map<String, StatisticRecord> records = new LinkedHashMap<>();
    private final Executor io = Executors.newSingleThreadExecutor();
    private Listener listener;

    private StatisticRegistry() {
        CacheDirectory cache = CacheDirectory.getInstance();
        monitorStatisticEnable = "true".equals(cache.get("monitorStatisticEnable", "Switch"));
        interceptNormalReport = "true".equals(cache.get("shouldInterceptNormalReport", "Switch"));
    }

    public static StatisticRegistry getInstance() {
        return INSTANCE;
    }

    public void setMonitorStatisticEnable(boolean enable) {
        monitorStatisticEnable = enable;
    }

    /** Auto debugging monitors every play and keeps its reports to itself. */
    public void setAutoDebug(boolean autoDebug) {
        monitorStatisticEnable = autoDebug;
        interceptNormalReport = autoDebug;
    }

    /** Saves the statistics gathered so far; callback may be null. */
    public void runAutoDebug(Callback callback, Context context) {
        saveStatistics(callback, context);
    }

    /** The listener set is told at once, so a screen opened after plays shows their figures. */
    public synchronized void setListener(Listener listener) {
        this.listener = listener;
        if (listener != null) {
            listener.onDataChanged();
        }
    }

    /** A copy of the records, by pid. */
    public synchronized Map<String, StatisticRecord> getRecords() {
        return new LinkedHashMap<>(records);
    }

    /**
     * Keeps one monitor event of a play while monitoring is on. trigger is the time from the
     * user's tap to the play call, or -1.
     */
    public void addEvent(String pid, String name, int value, long timestamp, String detail, long trigger) {
        if (!monitorStatisticEnable || pid == null) {
            return;
        }
        Listener toTell;
        synchronized (this) {
            StatisticRecord record = records.get(pid);
            if (record == null) {
                record = new StatisticRecord(pid);
                records.put(pid, record);
            }
            record.add(new StatisticRecord.StatisticEvent(name, value, timestamp, detail), trigger);
            statistics = StatisticAdapter.of(records.values());
            toTell = listener;
        }
        if (toTell != null) {
            toTell.onDataChanged();
        }
    }

    public void clearHistory(Context context) {
        Listener toTell;
        synchronized (this) {
            records.clear();
            statistics = new StatisticAdapter();
            toTell = listener;
        }
        if (toTell != null) {
            toTell.onDataChanged();
        }
    }

    /** Writes the summary and the records to a new file of the statistics folder, off the calling thread. */
    public void saveStatistics(final Callback callback, Context context) {
        final File dir = CacheDirectories.getStatisticsDir(context);
        final String text;
        synchronized (this) {
            text = toJson().toString();
        }
        io.execute(new Runnable() {
            @Override
            public void run() {
                File file = new File(dir, "statistics_" + System.currentTimeMillis() + ".json");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(text.getBytes("UTF-8"));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
    }

    private JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            StatisticAdapter s = statistics;
            json.put("testId", PlayerRegistry.getInstance().getTestId());
            json.put("playerBosPercent", s.playerBosPercent).put("userBosPercent", s.userBosPercent)
                    .put("render300Percent", s.render300Percent).put("bufferPercent", s.bufferPercent)
                    .put("prepareTime", s.prepareTime).put("renderTime", s.renderTime)
                    .put("playerAvgTime", s.playerAvgTime).put("userAvgTime", s.userAvgTime)
                    .put("triggerTime90", s.triggerTime90).put("playerTime90", s.playerTime90)
                    .put("userTime90", s.userTime90);
            JSONArray list = new JSONArray();
            for (StatisticRecord record : records.values()) {
                list.put(record.toString());
            }
            json.put("records", list);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /** A share of 0 to 1 as a percentage: 0.25 gives "25.00%". */
    public static String formatPercent(double share) {
        return String.format(Locale.US, "%.2f%%", share * 100);
    }
}
