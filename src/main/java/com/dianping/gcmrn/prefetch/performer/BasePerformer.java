/*
 * Base for performers that run a PrefetchTask. execute creates, starts and caches a task for the
 * path unless the shared PrefetchTaskCache already holds a valid one. It then reports a passed
 * pre-request to PrereqMonitor, tagged with the path's prefetch params plus the trigger.
 */
package com.dianping.gcmrn.prefetch.performer;

import com.dianping.gcmrn.monitor.PrereqMonitor;
import com.dianping.gcmrn.prefetch.PrefetchHelper;
import com.dianping.gcmrn.prefetch.task.PrefetchTaskCache;

import java.util.Map;

public abstract class BasePerformer<PrefetchTask extends com.dianping.gcmrn.prefetch.task.PrefetchTask> implements Performer {

    @Override
    public final void execute(String path, String trigger) {
        PrefetchTask task = null;
        // The lock is per performer instance, so two different performers can still both miss the
        // cache for the same path.
        synchronized (this) {//加锁，保证检查缓存与添加任务一起完成。
            if (!PrefetchTaskCache.getInstance().hasValidTask(path)) {
                task = createTask(path);
                if (task != null) {
                    task.setTrigger(trigger);
                    task.execute();
                    PrefetchTaskCache.getInstance().addTask(task);
                }
            }
        }
        // Monitoring runs outside the lock, and only when this call created a task.
        if(task!=null){
            PrereqMonitor mon=new PrereqMonitor();
            mon.setPrereqPassed(true);
            Map<String,String>tags= PrefetchHelper.getPrefetchParams(path);
            tags.put("trigger",trigger);
            mon.setTags(tags);
            mon.onFinish();
        }
    }

    public abstract PrefetchTask createTask(String path);


    @Override
    public String getName() {
        // This is the name that PrefetchHelper looks up to find the prefetch performer.
        return Performer.PERFORMER_PREFETCH;
    }
}
