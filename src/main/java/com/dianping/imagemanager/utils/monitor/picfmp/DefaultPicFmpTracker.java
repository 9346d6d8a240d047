/*
 * Tracks, per page, when every expected image on that page has had its first download event, and
 * hands the page's statistics to PicFmpReporter. Records sit in pageRecords under the page key
 * from PageKeys. register wraps a view's download listener so that its callbacks reach
 * recordEvent, which fills loadedKeys and sets the end time. The lifecycle listener reports a page
 * when its activity stops; on destroy it unregisters itself, then resets and drops that page's
 * record. A view is tracked only if its page already has a record.
 */
package com.dianping.imagemanager.utils.monitor.picfmp;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.ViewTreeObserver;

import com.dianping.imagemanager.ManagedImageView;
import com.dianping.imagemanager.base.ImageEnvironment;
import com.dianping.imagemanager.utils.downloadphoto.DownloadListener;
import com.dianping.imagemanager.utils.downloadphoto.NoOpDownloadListener;
import com.dianping.imagemanager.utils.lifecycle.ActivityLifecycleListener;
import com.dianping.imagemanager.utils.lifecycle.LifecycleManager;
import com.dianping.imagemanager.utils.LogUtil;
import com.dianping.imagemanager.utils.monitor.picfmp.bean.ImageFmpRecord;
import com.dianping.imagemanager.utils.monitor.picfmp.reporter.PicFmpReporter;
import com.dianping.imagemanager.utils.monitor.picfmp.reporter.PicFmpSwitch;
import com.dianping.imagemanager.utils.monitor.picfmp.utils.PageKeys;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class DefaultPicFmpTracker extends PicFmpTracker {
    /**
     * Maps a page key to its record; register, recordEvent and the reporting path read it, and
     * removeRecord deletes entries.
     */
    public ConcurrentHashMap<String, PageRecord> pageRecords = new ConcurrentHashMap<>();
    /**
     * Copy of PicFmpSwitch.isEnabled() taken in initReporter; onActivityStopped checks this copy,
     * so a later change of the switch does not alter reporting.
     */
    public boolean reportEnabled = false;
    /**
     * State of one page: the counted image keys, those that have had an event, events for keys not
     * yet counted, the tracked views, and the timing passed to the reporter.
     */
    public static class PageRecord {
        public Set<String> expectedKeys;
        
        public Set<String> loadedKeys;
        
        /**
         * First event time for each image key that was not expected when its event arrived.
         */
        public Map<String, Long> pendingEvents;
        
        /**
         * When true, canReport needs both an offset and an FMP time in stats, and once that holds
         * recordEvent ignores further events.
         */
        public boolean waitForVisible;
        
        public Set<ManagedImageView> views;
        
        public WeakReference<Activity> activityRef;
        
        public ImageFmpRecord stats;
        
        public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
        
        public Handler handler;
        
        public Runnable timeoutTask;
        
        /**
         * Latest event time seen among expected images; copied to stats.endTime once all of them
         * are loaded.
         */
        public long startTime;
    
        /**
         * Empties the record: clears the collections and stats, cancels the pending timeout, and
         * detaches the layout listener from the activity's view tree.
         */
        public final void reset() {
            views.clear();
            expectedKeys.clear();
            pendingEvents.clear();
            loadedKeys.clear();
            stats.reset();
            if (handler != null) {
                handler.removeCallbacks(timeoutTask);
                handler = null;
            }
            
            // The layout listener can only be removed through a live activity; if the activity has
            // been collected, that step is skipped.
            if (activityRef != null && activityRef.get() != null) {
                Activity activity = activityRef.get();
                if (layoutListener != null) {
                    ViewTreeObserver observer = PageKeys.getViewTreeObserver(activity);
                    if (observer != null) {
                        observer.removeOnGlobalLayoutListener(layoutListener);
                        layoutListener = null;
                    }
                }
                activityRef.clear();
                activityRef = null;
            }
            handler = null;
            startTime = 0;
        }
    
        public boolean canReport() {
            return !waitForVisible || (stats.hasOffset() && stats.hasFmpTime());
        }
    
        /**
         * Compares sizes only, which suffices because recordEvent adds only keys from expectedKeys
         * to loadedKeys; a page with no expected keys never counts as done.
         */
        public boolean allImagesLoaded() {
            return loadedKeys.size() != 0 && expectedKeys.size() != 0 && loadedKeys.size() == expectedKeys.size();
        }
    }

    public DefaultPicFmpTracker() {
        initReporter();
    }

    @Override
    public void register(@NonNull ManagedImageView imageView) {
    
    //首先从view中得到页面key，再去pageRecords中查找record
        String pageKey = PageKeys.getPageKey(imageView.getContext());
        // No page key, no record for the page, or the switch turned off means the view is not
        // tracked.
        if (TextUtils.isEmpty(pageKey)) return;
        if (pageRecords.get(pageKey) == null) return;
        if (!PicFmpSwitch.isEnabled()) return;
        final PageRecord record = pageRecords.get(pageKey); 
        
        if (record == null) return;
        
        if (record.views.contains(imageView)) return; 
        
        DownloadListener listener = imageView.getCustomImageDownloadListener();
        // ReportingImageListener calls its delegate on every callback, so it needs a non-null one.
        if (listener == null) listener = new NoOpDownloadListener();
    //然后构建一个图片任务监听器
        DownloadListener wrapped = new ReportingImageListener(listener, pageKey, PageKeys.getImageKey(imageView));
        
        imageView.setImageDownloadListener(wrapped);
        
        record.views.add(imageView);

    //然后再给图片添加边框用于过程观察
        if (PicFmpSwitch.isDebugMode()) {
            imageView.setBorderStrokeColor(Color.parseColor("#FF0000"));
            imageView.setBorderStrokeWidth(10.0F);
        }
    }
    
    @Override
    public void releasePage(@NonNull Activity activity) {
        final String pageKey = PageKeys.getPageKey(activity);
        if (pageRecords == null) return;
        if (!pageRecords.containsKey(pageKey)) return;
        
        cleanupPage(activity);
    }
    
    @Override
    public void reportPage(@NonNull Activity activity) {
        reportRecord(findPageRecord(activity));
    }
    
    @Override
    public void recordEvent(String pageKey, String imageKey, int event, long timeMillis) {
        try {
            final PageRecord record = getPageRecord(pageKey);
            // Once a page that waits for visibility can report, later events are ignored and its
            // stats stay as they are.
            if (record == null || (record.waitForVisible && record.canReport())) return;
            if (record.expectedKeys.contains(imageKey)) {
                // Only the first event for each expected image counts, whatever its type, so a
                // start event marks the image loaded just as a success does.
                if (record.loadedKeys.contains(imageKey)) return;
                
                record.loadedKeys.add(imageKey);
                
                // 1001 comes from onDownloadStart and 1010 from onDownloadFailed; a success event
                // sets neither flag.
                if (event == 1001) {
                    record.stats.isPreloaded = true;
                } else if (event == 1010) {
                    record.stats.isCachedPic = true;
                }
                
                // Keeps the latest event time. Example: expected {a, b}; a at 100 sets 100, b at
                // 150 sets 150, both are now loaded, so endTime becomes 150.
                record.startTime = Math.max(timeMillis, record.startTime);
                
                if (record.allImagesLoaded()) {
                    record.stats.endTime = record.startTime;
                }
            } else { // 不在统计图片中，先记录事件时间
                // Later events for a key that is already pending are dropped, so its earliest time
                // stays.
                if (record.pendingEvents.containsKey(imageKey)) return;
                
                record.pendingEvents.put(imageKey, timeMillis);
            }
            
        } catch (Exception e) {
            // Errors end here and never reach the download callback that called in.
            e.printStackTrace();
        }
    }
    
    public final void removeRecord(Activity activity){
        final String pageKey = PageKeys.getPageKey(activity);
        if (pageRecords == null) return;
        PageRecord record = pageRecords.get(pageKey);
        if (record == null) return;
        record.reset();
        pageRecords.remove(pageKey);
    }
    
    public final void reportRecord(PageRecord record) {
        if (record == null) return;
        
        if (record.canReport()) {
            LogUtil.d("PicFmpMonitorReporter", "当前页面" + record.stats.page + "正在进行上报"
                    + " 统计图片数=" + record.expectedKeys.size() + " 下载完成图片数=" + record.loadedKeys.size());
            PicFmpReporter.getInstance().report(record.stats);
        }
    }
    
    public final PageRecord findPageRecord(Activity activity){
        String pageKey = PageKeys.getPageKey(activity);
        final PageRecord record = getPageRecord(pageKey);
        return record;
    }
    
    public final PageRecord getPageRecord(String pageKey){
        return pageRecords == null || TextUtils.isEmpty(pageKey) ? null : pageRecords.get(pageKey);
    }
    
    public final void initReporter() {
        PicFmpReporter.getInstance().init(
                ImageEnvironment.getInstance().appContext,
                ImageEnvironment.getInstance().userAgent,
                1);
        reportEnabled = PicFmpSwitch.isEnabled();
    }
    
    public void cleanupPage(@NonNull Activity activity) {
        // Unregisters the lifecycle listener for this activity first, then resets and drops its
        // record.
        unregisterLifecycle(activity);
        removeRecord(activity);
    }
    
  //首先就是生命周期的回调，这里只提取结束回调
    public ActivityLifecycleListener lifecycleListener = new ActivityLifecycleListener() {
        
        @Override
        public void onActivityStopped(Activity activity) {
            // Runs on every stop, so a page that can report sends its stats again each time it
            // stops.
            if (reportEnabled) {
                PicFmpTracker.getInstance().reportPage(activity);
            }
        }
        
        @Override
        public void onActivityDestroyed(Activity activity) {
            PicFmpTracker.getInstance().releasePage(activity);
        }
        
        @Override
        public void onActivityStarted(Activity activity) {
            
        }
        
        @Override
        public void onActivityResumed(Activity activity) {
         
        }
        
        @Override
        public void onActivityPaused(Activity activity) {
            
        }
        
    };

    public final void unregisterLifecycle(@NonNull Activity activity) {
        LifecycleManager.get(activity)
                .unregisterListener(lifecycleListener);
    }


}
