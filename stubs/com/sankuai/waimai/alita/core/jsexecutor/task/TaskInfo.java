// Stand-in for the Alita engine (on-device JS tasks, features, bundles), which is not rebuilt: a JS task's bundle
package com.sankuai.waimai.alita.core.jsexecutor.task;

/** The bundle a JS task runs. */
public class TaskInfo {
    public String bundleName;
}
