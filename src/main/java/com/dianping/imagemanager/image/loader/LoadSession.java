/*
 * Groups load requests for the same image into one session whose pending queue holds every
 * LoadItem waiting for the result. initSession must run first: it copies settings from the first
 * item's request and creates the queue. addRequest then merges each new item's size and flags into
 * the session. removeAndFinish lets a task drain the queue, and it marks the session FINISHED and
 * tells the listener once the queue empties. addRequest and removeAndFinish lock the session
 * itself, which callers can also lock to make a whole drain atomic.
 */
package com.dianping.imagemanager.image.loader;

import com.dianping.imagemanager.image.cache.CachePolicy;
import com.dianping.imagemanager.utils.TimingReporter;
import com.dianping.imagemanager.utils.UriUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Iterator;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Load session.
 */
public abstract class LoadSession<Request extends com.dianping.imagemanager.utils.downloadphoto.DownloadTask> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean cacheable;
    public com.dianping.imagemanager.image.cache.CachePolicy cacheType;
    public String cacheKey;
    public boolean enabled;
    public String host;
    public boolean hasExtra;
    public SessionFinishListener listener;
    public com.dianping.imagemanager.utils.UriUtils loadPolicy;
    public int maxHeight;
    public int maxWidth;
    /**
     * Null until initSession creates it, so addRequest, pendingIterator and isPendingEmpty need
     * initSession first.
     */
    public Queue<com.dianping.imagemanager.image.loader.LoadItem<Request>> pending;
    public int priority;
    public boolean prefetch;
    public Request request;
    public String requestId;
    public com.dianping.imagemanager.image.loader.LoadStatus state;
    /**
     * Derived in initSession from timeout, so a timeout of 0 or less makes the session untimed.
     */
    public boolean timed;
    public long timeout;
    public String url;

    /**
     * Sets defaults that initSession and addRequest later overwrite; the size maximums start at 0,
     * so the first item's size always becomes the maximum.
     */
    public LoadSession() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9609349)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9609349);
            return;
        }
        this.maxWidth = 0;
        this.maxHeight = 0;
        this.hasExtra = false;
        this.prefetch = false;
        this.timed = true;
        this.cacheable = false;
        this.enabled = true;
    }

    /**
     * Returns false, leaving the session unchanged, when an item with the same listener instance
     * is already pending.
     */
    public synchronized boolean addRequest(com.dianping.imagemanager.image.loader.LoadItem<Request> loadItem) {
        Object[] objArr = {loadItem};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4524207)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4524207)).booleanValue();
        }
        Iterator<com.dianping.imagemanager.image.loader.LoadItem<Request>> it = this.pending.iterator();
        while (it.hasNext()) {
            // Listeners are compared by identity, not equals.
            if (it.next().listener == loadItem.listener) {
                return false;
            }
        }
        // Keeps the largest width and height seen: items of 200x100 and 150x300 give a session
        // size of 200x300.
        if (loadItem.request.getWidth() > this.maxWidth) {
            this.maxWidth = loadItem.request.getWidth();
        }
        if (loadItem.request.getHeight() > this.maxHeight) {
            this.maxHeight = loadItem.request.getHeight();
        }
        // hasExtra and prefetch only ever switch on, so one item asking for either sets it for the
        // whole session.
        if (loadItem.request.needsExtra() || loadItem.request.getExtra() != null) {
            this.hasExtra = true;
        }
        if (loadItem.request.isPrefetch()) {
            this.prefetch = true;
        }
        this.pending.add(loadItem);
        return true;
    }

    public CachePolicy getCachePolicy() {
        return this.cacheType;
    }

    public String getCacheKey() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8937521)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8937521);
        }
        // Computed on first use from the request stored by initSession, then reused.
        if (this.cacheKey == null) {
            this.cacheKey = this.request.getCacheKey();
        }
        return this.cacheKey;
    }

    public int getMaxHeight() {
        return this.maxHeight;
    }

    public int getMaxWidth() {
        return this.maxWidth;
    }

    public int getPriority() {
        return this.priority;
    }

    public UriUtils getLoadPolicy() {
        return this.loadPolicy;
    }

    public String getUrl() {
        return this.url;
    }

    public String getRequestId() {
        return this.requestId;
    }

    public LoadStatus getState() {
        return this.state;
    }

    public String getHost() {
        return this.host;
    }

    public boolean hasExtra() {
        return this.hasExtra;
    }

    public boolean isTimed() {
        return this.timed;
    }

    public boolean isPrefetch() {
        return this.prefetch;
    }

    public Iterator<com.dianping.imagemanager.image.loader.LoadItem<Request>> pendingIterator() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6069963) ? (Iterator) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6069963) : this.pending.iterator();
    }

    public boolean isPendingEmpty() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8215568)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8215568)).booleanValue();
        }
        return this.pending.isEmpty();
    }

    public boolean isCacheable() {
        return this.cacheable;
    }

    /**
     * True for every state except INIT and FINISHED, for example PENDING.
     */
    public boolean isActive() {
        return (this.state == LoadStatus.INIT || this.state == LoadStatus.FINISHED) ? false : true;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setState(LoadStatus loadStatus) {
        this.state = loadStatus;
    }

    /**
     * Copies the first item's request into the session, then adds the item.
     */
    public boolean initSession(com.dianping.imagemanager.image.loader.LoadItem<Request> loadItem, SessionFinishListener listener) {
        Object[] objArr = {loadItem, listener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3621624)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3621624)).booleanValue();
        }
        Request request = loadItem.request;
        this.request = request;
        this.url = request.getUrl();
        this.loadPolicy = this.request.getLoadPolicy();
        this.cacheable = this.request.isCacheable();
        this.timeout = this.request.getTimeout();
        this.requestId = this.request.getRequestId();
        this.priority = this.request.getPriority();
        this.cacheType = this.request.getCachePolicy();
        // A new empty queue on each call, so items added to the session before are dropped.
        this.pending = new ConcurrentLinkedQueue<>();
        this.state = LoadStatus.INIT;
        this.listener = listener;
        this.timed = this.timeout > 0;
        this.enabled = this.request.isEnabled();
        this.host = this.request.getHost();
        // With the queue just emptied, the duplicate check finds nothing and the item is added.
        return addRequest(loadItem);
    }

    /**
     * Synchronized so that the removal and the empty check happen together; only the call that
     * removes the last item finishes the session.
     */
    public synchronized void removeAndFinish(Iterator<com.dianping.imagemanager.image.loader.LoadItem<Request>> it) {
        Object[] objArr = {it};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15165560)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15165560);
            return;
        }
        it.remove();
        if (isPendingEmpty()) {
            setState(LoadStatus.FINISHED);
            // The listener learns of the session's end by requestId.
            this.listener.onSessionFinished(this.requestId);
        }
    }

    public void reportTiming(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2496756)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2496756);
            return;
        }
        // The concurrent queue's iterator tolerates items added or removed during this loop.
        Iterator<com.dianping.imagemanager.image.loader.LoadItem<Request>> pendingIterator = pendingIterator();
        // One timestamp is shared by every pending item's report.
        long currentTimeMillis = System.currentTimeMillis();
        while (pendingIterator.hasNext()) {
            TimingReporter.report(str, currentTimeMillis, pendingIterator.next().callback);
        }
    }
}
