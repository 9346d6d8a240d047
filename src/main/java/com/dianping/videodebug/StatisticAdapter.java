package com.dianping.videodebug;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The figures the debug home screen shows, worked out over the recorded plays: shares (0 to 1)
 * with the count of plays they were taken over, and times in milliseconds (averages, and the time
 * nine plays in ten stay within).
 */
public class StatisticAdapter {
    /** A start slower than this counts as a bad start. */
    public static final long SLOW_START = 1000;

    public int playerSampleCount;
    public int userSampleCount;
    public int bufferSampleCount;
    /** Shares of plays whose first frame came later than SLOW_START after the play call, and after the tap. */
    public double playerBosPercent;
    public double userBosPercent;
    /** Share of tapped plays whose first frame came within 300 ms of the tap. */
    public double render300Percent;
    /** Share of rendered plays that stalled afterwards. */
    public double bufferPercent;
    public long prepareTime;
    public long renderTime;
    public long playerAvgTime;
    public long userAvgTime;
    public long triggerTime;
    public long triggerTime90;
    public long playerTime90;
    public long userTime90;

    public static StatisticAdapter of(Collection<StatisticRecord> records) {
        StatisticAdapter s = new StatisticAdapter();
        List<Long> prepare = new ArrayList<>();
        List<Long> render = new ArrayList<>();
        List<Long> player = new ArrayList<>();
        List<Long> user = new ArrayList<>();
        List<Long> trigger = new ArrayList<>();
        int playerSlow = 0;
        int userSlow = 0;
        int user300 = 0;
        int buffered = 0;
        for (StatisticRecord r : records) {
            if (r.prepareTime > 0) {
                prepare.add(r.prepareTime);
            }
            if (!r.rendered) {
                continue;
            }
            render.add(r.renderTime);
            player.add(r.absoluteStartupTime);
            playerSlow += r.absoluteStartupTime > SLOW_START ? 1 : 0;
            buffered += r.bufferCount > 0 ? 1 : 0;
            if (r.hasUserRenderTime()) {
                user.add(r.getUserRenderTime());
                trigger.add(r.triggerTime);
                userSlow += r.getUserRenderTime() > SLOW_START ? 1 : 0;
                user300 += r.getUserRenderTime() <= 300 ? 1 : 0;
            }
        }
        s.playerSampleCount = player.size();
        s.userSampleCount = user.size();
        s.bufferSampleCount = player.size();
        s.playerBosPercent = share(playerSlow, player.size());
        s.userBosPercent = share(userSlow, user.size());
        s.render300Percent = share(user300, user.size());
        s.bufferPercent = share(buffered, player.size());
        s.prepareTime = average(prepare);
        s.renderTime = average(render);
        s.playerAvgTime = average(player);
        s.userAvgTime = average(user);
        s.triggerTime = average(trigger);
        s.triggerTime90 = percentile90(trigger);
        s.playerTime90 = percentile90(player);
        s.userTime90 = percentile90(user);
        return s;
    }

    private static double share(int count, int total) {
        return total == 0 ? 0 : (double) count / total;
    }

    private static long average(List<Long> values) {
        long sum = 0;
        for (long v : values) {
            sum += v;
        }
        return values.isEmpty() ? 0 : sum / values.size();
    }

    private static long percentile90(List<Long> values) {
        if (values.isEmpty()) {
            return 0;
        }
        List<Long> sorted = new ArrayList<>(values);
        Collections.sort(sorted);
        return sorted.get((int) Math.ceil(sorted.size() * 0.9) - 1);
    }
}
