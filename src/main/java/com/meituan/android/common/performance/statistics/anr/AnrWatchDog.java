/*
 * Detects a stalled main thread and turns each detection into a report. This thread posts a
 * counter-increment runnable to the main looper, sleeps, and treats an unchanged counter as a
 * stall. Each stall, and each external onAnrEvent call that names a trace file, sends a time and
 * file-name pair to a separate collector handler thread. The collector polls ActivityManager for
 * this package's not-responding state, fills an AnrEntity from it, the environment and stack
 * traces, drops repeats within an hour, and passes the result to the listener. start must run
 * before onAnrEvent, since start creates the collector handler.
 */
package com.meituan.android.common.performance.statistics.anr;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;

import com.meituan.android.common.performance.PerformanceManager;
import com.meituan.android.common.performance.serialize.Environment;
import com.meituan.android.common.performance.utils.ActivityUtil;
import com.meituan.android.common.performance.utils.LogUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AnrWatchDog extends Thread {
    private static final String TAG = "AnrWatchDog";
    /**
     * Milliseconds; used both as the sleep between ticks and as the longest time
     * getProcessErrorStateInfo keeps polling.
     */
    private final int _timeoutInterval;
    private ANRListener _anrListener = DEFAULT_ANR_LISTENER;
    private final Handler _uiHandler = new Handler(Looper.getMainLooper());
    private boolean _ignoreDebugger = false;
    private boolean isRunning = false;
    /**
     * Written by onAnrEvent callers and read by the polling loop on the collector thread, so it is
     * volatile; true tells a poll in progress to give up because an event with a trace file is
     * queued.
     */
    private volatile boolean needBreak = false;
    private Context context;
    /**
     * Incremented only on the main thread through _ticker and read by the watchdog thread, hence
     * volatile.
     */
    private volatile int _tick = 0;
    private Handler collectHandler;
    private HandlerThread collectHandlerThread;

    //anr报障信息集合
    private String lastAnrInfo;
    /**
     * Together with lastAnrInfo (main stack plus short message of the last report) this drives the
     * one-hour repeat filter; it is also refreshed when a repeat is filtered.
     */
    private long lastAnrTime;
    private boolean lastAnrHasTrace; //最后一次报障记录，是否包含trace文件收集到的堆栈
    /**
     * One hour: 60 * 60 * 1000 = 3,600,000 ms.
     */
    private static final long VALIDATE_TIME = 60 * 60 * 1000L;

    private final Runnable _ticker = new Runnable() {
        public void run() {
            try {
                // Wraps to 0 instead of overflowing: from Integer.MAX_VALUE - 1 the next value is
                // 0.
                _tick = (_tick + 1) % Integer.MAX_VALUE;
            } catch (Throwable e) {
                PerformanceManager.storeCrash(e, "perf", false);
            }

        }
    };

    public interface ANRListener {
        void onAppNotResponding(AnrEntity entity);
    }

    /**
     * No-op listener so _anrListener is never null and collectAnr can call it without a check.
     */
    private static final ANRListener DEFAULT_ANR_LISTENER = new ANRListener() {
        public void onAppNotResponding(AnrEntity error) {
        }
    };


    public AnrWatchDog(int timeoutInterval, Context context) {
        _timeoutInterval = timeoutInterval;
        this.context = context;
    }

    /**
     * A null listener falls back to the no-op default; returns this for chaining.
     */
    public AnrWatchDog setANRListener(ANRListener listener) {
        try {
            if (listener == null) {
                _anrListener = DEFAULT_ANR_LISTENER;
            } else {
                _anrListener = listener;
            }
            return this;
        } catch (Throwable e) {
            PerformanceManager.storeCrash(e, "perf", false);
        }
        return null;
    }

    public AnrWatchDog setIgnoreDebugger(boolean ignoreDebugger) {
        try {
            _ignoreDebugger = ignoreDebugger;
            return this;
        } catch (Throwable e) {
            PerformanceManager.storeCrash(e, "perf", false);
        }
        return null;
    }

    /**
     * The collector thread and its handler are built before super.start so the watchdog loop
     * always has a handler to send to.
     */
    public synchronized void start() {
        try {
            isRunning = true;
            collectHandlerThread = new HandlerThread("Anr Collecter");
            collectHandlerThread.start();
            collectHandler = new Handler(collectHandlerThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    try {
                        // obj is the Pair built in onAnrEvent: detection time in ms and the trace
                        // file name, which is null for stalls found by the watchdog loop.
                        Pair<Long, String> pair = (Pair<Long, String>) msg.obj;
                        collectAnr(pair.first, pair.second);
                    } catch (Throwable e) {
                        PerformanceManager.storeCrash(e, "perf", false);
                    }
                }
            };
            super.start();
        } catch (Throwable e) {
            PerformanceManager.storeCrash(e, "perf", false);
        }
    }

    /**
     * Passing false ends the watchdog loop after its current sleep and quits the collector looper,
     * which drops messages not yet handled.
     */
    public void setRunning(boolean isRunning) {
        try {
            this.isRunning = isRunning;
            if (null != collectHandlerThread && !this.isRunning) {
                collectHandlerThread.quit();
            }
        } catch (Throwable e) {
            PerformanceManager.storeCrash(e, "perf", false);


        }
    }

    @Override
    public void run() {
        try {
            LogUtil.d(TAG, "anr is running!!!!!");
            // Holds the stuck tick value already logged as ignored, so the debugger message is not
            // repeated every interval.
            int ignoredTick = -1;
            while (isRunning && !isInterrupted()) {
                // Snapshot before posting: if the main thread runs the ticker during the sleep,
                // lastTick 5 becomes _tick 6 and nothing is reported; if _tick is still 5, the
                // main thread is treated as stalled.
                int lastTick = _tick;
                _uiHandler.post(_ticker);
                try {
                    Thread.sleep(_timeoutInterval);
                } catch (InterruptedException e) {
                    // An interrupt during the sleep ends the loop.
                    break;
                }
                LogUtil.d(TAG, "tick:  " + _tick + "and last:  " + lastTick);
                if (_tick == lastTick) {
                    if (!_ignoreDebugger && Debug.isDebuggerConnected()) {
                        // log only once per stuck tick while a debugger is attached
                        if (_tick != ignoredTick) {
                            LogUtil.e("ANRWatchdog", "An ANR was detected but ignored because the debugger is connected (you can prevent this with setIgnoreDebugger(true))");
                        }
                        ignoredTick = _tick;
                        continue;
                    }
                    // A null file name leaves needBreak false, so this event does not cut short a
                    // collection already polling.
                    onAnrEvent(null);
                }
            }

        } catch (Throwable e) {
            PerformanceManager.storeCrash(e, "perf", false);
        }
    }

    /**
     * Each pass sleeps 200 ms and then asks ActivityManager for processes in error state, which is
     * null while there are none; it stops with the list once non-null, or with null on needBreak,
     * a query failure, a missing service or after _timeoutInterval ms. For example, a 5000 ms
     * interval allows about 25 queries.
     */
    private List<ActivityManager.ProcessErrorStateInfo> getProcessErrorStateInfo() {
        try {
            if(context==null){
                return null;
            }
            long startTime = System.currentTimeMillis();
            List<ActivityManager.ProcessErrorStateInfo> processErrors = null;
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am == null) {
                LogUtil.d(TAG, "failed to get ActivityManager");
                return null;
            }
            do {
                if (processErrors != null) {
                    return processErrors;
                }
                if (needBreak) {
                    LogUtil.d(TAG, "新的anr来了，处理新的！！");
                    return null;
                }
                try {
                    Thread.sleep(200);
                    processErrors = am.getProcessesInErrorState();
                } catch (InterruptedException e) {
                    // An interrupted sleep is only logged and the polling continues until the time
                    // limit.
                    LogUtil.d(TAG, "InterruptedException" + e.getMessage());
                } catch (Throwable e) {
                    return null;
                }
            } while (System.currentTimeMillis() - startTime <= this._timeoutInterval);
            LogUtil.d(TAG, "get processInfo 超时");
            return null;
        } catch (Throwable e) {
            PerformanceManager.storeCrash(e, "perf", false);
            return null;
        }
    }

    /**
     * Callable from outside with a file name relative to /data/anr; before start has run,
     * collectHandler is null and the call ends in the catch.
     */
    public void onAnrEvent(final String fileName) {
        try {
            if (!_ignoreDebugger && Debug.isDebuggerConnected()) {
                return;
            }

            // A named trace file sets needBreak so a collection still polling returns early and
            // the queued event, which has the richer stack, is handled next.
            needBreak = !TextUtils.isEmpty(fileName);
            Message message = Message.obtain();
            // The time is taken at detection, not when the collector gets to the message.
            message.obj = new Pair<>(System.currentTimeMillis(), fileName);
            collectHandler.sendMessage(message);

        } catch (Throwable e) {
            PerformanceManager.storeCrash(e, "perf", false);
        }
    }

    /**
     * Runs only on the collector thread, one message at a time, so the dedup fields are touched
     * from that single thread.
     */
    private void collectAnr(long anrTime, String fileName) {
        try {
            // Clears any break signal left from earlier so this run's own poll is not abandoned.
            needBreak = false;
            List<ActivityManager.ProcessErrorStateInfo> processesInErrorState = getProcessErrorStateInfo();
            if (processesInErrorState != null && processesInErrorState.size() > 0) {
                for (ActivityManager.ProcessErrorStateInfo processErrorStateInfo : processesInErrorState) {
                    // Only NOT_RESPONDING entries count; the first such entry with an empty
                    // message or for another package ends the whole method through a return.
                    if (processErrorStateInfo != null && processErrorStateInfo.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING) {
                        if(context==null){
                            return;
                        }
                        String pkName = context.getPackageName();
                        if (TextUtils.isEmpty(processErrorStateInfo.longMsg) || TextUtils.isEmpty(pkName)) {
                            return;
                        }
                        // ActivityManager's long message names the process as "ANR in <package>",
                        // which ties the entry to this app.
                        if (processErrorStateInfo.longMsg.contains("ANR in " + pkName)) {
                            Environment environment = PerformanceManager.getEnvironment();
                            if (environment == null) {
                                return;
                            }
                            AnrEntity anrEntity = new AnrEntity();
                            anrEntity.setGuid(UUID.randomUUID().toString());
                            anrEntity.setAnrVersion(environment.getAppVersion());
                            anrEntity.setActivity(processErrorStateInfo.tag);
                            anrEntity.setTimestamp(anrTime);
                            anrEntity.setcActivity(ActivityUtil.getActions());
                            anrEntity.setErrorMsg(processErrorStateInfo.longMsg);
                            anrEntity.setShortMst(processErrorStateInfo.shortMsg);
                            anrEntity.setCh(environment.getCh());
                            anrEntity.setNet(environment.getNet());
                            anrEntity.setCity(environment.getCityId());

                            // Captures stacks at collection time, which can lag detection by up to
                            // the polling time.
                            setStackTrace(anrEntity);

                            // A match within an hour on main stack plus short message is filtered
                            // when the last report already had a trace or this one has none.
                            // Example: at 0 min without a file it is sent; at 10 min the same with
                            // a file is sent and lastAnrHasTrace becomes true; at 20 min without a
                            // file it is filtered.
                            if(anrTime-lastAnrTime < VALIDATE_TIME && TextUtils.equals(lastAnrInfo, anrEntity.getMainThread()+anrEntity.getShortMst())){
                                //最后一次报障记录，是否包含trace文件收集到的堆栈
                                if(lastAnrHasTrace || TextUtils.isEmpty(fileName)) {
                                    LogUtil.d(TAG, "相同anr，过滤");
                                    lastAnrTime = anrTime;
                                    return; //如果上次比这次请求获取到的堆栈信息多，则相同，这次不再上报，否则，这次报障需要上报
                                }
                            }
                            lastAnrInfo = anrEntity.getMainThread()+anrEntity.getShortMst();
                            lastAnrTime = anrTime;


                            if(!TextUtils.isEmpty(fileName)){
                                lastAnrHasTrace = true;
                                // Parsing may replace the main-thread stack from setStackTrace
                                // with the one found in the trace file.
                                parseTraceFile(fileName, anrEntity, pkName);
                            }else{
                                lastAnrHasTrace = false;
                            }


                            anrEntity.setUuid(environment.getUuid() == null? "" : environment.getUuid());
                            // The listener runs on the collector thread.
                            _anrListener.onAppNotResponding(anrEntity);
                        } else {
                            return;
                        }
                    }
                }
            }
        } catch (Throwable e) {
            PerformanceManager.storeCrash(e, "perf", false);
        }

    }

    /**
     * The main thread's frames go to setMainThread; every other thread with frames goes to
     * setOtherThread under a "#Thread<id>" header, one "at " line per frame.
     */
    private void setStackTrace(AnrEntity entity) {
        try {
            Thread mainThread = null;
            try {
                mainThread = Looper.getMainLooper().getThread();
                if (mainThread != null) {
                    try {
                        StackTraceElement[] stackTraceElements = mainThread.getStackTrace();
                        if (stackTraceElements != null && stackTraceElements.length > 0) {
                            StringBuilder stringBuilder = new StringBuilder();
                            for (int ii = 0; ii < stackTraceElements.length; ii++) {
                                StackTraceElement stackTraceElement = stackTraceElements[ii];
                                stringBuilder.append("at ").append(stackTraceElement.toString()).append('\n');
                            }
                            entity.setMainThread(stringBuilder.toString());
                        }
                    } catch (Throwable e) {
                    }
                }
            } catch (Throwable e) {
                PerformanceManager.storeCrash(e, "perf", false);
                // If the main looper's thread cannot be read, no other-thread text is recorded
                // either.
                return;
            }
            StringBuilder traceBuilder = new StringBuilder();
            try {
                for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
                    // The main thread is skipped because its frames are already stored separately.
                    if (entry.getKey() == mainThread) {
                        continue;
                    }
                    if (entry.getValue().length > 0) {
                        traceBuilder.append("#Thread").append(entry.getKey().getId()).append('\n');
                        StackTraceElement[] stackTraceElements = entry.getValue();
                        if (stackTraceElements != null && stackTraceElements.length > 0) {
                            for (int ii = 0; ii < stackTraceElements.length; ii++) {
                                StackTraceElement stackTraceElement = stackTraceElements[ii];
                                if (stackTraceElement != null) {
                                    traceBuilder.append("at ").append(stackTraceElement.toString()).append('\n');
                                }
                            }
                        }
                    }
                }
                entity.setOtherThread(traceBuilder.toString());
            } catch (Throwable e) {
            }
        } catch (Throwable e) {
            PerformanceManager.storeCrash(e, "perf", false);
        }
    }

    /**
     * Reads /data/anr/<fileName>, keeps text from the main thread's header onward for
     * setTraceFile, and sets the main stack from that block's frame lines.
     */
    private void parseTraceFile(String fileName, AnrEntity entity, String pkName) {

        try {
            BufferedReader reader = null;
            try {
                // Rejecting ".." together with the absolute-path prefix check keeps reads inside
                // /data/anr.
                if (fileName.indexOf("..") != -1) {
                    LogUtil.d(TAG, "invalid path:" + fileName);
                    return;
                }

                String path = "/data/anr/" + fileName;
                File traceFile = new File(path);
                if (!traceFile.getAbsolutePath().startsWith("/data/anr/")
                        || !traceFile.exists()
                        || !traceFile.canRead()) {
                    LogUtil.d(TAG, "invalid path:" + fileName);
                    return;
                }

                reader = new BufferedReader(new FileReader(traceFile));
                StringBuilder traceBuilder = null;
                String line;

                // Matches the header line of the thread named "main" in an ANR trace dump.
                Pattern pattern = Pattern.compile("^\"main\" .*$");
                boolean traceLogTagFlag = true;

                while ((line = reader.readLine()) != null) {

                    // Reading stops at another process's "Cmd line:" section or at a "----- end"
                    // marker, so only this package's dump is used.
                    if ((line.toLowerCase().contains("cmd line: ") && !line.toLowerCase().contains("cmd line: " + pkName)) || line.contains("----- end")) {
                        break;
                    }

                    // Lines before the main thread header are skipped.
                    if (traceBuilder == null) {
                        Matcher m = pattern.matcher(line);
                        if (m.matches()) {
                            traceBuilder = new StringBuilder();
                            traceBuilder.append(line).append('\n');
                        }
                    } else {
                        if (!"".equals(line)) {
                            traceBuilder.append(line).append('\n');
                        } else {
                            // the first blank line ends the main thread's stack
                            if (traceLogTagFlag) {
                                String mStack = traceBuilder.toString();
                                // Drops the header lines so the stored main stack starts at the
                                // first frame line.
                                int mIndex = mStack.indexOf("at ");
                                mStack = mStack.substring(mIndex);
                                entity.setMainThread(mStack);
                                // Later blank lines are skipped, but non-blank lines of following
                                // threads keep being appended to traceBuilder.
                                traceLogTagFlag = false;
                            }
                        }
                    }
                }
                if (null != traceBuilder) {
                    // Trimmed to remove the trailing newline and any trailing blank text.
                    entity.setTraceFile(traceBuilder.toString().trim());
                }
            } catch (Throwable e) {
                // Read errors are only logged here, and the entity keeps whatever fields were
                // already set.
                LogUtil.e(TAG, e.getMessage());
            } finally {
                try {
                    if (reader != null) {
                        reader.close();
                    }
                } catch (Throwable e) {
                    LogUtil.e(TAG, e.getMessage());
                }
            }
        } catch (Throwable e) {
            PerformanceManager.storeCrash(e, "perf", false);
        }
    }

}
