/*
 * Lets the debugger call a native module method as though it came from JS. The handler looks up
 * the module's method table in the JS module registry, picks the named method, turns on the global
 * debugging switch, and posts an InvokeTask to the debugger's executor. When the task runs, it
 * invokes the native method, and InvokeResultCallback sends the result back as a "callbackAlita"
 * event with module, method, result string and the original callback id. An unknown module or
 * method is only logged, and nothing is sent back.
 */
package com.sankuai.waimai.alita.assistant.debugger.modules;

import com.sankuai.waimai.alita.assistant.debugger.DebugManager;
import com.sankuai.waimai.alita.assistant.debugger.controller.AlitaDebugMessage;
import com.sankuai.waimai.alita.core.jsexecutor.JsModuleRegistry;
import com.sankuai.waimai.alita.core.jsexecutor.modules.JsDebugSwitch;
import com.sankuai.waimai.alita.core.jsexecutor.modules.NativeResultCallback;
import com.sankuai.waimai.alita.core.utils.AlitaLog;
import com.sankuai.waimai.alita.core.utils.CollectionUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * @desc js调原生方法调试
 */
public class InvokeNativeMethod extends BaseDebugModule {

    @Override
    public void handle(AlitaDebugMessage message, JSONObject extra, DebugCallback callback) {
        if (message == null || message.args == null) {
            return;
        }

        // message.module serves as the task key. It queues the task on the executor and is also
        // the event name of the reply.
        String taskKey = message.module;
        AlitaDebugMessage.Args args = message.args;
        String module = args.module;
        String method = args.method;
        String argsJsonStr = args.argsJsonStr;
        String callbackId = args.callbackId;

        AlitaLog.logDebugger("InvokeNativeDebugMethod processDebugMessage | taskKey : " + taskKey
                + "| module : " + module + "| method : " + method + "| callBackID : " + callbackId);

        Map<String, JsDebugSwitch> maps = JsModuleRegistry.getInstance().getModuleMethods(module);
        // An empty method table from the registry means there is nothing callable in that module,
        // so the request stops here.
        if (CollectionUtils.isEmpty(maps)) {
            AlitaLog.logDebugger("InvokeNativeDebugMethod processDebugMessage " + "无法匹配到对应的 module | " + module);
            return;
        }
        JsDebugSwitch jsDebugSwitch = maps.get(method);
        if (jsDebugSwitch == null) {
            AlitaLog.logDebugger("InvokeNativeDebugMethod processDebugMessage " + "无法匹配到对应的 method | " + method);
            return;
        }
        // The switch is static and is set before posting, so it is already on when the task runs.
        // This class never clears it.
        JsDebugSwitch.setIsDebugging(true);
        DebugManager.getInstance().getExecutor().postTask(taskKey, new InvokeTask(this, jsDebugSwitch, taskKey,
                argsJsonStr, callbackId, callback, module, method));
    }

    /**
     * Carries everything one call needs across to the executor. All fields are final and set once.
     */
    public class InvokeTask implements Runnable {
        private final InvokeNativeMethod owner;
        private final JsDebugSwitch jsModule;
        private final String taskKey;
        private final String argsJsonStr;
        private final String callbackId;
        private final DebugCallback callback;
        private final String module;
        private final String method;

        public InvokeTask(InvokeNativeMethod owner, JsDebugSwitch jsDebugSwitch, String taskKey, String argsJsonStr,
                          String callbackId, DebugCallback callback, String module, String method) {
            this.owner = owner;
            this.jsModule = jsDebugSwitch;
            this.taskKey = taskKey;
            this.argsJsonStr = argsJsonStr;
            this.callbackId = callbackId;
            this.callback = callback;
            this.module = module;
            this.method = method;
        }

        @Override
        public void run() {
            jsModule.invoke(this.taskKey, this.argsJsonStr,
                    this.callbackId,
                    new InvokeResultCallback(this));
        }

        class InvokeResultCallback implements NativeResultCallback {

            private final InvokeTask task;

            InvokeResultCallback(InvokeTask invokeTask) {
                this.task = invokeTask;
            }

            @Override
            public void onResult(String callbackId, String callbackStr) {
                AlitaLog.logDebugger("InvokeNativeDebugMethod taskKey: " + task.taskKey + ", nativeResult:" + callbackStr + ", callbackId:" + callbackId);
                // The reply always uses message id 0 and the callbackId saved at posting time, not
                // the one passed to onResult.
                this.task.callback.sendEvent(0, task.taskKey, "callbackAlita",task.module,task.method, callbackStr, task.callbackId);
            }
        }
    }
}
