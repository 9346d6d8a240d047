/*
 * Runs a debug bundle as a JsTask: its runnable reads the bundle name and params from the task
 * context and passes them to the shared debugger's runTask, which sends them to the debug server.
 */
package com.sankuai.waimai.alita.assistant.debugger.debugger;

import com.sankuai.waimai.alita.core.jsexecutor.task.JsTask;
import com.sankuai.waimai.alita.core.jsexecutor.task.JsTaskContext;

public class DebugRunTask extends JsTask {

    public DebugRunTask(JsTaskContext context) {
        super(context);
    }

    @Override
    public Runnable createRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                JsTaskContext context = getTaskContext();
                // With a null context the runnable does nothing and sends no message.
                if (context != null) {
                    AlitaDebugger.getInstance().runTask(context.getBundleName(), context.getParams());
                }
            }
        };
    }

    @Override
    public String getName() {
        return "DebugRunTask";
    }
}
