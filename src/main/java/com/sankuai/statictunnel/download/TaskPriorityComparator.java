/*
 * Orders Runnables so that two DownloadTasks compare by their callbacks' priority, higher first,
 * and then by order, lower first. Any pair that is not two DownloadTasks counts as equal.
 */
package com.sankuai.statictunnel.download;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Comparator;

public class TaskPriorityComparator implements Comparator<Runnable> {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int compare(Runnable runnable1, Runnable runnable2) {
        Object[] o = new Object[]{runnable1, runnable2};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(o, this, redirect, 10517525)) {
            return (Integer)PatchProxy.accessDispatch(o, this, redirect, 10517525);
        } else {
            if (runnable1 instanceof DownloadTask && runnable2 instanceof DownloadTask) {
                DownloadTask2 task1 = ((DownloadTask)runnable1).getCallback();
                DownloadTask2 task2 = ((DownloadTask)runnable2).getCallback();
                if (task1.priority != task2.priority) {
                    // Priorities 3 and 1 give 1 - 3 = -2, so the priority-3 task sorts first.
                    return task2.priority - task1.priority;
                } else {
                    // At equal priority, order 5 against order 9 gives -4, so order 5 comes first.
                    return (int)(task1.order - task2.order);
                }
            } else {
                return 0;
            }
        }
    }
}
