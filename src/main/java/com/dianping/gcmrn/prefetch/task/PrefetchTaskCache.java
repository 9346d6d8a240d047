/*
 * Process-wide store of recent prefetch tasks, matched to a later page url by a normalized key.
 * addTask puts a task at the front and trims the list to at most three unexpired tasks.
 * hasValidTask checks for a live match, and takeTask removes the match, returns it only if
 * unexpired, and reports touch-down match results to PrereqMonitor. Matching compares keys from
 * buildCacheKey, which ignores query order, empty values, "gcsspr_" parameters and each task's
 * ignored parameters. Every method that touches the list is synchronized on the instance.
 */
package com.dianping.gcmrn.prefetch.task;

import android.net.Uri;
import android.text.TextUtils;

import com.dianping.gcmrn.monitor.PrereqMonitor;
import com.dianping.gcmrn.prefetch.PrefetchHelper;
import com.dianping.gcmrn.tools.ActivityUrlUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class PrefetchTaskCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Newest first, because addTask inserts at index 0. trimTasks relies on this order to drop the
     * oldest tasks.
     */
    public List<PrefetchTask> tasks;

    public PrefetchTaskCache() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PrefetchTaskCache.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9792713)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9792713);
            return;
        }

        this.tasks = new ArrayList<>();
    }

    /**
     * The single instance is created by JVM class initialization when the holder is first used,
     * without explicit locking.
     */
    public static final class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static PrefetchTaskCache instance = new PrefetchTaskCache();

        public static PrefetchTaskCache getInstance() {
            return instance;
        }
    }

    public static PrefetchTaskCache getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PrefetchTaskCache.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect, 4608943)) {
            return (PrefetchTaskCache) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect, 4608943);
        }

        return InstanceHolder.getInstance();
    }

    /**
     * Joins entries in key order, skipping null or empty values and trimming the trailing "&". For
     * example, {a=1, b=, c=3} gives "a=1&c=3", and a map with no non-empty values gives "".
     */
    public static String buildQueryString(TreeMap<String, String> params) {
        Object[] objArr = new Object[]{params};
        ChangeQuickRedirect changeQuickRedirect = PrefetchTaskCache.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect, 10468393)) {
            return (String) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect, 10468393);
        }

        Set<String> paramkeys = params.keySet();
        StringBuilder sb = new StringBuilder();
        for (String key : paramkeys) {
            String value = params.get(key);
            if (!TextUtils.isEmpty(value)) {
                sb.append(key);
                sb.append("=");
                sb.append(value);
                sb.append("&");
            }
        }
        if (sb.length() > 0) {
            sb.setLength(sb.length() - 1);
        }
        return sb.toString();
    }

    // Key is the url without query plus its sorted parameters, leaving out "gcsspr_" and ignored ones
    public static String buildCacheKey(String url, Set<String> ignoredParams) {
        Object[] objArr = new Object[]{url, ignoredParams};
        ChangeQuickRedirect changeQuickRedirect = PrefetchTaskCache.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect, 10543710)) {
            return (String) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect, 10543710);
        }

        // TextUtils.equals treats two null keys as equal, so an empty url matches an empty task
        // url.
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        Uri uri = Uri.parse(url);
        Set<String> uriParamKeys = uri.getQueryParameterNames();
        // TreeMap sorts the keys, so "?b=2&a=1" and "?a=1&b=2" give the same key.
        TreeMap<String, String> params = new TreeMap<>();
        for (String key : uriParamKeys) {
            if (!key.startsWith("gcsspr_")
                    && (ignoredParams == null || (!ignoredParams.contains(key)))) {
                // For a repeated key such as "?a=1&a=2", only the first value, "1", enters the
                // key.
                String value = uri.getQueryParameter(key);
                params.put(key, value);
            }
        }
        // The part before "|" comes from ActivityUrlUtils.getUrlWithoutQuery. The part after it
        // is, for example, "a=1&b=2" for the query "?b=2&gcsspr_t=9&a=1".
        return (ActivityUrlUtils.getUrlWithoutQuery(url) + "|" + buildQueryString(params));
    }

    public synchronized PrefetchTask takeTask(String url) {
        Object[] objArr = new Object[]{url};
        ChangeQuickRedirect changeQuickRedirect = PrefetchTaskCache.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1878774)) {
            return (PrefetchTask) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1878774);
        }

        // A matched task is removed even when it has expired, so a stale prefetch is consumed once
        // and never returned.
        PrefetchTask task = findTask(url);
        if (null != task) {
            tasks.remove(task);
            // A never-sent task's expire time of -1 is below the current time, so that task is
            // discarded as well.
            if (task.getExpireTime() < System.currentTimeMillis()) {
                task = null;
            }
        }

        // Report whether a touch-down prefetch was matched
        String trigger = "unknown";
        if (null != task) {
            trigger = task.getTrigger();
        }
        // Reports only when there was no match or the matched task's trigger is "touch_down", and
        // the url qualifies for touch_down prefetch. A matched task with a null trigger is not
        // reported.
        if (("unknown".equals(trigger) || "touch_down".equals(trigger)) && PrefetchHelper.isPrefetchable(url, "touch_down")) {
            PrereqMonitor prereqMonitor = new PrereqMonitor();
            prereqMonitor.setMatchResult(null != task);
            Map<String, String> tags = PrefetchHelper.getPrefetchParams(url);
            if (null != task) {
                long prefetchStartTime = task.getStartTime();
                if (prefetchStartTime > 0) {
                    // timeMs is the age of the prefetch when it is taken. For example, a task sent
                    // 1200 ms earlier gives "1200".
                    tags.put("timeMs", String.valueOf(System.currentTimeMillis() - prefetchStartTime));
                } else {
                    tags.put("timeMs", String.valueOf(-1));
                }
                if (!TextUtils.isEmpty(trigger)) {
                    tags.put("trigger", trigger);
                }
            }
            prereqMonitor.addTags(tags);
            prereqMonitor.onFinish();
        }
        return task;
    }

    public final synchronized PrefetchTask findTask(String url) {
        Object[] objArr = new Object[]{url};
        ChangeQuickRedirect changeQuickRedirect = PrefetchTaskCache.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11443088)) {
            return (PrefetchTask) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11443088);
        }

        // Scans newest first and returns the newest match. Both keys are built with that task's
        // ignored parameters, so those parameters may differ between the two urls and still match.
        for (int index = 0; index < tasks.size(); ++index) {
            PrefetchTask task = tasks.get(index);
            Set<String> ignoredParams = task.getIgnoredParams();
            if (TextUtils.equals(buildCacheKey(url, ignoredParams), buildCacheKey(task.getUrl(), ignoredParams))) {
                return task;
            }
        }
        return null;
    }

    // Drops expired tasks and keeps at most the 3 newest
    public final synchronized void trimTasks() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PrefetchTaskCache.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14902359)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14902359);
            return;
        }

        // Iterates backwards so that removing by index does not skip the next element.
        for (int index = tasks.size() - 1; index >= 0; --index) {
            PrefetchTask task = tasks.get(index);
            if (task.getExpireTime() < System.currentTimeMillis()) {
                tasks.remove(index);
            }
        }
        // Removes from the end, where the oldest tasks sit. For example, five live tasks leave the
        // three added last.
        while (tasks.size() > 3) {
            tasks.remove(tasks.size() - 1);
        }
    }

    public synchronized boolean hasValidTask(String url) {
        Object[] objArr = new Object[]{url};
        ChangeQuickRedirect changeQuickRedirect = PrefetchTaskCache.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2425520)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2425520);
        }

        PrefetchTask task = findTask(url);
        // Uses the same boundary as takeTask, so a task stays valid through its expire
        // millisecond. Unlike takeTask, this leaves the task in the list.
        return null != task && task.getExpireTime() >= System.currentTimeMillis();
    }

    public synchronized void addTask(PrefetchTask task) {
        Object[] objArr = new Object[]{task};
        ChangeQuickRedirect changeQuickRedirect = PrefetchTaskCache.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10942573)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10942573);
            return;
        }

        // A task with an existing key is added next to the older one, not in its place. findTask
        // then returns the newer task, and the older one is removed only by age or count.
        this.tasks.add(0, task);
        trimTasks();
    }

}
