// Stand-in for the Alita engine (on-device JS tasks, features, bundles), which is not rebuilt: the listener of a run of tasks, with each task's result
package com.sankuai.waimai.alita.core.tasklistener;

import android.support.annotation.NonNull;

import java.util.Map;

public abstract class TaskListener<K, V, E> {
    public static final int STATUS_SUCCESS = 0;
    public static final int STATUS_FAILED = 1;

    public static class Result<V> {
        public final V value;
        public final int status;

        public Result(V value, int status) {
            this.value = value;
            this.status = status;
        }
    }

    public abstract void onLoaded(@NonNull Map<K, Result<V>> map);

    public static String statusText(int status) {
        return status == STATUS_SUCCESS ? "success" : "failed";
    }
}
