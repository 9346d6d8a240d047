/*
 * Remote-debug JS executor that runs tasks without loading scripts locally. run packs the task id,
 * task info, callback and origin keys into a JsTaskContext and hands a DebugRunTask to the
 * inherited execute. loadScript and deleteTask do no engine work: they log and report an
 * empty-string value to the callback. getExecutor delegates to the inherited engine field.
 */
package com.sankuai.waimai.alita.assistant.debugger;

import com.sankuai.waimai.alita.assistant.debugger.debugger.DebugRunTask;
import com.sankuai.waimai.alita.core.engine.EngineCallback;
import com.sankuai.waimai.alita.core.jsexecutor.AlitaJSValue;
import com.sankuai.waimai.alita.core.jsexecutor.JSExecutor;
import com.sankuai.waimai.alita.core.jsexecutor.task.JsTaskContext;
import com.sankuai.waimai.alita.core.jsexecutor.task.TaskInfo;
import com.sankuai.waimai.alita.core.utils.AlitaLog;

import java.util.List;
import java.util.concurrent.Executor;

import org.json.JSONObject;

/**
 * 远程调试使用的JSExecutor
 */
public class AlitaDebugJSExecutor extends JSExecutor {

    public AlitaDebugJSExecutor() {
        super(Integer.MAX_VALUE);
    }


    @Override
    public void run(TaskInfo taskInfo, String taskID, List<JSONObject> originKeys,
                    EngineCallback callback) {
        JsTaskContext jsTaskContext = new JsTaskContext.Builder()
                .taskId(taskID)
                .taskInfo(taskInfo)
                .callback(callback)
                .originKeys(originKeys)
                .build();
        DebugRunTask task = new DebugRunTask(jsTaskContext);
        execute(task);
    }

    /**
     * Synchronized like deleteTask, so the two acknowledgements never run at the same time on this
     * instance.
     */
    @Override
    public synchronized void loadScript(TaskInfo taskInfo, String scriptId, String scriptName, JSONObject scriptObj,
                                        EngineCallback callback) {
        // 调试模式下不加载脚本，直接回调空结果
        AlitaLog.logDebugger("HOTLOAD AlitaDebugJSExecutor loadScript " + scriptName);
        // A null callback is accepted, and then the call only logs; otherwise the callback gets
        // scriptName as its key and an empty JS value.
        if (callback != null) {
            callback.onResult(scriptName, new AlitaJSValue(""));
        }
    }


    @Override
    public synchronized void deleteTask(TaskInfo taskInfo, String scriptId, EngineCallback callback) {
        AlitaLog.logDebugger("HOTLOAD AlitaDebugJSExecutor deleteTask " + scriptId);
        if (callback != null) {
            // The acknowledgement is keyed by scriptId here, while loadScript keys it by
            // scriptName.
            callback.onResult(scriptId, new AlitaJSValue(""));
        }
    }

    @Override
    public Executor getExecutor() {
        // Returns null while the inherited engine field is unset, so callers must handle a null
        // executor.
        return this.engine == null ? null : this.engine.getExecutor();
    }
}
