// Stand-in for the Alita engine (on-device JS tasks, features, bundles), which is not rebuilt: its JS task executor
package com.sankuai.waimai.alita.core.jsexecutor;

import com.sankuai.waimai.alita.core.engine.EngineCallback;
import com.sankuai.waimai.alita.core.jsexecutor.task.JsTask;
import com.sankuai.waimai.alita.core.jsexecutor.task.TaskInfo;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs tasks in order on one thread of its own; there is no JS engine behind it. */
public abstract class JSExecutor {
    public interface Engine {
        Executor getExecutor();
    }

    /** No JS engine is loaded. */
    public Engine engine;
    public final int maxTaskCount;
    private final ExecutorService thread = Executors.newSingleThreadExecutor();

    public JSExecutor(int maxTaskCount) {
        this.maxTaskCount = maxTaskCount;
    }

    public abstract void run(TaskInfo taskInfo, String taskID, List<JSONObject> originKeys, EngineCallback callback);

    public abstract void loadScript(TaskInfo taskInfo, String scriptId, String scriptName, JSONObject scriptObj, EngineCallback callback);

    public abstract void deleteTask(TaskInfo taskInfo, String scriptId, EngineCallback callback);

    public abstract Executor getExecutor();

    public void execute(JsTask task) {
        thread.execute(task.createRunnable());
    }

    public void postTask(String taskKey, Runnable runnable) {
        thread.execute(runnable);
    }
}
