// Stand-in for the Alita engine (on-device JS tasks, features, bundles), which is not rebuilt: a JS task's context
package com.sankuai.waimai.alita.core.jsexecutor.task;

import com.sankuai.waimai.alita.core.engine.EngineCallback;

import org.json.JSONObject;

import java.util.List;

/** The task's id and callback are not read: no JS engine runs the task. */
public class JsTaskContext {
    private TaskInfo taskInfo;
    private List<JSONObject> originKeys;

    public String getBundleName() {
        return taskInfo == null ? null : taskInfo.bundleName;
    }

    public List<JSONObject> getParams() {
        return originKeys;
    }

    public static class Builder {
        private final JsTaskContext context = new JsTaskContext();

        public Builder taskId(String taskId) {
            return this;
        }

        public Builder taskInfo(TaskInfo taskInfo) {
            context.taskInfo = taskInfo;
            return this;
        }

        public Builder callback(EngineCallback callback) {
            return this;
        }

        public Builder originKeys(List<JSONObject> originKeys) {
            context.originKeys = originKeys;
            return this;
        }

        public JsTaskContext build() {
            return context;
        }
    }
}
