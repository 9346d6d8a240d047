// Stand-in for the bootup library's record of a task that ran: its class, what it answered, its
// run time and whether it threw.
package com.meituan.android.mgc.utils.bootup.entity;

public class LaunchTaskInfo {
    public final String name;
    public final Object result;
    public final long costTime;
    public final boolean failed;

    public LaunchTaskInfo(String name, Object result, long costTime, boolean failed) {
        this.name = name;
        this.result = result;
        this.costTime = costTime;
        this.failed = failed;
    }
}
