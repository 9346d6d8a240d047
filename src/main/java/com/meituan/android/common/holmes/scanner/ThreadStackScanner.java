/*
 * Returns the names of live threads as a JSON array string, e.g. ["main","Trace-Consumer"]. It
 * climbs to the top thread group and enumerates it, including subgroups, and returns "" when there
 * is no group.
 */
package com.meituan.android.common.holmes.scanner;

import org.json.JSONArray;

public class ThreadStackScanner {

    /**
     * 同步,使用注意,最好子线程use
     */
    public static String getThreadInfo() {
        ThreadGroup topGroup = Thread.currentThread().getThreadGroup();
        ThreadGroup ps;
        while (topGroup != null && (ps = topGroup.getParent()) != null) {
            topGroup = ps;
        }
        if (topGroup == null) {
            return "";
        }
        int count = topGroup.activeCount();
        // activeCount is only an estimate, so the array is doubled to leave room for threads
        // started in the meantime; enumerate returns how many slots it filled, and threads beyond
        // the array are left out.
        Thread[] lstThreads = new Thread[2 * count];
        count = topGroup.enumerate(lstThreads);
        Thread[] dest = new Thread[count];
        System.arraycopy(lstThreads, 0, dest, 0, count);
        JSONArray result = new JSONArray();
        for (int index = 0; index < count; ++index) {
            if (null != dest[index])
            {
                result.put(dest[index].getName());
            }
        }
        return result.toString();
    }
}
