/*
 * Process-wide singleton that turns tracing on and off and routes trace calls, local log messages
 * and flush requests to one Producer. init creates the Producer, which starts its worker, sets up
 * the trace database and registers an activity callback that asks for an asynchronous flush
 * whenever an activity stops. The volatile isRun flag is read by the entry points and by the
 * producer's worker loop. Switching it off through setRunStatus, error or parse also unregisters
 * the callback and clears the producer. Calls made before init find no producer and take the
 * fallback path or do nothing.
 */
package com.meituan.android.common.holmes.trace;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.holmes.Holmes;
import com.meituan.android.common.holmes.HolmesPreferences;
import com.meituan.android.common.holmes.Reporter;
import com.meituan.android.common.holmes.bean.TraceConfig;
import com.meituan.android.common.holmes.bean.TraceLog;
import com.meituan.android.common.holmes.db.TraceDBManager;
import com.meituan.android.common.holmes.util.GsonUtil;
import com.meituan.android.common.holmes.util.HolmesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class TraceDelegate {
    private volatile boolean isRun = true;
    private Producer producer;
    private volatile boolean isEnableLog = true;
    private volatile boolean isEnableDump = true;
    private String versionName;
    private TraceActivityLifecycleCallbacks activityLifecycleCallbacks;
    /**
     * Non-null only while a syncFlush is waiting; notifyCrashCountDownLatch releases it.
     */
    private volatile CountDownLatch countDownLatchCache;

    /**
     * Holder class: INSTANCE is built on the first getInstance call, and class initialization
     * makes that creation happen once, even across threads.
     */
    private static class Sub {
        private static final TraceDelegate INSTANCE = new TraceDelegate();
    }

    private TraceDelegate() {
    }

    public static TraceDelegate getInstance() {
        return Sub.INSTANCE;
    }

    private void cleanup() {
        if (Holmes.getContext() != null && Holmes.getContext() instanceof Application
                && activityLifecycleCallbacks != null) {
            ((Application) Holmes.getContext()).unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);
        }
        if (producer != null) {
            producer.clear();
        }
    }

    /**
     * Every reported failure passes through here, and passing false also shuts tracing down
     * through cleanup.
     */
    public void error(Throwable t, boolean isRun) {
        setRunStatus(isRun);
        Reporter.reportCrashAsync(t);
    }

    private void asyncflush() {
        if (isRun() && producer != null) {
            // Type 1 only ends the producer's current batch and hands it to the consumer; nothing
            // waits for it.
            producer.setTaskType(1);
        }
    }

    public void notifyCrashCountDownLatch() {
        if (countDownLatchCache != null) {
            countDownLatchCache.countDown();
        }
    }

    public boolean syncFlush() {
        // The null check lets only one sync flush run at a time, so a second caller gets false at
        // once while the first is waiting.
        if (isRun() && producer != null && countDownLatchCache == null) {
            countDownLatchCache = new CountDownLatch(1);
            producer.setTaskType(2);
            try {
                // Waits at most 800 ms for notifyCrashCountDownLatch. The method returns true once
                // await returns, and false only when it could not start or was interrupted.
                countDownLatchCache.await(800, TimeUnit.MILLISECONDS);
                return true;
            } catch (InterruptedException e) {
                if (Holmes.isDebug()) {
                    e.printStackTrace();
                }
            } finally {
                // Reset in finally so the next syncFlush can start even after an interrupt.
                countDownLatchCache = null;
            }
        }
        return false;
    }

    public boolean isRun() {
        return isRun;
    }

    public boolean isEnableDump() {
        return isEnableDump;
    }

    public List<List<TraceLog>> getTraceLog(String orderType, int rowOffset, int rowCount, int collectId) {
        return TraceDBManager.getInstance().queryTraceLog(orderType, rowOffset, rowCount, collectId);
    }

    public int getTraceLogCount() {
        return TraceDBManager.getInstance().getTraceLogCount();
    }

    public String getDbPath() {
        return TraceDBManager.getInstance().getDbPath();
    }

    public void setRunStatus(boolean isRun) {
        this.isRun = isRun;
        // Only the switch to off cleans up; setting true again neither recreates the producer nor
        // registers the callback again.
        if (!isRun) {
            cleanup();
        }
    }

    public void setEnableDump(boolean isEnableDump) {
        this.isEnableDump = isEnableDump;
    }

    public void setEnableLog(boolean isEnableLog) {
        this.isEnableLog = isEnableLog;
    }

    public void logLocal(String tag, List<TraceLog> traceLogList) {
        if (traceLogList != null && !traceLogList.isEmpty()) {
            // The whole list becomes one JSON message, and null or empty lists write nothing.
            String msg = GsonUtil.getGson().toJson(traceLogList);
            Map<String, Object> optional = new HashMap<>();
            optional.put("appHash", Holmes.getRobustApkHash());

            if (Holmes.isDebug()) {
                Log.i("LogLocal", "[TraceDelegate]" + tag + " - " + msg);
            }
            // The empty tag is replaced after the debug print, so the debug line shows the raw
            // tag.
            if (TextUtils.isEmpty(tag)) {
                tag = "unknow";
            }
            Babel.logLocalNew(new com.meituan.android.common.kitefly.Log.Builder(msg).tag(tag).optional(optional).build());
        }
    }

    public void init() {
        // Creating the Producer starts its worker thread right away.
        producer = new Producer();
        TraceDBManager.getInstance().init(Holmes.getContext(), new TraceDBManager.OnTraceListener() {
            @Override
            public void onError(Throwable throwable, boolean isRun) {
                TraceDelegate.this.error(throwable, isRun);
            }

            @Override
            public boolean setTaskTag(int tagId, int taskType) {
                // Lets the database side put control records into the same queue as trace entries.
                return producer.setTaskType(tagId, taskType);
            }

            @Override
            public int getMaxMethodCount() {
                return Holmes.getStrategy().maxTraceMethodCount();
            }
        });

        if (Holmes.getContext() instanceof Application) {
            Application application = (Application) Holmes.getContext();
            activityLifecycleCallbacks = new TraceActivityLifecycleCallbacks();
            application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
        }
        versionName = HolmesUtil.getVersionName(Holmes.getContext());
    }

    /**
     * Sets up only the database, with no listener, producer or lifecycle callback, so trace and
     * log calls in this mode take their no-producer paths.
     */
    public void initOnPush() {
        TraceDBManager.getInstance().init(Holmes.getContext(), null);
    }

    public void parse(String data) {
        // Ignored once tracing is off, so a config can switch tracing off but a later one cannot
        // switch it back on.
        if (!TextUtils.isEmpty(data) && isRun()) {
            TraceConfig config = new Gson().fromJson(data, TraceConfig.class);
            setRunStatus(config.isEnabled());
            setEnableLog(config.isEnableLog());
            setEnableDump(config.isEnableDump());
        }
    }

    public void trace(String methodId) {
        try {
            if (isRun() && producer != null) {
                producer.trace(methodId, Thread.currentThread(), versionName);
            }
        } catch (Throwable throwable) {
            error(throwable, false);
        }
    }

    public void log(String tag, String msg) {
        // When there is no running producer, the message is written at once as a single-record
        // local log with no trace entries attached.
        if (isEnableLog) {
            Thread currentThread = Thread.currentThread();
            if (isRun() && producer != null) {
                producer.log(tag, msg, versionName, currentThread);
            } else {
                TraceLog traceLog = new TraceLog(-1L, msg, Process.myPid(), currentThread.getId(), currentThread.getName(), versionName, System.currentTimeMillis());
                traceLog.tag = tag;
                traceLog.localLog = true;
                List<TraceLog> list = new ArrayList<>();
                list.add(traceLog);
                logLocal(tag, list);
            }
        }
    }

    public Set<String> getBlackList() {
        // Before init there is no producer, so the list stored in preferences is returned instead.
        return producer == null ? HolmesPreferences.getInstance().getBlackList() : producer.getBlackSet();
    }

    private class TraceActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Stopping any activity pushes the buffered trace entries on to the consumer.
            asyncflush();
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
