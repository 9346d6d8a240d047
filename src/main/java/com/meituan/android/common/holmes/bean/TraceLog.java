package com.meituan.android.common.holmes.bean;

/**
 * One traced method call as the recorder keeps it: the method number, the app version, and the
 * process and thread it ran in.
 */
public class TraceLog {
    public String methodNumber;
    public String versionName;
    public int processId;
    public long threadId;
    public String threadName;
    /** When the call was logged, in milliseconds. */
    public long time;

    public TraceLog(String methodNumber, String versionName, int processId, long threadId, String threadName) {
        this.methodNumber = methodNumber;
        this.versionName = versionName;
        this.processId = processId;
        this.threadId = threadId;
        this.threadName = threadName;
    }
}
