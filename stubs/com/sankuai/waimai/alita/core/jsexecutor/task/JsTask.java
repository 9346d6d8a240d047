// Stand-in for the Alita engine (on-device JS tasks, features, bundles), which is not rebuilt: a JS task
package com.sankuai.waimai.alita.core.jsexecutor.task;

public abstract class JsTask {
    private final JsTaskContext taskContext;

    public JsTask(JsTaskContext taskContext) {
        this.taskContext = taskContext;
    }

    public JsTaskContext getTaskContext() {
        return taskContext;
    }

    public abstract Runnable createRunnable();

    public abstract String getName();
}
