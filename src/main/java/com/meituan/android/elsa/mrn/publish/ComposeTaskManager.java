/*
 * Keeps a saved table of video compose tasks, each with its own draft folder of copied assets, and
 * runs them one at a time through a single composer session. initComposeTask builds a task from a
 * JSON protocol and saves it. startCompose either starts that task at once or, when a session is
 * already running, queues its id in pendingKeys; runNextTask pulls the next id after the session
 * is released. The composer callbacks write status, result code and output path into the shared
 * ComposeTaskInfo, and the whole map is re-saved to preferences after each change. The clear
 * methods delete draft files, task entries and stored protocols, mostly on the Jarvis executor.
 */
package com.meituan.android.elsa.mrn.publish;

import android.content.Context;
import android.os.ConditionVariable;
import android.text.TextUtils;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.android.edfu.utils.ElsaLogger;
import com.meituan.android.elsa.clipper.composer.ComposerUtils;
import com.meituan.android.elsa.clipper.composer.EmptyComposer;
import com.meituan.android.elsa.clipper.composer.FallbackComposer;
import com.meituan.android.elsa.clipper.composer.intf.ComposerListener;
import com.meituan.android.elsa.clipper.composer.intf.ComposerSession;
import com.meituan.android.elsa.clipper.core.ClipperInitializer;
import com.meituan.android.elsa.clipper.utils.ClipperConfigs;
import com.meituan.android.elsa.clipper.utils.ClipperStatistics;
import com.meituan.android.elsa.clipper.utils.ClipperStorage;
import com.meituan.android.elsa.clipper.utils.FileUtils;
import com.meituan.elsa.bean.clipper.ClipperTrackParams;
import com.meituan.elsa.constants.ElsaConstants;
import com.meituan.elsa.intf.clipper.ClipperHelper;
import com.meituan.elsa.intf.clipper.ClipperListener;
import com.meituan.elsa.intf.resource.ResourceLoadListener;
import com.meituan.elsa.video.jni.VideoJNI;
import com.sankuai.android.jarvis.Jarvis;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Process-wide singleton: every public entry point reads or changes the same task map, queue and
 * composer, so all callers share one queue.
 */
public class ComposeTaskManager {
    /**
     * volatile so the double-checked lock in getInstance publishes a fully constructed manager.
     */
    public static volatile ComposeTaskManager instance;
    public Context appContext;
    /**
     * Task table keyed by taskId, restored from and saved to preferences under "compose_task_map";
     * a ConcurrentHashMap because both caller threads and executor tasks change it.
     */
    public ConcurrentHashMap<String, com.meituan.android.elsa.mrn.publish.ComposeTaskInfo> composeTasks;
    /**
     * Used both to read and to write the map; loadComposeTaskMap creates it before the first read.
     */
    public ComposeTaskInfo.ComposeTaskInfoSerializer taskMapSerializer;
    /**
     * The one active composer session, or null when idle; a running session is what makes
     * startCompose queue a task instead of starting it.
     */
    public volatile ComposerSession composer;
    /**
     * Listener per taskId, kept so that runNextTask can later start a queued task with the
     * listener its caller passed.
     */
    public Map<String, ComposerListener> callbacks;
    /**
     * Queue of waiting taskIds, where index 0 runs next; CopyOnWriteArrayList lets runNextTask
     * read it while other threads add to it.
     */
    public List<String> pendingKeys;
    /**
     * Held while startCompose replaces the composer and while the executor flushes, releases and
     * clears it, so the two never interleave.
     */
    public Object composerLock = new Object(); //composer 锁
    /**
     * Gate the constructor waits on until clipper resources report a load result.
     */
    public ConditionVariable clipperReady = new ConditionVariable(true);

    public File draftDir;

    /**
     * Returns the cached draft root, asking CIPStorageCenter for the "elsa_draft" external path on
     * first use; every task folder and cover copy lives under it.
     */
    public final File getDraftDir() {
        if (draftDir != null) {
            ElsaLogger.debug("ElsaMRN_", "ComposeTaskManager", "createDraftDir: dir is exist.");
            return draftDir;
        }
        draftDir = CIPStorageCenter.requestExternalFilePath(appContext, ElsaConstants.CIP_CHANNEL, "elsa_draft");
        return draftDir;
    }


    /**
     * Only the first call's context is used; later calls return the existing manager whatever
     * context they pass.
     */
    public static ComposeTaskManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ComposeTaskManager.class) {
                if (instance == null) {
                    instance = new ComposeTaskManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Blocks the caller for at most one second while clipper resources load, then restores the
     * task map and creates the callback map and the queue.
     */
    public ComposeTaskManager(Context context) {
        appContext = context.getApplicationContext();
        ElsaLogger.debug("ElsaMRN_", "ComposeTaskManager", "ComposeTaskManager: init clipper begin");

        // Closed first so that block() below actually waits; the success and the failure callback
        // both reopen it, so a failed load also ends the wait.
        this.clipperReady.close();
        ClipperInitializer.initAll(appContext);
        ClipperInitializer.loadResources(appContext, new ResourceLoadListener() {
            @Override
            public void onLoadSuccess(String s) {
                clipperReady.open();
            }

            @Override
            public void onLoadFail(String s) {
                clipperReady.open();
            }
        });
        // Returns after 1000 ms even if neither callback has fired, so construction goes on
        // without loaded resources.
        this.clipperReady.block(1000);
        ElsaLogger.debug("ElsaMRN_", "ComposeTaskManager", "ComposeTaskManager: init clipper end");

        //load task from storage
        loadComposeTaskMap();
        if (callbacks == null) {
            callbacks = new HashMap<>();
        }
        if (pendingKeys == null) {
            pendingKeys = new CopyOnWriteArrayList<>();
        }

    }


    /**
     * @return 任务不存在时返回 -1
     */
    public int getComposeState(String taskId) {
        // Returns the stored status of the task; an unknown id yields -1 rather than an exception.
        if (composeTasks != null && composeTasks.containsKey(taskId)) {
            return composeTasks.get(taskId).status;
        }

        return -1;
    }

    /**
     * Drops the finished taskId from the queue and starts the new head, if any. When the head has
     * no task entry, the method recurses with that key, which removes it and tries the next one.
     * For example, with queue [a, b, c], a finished and b deleted: a is removed, b is missing so
     * runNextTask(b) removes b, and c starts.
     */
    public final void runNextTask(String taskId) {
        if (pendingKeys == null) return;

        if (pendingKeys.size() != 0) {
            ElsaLogger.info("ElsaMRN_", "ComposeTaskManager", "runNextTask: remove " + pendingKeys.remove(taskId));
        }

        if (pendingKeys.size() != 0) {
            //因为结束了，可以执行下一个了
            String firstKey = pendingKeys.get(0);
            ComposeTaskInfo preComposeTaskInfo = composeTasks.get(firstKey);
            if (preComposeTaskInfo != null) {
                ElsaLogger.info("ElsaMRN_", "ComposeTaskManager",
                        "runNextTask:  isPublish " + preComposeTaskInfo.enabled + " " + preComposeTaskInfo.taskId);
                // Passes the stored templateId as the cover path and reuses the task's publish
                // flag and saved listener, so the queued task starts as it was requested.
                startCompose(pendingKeys.get(0), preComposeTaskInfo.templateId, preComposeTaskInfo.enabled, callbacks.get(firstKey));
            } else {
                runNextTask(firstKey);
            }

        }

    }

    /**
     * enabled 是否为发布任务
     */
    public void startCompose(String taskId, String coverUrl, boolean enabled, final ComposerListener<ComposeTaskInfo> listener) {
        // Entry point for running one task. Unknown tasks, and tasks whose isSuccess() reports
        // true, are refused with onEvent("", null). Otherwise the publish flag and cover are
        // recorded, and the task either joins the queue while a session runs or gets a fresh
        // composer, callbacks, track params and a start call.
        ElsaLogger.info("ElsaMRN_", "ComposeTaskManager", "startCompose: " + taskId);
        // Stored before any check so the listener is still available when the task is later pulled
        // from the queue.
        callbacks.put(taskId, listener);

        final ComposeTaskInfo composeTaskInfo = composeTasks.get(taskId);
        if (composeTaskInfo == null) {
            ElsaLogger.warn("ElsaMRN_", "ComposeTaskManager", "startCompose: composeTaskInfo is null.");
            if (listener != null) {
                listener.onEvent("", null);
            }
            return;
        }

        if (composeTaskInfo.isSuccess()) {
            ElsaLogger.warn("ElsaMRN_", "ComposeTaskManager", "startCompose: compose task info is running state return " + composeTaskInfo.taskId);
            if (listener != null) {
                listener.onEvent("", null);
            }
            return;
        }

        composeTaskInfo.enabled = enabled;
        copyCover(coverUrl, composeTaskInfo);

        // Only one session runs at a time; a repeat request for an id already in the queue is
        // ignored without calling the listener.
        if (composer != null && composer.isRunning()) {
            if (pendingKeys.contains(taskId)) {
                ElsaLogger.warn("ElsaMRN_", "ComposeTaskManager", "startCompose: add compose queue already exist.");
                return;
            }
            // Publish tasks go to the back of the queue and other tasks jump to the front. For
            // example, queue [p1] plus non-publish n becomes [n, p1], and adding publish p2 then
            // gives [n, p1, p2].
            if (enabled) {
                pendingKeys.add(taskId);
            } else {
                pendingKeys.add(0, taskId);
            }
            ElsaLogger.info("ElsaMRN_", "ComposeTaskManager",
                    "startCompose: addFront " + enabled + " executeKeys size " + pendingKeys.size());
            return;
        }

        // The in-memory protocol can be empty, so it is re-read from the per-task preference that
        // initComposeTask writes under "compose_task_protocol" plus the taskId.
        if (TextUtils.isEmpty(composeTaskInfo.videoPath)) {
            ElsaLogger.debug("ElsaMRN_", "ComposeTaskManager", "startCompose: read protocol from storage.");
            composeTaskInfo.videoPath = ClipperStorage.getPreferences(appContext)
                    .getString("compose_task_protocol" + composeTaskInfo.taskId, "");

        }

        final boolean isPublish = enabled;
        // The protocol decides the session type: FallbackComposer when ComposerUtils.needsFallback
        // says so, otherwise an EmptyComposer fed with the protocol's "sourceVideo" value.
        boolean fallback = ComposerUtils.needsFallback(composeTaskInfo.videoPath);
        synchronized (composerLock) {
            if (fallback) {
                composer = new FallbackComposer(appContext);
            } else {
                String input = ComposerUtils.getStringParam(composeTaskInfo.videoPath, "sourceVideo");
                composer = new EmptyComposer(input);
            }
        }
        // Each callback writes into the shared task object and saves the whole map, so
        // getComposeState and a restarted process both see the latest status.
        composer.setCallback(new ClipperListener() {
            @Override
            public void onMessage(String message) {
                // Status 1 with a zeroed result field is stored on the session's message; publish
                // tasks also notify the listener, or PublishManager when there is no listener.
                composeTaskInfo.status = 1;
                composeTaskInfo.bitrate = 0;
                storeComposeTaskMap("onComposeStarted");

                if (isPublish) {
                    if (listener != null) {
                        listener.onEvent("onComposeStarted", composeTaskInfo);
                    } else {
                        PublishManager.getInstance(appContext)
                                .onComposeStarted(message, composeTaskInfo.taskId);
                    }
                    ClipperStatistics.getInstance(appContext).recordValue("elsaclipper_start_compose", 1f);
                }
            }

            @Override
            public void onResult(boolean success, int code, String output, long elapsed) {
                // Status 3 is stored with the result code in bitrate and the output path in
                // composeParams; loadComposeTaskMap leaves only status-3 entries unchanged.
                composeTaskInfo.status = 3;
                composeTaskInfo.bitrate = code;
                composeTaskInfo.composeParams = output;
                storeComposeTaskMap("onComposeFinished");

                if (listener != null) {
                    listener.onEvent("onComposeFinished", composeTaskInfo);
                }

                if (isPublish) {
                    reportComposeFinished(composeTaskInfo.videoPath, success, code, output, elapsed);
                    calculateFileSize(output);
                } else {
                    // For non-publish runs the recorded value is elapsed time over video duration;
                    // for example, elapsed 5000 and duration 10000 give 0.5, and a zero duration
                    // gives 0 instead of a division.
                    long duration = VideoJNI.getVideoDuration(output);
                    float elapsedTime = duration != 0 ? (elapsed * 1f / duration) : 0;
                    Map<String, String> params = new HashMap<>();
                    params.put("RESULT", String.valueOf(code));
                    ClipperStatistics.getInstance(appContext)
                            .recordValueWithParams("elsaclipper_only_compose", elapsedTime, params);
                }

            }

            @Override
            public void onProgress(int percent) {
                ClipperHelper.dispatchProgress(this, percent);
            }

            @Override
            public void onFinish() {
                // Status 2 is stored on finish; only publish tasks get the onComposeCanceled
                // event.
                composeTaskInfo.status = 2;
                storeComposeTaskMap("onComposeCanceled");
                if (isPublish) {
                    if (listener != null) {
                        listener.onEvent("onComposeCanceled", composeTaskInfo);
                    }
                }
                ElsaLogger.error("ElsaMRN_", "ComposeTaskManager", "onComposeCanceled");
            }
        });


        // Track params are built from the task's size and output path. The resulting height and
        // width are written back to the task and saved before the session is configured.
        ClipperTrackParams metrics = new ClipperTrackParams.Builder()
                .setHeight(composeTaskInfo.height)
                .setWidth(composeTaskInfo.width)
                .setOutputPath(composeTaskInfo.composeParams)
                .build();
        composeTaskInfo.height = metrics.getHeight();
        composeTaskInfo.width = metrics.getWidth();
        storeComposeTaskMap("start compose output change.");
        if (composer != null) {
            composer.configure(ClipperConfigs.createCodecConfig(appContext), metrics);
            composer.start(composeTaskInfo.videoPath); // protocol
        }


        // On the executor and under composerLock, the session is flushed, released and cleared,
        // then runNextTask removes this task from the queue and starts the next one. Clearing
        // composer here is what lets the next startCompose run instead of queueing.
        Jarvis.obtainExecutor().execute(new Runnable() {
            @Override
            public void run() {
                synchronized (composerLock) {
                    if (composer == null) {
                        ElsaLogger.warn("ElsaMRN_", "ComposeTaskManager", "run: start composer is null.");
                        return;
                    }
                    composer.flush();
                    composer.release();
                    composer = null;

                    runNextTask(composeTaskInfo.taskId);
                }
            }
        });

    }

    /**
     * stop 当前任务
     */
    public void stopCompose(String key, ComposerListener<Integer> listener) {
        // Stops the shared session only when it is running and the named task exists with
        // isSuccess() true; the listener gets 1 when stop was called and 0 otherwise.
        ElsaLogger.info("ElsaMRN_", "ComposeTaskManager", "stopCompose: ");
        ComposeTaskInfo composeTaskInfo = composeTasks.get(key);
        if (composer != null && composer.isRunning() &&
                composeTaskInfo != null && composeTaskInfo.isSuccess()) {
            composer.stop();
            if (listener != null) {
                listener.onComplete(1);
            }
        } else if (listener != null) {
            listener.onComplete(0);
        }
    }


    /**
     * Rewrites the whole task map into one preference entry; pre only labels the log line.
     */
    public final void storeComposeTaskMap(String pre) {
        boolean ret = ClipperStorage.getPreferences(appContext)
                .setObject("compose_task_map",
                        composeTasks, taskMapSerializer);

        ElsaLogger.info("ElsaMRN_", "ComposeTaskManager", "run " +
                pre + " storeComposeTaskMap result " + ret);
    }

    /**
     * A task whose folder under the draft root is gone is dropped from the map, and the map is
     * saved, so later lookups return null for it.
     */
    public final void checkKeyFileValidity(String key) {
        File valid = new File(getDraftDir(), key);
        if (!valid.exists()) {
            if (composeTasks != null) {
                composeTasks.remove(key);
                storeComposeTaskMap("checkKeyFileValidity remove key");
            }
        }
    }


    /**
     * Chooses by params "type": 1 clears the listed "keys" and 2 clears tasks older than
     * "timestamp", with the work done on the executor. Null params and any other type return
     * without calling the listener.
     */
    public void clearComposeTask(final JSONObject params, final ComposerListener<Integer> listener) {
        if (params == null) {
            ElsaLogger.warn("ElsaMRN_", "ComposeTaskManager", "clearComposeTask: return");
            return;
        }

        Jarvis.obtainExecutor().execute(new Runnable() {
            @Override
            public void run() {
                int type = params.optInt("type");
                if (type == 1) {
                    JSONArray keys = params.optJSONArray("keys");
                    clearComposeTaskWithKeys(keys, listener);
                } else if (type == 2) {
                    long time = params.optLong("timestamp");
                    clearComposeTaskWithTime(time, listener);
                }
            }
        });
    }

    /**
     * Copies the JSON ids into a list. For each known task it stops the session if isSuccess() is
     * true, deletes outputPath (the task's draft folder, as set by initComposeTask), and removes
     * the entry and its stored protocol. Unknown ids are skipped, and the listener still gets 1
     * once the map is saved.
     */
    public final void clearComposeTaskWithKeys(JSONArray composeKeys, ComposerListener<Integer> listener) {
        ArrayList<String> keys = new ArrayList<>();
        for (int i = 0; i < composeKeys.length(); i++) {
            keys.add(composeKeys.optString(i));
        }

        if (composeTasks != null) {
            for (String key : keys) {
                ComposeTaskInfo taskInfo = composeTasks.get(key);
                if (taskInfo == null) {
                    continue;
                }
                if (taskInfo.isSuccess()) {
                    stopCompose(key, null);
                }
                boolean succeed = FileUtils.deleteFile(new File(taskInfo.outputPath));
                ElsaLogger.info("ElsaMRN_", "ComposeTaskManager", "clearComposeTask with key: "
                        + taskInfo.taskId + " ,succeed: " + succeed);

                composeTasks.remove(key);
                removeComposeProtocol(key, "remove with keys");
            }

            storeComposeTaskMap("clearComposeTask with keys");
            if (listener != null) {
                listener.onComplete(1);
            }
        } else {
            if (listener != null) {
                listener.onComplete(0);
            }
        }
    }

    /**
     * Removes every task whose timestamp is strictly before time; for example, time 1000 removes a
     * task stamped 999 and keeps one stamped 1000. A non-positive time gives the listener 0
     * without touching anything.
     */
    public final void clearComposeTaskWithTime(long time, ComposerListener<Integer> listener) {
        if (time <= 0 || composeTasks == null) {
            if (listener != null) {
                listener.onComplete(0);
            }
            return;
        }

        if (composeTasks != null) {
            // Removing entries while iterating is allowed here because the ConcurrentHashMap
            // iterator does not throw on concurrent change.
            for (Map.Entry<String, ComposeTaskInfo> entry : composeTasks.entrySet()) {
                if (time > entry.getValue().timestamp) {
                    boolean succeed = FileUtils.deleteFile(new File(entry.getValue().outputPath));
                    ElsaLogger.info("ElsaMRN_", "ComposeTaskManager",
                            "clearComposeTask with time, key is: " + entry.getValue().taskId + " ,succeed: " + succeed);
                    composeTasks.remove(entry.getKey());
                    removeComposeProtocol(entry.getKey(), "large than time");
                }
            }
            storeComposeTaskMap("clearComposeTask with time");

            if (listener != null) {
                listener.onComplete(1);
            }
        } else {
            if (listener != null) {
                listener.onComplete(0);
            }
        }
    }

    public final void copyCover(String coverUrl, ComposeTaskInfo composeTaskInfo) {
        if (!TextUtils.isEmpty(coverUrl)) {
            File file = new File(coverUrl);

            File tempFile = new File(new File(getDraftDir(), composeTaskInfo.taskId), file.getName());
            if (file.exists() && !file.isDirectory()) {
                FileUtils.copyFile(file, tempFile);
            }
            composeTaskInfo.templateId = tempFile.getAbsolutePath();
            ElsaLogger.info("ElsaMRN_", "ComposeTaskManager", "copyCover: " + composeTaskInfo.templateId);
        }
    }

    /**
     * Looks the task up through getComposeTaskInfo, so a task with no draft folder is dropped and
     * the call only logs.
     */
    public void setCover(String key, String url) {

        ComposeTaskInfo composeTaskInfo = getComposeTaskInfo(key);
        if (composeTaskInfo == null) {
            ElsaLogger.warn("ElsaMRN_", "ComposeTaskManager", "setCover: composeTaskInfo is null.");
            return;
        }

        copyCover(url, composeTaskInfo);

    }

    /**
     * Runs the draft-folder check first, so the result is null both for unknown keys and for tasks
     * whose folder has been removed.
     */
    public ComposeTaskInfo getComposeTaskInfo(String key) {
        checkKeyFileValidity(key);

        ComposeTaskInfo composeTaskInfo = null;
        if (composeTasks != null) {
            composeTaskInfo = composeTasks.get(key);
        }

        return composeTaskInfo;
    }


    /**
     * Restores the map saved by storeComposeTaskMap, or starts empty. Each restored task not at
     * status 3 is reset to status 0 with 1001 in its bitrate field, so a task left at 1, 2 or 4
     * reads as 0 after a restart.
     */
    public final void loadComposeTaskMap() {
        taskMapSerializer = new ComposeTaskInfo.ComposeTaskInfoSerializer();
        composeTasks = ClipperStorage.getPreferences(appContext)
                .getObject("compose_task_map", taskMapSerializer);
        if (composeTasks == null) {
            composeTasks = new ConcurrentHashMap<>();
        } else {
            for (ComposeTaskInfo taskInfo : composeTasks.values()) {
                if (taskInfo.status != 3) {
                    taskInfo.status = 0;
                    taskInfo.bitrate = 1001;
                }
            }
        }
    }

    /**
     * Deletes the per-task protocol string that initComposeTask wrote; pre only labels the log.
     */
    public final void removeComposeProtocol(String key, String pre) {
        boolean ret = ClipperStorage.getPreferences(appContext)
                .remove("compose_task_protocol" + key);

        ElsaLogger.info("ElsaMRN_", "ComposeTaskManager", "run "
                + pre + " removeComposeProtocol result " + ret);
    }


    /**
     * Reporting for publish runs. The cost ratio is elapsed time over the protocol's duration and
     * stays 0 on failure or zero duration; for example, a success with elapsed 3000 and duration
     * 12000 gives 0.25. Total composed video is the duration in seconds (12000 becomes 12.0), and
     * TYPE is "2" for success and "1" for failure.
     */
    public final void reportComposeFinished(String protocol, boolean success, int code, String output, long elapsed) {
        long duration = ComposerUtils.getDuration(protocol);
        ElsaLogger.debug("ElsaMRN_", "ComposeTaskManager", "onFinished, code:"
                + code + " ,cost:" + elapsed + " ,duration:" + duration + " ,output:" + output);

        float ratio = 0;
        if (duration != 0 && success) {
            ratio = (elapsed * 1f / duration);
            ElsaLogger.debug("ElsaMRN_", "ComposeTaskManager", "compose_rate:" + ratio);
        }

        Map<String, String> params = new HashMap<>();
        params.put("RESULT", String.valueOf(code));
        params.put("TYPE", success ? "2" : "1");
        ClipperStatistics.getInstance(appContext)
                .recordValueWithParams("elsaclipper_composercost", ratio, params);
        ClipperStatistics.getInstance(appContext)
                .recordValue("elsacliper_total_composed_video", duration * 1f / 1000);
        if (success) {
            Map<String, String> composeParams = new HashMap<>();
            composeParams.put("RESULT", String.valueOf(code));
            ClipperStatistics.getInstance(appContext)
                    .recordValueWithParams("elsaclipper_only_compose", ratio, composeParams);
        }

        // A techportal click event then carries the compose type read from the protocol and the
        // result code.
        String collocationInfo = AppUtil.generatePageInfoKey(this);
        Map<String, Object> compose = new HashMap<>();
        compose.put("type", ComposerUtils.getComposeType(protocol));
        compose.put("status", code);
        Statistics.getChannel("techportal")
                .writeModelClick(collocationInfo, "b_techportal_0jo0aftv_mc", compose, "c_techportal_ve5ehfcr");
    }

    /**
     * On the executor, each non-null key with a known task is marked status 4 and restarted as a
     * publish task with no cover, all sharing one listener; unknown keys are only logged.
     */
    public void clearComposeTaskWithKeysOf(final List<String> keys, final ComposerListener listener) {
        Jarvis.obtainExecutor().execute(new Runnable() {
            @Override
            public void run() {
                for (String key : keys) {
                    ElsaLogger.info("ElsaMRN_", "ComposeTaskManager", "run: restartCompose " + key);
                    if (key == null) {
                        continue;
                    }
                    ComposeTaskInfo task = null;
                    if (composeTasks != null) {
                        task = composeTasks.get(key);
                    }

                    if (task != null) {
                        task.status = 4;
                        // Later keys in this loop are queued by startCompose whenever a session is
                        // still running.
                        startCompose(key, "", true, listener);
                    } else {
                        ElsaLogger.debug("ElsaMRN_", "ComposeTaskManager", "run: task info is empty.");
                    }
                }
            }
        });
    }

    /**
     * Logs the output file size in KB on the executor; for example, 2048 bytes logs 2.00 KB. A
     * missing path or a directory logs nothing, and any exception is logged as an error.
     */
    public final void calculateFileSize(final String path) {
        Jarvis.obtainExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    File file = new File(path);
                    if (file.exists() && file.isFile()) {
                        double size = file.length() / 1024d;
                        String text = String.format("calculateFileSize: %.2f KB", size);
                        ElsaLogger.debug("ElsaMRN_", "ComposeTaskManager", text);
                    }
                } catch (Exception e) {
                    ElsaLogger.error("ElsaMRN_", "ComposeTaskManager",
                            "Failed to calculate file size");
                }
            }
        });
    }

    /*
        ret: ComposeTaskInfo
     */
    public void initComposeTask(final String protocol, final ComposerListener<ComposeTaskInfo> listener) {
        // Builds and saves a new task from a protocol JSON on the executor. The key is the current
        // time to the second and also names the task's draft folder. Each asset with an existing
        // local file is copied into that folder and its "local_path" rewritten. The output
        // directory is then created under draft/output, and its path goes into the protocol's
        // "output.out_path" before the protocol is stored.
        Jarvis.obtainExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject protocolObj = new JSONObject(protocol);
                    JSONArray tracks = protocolObj.optJSONArray("assets");
                    // A protocol without an "assets" array is rejected with onComplete(null).
                    if (tracks == null) {
                        if (listener != null) {
                            listener.onComplete(null);
                        }
                        ElsaLogger.warn("ElsaMRN_", "ComposeTaskManager", "initComposeTask protocol is error return.");
                        return;
                    }
                    String key = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
                    File draftPath = FileUtils.createSubDir(getDraftDir(), key);
                    // Returning here, and at the later null checks, ends the run without calling
                    // the listener.
                    if (draftPath == null) {
                        ElsaLogger.warn("ElsaMRN_", "ComposeTaskManager", "init task draftKeyDir is null.");
                        return;
                    }

                    // copy  assets
                    for (int i = 0; i < tracks.length(); i++) {
                        JSONObject track = tracks.optJSONObject(i);
                        String inputPath = track.optString("local_path");
                        if (TextUtils.isEmpty(inputPath)) continue;

                        File tempFile = new File(inputPath);
                        File output = new File(draftPath, tempFile.getName());
                        if (tempFile.exists() && !tempFile.isDirectory()) {
                            FileUtils.copyFile(tempFile, output);
                            track.put("local_path", output.getAbsolutePath());
                        }
                    }

                    //create output
                    File output = FileUtils.createFile(ComposerUtils.getOutputPath(protocol));
                    if (output == null) {
                        ElsaLogger.warn("ElsaMRN_", "ComposeTaskManager", "init task outputFile is null.");
                        return;
                    }
                    // Only the created file's name is used: the output location is a directory of
                    // that name under the draft folder's "output" subfolder.
                    String outputName = output.getName();

                    File outputDir = FileUtils.createSubDir(FileUtils.createSubDir(draftPath, "output"), outputName);
                    if (outputDir == null) {
                        ElsaLogger.warn("ElsaMRN_", "ComposeTaskManager", "init task outPutPathFile is null.");
                        return;
                    }
                    String outputFullPath = outputDir.getAbsolutePath();

                    // A protocol with no "output" object throws here, and the catch turns that
                    // into onComplete(null).
                    protocolObj.optJSONObject("output").put("out_path", outputFullPath);

                    //更新数据
                    ComposeTaskInfo ret = new ComposeTaskInfo();
                    // outputPath holds the whole draft folder, which the clear methods delete,
                    // while composeParams holds the output directory that startCompose uses as the
                    // track output path.
                    ret.outputPath = draftPath.getAbsolutePath(); //草稿路径整体管理
                    ret.taskId = key;
                    ret.timestamp = System.currentTimeMillis();
                    ret.status = 0;
                    ret.composeParams = outputFullPath;
                    ret.videoPath = protocolObj.toString();
                    ret.height = ComposerUtils.getHeight(protocol);
                    ret.width = ComposerUtils.getWidth(protocol);

                    //更新数据2
                    ClipperStorage.getPreferences(appContext).setString("compose_task_protocol" + ret.taskId, ret.videoPath);
                    // The protocol was saved as its own preference just before this, so
                    // startCompose can reload it when videoPath is empty.
                    composeTasks.put(key, ret);
                    storeComposeTaskMap("initComposeTask");

                    ElsaLogger.debug("ElsaMRN_", "ComposeTaskManager", "run: initComposeTask " + ret.taskId);

                    if (listener != null) {
                        listener.onComplete(ret);
                    }
                } catch (Exception e) {
                    // Any JSON or file error is reported and the listener gets null.
                    ElsaLogger.reportError("ElsaMRN_", "ComposeTaskManager",
                            "initComposeTask: error " + e.getLocalizedMessage(), true);
                    if (listener != null) {
                        listener.onComplete(null);
                    }
                }
            }
        });

    }



}
