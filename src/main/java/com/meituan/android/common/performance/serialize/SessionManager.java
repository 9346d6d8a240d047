/*
 * Collects the content of every registered ISession and uploads it as one JSON message. Reports
 * run either on a timer every 30 minutes from the in-memory path, or on demand through
 * reportSession from the stored path. A single-thread scheduled executor runs the timer, the
 * on-demand reports and any posted task. A separate "Collecter" HandlerThread runs the timed cache
 * reports. Sessions live in a concurrent map keyed by ISession.getKey, so registration can happen
 * from any thread while a report walks the map.
 */
package com.meituan.android.common.performance.serialize;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.meituan.android.common.performance.PerformanceManager;
import com.meituan.android.common.performance.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SessionManager {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile SessionManager mInstance;
    /**
     * Nulled by realease, so every user checks it for null and for shutdown before submitting.
     */
    private ScheduledExecutorService mSingleThreadScheduledPool;
    private ConcurrentHashMap<String, ISession> mSessionMap;
    private HandlerThread handlerThread;
    private Handler handler;
    private static final int FROM_DB = 1;
    private static final int FROM_CACHE = 2;

    private SessionManager() {
        mSingleThreadScheduledPool = Executors.newSingleThreadScheduledExecutor();
        mSessionMap = new ConcurrentHashMap<>();
        handlerThread = new HandlerThread("Collecter");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        try {
            // Runs CacheDBHelper's first access on the executor thread rather than the caller's
            // thread; any failure here or in scheduling is swallowed.
            mSingleThreadScheduledPool.submit(new Runnable() {
                @Override
                public void run() {
                    CacheDBHelper.getInstance();
                }
            });
            //定时30分钟上报
            mSingleThreadScheduledPool.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    startReportSession(FROM_CACHE);
                }
            }, 30, 30, TimeUnit.MINUTES);
        } catch (Throwable t) {
            //do nothing
        }
        LogUtil.d("PerformanceManager", "启动session定时上报");
    }

    public static SessionManager getInstance() {
        if (mInstance == null) {
            synchronized (SessionManager.class) {
                if (mInstance == null) {
                    mInstance = new SessionManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Returns null once realease has quit the thread, so callers can tell the collector thread is
     * gone.
     */
    public Looper getLooper() {
        return handlerThread == null || !handlerThread.isAlive() ? null : handlerThread.getLooper();
    }

    /**
     * Does nothing after realease, because the executor is then null or shut down.
     */
    public void reportSession() {
        if (mSingleThreadScheduledPool != null && !mSingleThreadScheduledPool.isShutdown()) {
            mSingleThreadScheduledPool.submit(new Runnable() {
                @Override
                public void run() {
                    startReportSession(FROM_DB);
                }
            });
        }
    }

    /**
     * Silently drops the runnable when the executor is unavailable.
     */
    public void post(Runnable runnable) {
        if (mSingleThreadScheduledPool != null && !mSingleThreadScheduledPool.isShutdown()) {
            mSingleThreadScheduledPool.execute(runnable);
        }
    }

    /**
     * FROM_CACHE hops from the timer thread onto the handler thread; FROM_DB runs on whatever
     * thread called it, which is the executor for reportSession.
     */
    private void startReportSession(final int type) {
        if (type == FROM_CACHE) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    startReportSessionInternal(type);
                }
            });
        } else if (type == FROM_DB) {
            startReportSessionInternal(type);
        }
    }

    private void startReportSessionInternal(int type) {
        List<String> logs = new ArrayList<>();
        List<String> traffics = new ArrayList<>();
        // Walks a live view of the concurrent map, so sessions added or removed meanwhile may or
        // may not be seen; the null check covers an entry removed between keySet and get.
        for (String key : mSessionMap.keySet()) {
            ISession session = mSessionMap.get(key);
            if (session != null) {
                String session_contnent = "";
                if (type == FROM_CACHE) {
                    // The cache path clears each session's stored data after reading it; the
                    // stored path only reads and leaves it in place.
                    session_contnent = session.getSession();
                    session.clearDB();
                } else if (type == FROM_DB) {
                    session_contnent = session.getSessionFromDB();
                }
                // Empty content and types other than "logs" or "tsd" are dropped, so no upload
                // happens when nothing qualifies.
                if (!TextUtils.isEmpty(session_contnent)) {
                    if (TextUtils.equals(session.getType(), "logs")) {
                        logs.add(session_contnent);
                    } else if (TextUtils.equals(session.getType(), "tsd")) {
                        traffics.add(session_contnent);
                    }
                }
            }
        }
        if (logs.size() != 0 || traffics.size() != 0) {
            report(logs, traffics);
        }
    }

    private void report(List<String> logs, List<String> traffics) {
        JSONObject message = new JSONObject();
        // The environment object is always attached, even when only one of the two arrays is
        // present.
        JSONObject env = PerformanceManager.getEnvironment().getEnvironment();
        try {
            message.put("env", env);
        } catch (JSONException e) {
            //do nothing
        }
        // Each non-empty list goes under the same key as its session type, for example two "logs"
        // sessions become a two-element "logs" array.
        if (logs.size() > 0) {
            JSONArray array = new JSONArray();
            addArrayData(logs, array);
            try {
                message.put("logs", array);
            } catch (JSONException e) {
                //do nothing
            }
        }
        if (traffics.size() > 0) {
            JSONArray array = new JSONArray();
            addArrayData(traffics, array);
            try {
                message.put("tsd", array);
            } catch (JSONException e) {
                //do nothing
            }
        }
        NetReport.report("http://collect.example/api/collect", message.toString());
    }

    private void addArrayData(List<String> contents, JSONArray array) {
        if (contents != null && contents.size() != 0 && array != null) {
            JSONObject jsonObject;
            for (String content : contents) {
                try {
                    // Each session string must itself be a JSON object; strings that fail to parse
                    // are skipped, so the array can be shorter than the list.
                    jsonObject = new JSONObject(content);
                } catch (JSONException e) {
                    // skip entries that are not valid JSON
                    continue;
                }
                array.put(jsonObject);
            }
        }
    }

    public void registerSession(ISession session) {
        // A second session with an existing key is ignored, and the first one registered stays.
        mSessionMap.putIfAbsent(session.getKey(), session);
    }

    public void unRegisterSession(ISession session) {
        // Removes by key, so it removes whichever session holds that key, even if it is not this
        // object.
        mSessionMap.remove(session.getKey());
    }

    /**
     * After this call getInstance builds a fresh manager with a new thread, a new executor and an
     * empty session map.
     */
    public void realease() {
        if (handlerThread != null) {
            handlerThread.quit();
        }
        if (mSingleThreadScheduledPool != null) {
            try {
                mSingleThreadScheduledPool.shutdown();
            } catch (Throwable throwable) {
                //do nothing
            }
            mSingleThreadScheduledPool = null;
        }
        mInstance = null;
    }
}
