/*
 * Finds traced methods that are logged too often and adds them to a blacklist that is saved in
 * preferences; logs for listed methods are then dropped. add puts each TraceLog into a pool and
 * runs a quick count of calls that share one time value. Once the pool reaches 1000 entries, or
 * more than 375 time units have passed since its first entry while it holds at least 15, the pool
 * is copied and scanned on a single background thread for repeating methods. The saved list is
 * reused only while the stored APK hash equals the running one. add uses unsynchronized fields, so
 * call it from one thread at a time.
 */
package com.meituan.android.common.holmes.trace;

import android.os.Process;
import android.text.TextUtils;

import com.meituan.android.common.holmes.Holmes;
import com.meituan.android.common.holmes.HolmesPreferences;
import com.meituan.android.common.holmes.bean.TraceLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public class Checker {

    /**
     * Integer arithmetic gives 1000 * 3 / 8 = 375, compared with differences of TraceLog.time.
     */
    private static final int CHECK_TIME_MIN_INTERVAL = 1000 * 3 / 8;

    private static final int POOL_SIZE = 1000;

    /**
     * Once the blacklist holds more than 1500 methods, add ignores every further log, so no more
     * methods are pooled or checked.
     */
    private static final int BLACK_LIST_MAX_SIZE = 1500;

    /**
     * True while a background scan runs; add drops a full pool, and skips starting a time-based
     * scan, while it is set.
     */
    private AtomicBoolean checking = new AtomicBoolean(false);

    /**
     * Replaced by a new set on each register instead of being changed in place; the volatile write
     * lets other threads see either the old set or the new one.
     */
    private volatile Set<String> blackSet;

    private long lastTime;

    private long startTime;

    private final ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();

    /**
     * Caches per thread whether checkThread matched, so the prefixes are tested once per thread
     * and later calls ignore the name.
     */
    private ThreadLocal<Boolean> threadChecker = new ThreadLocal<>();

    /**
     * Counts per method for the current time value only, and is cleared when the time value
     * changes.
     */
    private Map<String, Integer> oneSecondCount = new HashMap<>();

    private List<TraceLog> checkPool = new ArrayList<>(POOL_SIZE);

    Checker() {
        initBlackList();
    }

    /**
     * Counts logs of each method that share the time value of the previous log. A log with a new
     * time value clears the map and is not itself counted, so ten counted hits of method m need
     * eleven consecutive logs at one time value (other methods may be mixed in). On the tenth hit
     * m is registered, and each further hit at that time registers it again.
     */
    private void fastCheck(String method, long time) {
        if (lastTime != 0 && lastTime != time) {
            oneSecondCount.clear();
        }

        if (lastTime == time) {
            Integer value = oneSecondCount.get(method);
            if (value == null) {
                value = 0;
            }

            value += 1;
            if (value >= 10) {
                register(method);
            }

            oneSecondCount.put(method, value);
        }

        lastTime = time;
    }

    /**
     * @param countFilter：满足重复的次数
     * @param timeFilter：耗时需要在  timeFilter 以内
     */
    private void identifyInternal(final int countFilter, final Long timeFilter) {
        // Copies and clears the pool on the caller's thread before handing work to the executor,
        // so add keeps filling a fresh pool while the copy is scanned; when the executor is shut
        // down the copy is just discarded.
        final List<TraceLog> checkList = new ArrayList<>(checkPool);
        checkPool.clear();
        if (singleThreadExecutor.isShutdown()) {
            return;
        }
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                // Prevents overlapping scans; a scan that finds the flag already set returns
                // without looking at its list.
                if (!checking.compareAndSet(false, true)) {
                    return;
                }
                int checkSize = checkList.size();
                List<String> methods = new ArrayList<>();
                for (int i = 0; i < checkSize; i++) {
                    TraceLog curTraceLog = checkList.get(i);
                    if (curTraceLog == null || curTraceLog.methodNumber == null) {
                        continue;
                    }
                    String method = curTraceLog.methodNumber;
                    // Each method is scanned once per list, starting from its first occurrence;
                    // methods already on the blacklist are skipped.
                    if (checkMethod(method) || methods.contains(method)) {
                        continue;
                    }
                    methods.add(method);
                    // Only occurrences after the first are counted, so reaching countFilter needs
                    // countFilter + 1 entries, e.g. 16 for the 15-entry scan.
                    int count = 0;
                    long time = curTraceLog.time;
                    for (int j = i + 1; j < checkSize; j++) {
                        TraceLog traceLog = checkList.get(j);
                        if (traceLog == null || traceLog.methodNumber == null) {
                            continue;
                        }
                        if (method.equals(traceLog.methodNumber)) {
                            // Counts a repeat only if it lies within timeFilter of the previous
                            // occurrence. E.g. with timeFilter 25 and occurrences at 0, 10, 40 and
                            // 50: 10 counts (gap 10), 40 does not (gap 30), 50 counts (gap 10), so
                            // count is 2.
                            if (timeFilter != null) {
                                if (traceLog.time - time <= timeFilter) {
                                    count++;
                                }
                                if (count >= countFilter) {
                                    register(method);
                                    break;
                                }
                                // the next occurrence is measured from this one
                                time = traceLog.time;
                            } else {
                                // With no time filter, every repeat counts however far apart the
                                // logs are.
                                count++;
                                if (count >= countFilter) {
                                    register(method);
                                    break;
                                }
                            }
                        }
                    }
                }

                // Cleared at the end of the scan so add can start another one.
                checking.set(false);
            }
        });
    }

    private void initBlackList() {
        // Entries are only kept for the APK they were learned on; a missing hash on either side,
        // or two different hashes, starts an empty list and overwrites the stored one.
        String savedApkHash = HolmesPreferences.getInstance().getRobustApkHash();
        String runningApkHash = Holmes.getRobustApkHash();
        if (TextUtils.isEmpty(runningApkHash) ||
                TextUtils.isEmpty(savedApkHash) ||
                !TextUtils.equals(savedApkHash, runningApkHash)) {
            // 没有robust插桩，或者与期望的robust插桩和运行时不符，都初始化黑名单、保存黑名单
            blackSet = new HashSet<>();
            HolmesPreferences.getInstance().setBlackList(blackSet);
        } else {
            blackSet = HolmesPreferences.getInstance().getBlackList();
            if (blackSet == null) {
                blackSet = new HashSet<>();
            }
        }
    }

    private void register(String method) {
        // Copy-on-write: adds the method to a copy, publishes the copy through the volatile field,
        // then saves it along with the running APK hash, so initBlackList reloads it the next time
        // a Checker is built on the same build.
        Set<String> tSet = new HashSet<>(blackSet);
        tSet.add(method);
        blackSet = tSet;
        HolmesPreferences.getInstance().setBlackList(tSet);
        HolmesPreferences.getInstance().setRobustApkHash(Holmes.getRobustApkHash());
    }

    public void add(TraceLog traceLog) {
        if (blackSet != null && blackSet.size() > BLACK_LIST_MAX_SIZE) {
            return;
        }
        String method = traceLog.methodNumber;
        if (checkMethod(method)) {
            return;
        }
        long time = traceLog.time;
        // startTime marks the first entry of the current pool and is reset whenever the pool has
        // been emptied.
        if (checkPool.size() == 0) {
            startTime = time;
        }
        checkPool.add(traceLog);
        fastCheck(method, time);
        int size = checkPool.size();
        if (size >= POOL_SIZE) {
            // If a scan is still running, the full pool is thrown away rather than queued, so
            // those logs are never checked.
            if (checking.get()) {
                // 之前还在运行呢
                checkPool.clear();
            } else {
                // Full-pool scan: a method is registered after 50 repeats that each come within 25
                // time units of the previous occurrence.
                identifyInternal(50, 25L);
            }
        } else if (time - startTime > CHECK_TIME_MIN_INTERVAL) {
            if (size >= 15 && !checking.get()) {
                identifyInternal(15, null);
            }
        }
    }

    /**
     * Safe to call before the blacklist exists; a null set means no method is blocked.
     */
    boolean checkMethod(String method) {
        return blackSet != null && blackSet.contains(method);
    }

    /**
     * Returns true for threads whose name starts with one of the listed prefixes. An empty name
     * returns false without caching, so a later call on that thread tests again.
     */
    boolean checkThread(final String name) {
        Boolean checker = threadChecker.get();
        if (checker != null) {
            return checker;
        }
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        String[] filterThread = {
                "Timer-", "daemon", "tunnel_in", "tunnel_send", "shark_sdk", "statistic", "analyse", "ping"
        };
        for (String thread : filterThread) {
            if (name.startsWith(thread)) {
                threadChecker.set(true);
                return true;
            }
        }
        threadChecker.set(false);
        return false;
    }

    /**
     * Reads the saved list from preferences rather than the in-memory set, so it reflects the last
     * state that was saved.
     */
    Set<String> getBlackSet() {
        Set<String> localSet = HolmesPreferences.getInstance().getBlackList();
        return localSet == null ? null : localSet;
    }

    public void shutDown() {
        // Scans already queued still run; identifyInternal sees the shutdown and discards later
        // pools without scanning them.
        singleThreadExecutor.shutdown();
    }
}
