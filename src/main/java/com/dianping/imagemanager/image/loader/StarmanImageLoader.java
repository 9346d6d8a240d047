/*
 * Loads images over the Starman2 HTTP client, with a disk-cache or local-file path tried first in
 * the synchronous fetch. The constructor builds one shared HttpConfig from stored settings. fetch
 * downloads, caches and decodes on the calling thread. createFetcher hands the asynchronous path
 * to a NetworkFetcher per LoadState: setUrl builds the call, onReload enqueues it, and onComplete
 * cancels it. The callbacks report timing statistics, then either hand the body to a
 * DecodeRunnable or fail every pending LoadItem of the shared LoadState.
 */
package com.dianping.imagemanager.image.loader;

import android.os.SystemClock;
import android.text.TextUtils;

import com.dianping.imagemanager.image.cache.DiskCacheManager;
import com.dianping.imagemanager.imagedecode.ByteArrayDataSource;
import com.dianping.imagemanager.image.loader.decode.ImageDecoder;
import com.dianping.imagemanager.image.loader.decode.task.DecodeTask;
import com.dianping.imagemanager.utils.ImageTypes.ImageFormat;
import com.dianping.imagemanager.utils.Logger;
import com.dianping.imagemanager.utils.MonitorReporter;
import com.dianping.imagemanager.utils.NamedThreadFactory;
import com.dianping.imagemanager.utils.SlowDownloadHandler;
import com.dianping.imagemanager.utils.downloadphoto.DownloadResult;
import com.dianping.imagemanager.utils.downloadphoto.ImageDownloadRequest;
import com.dianping.imagemanager.utils.downloadphoto.urlcompleter.UrlCompleter;
import com.dianping.starman2.Call2;
import com.dianping.starman2.Callback2;
import com.dianping.starman2.HttpConfig;
import com.dianping.starman2.Request2;
import com.dianping.starman2.Response2;
import com.dianping.starman2.okhttp.OkHttpClientFactory;
import com.dianping.imagemanager.base.ImageEnvironment;
import com.meituan.android.cipstorage.CIPStorageCenter;
import com.sankuai.android.jarvis.Jarvis;

import java.io.File;
import java.util.Iterator;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class StarmanImageLoader extends ImageLoader {
    /**
     * Shared by all NetworkFetcher instances through getClient; it is built once in the
     * constructor.
     */
    public HttpConfig client;

    /**
     * 999 is a sentinel: at that value no custom executor is set. It is also part of the
     * exec2finish metric name.
     */
    public int corePoolSize;
    /**
     * When true, the pic.down.starman2 metric name gets the pool size appended, so runs with
     * different thread counts report separately.
     */
    public boolean monitorThreadNum;

    public static class SingletonHolder {
        public static final StarmanImageLoader INSTANCE = new StarmanImageLoader();
    }

    public static StarmanImageLoader getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public StarmanImageLoader() {
        CIPStorageCenter storage = ImageEnvironment.getInstance().getStorage();
        corePoolSize = storage.getInteger("altmanExecutorCorePoolSize", 999);
        monitorThreadNum = storage.getBoolean("monitorAltmanThreadNum", false);
        int connectTimeout = storage.getInteger("altmanNetworkConnectTimeout", ImageEnvironment.getInstance()
                .connectTimeout);
        int readTimeout = storage.getInteger("altmanNetworkReadTimeout", ImageEnvironment.getInstance().readTimeout);
        boolean dnsIPv4First = storage.getBoolean("dnsIPv4First", false);
        Logger.log(StarmanImageLoader.class, "starman config: threadNum=" + corePoolSize + ", " + "connectTimeout = "
                + connectTimeout + ", " + "readTimeout = " + readTimeout + ", ipv4First = " + dnsIPv4First);
        HttpConfig.HttpConfigBuilder builder = new HttpConfig.HttpConfigBuilder(new OkHttpClientFactory())
                .readTimeout(readTimeout)
                .connectTimeout(connectTimeout)
                .allowRetry(dnsIPv4First)//ipv4优先
                .disableCache();
        // Only a stored value other than 999 installs a fixed-size Jarvis pool, with core and max
        // both set to corePoolSize and an unbounded queue. Otherwise the builder's own executor is
        // used.
        if (corePoolSize != 999) {
            builder.executor(Jarvis.newThreadPoolExecutor("starman2-require", corePoolSize,
                    corePoolSize, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                    new NamedThreadFactory("starman2-require")));
        }
        client = builder.build();
    }

    /**
     * Runs synchronously. A cached or local file is decoded first (source type 1); otherwise the
     * image is downloaded, written to the disk cache and decoded from memory (source type 2).
     * Error codes are shifted by 60000 away from zero: 404 becomes 60404 and -1 becomes -60001.
     */
    @Override
    public DownloadResult fetch(ImageDownloadRequest info) {
        DownloadResult result = null;

        if (info.isCacheable()) {
            File file = DiskCacheManager.findFile(info.getCacheType(), info.getKey());
            String path = null;

            // A disk-cache hit wins over the local path, which is only looked up when no cached
            // file exists.
            if (file != null) {
                path = file.getPath();
            } else if (info.isLocalImage()) {
                path = com.dianping.imagemanager.image.loader.LocalImageLoader.getLocalPath(info.getUrl());
            }

            if (!TextUtils.isEmpty(path)) {
                result = ImageDecoder.decode(new DecodeTask(path, info.getOptions()),
                        info.getMaxWidth(), info.getUrl(), info.getQuality(), info.getMaxHeight(), info
                                .isSourcePic(), info.isAnimated(), info.getCacheType());
            }

            // A decode result that is null or not cacheable falls through to the network path
            // instead of being returned.
            if (result != null && result.isCacheable()) {
                result.setSourceType(1);
                return postProcess(info, result);
            }
        }

        // Unless the request reports isFailed, the method returns code 10003 here without any
        // network call.
        if (!info.isFailed()) {
            return new DownloadResult(10003);
        }

        long costTime = System.currentTimeMillis();
        String url = UrlCompleter.complete(info.getRawUrl(), info.getQuality(), info.getMaxHeight());
        Response2 response = client.newCall(new Request2.RequestBuilder().url(url).build()).execute();

        if (response.isSuccessful()) {
            byte[] source = response.body().bytes();

            if (source != null && source.length != 0) {
                // The raw bytes are written to the cache before decoding, so the stored copy does
                // not depend on decode success.
                if (info.isCacheable()) {
                    DiskCacheManager.putBytes(source, info.getCacheType(), info.getKey());
                }

                result = ImageDecoder.decode(new ByteArrayDataSource(source), info.getMaxWidth(), info
                        .getUrl(), info.getQuality(), info.getMaxHeight(), info
                        .isSourcePic(), info.isAnimated(), info.getCacheType());

                result.setSourceType(2);
                result.setCostTime(System.currentTimeMillis() - costTime);
                if ((result.getFormat() == ImageFormat.GIF || result.getFormat() == ImageFormat.ANIMATED_WEBP)
                        && result.getByteCount() > 0) {
                    // Only animated formats with a positive byte count are reported, with byte and
                    // frame counts narrowed to int.
                    StatisticsReporter.report("pic.dynamic.down", 200, 0, (int)result.getByteCount(),
                            (int)result.getFrameCount());
                }

                if (result.isCacheable()) {
                    result = postProcess(info, result);
                }
            } else {
                // An empty or null body is reported as -65000, matching the mapping in
                // NetworkFetcher for its internal -5000 code.
                StatisticsReporter.reportError(-65000, info.getUrl());
                result = new DownloadResult(-65000);
            }
        } else {
            int httpCode = response.code() >= 0 ? response.code() + 60000 : response.code() - 60000;
            StatisticsReporter.reportError(httpCode, info.getUrl());
            result = new DownloadResult(httpCode);
        }

        // Closed on every path that reaches here, after the body bytes have been read.
        response.close();

        return result;
    }

    /**
     * Static accessor that the inner NetworkFetcher uses to reach the shared client of its
     * enclosing loader.
     */
    public static HttpConfig getClient(StarmanImageLoader loader) {
        return loader.client;
    }

    @Override
    public UrlFallbackLoader createFetcher(LoadState request) {
        return new NetworkFetcher(request);
    }

    /**
     * Asynchronous fetcher for one LoadState. setUrl must run before onReload or onComplete,
     * because both read the call it creates.
     */
    public class NetworkFetcher extends UrlFallbackLoader implements Callback2 {
        public Call2 call;
        /**
         * Construction time; the exec2finish metric reports the span from here to the callback.
         */
        public long startTime;

        public NetworkFetcher(LoadState request) {
            super(request);
            startTime = System.currentTimeMillis();
        }

        @Override
        public void setUrl(String url) {
            // Each new URL, such as a fallback URL, replaces the call; only the latest one is
            // enqueued or cancelled.
            super.setUrl(url);
            call = StarmanImageLoader.getClient(StarmanImageLoader.this)
                    .newCall(new Request2.RequestBuilder().url(getUrl()).build());
        }

        /**
         * Shared failure path: reports metrics, maps httpCode the same way as fetch, and delivers
         * one shared error result to every pending item. Aborted fetchers return before reporting
         * anything.
         */
        public final void onFailure(int httpCode) {
            if (isAborted()) {
                return;
            }
            request.reportTiming("fetchDataFail");
            // A negative modifyTime holds a negated start reading of elapsedRealtime; adding the
            // current reading gives elapsed milliseconds. For example, -100000 plus 100250 gives
            // 250.
            if (request.modifyTime < 0) {
                request.modifyTime += SystemClock.elapsedRealtime();
            }

            // Requests with priority 3 skip all timing and URL statistics.
            if (request.getPriority() != 3) {
                StatisticsReporter.report("_pic_" + call.request().getUrl(), httpCode, 0, 0, (int)request.modifyTime);
                if (monitorThreadNum) {
                    StatisticsReporter.report("pic.down.starman2." + corePoolSize, httpCode, 0, 0,
                            (int)request.modifyTime);
                } else {
                    StatisticsReporter.report("pic.down.starman2", httpCode, 0, 0, (int)request.modifyTime);
                }
                if (request.modifyTime > 30000) {
                    String url = call.request().getUrl();
                    // The event code encodes the duration in 10-second buckets: 45000 ms gives
                    // 45000/10000*10 = 40, so the code is -10040. The success path uses +10040.
                    MonitorReporter.reportEvent("downloadphotounusual", -10000 -
                            (int)(request.modifyTime / 10000 * 10), 0, 0, (int)request.modifyTime, url);
                    SlowDownloadHandler.handle();
                }
                StatisticsReporter.report("starman2.exec2finish." + corePoolSize, httpCode, 0, 0, (int)(System
                        .currentTimeMillis() - startTime));
            }

            int imgError = httpCode >= 0 ? httpCode + 60000 : httpCode - 60000;
            StatisticsReporter.reportError(imgError, call.request().getUrl());
            DownloadResult result = new DownloadResult(imgError);
            result.setCostTime(request.modifyTime);

            // Locks the LoadState while pending items are drained, so each item is notified with
            // status 4 and removed through the same iterator exactly once.
            synchronized (request) {
                for (Iterator<LoadItem<ImageDownloadRequest>> it = request.pendingIterator(); it.hasNext();) {
                    LoadItem<ImageDownloadRequest> loadItem = it.next();

                    if (!TextUtils.isEmpty(loadItem.request.getCacheKey())) {
                        StatisticsReporter.report("pic.down." + loadItem.request.getCacheKey(), httpCode, 0, 0,
                                (int)request.modifyTime);
                    }

                    loadItem.result = result;
                    notifyResult(4, loadItem);
                    request.removeAndFinish(it);
                }
            }
        }

        @Override
        public void onReload() {
            // Starts the enqueued call; the response or failure arrives later on this object
            // through the Callback2 methods.
            request.reportTiming("startDownload");
            String url = call.request().getUrl();
            Logger.log(NetworkFetcher.class, "Starman2Fetcher execNetworkFetch:" + url);
            call.enqueue(this);
        }

        @Override
        public void onComplete() {
            // Cancelling makes the client report a cancelled response, which onResponse then
            // ignores.
            String url = call.request().getUrl();
            Logger.log(NetworkFetcher.class, "Starman2Fetcher abortNetworkFetch:" + url);
            call.cancel();
        }

        /* Handles the response of the network request */
        @Override
        public void onResponse(Call2 call, Response2 response) {
            // Responses that arrive after the load left HTTP_REQUIRING are dropped without closing
            // or reporting.
            if (request == null || request.getState() != LoadStatus.HTTP_REQUIRING) {
                return;
            }

            if (response.isSuccessful()) {
                request.reportTiming("fetchDataSuccess");
                byte[] source = response.body().bytes();
                int size = source.length;
                response.close();
                // Checked again after the body is read, since the state can change while the bytes
                // are being read.
                if (request == null || request.getState() != LoadStatus.HTTP_REQUIRING) {
                    return;
                }

                // An empty body takes the failure path as -5000, which is reported as -65000.
                if (size == 0) {
                    onFailure(-5000);
                    return;
                }

                if (request.modifyTime < 0) {
                    request.modifyTime += SystemClock.elapsedRealtime();
                }

                if (request.getPriority() != 3) {
                    String url = call.request().getUrl();
                    StatisticsReporter.report("_pic_" + url, 200, 0, size, (int)request.modifyTime);
                    if (monitorThreadNum) {
                        StatisticsReporter.report("pic.down.starman2." + corePoolSize, 200, 0, size,
                                (int)request.modifyTime);
                    } else {
                        StatisticsReporter.report("pic.down.starman2", 200, 0, size, (int)request.modifyTime);
                    }
                    if (request.modifyTime > 30000) {
                        MonitorReporter.reportEvent("downloadphotounusual", (int)(request.modifyTime / 10000 * 10) +
                                10000, 0, size, (int)request.modifyTime, url);
                        SlowDownloadHandler.handle();
                    }
                    StatisticsReporter.report("starman2.exec2finish." + corePoolSize, 200, 0, size, (int)(System
                            .currentTimeMillis() - startTime));
                }

                // Only reports per-cache-key statistics here; the pending items stay queued for
                // the decode step.
                for (Iterator<LoadItem<ImageDownloadRequest>> iterator = request.pendingIterator(); iterator
                        .hasNext();) {
                    LoadItem<ImageDownloadRequest> loadItem = iterator.next();

                    if (!TextUtils.isEmpty(loadItem.request.getCacheKey())) {
                        StatisticsReporter.report("pic.down." + loadItem.request.getCacheKey()
                                , 200, 0, size, (int)request.modifyTime);
                    }
                }

                // When a fallback URL succeeded, the success is logged and also reported against
                // request.getNextUrl().
                if (switchedUrl) {
                    String backupUrl = call.request().getUrl();
                    Logger.log(StarmanImageLoader.class, "require backupUrl successfully, backup=" + backupUrl);
                    MonitorReporter.reportEvent("urlcompletionerror", 200, 0, size, (int)request.modifyTime, request
                            .getNextUrl());
                }

                // Hands the bytes to the decoder by changing the state to DECODING, which also
                // makes any late callback for this call return early.
                request.source = source;
                request.setState(LoadStatus.DECODING);
                submit(new DecodeRunnable(request));
            } else {
                response.close();
                // Cancelled responses come from onComplete, so they finish silently instead of
                // failing the pending items.
                if (!response.isCanceled()) {
                    onFailure(response.code());
                }
            }
        }

        /* A request that got no response (timeout, DNS or connection error) fails its pending items */
        @Override
        public void onFailure(Call2 call) {
            if (request == null || request.getState() != LoadStatus.HTTP_REQUIRING) {
                return;
            }
            // The start reading is overwritten with the current time, so the elapsed value
            // computed in onFailure(int) spans only the two consecutive clock reads.
            request.modifyTime = -SystemClock.elapsedRealtime();
            onFailure(-1);
        }
    }
}
