/*
 * Loads image bytes by path through the downloader and decodes them, either synchronously through
 * fetchData and load or in the background through sessions. enqueue marks a PhotoLoadSession
 * PENDING and hands a LoadTask to execute. The task runs one fetch-and-decode using the session's
 * merged size and flags, then drains the session's pending items, giving each a result and a
 * notification code. Exceptions inside fetchAndDecode become error DownloadResults instead of
 * propagating. Each method that consults PatchProxy returns the dispatched result when a
 * replacement is registered, instead of running its own body.
 */
package com.dianping.imagemanager.image.loader;

import com.dianping.imagemanager.image.cache.CachePolicy;
import com.dianping.imagemanager.image.loader.decode.ImageDecoder;
import com.dianping.imagemanager.utils.downloadphoto.DownloadResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Iterator;

/**
 * Image (Data+Decode) fetcher.
 */
public class ImageFetcher extends AbstractImageLoader<com.dianping.imagemanager.utils.downloadphoto.PhotoDownloadTask, PhotoLoadSession> {
    /**
     * Passed to PatchProxy.isSupport at the top of the methods below to decide whether the body is
     * replaced.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * With 4 processors, CORE_POOL_SIZE is 5 and MAX_POOL_SIZE is 9; both are passed to the
     * superclass constructor.
     */
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    public static final int CORE_POOL_SIZE = CPU_COUNT + 1;
    public static final int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;

    /**
     * The holder idiom: instance is built when InstanceHolder is first initialised, which the JVM
     * does once, on the first getInstance call.
     */
    public static class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final ImageFetcher instance = new ImageFetcher();
    }

    public ImageFetcher() {
        super(CORE_POOL_SIZE, MAX_POOL_SIZE);
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15744026)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15744026);
        }
    }

    /**
     * The constructor is public, so other ImageFetcher objects can still exist beside this shared
     * one.
     */
    public static ImageFetcher getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Loads and decodes the image synchronously, without a session.
     *
     * @param url    url to load
     * @param width  target width
     * @param height target height
     */
    public com.dianping.imagemanager.utils.downloadphoto.DownloadResult fetchData(int picasso, String url, long width, long height, boolean extra, boolean prefetch) {
        // Booleans are boxed as Byte 1 or 0 so that the argument array handed to PatchProxy
        // matches the method's parameters.
        Object[] objArr = {new Integer(picasso), url, new Long(width), new Long(height), new Byte(extra ? (byte) 1 : (byte) 0), new Byte(prefetch ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Passing a null session means the decode listener forwards no "startDecode" timing.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12674092) ? (com.dianping.imagemanager.utils.downloadphoto.DownloadResult) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12674092) : fetchAndDecode(null, picasso, url, width, height, extra, prefetch);
    }

    /**
     * Reads the bytes, decodes them at the requested size and returns a DownloadResult; error
     * codes are returned instead of thrown, so callers only need isSuccess checks.
     */
    public com.dianping.imagemanager.utils.downloadphoto.DownloadResult fetchAndDecode(final LoadSession session, int picasso, String url, long width, long height, boolean extra, boolean prefetch) {
        Object[] objArr = {session, new Integer(picasso), url, new Long(width), new Long(height), new Byte(extra ? (byte) 1 : (byte) 0), new Byte(prefetch ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12331840)) {
            return (com.dianping.imagemanager.utils.downloadphoto.DownloadResult) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12331840);
        }
        int start = 0;
        try {
            // skip leading slashes
            while (start < url.length() && url.charAt(start) == '/') {
                start++;
            }
            String path = url.substring(start);
            byte[] bytes = downloader.readBytes(path);
            // A null byte array is treated as a failed read and reported before the 10010 result
            // is returned.
            if (bytes == null) {
                reportEvent(session, "fetchDataFail");
                com.dianping.imagemanager.utils.downloadphoto.DownloadResult result = new com.dianping.imagemanager.utils.downloadphoto.DownloadResult(10010);
                return result;
            }
            reportEvent(session, "fetchDataSuccess");
            com.dianping.imagemanager.imagedecode.ImageSource source = new com.dianping.imagemanager.imagedecode.ImageSource(bytes);
            // Decoding always uses CachePolicy.DEFAULT here, not the session's own cache policy.
            DownloadResult decoded = ImageDecoder.decode(source, picasso, url, width, height, extra, prefetch, CachePolicy.DEFAULT, new ImageDecoder.DecodeListener() {
                @Override // com.dianping.imagemanager.image.loader.decode.ImageDecoder.DecodeListener
                public void onEvent(String event, long time) {
                    // Only the "startDecode" event is forwarded, and only when a session exists to
                    // receive the timing.
                    if ("startDecode".equals(event) && session != null) {
                        session.reportTiming("startDecode");
                    }
                }
            });
            decoded.setSource(3);
            return decoded;
        } catch (Exception e) {
            // Any Exception ends here, including a NullPointerException from a null url or a null
            // decode result, and yields 10011.
            e.printStackTrace();
            return new DownloadResult(10011);
        }
    }

    @Override // com.dianping.imagemanager.image.loader.AbstractImageLoader
    public void enqueue(PhotoLoadSession session) {
        Object[] objArr = {session};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10079293)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10079293);
            return;
        }
        // The state is set before the task is queued, so a session that is already waiting reads
        // as active through isActive.
        session.setState(LoadStatus.PENDING);
        execute(new LoadTask(session));
    }

    @Override // com.dianping.imagemanager.image.loader.AbstractImageLoader
    public PhotoLoadSession createSession() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6947330) ? (PhotoLoadSession) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6947330) : new PhotoLoadSession();
    }

    @Override // com.dianping.imagemanager.image.loader.AbstractImageLoader
    public void finish(PhotoLoadSession session) {
        Object[] objArr = {session};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 141216)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 141216);
        } else {
            // Marks the session FINISHED; LoadTask.run skips any session in this state.
            session.setState(LoadStatus.FINISHED);
        }
    }

    @Override // com.dianping.imagemanager.image.loader.AbstractImageLoader
    public DownloadResult load(com.dianping.imagemanager.utils.downloadphoto.PhotoDownloadTask request) {
        Object[] objArr = {request};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9249679)) {
            return (DownloadResult) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9249679);
        }
        // The request's priority is passed as the first, picasso argument of fetchData.
        DownloadResult fetchData = fetchData(request.getPriority(), request.getLoadPolicy().getPath(), request.getWidth(), request.getHeight(), request.needsExtra(), request.isPrefetch());
        // processResult is applied only to a successful result; a null or failed result is
        // returned unchanged.
        return fetchData != null && fetchData.isSuccess() ? processResult(request, fetchData) : fetchData;
    }

    /**
     * Load task.
     */
    public class LoadTask extends SessionTask<com.dianping.imagemanager.utils.downloadphoto.PhotoDownloadTask, PhotoLoadSession> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public LoadTask(PhotoLoadSession photoLoadSession) {
            super(photoLoadSession);
            Object[] objArr = {ImageFetcher.this, photoLoadSession};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12868006)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12868006);
            }
        }

        /**
         * Fetches once for the whole session and fans the outcome out to every pending item,
         * removing each one so that the last removal finishes the session.
         */
        @Override // java.lang.Runnable
        public void run() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16754773)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16754773);
                return;
            }
            PhotoLoadSession photoLoadSession = this.session;
            // Nothing is done when the session is missing, has no pending items or is already
            // FINISHED.
            if (photoLoadSession != null && !photoLoadSession.isPendingEmpty() && ((PhotoLoadSession) this.session).getState() != LoadStatus.FINISHED) {
                reportEvent(this.session, "startFetchFromLocal");
                PhotoLoadSession photoLoadSession2 = (PhotoLoadSession) this.session;
                PhotoLoadSession photoLoadSession3 = (PhotoLoadSession) this.session;
                // Uses the session's merged maximum width and height and its combined extra and
                // prefetch flags, so a single decode serves every item.
                DownloadResult fetchAndDecode = fetchAndDecode(photoLoadSession, photoLoadSession2.getPriority(), photoLoadSession3.getLoadPolicy().getPath(), photoLoadSession3.getMaxWidth(), photoLoadSession3.getMaxHeight(), photoLoadSession3.hasExtra(), photoLoadSession3.isPrefetch());
                // The result is recorded before any item is notified.
                recordResult(this.session, fetchAndDecode);
                // This takes the same lock as addRequest and removeAndFinish, so no item can join
                // the queue while it is being drained.
                synchronized (this.session) {
                    if (fetchAndDecode == null || !fetchAndDecode.isSuccess()) {
                        Iterator<LoadItem<com.dianping.imagemanager.utils.downloadphoto.PhotoDownloadTask>> pendingIterator = ((PhotoLoadSession) this.session).pendingIterator();
                        while (pendingIterator.hasNext()) {
                            LoadItem<com.dianping.imagemanager.utils.downloadphoto.PhotoDownloadTask> next = pendingIterator.next();
                            // Every item gets the same failure result, or 10001 when the fetch
                            // returned null, and is notified with code 4.
                            next.result = fetchAndDecode != null ? fetchAndDecode : new DownloadResult(10001);
                            notifyItem(4, next);
                            ((PhotoLoadSession) this.session).removeAndFinish(pendingIterator);
                        }
                        return;
                    }
                    Iterator<LoadItem<com.dianping.imagemanager.utils.downloadphoto.PhotoDownloadTask>> pendingIterator2 = ((PhotoLoadSession) this.session).pendingIterator();
                    while (pendingIterator2.hasNext()) {
                        LoadItem<com.dianping.imagemanager.utils.downloadphoto.PhotoDownloadTask> next2 = pendingIterator2.next();
                        // Each item's own request post-processes the shared decode, so one item
                        // can fail (code 4) while another succeeds (code 3).
                        DownloadResult processResult = processResult(next2.request, fetchAndDecode);
                        next2.result = processResult;
                        if (processResult == null || !processResult.isSuccess()) {
                            notifyItem(4, next2);
                        } else {
                            notifyItem(3, next2);
                        }
                        ((PhotoLoadSession) this.session).removeAndFinish(pendingIterator2);
                    }
                }
            }
        }
    }
}
