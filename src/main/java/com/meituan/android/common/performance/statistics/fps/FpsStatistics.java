/*
 * Measures frame rate for one named scenario from the frame timestamps passed to doFrame. start
 * resets the counters and registers the object with the FpsInfo singleton. Each later frame adds
 * one interval and updates the lowest single-frame rate. Measuring ends on stop, or once the frame
 * count passes the limit set by setInspectCount. The average and minimum rates are then written to
 * the inherited cache as an FpsEntity tagged with the name and current network type. Status,
 * counters and isNeedExecuteNext are plain fields shared by these calls without locking.
 */
package com.meituan.android.common.performance.statistics.fps;

import com.meituan.android.common.performance.PerformanceManager;
import com.meituan.android.common.performance.statistics.AbstractSystemStatusStatistics;
import com.meituan.android.common.performance.utils.AppUtil;

public class FpsStatistics extends AbstractSystemStatusStatistics implements FpsInfo.FrameCallback {
    /**
     * Nanoseconds per second, matching the nanosecond frame timestamps.
     */
    private static final long ONE_SECOND = 1000000000;
    private static final int READY = 1;
    private static final int START = 2;
    private long lastTime;
    private long startTime;
    private String name;
    private Integer inspectCount;
    private int totalCount;
    private int status;
    /**
     * Despite the name, this holds the lowest per-frame rate in fps; 0 means none has been
     * recorded yet.
     */
    private long minTime;
    private boolean isNeedExecuteNext;
    private boolean debug;

    public FpsStatistics(String name) {
        super();
        isNeedExecuteNext = true;
        this.name = name;
    }

    private void stopAndStoreFps() {
        boolean wasRunning = status == START;
        status = READY;
        isNeedExecuteNext = false;
        long time;
        // When not running or with no interval recorded nothing is stored, but status is already back to READY.
        if (!wasRunning || totalCount == 0) {
            return;
        }
        // Average interval over all counted frames; e.g. 1,000,000,000 ns across 60 intervals
        // gives 16,666,666 ns, which the next step turns into 60 fps.
        time = (lastTime - startTime) / totalCount;
        int min = (int) this.minTime;
        if (time != 0) {
            storeFps((int) (ONE_SECOND / time), min);
        }
    }

    private void storeFps(int avg, int min) {
        FpsEntity entity = new FpsEntity();
        entity.setAvgFps(avg);
        entity.setMinFps(min);
        entity.setName(this.name);
        entity.setNetworkTye(AppUtil.getCurrentClassNetworkType(PerformanceManager.getContext()));
        mCache.addData(entity);
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        if (status != START) {
            return;
        }
        long tmpTime;
        // The first frame after start only sets the reference time, so intervals are counted from
        // the second frame on.
        if (lastTime == 0) {
            lastTime = frameTimeNanos;
            startTime = frameTimeNanos;
        } else {
            tmpTime = frameTimeNanos - lastTime;
            totalCount++;
            lastTime = frameTimeNanos;
            if (tmpTime != 0) {
                // For example, a 20,000,000 ns gap gives 50 fps; a zero gap is skipped because it
                // would divide by zero.
                int tmpFps = (int) (ONE_SECOND / tmpTime);
                if (minTime == 0 || minTime > tmpFps) {
                    minTime = tmpFps;
                }
            }
        }
        // The check is strictly greater, so a limit of 120 stores the result after the 121st
        // interval.
        if (inspectCount != null && totalCount > inspectCount) {
            stopAndStoreFps();
        }
    }

    @Override
    public void init() {
        super.init();
        mCache.setJsonKey("fps");
        status = READY;
    }

    @Override
    public boolean needExecuteNext() {
        return isNeedExecuteNext;
    }

    public void setDebugable(boolean debug) {
        this.debug = debug;
    }

    /**
     * 监控结束的时机
     *
     * @param frames 采样帧数
     */
    public void setInspectCount(Integer frames) {
        if (frames == null) {
            inspectCount = frames;
        } else {
            // When already running, the limit is offset by the frames already counted, e.g. 30
            // counted plus 120 gives 150; null removes the limit.
            inspectCount = (status == START ? totalCount : 0) + frames;
        }
    }

    @Override
    public boolean start() {
        // A second start while running keeps the current counters but still registers with FpsInfo
        // again.
        if (status != START) {
            lastTime = 0;
            minTime = 0;
            startTime = 0;
            totalCount = 0;
            status = START;
            isNeedExecuteNext = true;
        }
        FpsInfo.getInstance().add(this);
        return true;
    }

    @Override
    public boolean stop() {
        stopAndStoreFps();
        return true;
    }
}
