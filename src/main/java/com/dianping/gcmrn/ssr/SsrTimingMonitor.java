package com.dianping.gcmrn.ssr;

import com.meituan.android.mrn.monitor.PageTimingMonitor;

import java.lang.ref.WeakReference;

/**
 * SSR timing monitor
 */
public class SsrTimingMonitor extends PageTimingMonitor {

    public static interface TimingListener {
        void onReadyShown(long readyTime);
        void onReadyReported(long readyTime, boolean modified);
        void onFirstShown(long firstTime);
        void onRenderReported(long renderTime, boolean modified);
        void onLoadReported(long loadTime);
    }

    public WeakReference<TimingListener> listenerRef;
    public long startTimeMillis;
    public long firstShowTime;
    public long readyTime;
    public long loadTime;
    public boolean paused;

    public boolean visible;
    public boolean prefetchEnabled;

    /**
     * -1 marks a time that has not been recorded yet.
     */
    public SsrTimingMonitor() {
        startTimeMillis = -1;
        firstShowTime = -1;
        readyTime = -1;
        loadTime = -1;
        paused = false;
    }

    public void setListener(TimingListener listener) {
        listenerRef = new WeakReference<TimingListener>(listener);
    }

    @Override
    public void onPageStart() {
        super.onPageStart();
        startTimeMillis = System.currentTimeMillis();
    }

    @Override
    public void onPageLoaded() {
        super.onPageLoaded();

        // Load is recorded and reported at most once. Later calls return here.
        if (loadTime >= 0) {
            return;
        }

        if (startTimeMillis > 0) {
            // The load time is the current time at completion. If onPageStart() never ran, nothing is
            // recorded.
            loadTime = System.currentTimeMillis();
            // The listener is held weakly. If it has been collected, times are still recorded but
            // nothing is reported.
            if (listenerRef != null && listenerRef.get() != null) {
                TimingListener listener = listenerRef.get();
                listener.onLoadReported(loadTime);
                // Render is reported exactly once in total. Whichever of onPageLoaded() and onFirstShown() comes first
                // reports it, with modified true here and false in onFirstShown(). Ready follows the same
                // rule when prefetch is enabled.
                if (firstShowTime < 0) {
                    listener.onRenderReported(loadTime, true);
                }
                if (prefetchEnabled && readyTime < 0) {
                    listener.onReadyReported(loadTime, true);
                }
            }
        }
    }

    @Override
    public void onFirstShown() {
        super.onFirstShown();

        if (firstShowTime < 0) {
            firstShowTime = System.currentTimeMillis();
            if (listenerRef != null && listenerRef.get() != null) {
                TimingListener listener = listenerRef.get();
                listener.onFirstShown(firstShowTime);
                if (loadTime < 0) {
                    listener.onRenderReported(firstShowTime, false);
                }
            }
        }

        // Ready is recorded only once prefetch is enabled and the view is visible. Its report is
        // skipped if onPageLoaded() already reported it.
        if (prefetchEnabled && visible && readyTime < 0) {
            readyTime = System.currentTimeMillis();
            if (listenerRef != null && listenerRef.get() != null) {
                TimingListener listener = listenerRef.get();
                listener.onReadyShown(readyTime);
                if (loadTime < 0) {
                    listener.onReadyReported(readyTime, false);
                }
            }
        }
    }
}
