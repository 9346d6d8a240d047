package com.meituan.android.common.holmes.bean;

/**
 * One traced method call of a report: the method number, its thread and when it ran.
 */
public class TraceRecord {
    public String methodNumber;
    public long threadId;
    public long time;
}
