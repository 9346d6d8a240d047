/*
 * Loads images for a session in stages that run as tasks. PrefetchTask checks local sources and,
 * if nothing decodes, starts a network fetch. DecodeTask decodes data already held in
 * session.source and delivers it. submit marks a session PENDING and queues a PrefetchTask; a
 * successful local decode finishes every pending request there, otherwise the task moves the
 * session to HTTP_REQUIRING and hands it to the loader from the subclass's createFetcher, which
 * release later completes. Both tasks hold the session's lock while deciding results and re-check
 * the session state after decoding, returning without notifying anyone if it has moved on. Every
 * concrete method first asks PatchProxy whether it supports the call and, if so, dispatches it
 * there and skips its own body.
 */
package com.dianping.imagemanager.image.loader;

import android.os.SystemClock;
import android.text.TextUtils;

import com.dianping.imagemanager.utils.ImageTypes;
import com.dianping.imagemanager.utils.downloadphoto.DownloadResult;
import com.dianping.imagemanager.utils.downloadphoto.ImageDownloadRequest;
import com.dianping.imagemanager.utils.UriUtils;
import com.dianping.imagemanager.utils.StatisticsReporter;
import com.dianping.imagemanager.utils.mapper.UrlMapper;
import com.dianping.imagemanager.image.cache.DiskCacheManager;
import com.dianping.imagemanager.image.loader.decode.ImageDecoder;
import com.dianping.imagemanager.image.loader.decode.task.FileDecodeSource;
import com.dianping.imagemanager.imagedecode.ByteArrayDecodeSource;
import com.dianping.imagemanager.imagedecode.DecodeSource;
import com.dianping.gryphon.BaseStrategy;
import com.dianping.gryphon.CacheManager;
import com.dianping.gryphon.CacheType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.util.Iterator;

public abstract class ImageLoader extends AbstractImageLoader<ImageDownloadRequest, LoadState> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Resolution strategy for the JS resource cache type; PrefetchTask asks it for a local path
     * for the session url only when no disk-cache file exists and source pictures are enabled.
     */
    public BaseStrategy gryphon;

    public ImageLoader() {
        super(4, 4);
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9542344)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9542344);
        } else {
            gryphon = CacheManager.getStrategy(CacheType.JS_RESOURCE);
        }
    }

    @Override
    public void submit(LoadState session) {
        Object[] objArr = {session};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15470106)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15470106);
            return;
        }
        // The state is set before queuing, so the session reads PENDING until the task's run
        // switches it to CACHE_CHECKING.
        session.setState(LoadStatus.PENDING);
        execute(new PrefetchTask(session));
    }

    @Override
    public void release(LoadState session) {
        Object[] objArr = {session};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12829280)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12829280);
            return;
        }
        // In this code only PrefetchTask's network stage sets a fetcher, so for a session finished
        // from local data nothing is completed here.
        if (session.getFetcher() != null)
            session.getFetcher().onComplete();
    }

    @Override
    public LoadState newLoadState() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14126522)) {
            return (LoadState) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14126522);
        } else {
            return new LoadState();
        }
    }

    /**
     * Called at most once per PrefetchTask run, only when no local image decoded and requests are
     * still pending; the returned loader is stored on the session before its onReload starts the
     * fetch.
     */
    public abstract UrlFallbackLoader createFetcher(LoadState session);

    /**
     * First stage for a session: tries the disk-cache file (or, without one, the gryphon path),
     * then a mapped asset, then bundled source-picture bytes, skipping the later steps once a
     * decode succeeds; it then finishes the pending requests or starts the network fetch.
     */
    public class PrefetchTask extends SessionTask<ImageDownloadRequest, LoadState> implements ImageDecoder.DecodeListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        public PrefetchTask(LoadState session) {
            super(session);
            Object[] objArr = {ImageLoader.this, session};
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8622758)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8622758);
            }
        }

        @Override
        public void onEvent(String s, long t) {
            Object[] objArr = {s, new Long(t)};
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6911591)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6911591);
                return;
            } else {
                // Decoder events become session timing marks: the raw-data event is recorded under
                // the fetch label, and any other event name is ignored.
                if ("getRawDataSuccess".equals(s)) {
                    session.reportTiming("fetchDataSuccess");
                } else if ("startDecode".equals(s)) {
                    session.reportTiming("startDecode");
                }
            }
        }

        @Override
        public void run() {
            Object[] objArr = new Object[0];
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5996556)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5996556);
                return;
            }
            // With no request pending there is nothing to deliver, so the state is left as it was.
            if (session == null || session.isPendingEmpty())
                return;
            session.setState(LoadStatus.CACHE_CHECKING);
            long now = SystemClock.elapsedRealtime();
            if (session.isCacheable()) {
                // Reports the queue wait as the gap from startTime to now, in elapsedRealtime
                // milliseconds, for cacheable sessions only.
                StatisticsReporter.report("imagemonitor.predownload.pending", 200, 0, 0, (int) (now - startTime));
            }
            // Held through every decode and notification; LoadState.addRequest is synchronized on
            // the same object, so requests cannot be added while the pending list is being
            // iterated.
            synchronized (session) {
                DownloadResult result = null;
                // Local lookup runs only for timed sessions; otherwise result stays null and the
                // failure branch below runs directly.
                if (session.isTimed()) {
                    String imageSource = null;
                    session.reportTiming("startFetchDiskCache");
                    File file = DiskCacheManager.findFile(session.getCachePolicy(),
                            session.getCacheKey());
                    // A disk-cache file wins; the gryphon path is consulted only when there is
                    // none and source pictures are enabled.
                    if (file != null) {
                        imageSource = file.getPath();
                    } else if (session.sourcePicEnabled) {
                        imageSource = gryphon.resolve(session.getUrl());
                    }
                    // A null or empty path skips decoding and leaves result null for the fallbacks
                    // below.
                    if (!TextUtils.isEmpty(imageSource)) {
                        result = decoder.decode(new FileDecodeSource(imageSource, session.getHost()),
                                session.getPriority(), session.getKey(), session.getMaxWidth(), session.getMaxHeight(), session.hasExtra(), session.isPrefetch(), session.getCachePolicy(), this);
                        setResult(session, result);
                    }

                    // url mapper
                    if (session.urlMapper != null && (result == null || !result.isSuccess())) {
                        UrlMapper.MapResult ret = session.urlMapper.mapTo(session.getUrl());
                        // Only mappings to bundled assets with a non-empty path are used; any
                        // other target falls through to the source-picture step.
                        if (ret.type == UrlMapper.TargetType.ASSETS
                                && !TextUtils.isEmpty(ret.path)) {
                            UriUtils uri = new UriUtils(ret.path);
                            String path = uri.getPath();
                            int i = 0;
                            // Leading slashes are removed so readBytes gets a relative path, e.g.
                            // "//img/a.png" becomes "img/a.png"; a path made only of slashes
                            // becomes empty.
                            while (i < path.length() && path.charAt(i) == '/') {
                                i++;
                            }
                            path = path.substring(i);
                            byte[] data = decoder.readBytes(path);
                            if (data != null) {
                                result = decoder.decode(new ByteArrayDecodeSource(data),
                                        session.getPriority(), session.getKey(), session.getMaxWidth(), session.getMaxHeight(), session.hasExtra(), session.isPrefetch(), session.getCachePolicy(), this);
                                // Bytes that decode are also written to the disk cache under the
                                // same policy and cache key that findFile was queried with above.
                                if (result != null && result.isSuccess())
                                    DiskCacheManager.putBytes(data, session.getCachePolicy(),
                                            session.getCacheKey());
                                setResult(session, result);
                            }
                        }
                    }

                    // source pic
                    if (session.sourcePicEnabled && (result == null || !result.isSuccess())) {
                        // Bundled fallback bytes are looked up by cache key, e.g. key abc reads
                        // "SourcePic/abc".
                        String sourcePic = "SourcePic" + "/" + session.getCacheKey();
                        byte[] data = decoder.readBytes(sourcePic);
                        if (data != null) {
                            result = decoder.decode(new ByteArrayDecodeSource(data),
                                    session.getPriority(), session.getKey(), session.getMaxWidth(), session.getMaxHeight(), session.hasExtra(), session.isPrefetch(), session.getCachePolicy(), this);
                            if (result != null && result.isSuccess())
                                DiskCacheManager.putBytes(data, session.getCachePolicy(),
                                        session.getCacheKey());
                            setResult(session, result);
                        }
                    }

                    long end = SystemClock.elapsedRealtime();
                    // The metric name follows the cache policy: a policy whose toString is "DISK"
                    // reports as "diskCacheHit.disk", and a null policy as "diskCacheHit.default".
                    String policy = session.getCachePolicy() != null ?
                            ("diskCacheHit." + session.getCachePolicy().toString().toLowerCase()) : "diskCacheHit.default";
                    if (result != null && result.isSuccess()) {
                        // Source tag 1 is set only on this local path; DecodeTask sets 2 on its
                        // results.
                        result.setSource(1);
                        StatisticsReporter.reportSampled(policy, 200, 0, (int) result.getSize(), (int) (end - now), 5, 10000);
                    } else {
                        StatisticsReporter.reportSampled(policy, -1, 0, 0, (int) (end - now), 5, 10000);
                    }
                }
                // If the session state changed while the lookup ran, the task stops without
                // notifying anyone and without starting a fetch.
                if (session.getState() != LoadStatus.CACHE_CHECKING)
                    return;
                // On success every pending request is finished here, so the pending list ends
                // empty and the check after the lock returns before any fetch.
                if (result != null && result.isSuccess()) {
                    Iterator<LoadItem<ImageDownloadRequest>> iterator = session.pendingIterator();
                    while (iterator.hasNext()) {
                        LoadItem<ImageDownloadRequest> item = iterator.next();
                        // Each request converts the shared result for itself. Items whose
                        // conversion fails are notified as failures and removed.
                        item.result = convertResult(item.request, result);
                        if (item.result != null && item.result.isSuccess())
                            notifyListener(3, item);
                        else
                            notifyListener(4, item);
                        session.removeAndFinish(iterator);
                    }
                } else {
                    Iterator<LoadItem<ImageDownloadRequest>> iterator = session.pendingIterator();
                    while (iterator.hasNext()) {
                        LoadItem<ImageDownloadRequest> item = iterator.next();
                        // Requests already marked failed stay pending and go on to the network
                        // fetch below; every other request is finished with error 10003, and a
                        // fetch-fail timing mark is recorded once per such request.
                        if (!item.request.isFailed()) {
                            session.reportTiming("fetchDataFail");
                            item.result = new DownloadResult(10003);
                            notifyListener(4, item);
                            session.removeAndFinish(iterator);
                        }
                    }
                }
                // Checked again after notifying, so a state change made during delivery also stops
                // the task before the fetch.
                if (session.getState() != LoadStatus.CACHE_CHECKING)
                    return;
            }
            // Outside the lock now; with no request left pending there is nothing to fetch.
            if (session.isPendingEmpty())
                return;
            if (session.isCacheable())
                StatisticsReporter.report("imagemonitor.predownload.execute", 200, 0, 0, (int) (SystemClock.elapsedRealtime() - now));
            // The fetcher is stored before onReload, so getKey returns the fetcher's url while it
            // loads and release can find it.
            session.setState(LoadStatus.HTTP_REQUIRING);
            UrlFallbackLoader loader = createFetcher(session);
            session.setFetcher(loader);
            loader.onReload();
        }
    }

    /**
     * Stage for a session whose data is already in source, either a file path String or a byte
     * array: it copies the data into the disk cache, decodes it and delivers the result, or its
     * error, to every pending request.
     */
    public class DecodeTask extends SessionTask<ImageDownloadRequest, LoadState> implements ImageDecoder.DecodeListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        public DecodeTask(LoadState session) {
            super(session);
            Object[] objArr = {ImageLoader.this, session};
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2976585)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2976585);
            }
        }

        @Override
        public void onEvent(String s, long t) {
            Object[] objArr = {s, new Long(t)};
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9438785)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9438785);
                return;
            } else {
                // Only the start-of-decode event is recorded; other event names are ignored.
                if ("startDecode".equals(s)) {
                    session.reportTiming("startDecode");
                }
            }
        }

        @Override
        public void run() {
            Object[] objArr = new Object[0];
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5153555)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5153555);
                return;
            }
            if (session == null || session.isPendingEmpty()) {
                return;
            }
            long now = SystemClock.elapsedRealtime();
            if (session.isCacheable()) {
                StatisticsReporter.report("imagemonitor.decode.pending", 200, 0, 0, (int) (now - startTime));
            }
            DecodeSource inputStream;
            String cache = null;
            // Any source that is not a String is cast to byte[] in the else branch.
            if (session.source instanceof String) {
                // The original path is the default, so if putFile throws or returns empty the
                // decode still reads the source file.
                cache = (String) session.source;
                if (session.isTimed()) {
                    try {
                        cache = DiskCacheManager.putFile((String) session.source,
                                session.getCachePolicy(), session.getCacheKey());
                        if (TextUtils.isEmpty(cache))
                            cache = (String) session.source;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                inputStream = new FileDecodeSource(cache, session.getHost());
            } else {
                inputStream = new ByteArrayDecodeSource((byte[]) session.source);
                try {
                    // Bytes decode from memory but are still written to disk so the result can
                    // carry a path; untimed sessions use "temp" followed by the current time in
                    // milliseconds instead of the cache key. If putBytes throws, cache stays null
                    // and so does the result's path.
                    cache = DiskCacheManager.putBytes((byte[]) session.source,
                            session.getCachePolicy(), session.isTimed() ? session.getCacheKey() : "temp" + System.currentTimeMillis());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            long decodeBegin = SystemClock.elapsedRealtime();
            synchronized (session) {
                DownloadResult result = decoder.decode(inputStream, session.getPriority(), session.getKey(), session.getMaxWidth(), session.getMaxHeight(), session.hasExtra(), session.isPrefetch(), session.getCachePolicy(), this);
                long decodeEnd = SystemClock.elapsedRealtime();
                if (session.isCacheable())
                    StatisticsReporter.report("imagemonitor.decode.execute", 200, result != null ? (int) result.getSize() : 0, 0, (int) (decodeEnd - decodeBegin));
                // Decoding runs before this check; the task delivers only while the session is in
                // DECODING, a state it never sets itself, and otherwise drops the result with no
                // listener notified.
                if (session.getState() != LoadStatus.DECODING)
                    return;

                setResult(session, result);

                // Modify time and the format metrics apply only when the session carries a
                // positive modifyTime; an animated WebP counts toward both the dynamic and the
                // WebP metric.
                if (result != null && session.modifyTime > 0L) {
                    result.setModifyTime(session.modifyTime);
                    if ((result.getType() == ImageTypes.ImageFormat.GIF
                            || result.getType() == ImageTypes.ImageFormat.ANIMATED_WEBP) && result.getSize() > 0) {
                        reportMetric("pic.dynamic.down", 200, 0, (int) result.getSize(), (int) result.getTime());
                    }
                    ImageTypes.ImageFormat type = result.getType();
                    if ((type == ImageTypes.ImageFormat.SIMPLE_WEBP
                            || type == ImageTypes.ImageFormat.LOSSLESS_WEBP
                            || type == ImageTypes.ImageFormat.EXTENDED_WEBP_WITH_ALPHA
                            || type == ImageTypes.ImageFormat.ANIMATED_WEBP) && result.getSize() > 0) {
                        reportMetric("pic.webp", 200, 0, (int) result.getSize(), (int) result.getTime());
                    }
                }

                if (result == null || !result.isSuccess()) {
                    // A null result is reported with the default code 10001; every pending request
                    // then receives the same result object, null included.
                    int errCode = result != null ? result.getErrorCode() : 10001;
                    reportError(errCode, session.getKey());
                    Iterator<LoadItem<ImageDownloadRequest>> iterator = session.pendingIterator();
                    while (iterator.hasNext()) {
                        LoadItem<ImageDownloadRequest> item = iterator.next();
                        item.result = result;
                        notifyListener(4, item);
                        session.removeAndFinish(iterator);
                    }
                    return;
                }
                // Source tag and disk path are set on the shared result before each request
                // converts it.
                result.setSource(2);
                result.setPath(cache);
                Iterator<LoadItem<ImageDownloadRequest>> iterator = session.pendingIterator();
                while (iterator.hasNext()) {
                    LoadItem<ImageDownloadRequest> item = iterator.next();
                    item.result = convertResult(item.request, result);
                    if (item.result != null && item.result.isSuccess()) {
                        notifyListener(3, item);
                    } else {
                        // Unlike PrefetchTask, a failed per-request conversion is also reported as
                        // an error, using 10001 when conversion returns null.
                        reportError(item.result != null ? item.result.getErrorCode() : 10001, session.getKey());
                        notifyListener(4, item);
                    }
                    session.removeAndFinish(iterator);
                }
            }

        }
    }
}
