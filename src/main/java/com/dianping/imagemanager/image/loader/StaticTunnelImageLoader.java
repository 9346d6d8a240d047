/*
 * Loads images for the image manager through the StaticTunnel download SDK, as a lazily created
 * singleton. The constructor initializes the SDK and then builds one TunnelDownloader from
 * settings in CIPStorageCenter. loadImage is a blocking path: it tries the disk cache or a local
 * file first and downloads only for a request in the failed state. createFetcher supplies
 * TunnelLoadTask, the asynchronous path: setUrl builds a DownloadTask2, onReload starts it, and
 * the SDK callbacks time the fetch, report metrics, and either fail the pending items or hand the
 * bytes to a DecodeRunnable.
 */
package com.dianping.imagemanager.image.loader;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.dianping.imagemanager.base.ImageEnvironment;
import com.dianping.imagemanager.image.cache.DiskCacheManager;
import com.dianping.imagemanager.image.loader.decode.ImageDecoder;
import com.dianping.imagemanager.image.loader.decode.task.DecodeTask;
import com.dianping.imagemanager.imagedecode.ByteSource;
import com.dianping.imagemanager.utils.ImageTrace;
import com.dianping.imagemanager.utils.ImageTypes;
import com.dianping.imagemanager.utils.Logger;
import com.dianping.imagemanager.utils.Priority;
import com.dianping.imagemanager.utils.StatisticsReporter;
import com.dianping.imagemanager.utils.downloadphoto.DownloadResult;
import com.dianping.imagemanager.utils.downloadphoto.ImageDownloadRequest;
import com.dianping.imagemanager.utils.downloadphoto.urlcompleter.UrlCompleter;
import com.meituan.android.cipstorage.CIPStorageCenter;
import com.sankuai.statictunnel.StaticTunnel;
import com.sankuai.statictunnel.Tunnel.TunnelConfig;
import com.sankuai.statictunnel.common.DownloadCallback;
import com.sankuai.statictunnel.download.DownloadTask2;
import com.sankuai.statictunnel.download.TunnelDownloader;

import java.io.File;
import java.util.Collections;
import java.util.Iterator;

public class StaticTunnelImageLoader extends ImageLoader {

    /**
     * Shared by loadImage and every TunnelLoadTask; initTunnel replaces it, so only tasks built
     * afterwards use the new instance.
     */
    public TunnelDownloader downloader;
    public TunnelConfig config;
    /**
     * 999 is the stored default and means no concurrency cap; the value is also appended to some
     * monitor keys.
     */
    public int threadNum;
    /**
     * When true, download metrics go under a key that ends in threadNum, so different thread
     * settings can be compared.
     */
    public boolean monitorThreadNum;

    /**
     * The SDK is initialized with app id 1 before initTunnel, so the TunnelDownloader is created
     * only after StaticTunnel.init has run.
     */
    public StaticTunnelImageLoader() {
        // init tunnel
        init(ImageEnvironment.getInstance().appContext, 1, ImageEnvironment.getInstance().userAgent);
        initTunnel();
    }

    /**
     * The holder class is initialized on first access, so the constructor and its SDK setup run on
     * the first call and not at class load of this loader.
     */
    public static StaticTunnelImageLoader getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Every setting comes from storage with a fallback; the two timeouts fall back to the
     * ImageEnvironment values, and the feature flags default to false, true and true.
     */
    public final void initTunnel() {
        CIPStorageCenter storageCenter = ImageEnvironment.getInstance().getStorage();
        threadNum = storageCenter.getInteger("staticTunnelThreadNum", 999);
        monitorThreadNum = storageCenter.getBoolean("monitorStaticTunnelThreadNum", false);
        int connectTimeout = storageCenter.getInteger("staticTunnelNetworkConnectTimeout", ImageEnvironment.getInstance().connectTimeout);
        int readTimeout = storageCenter.getInteger("staticTunnelNetworkReadTimeout", ImageEnvironment.getInstance().readTimeout);
        boolean ipv4First = storageCenter.getBoolean("staticTunnelDnsIPv4First", false);
        boolean useHttpDns = storageCenter.getBoolean("useHttpDns", true);
        boolean useCDN = storageCenter.getBoolean("useCdnRecovery", true);
        Logger.log(StaticTunnelImageLoader.class, "staticTunnel config: threadNum=" + threadNum + ", connectTimeout = " + connectTimeout + ", readTimeout = " + readTimeout + ", ipv4First = " + ipv4First);
        config = new TunnelConfig();
        config.setConnectTimeout(connectTimeout);
        config.setReadTimeout(readTimeout);
        config.setUseConnectionPool(ipv4First);
        config.setUseHttpDNS(useHttpDns);
        config.setBizId("pic");
        config.setUseCDN(useCDN);
        config.setConfigKeys(Collections.singletonList("dianping_ugc_image_config"));
        // 999 means no thread limit configured
        if (threadNum != 999) {
            config.setMaxConcurrent(threadNum);
        }
        // Built last, after all config setters, because the downloader takes the finished config.
        downloader = new TunnelDownloader(config);
    }

    /**
     * Returns a cache or local-file decode when one succeeds; otherwise it downloads only if
     * request.isFailed(), and in any other case it returns code 10003.
     */
    @Override
    public DownloadResult loadImage(ImageDownloadRequest request) {
        // reuse the disk cache
        if (request.isCacheable()) {
            File cachedFile = null;
            File diskCacheOfFormat = DiskCacheManager.findFile(
                    request.getCacheType(), request.getFileName());
            if (diskCacheOfFormat != null) {
                cachedFile = diskCacheOfFormat;
            }
            String filePath = null;
            // A local path is used only when no disk cache file exists, so a cached copy wins over
            // the original file.
            if (cachedFile != null) {
                filePath = cachedFile.getPath();
            } else if (request.isLocalPath()) {
                filePath = LocalImageLoader.resolveLocalPath(request.getOriginalUrl());
            }
            DownloadResult fileResult = null;
            if (!TextUtils.isEmpty(filePath)) {
                fileResult = ImageDecoder.decode(
                        new DecodeTask(filePath, request.getMaxSize()),
                        request.getQuality(), request.getOriginalUrl(),
                        request.getWidth(), request.getHeight(),
                        request.isSourcePic(), request.isAnimated(), request.getCacheType());
            }
            // Source 1 marks a cache or local hit; a failed decode here falls through to the
            // network step and is not returned.
            if (fileResult != null && fileResult.isSuccess()) {
                fileResult.setSource(1);
                return processResult(request, fileResult);
            }
        }
        long tick = System.currentTimeMillis();
        DownloadResult result = null;
        if (request.isFailed()) {
            // The URL is rebuilt from the raw URL and the requested size, not taken from the
            // original URL.
            String url = UrlCompleter.complete(request.getRawUrl(), request.getWidth(), request.getHeight());
            com.sankuai.statictunnel.download.DownloadResult downloadResult = new DownloadTask2.Builder()
                    .setUrl(url)
                    .setDownloader(downloader)
                    .build()
                    .execute();
            // Only a result whose getCached() is true is treated as carrying a payload; every
            // other result goes to the error-code branch.
            if (downloadResult.getCached()) {
                byte[] bytes = downloadResult.getData();
                if (bytes == null || bytes.length == 0) {
                    ImageMonitor.reportError(-75000, request.getOriginalUrl());
                    result = new DownloadResult(-75000);
                } else {
                    // The raw downloaded bytes are cached before decoding, so the cache holds them
                    // even if the decode then fails.
                    if (request.isCacheable()) {
                        DiskCacheManager.putBytes(
                                bytes, request.getCacheType(), request.getFileName());
                    }
                    result = ImageDecoder.decode(new ByteSource(bytes),
                            request.getQuality(), request.getOriginalUrl(),
                            request.getWidth(), request.getHeight(),
                            request.isSourcePic(), request.isAnimated(), request.getCacheType());
                    // Source 2 marks a network load; the cost time covers both the download and
                    // the decode.
                    result.setSource(2);
                    result.setCostTime(System.currentTimeMillis() - tick);
                    // Animated results with a known size also report their byte size and frame
                    // count.
                    if ((result.getFormat() == ImageTypes.ImageFormat.GIF || result.getFormat() == ImageTypes.ImageFormat.ANIMATED_WEBP)
                            && result.getSize() > 0) {
                        ImageMonitor.reportMonitor("pic.dynamic.down", 200, 0, (int) (result.getSize()), (int) result.getFrameCount());
                    }
                    // A failed decode result is returned as it is, without processResult.
                    if (result.isSuccess()) {
                        result = processResult(request, result);
                    }
                }
            } else {
                // Tunnel codes are shifted away from zero so they do not collide with other codes:
                // 404 becomes 70404, 0 becomes 70000, and -1 becomes -70001.
                int code = downloadResult.getCode();
                if (code >= 0) {
                    code += 70000;
                } else {
                    code -= 70000;
                }
                ImageMonitor.reportError(code, request.getOriginalUrl());
                result = new DownloadResult(code);
            }
        }
        // Reached when the network step was skipped because the request was not in the failed
        // state.
        if (result == null) {
            result = new DownloadResult(10003);
        }
        return result;
    }

    /**
     * One instance serves one LoadState; start is its creation time and feeds the exec2finish
     * metric.
     */
    public class TunnelLoadTask extends UrlFallbackLoader implements
            DownloadCallback {

        public DownloadTask2 responseTask;
        public long start;

        public TunnelLoadTask(LoadState request) {
            super(request);
            start = System.currentTimeMillis();
        }

        /**
         * Null and every value other than LOW or HIGH map to NORMAL.
         */
        public final DownloadTask2.PriorityLevel toPriority(Priority priority) {
            if (priority == null) {
                return DownloadTask2.PriorityLevel.NORMAL;
            }
            switch (priority) {
                case LOW:
                    return DownloadTask2.PriorityLevel.LOW;
                case HIGH:
                    return DownloadTask2.PriorityLevel.HIGH;
            }
            return DownloadTask2.PriorityLevel.NORMAL;
        }

        /**
         * Each URL, including a fallback URL, gets a fresh DownloadTask2 with this object as
         * callback; it is not started here but in onReload.
         */
        @Override
        public void setUrl(String url) {
            super.setUrl(url);
            DownloadTask2.PriorityLevel priority = toPriority(request.request.getLoadPriority());
            responseTask = new DownloadTask2.Builder()
                    .setUrl(url)
                    .setCallback(this)
                    .setDownloader(downloader)
                    .setPriority(priority)
                    .build();
        }

        /**
         * Stores the negated boot-relative start time; adding elapsedRealtime() later yields the
         * duration, for example -5000 plus 7300 gives 2300 ms.
         */
        @Override
        public void onStart() {
            if (request != null && request.getState() == LoadStatus.HTTP_REQUIRING) {
                request.modifyTime = -SystemClock.elapsedRealtime();
            }
        }

        @Override
        public void onProgress(long sum, int speed) {
        }

        /**
         * Failure path: if another fallback URL is available, switchToNextUrl takes over and
         * nothing is reported for this attempt.
         */
        @Override
        public void onResult(com.sankuai.statictunnel.download.DownloadResult result) {
            if (switchToNextUrl()) return;
            request.reportTiming("fetchDataFail");
            // The check on a negative value means the duration is computed only once, even if this
            // runs after onError has converted it.
            if (request.modifyTime < 0) {
                request.modifyTime += SystemClock.elapsedRealtime();
            }
            int error = result.getCode();
            // Requests with priority 3 are excluded from the timing metrics.
            if (request.getPriority() != 3 && responseTask != null) {
                ImageMonitor.reportMonitor("_pic_" + responseTask.getUrl(), error, 0, 0, (int) request.modifyTime);
                if (monitorThreadNum) {
                    ImageMonitor.reportMonitor("pic.down.statictunnel." + threadNum, error, 0, 0, (int) request.modifyTime);
                } else {
                    ImageMonitor.reportMonitor("pic.down.statictunnel", error, 0, 0, (int) request.modifyTime);
                }
                // Fetches over 30 s are reported with a negative code bucketed by tens of seconds:
                // 45000 ms gives 45000/10000*10 = 40, so the code is -10040.
                if (request.modifyTime > 30000L) {
                    StatisticsReporter.report("downloadphotounusual", -10000 - (int) (request.modifyTime / 10000L * 10L), 0, 0, (int) request.modifyTime, responseTask.getUrl());
                    ImageTrace.dump();
                }
                ImageMonitor.reportMonitor("statictunnel.exec2finish." + threadNum, error, 0, 0, (int) (System.currentTimeMillis() - start));
            }
            // Empty data is reported as -75000; otherwise the code is shifted by 70000, as in
            // loadImage.
            if (responseTask != null) {
                int reportCode;
                byte[] bytes = result.getData();
                if (bytes == null || bytes.length == 0) {
                    reportCode = -75000;
                } else {
                    reportCode = result.getCode();
                    if (reportCode >= 0) {
                        reportCode += 70000;
                    } else {
                        reportCode -= 70000;
                    }
                }
                ImageMonitor.reportError(reportCode, responseTask.getUrl());
            }

            // One result object, carrying the raw tunnel code, is shared by every pending item.
            DownloadResult downloadResult = new DownloadResult(error);
            downloadResult.setCostTime(request.modifyTime);
            // Locking on the state keeps the iteration and removal of pending items consistent;
            // each item gets callback 4 and is then finished and removed.
            synchronized (request) {
                Iterator<LoadItem<ImageDownloadRequest>> iterator = request.pendingIterator();
                while (iterator.hasNext()) {
                    LoadItem<ImageDownloadRequest> item = iterator.next();
                    if (!TextUtils.isEmpty(item.request.getCacheKey())) {
                        ImageMonitor.reportMonitor("pic.down." + item.request.getCacheKey(), result.getCode(), 0, 0, (int) request.modifyTime);
                    }
                    item.result = downloadResult;
                    notifyItem(4, item);
                    request.removeAndFinish(iterator);
                }
            }
        }

        /**
         * Acts only while the state is HTTP_REQUIRING; a result with cached data is handled as a
         * fetched payload, and any other result goes to onResult.
         */
        @Override
        public void onError(com.sankuai.statictunnel.download.DownloadResult result) {
            if (request != null && request.getState() == LoadStatus.HTTP_REQUIRING) {
                if (result.getCached()) {
                    request.reportTiming("fetchDataSuccess");
                    byte[] bytes = result.getData();
                    if (request != null && request.getState() == LoadStatus.HTTP_REQUIRING) {
                        // Empty data counts as a failure, so onResult runs its URL fallback and
                        // error reporting.
                        if (bytes == null || bytes.length == 0) {
                            onResult(result);
                            return;
                        }
                        int size = bytes.length;
                        if (request.modifyTime < 0L) {
                            request.modifyTime += SystemClock.elapsedRealtime();
                        }
                        // 200 is the fixed code for a successful fetch in all metrics below, with
                        // the payload size attached.
                        int errorCode = 200;
                        if (request.getPriority() != 3 && responseTask != null) {
                            ImageMonitor.reportMonitor("_pic_" + responseTask.getUrl(), errorCode, 0, size, (int) request.modifyTime);
                            if (monitorThreadNum) {
                                ImageMonitor.reportMonitor("pic.down.statictunnel." + threadNum, errorCode, 0, size, (int) request.modifyTime);
                            } else {
                                ImageMonitor.reportMonitor("pic.down.statictunnel", errorCode, 0, size, (int) request.modifyTime);
                            }
                            if (request.modifyTime > 30000L) {
                                // The same bucketing as on failure, but positive: 45000 ms gives
                                // 10040.
                                StatisticsReporter.report("downloadphotounusual", (int) (request.modifyTime / 10000L * 10L) + 10000, 0, size, (int) request.modifyTime, responseTask.getUrl());
                                ImageTrace.dump();
                            }
                            ImageMonitor.reportMonitor("statictunnel.exec2finish." + threadNum, errorCode, 0, size, (int) (System.currentTimeMillis() - start));
                        }

                        // This loop only reports metrics; the pending items stay on the state for
                        // the decode step.
                        Iterator<LoadItem<ImageDownloadRequest>> iterator = request.pendingIterator();
                        while (iterator.hasNext()) {
                            LoadItem<ImageDownloadRequest> item = iterator.next();
                            if (!TextUtils.isEmpty(item.request.getCacheKey())) {
                                ImageMonitor.reportMonitor("pic.down." + item.request.getCacheKey(), errorCode, 0, size, (int) request.modifyTime);
                            }
                        }

                        // A success after a URL switch is reported under the state's URL so that
                        // failed URL completions can be counted.
                        if (switchedUrl && responseTask != null) {
                            String url = responseTask.getUrl();
                            Logger.log(StaticTunnelImageLoader.class, "require backupUrl successfully, backup=" + url);
                            StatisticsReporter.report("urlcompletionerror", errorCode, 0, size, (int) request.modifyTime, request.getUrl());
                        }
                        // Moving to DECODING before submitting the decode means a repeated
                        // onError, which checks for HTTP_REQUIRING, does nothing.
                        request.source = bytes;
                        request.setState(LoadStatus.DECODING);
                        submitTask(new DecodeRunnable(request));
                    }
                } else {
                    onResult(result);
                }
            }
        }

        /**
         * Starts the task built by the latest setUrl, so setUrl must have been called first or
         * responseTask is null.
         */
        @Override
        public void onReload() {
            request.reportTiming("startDownload");
            responseTask.start();
        }

        /**
         * Cancels the current tunnel task for this fetch.
         */
        @Override
        public void onComplete() {
            responseTask.cancel();
        }

    }

    /**
     * Each LoadState gets its own TunnelLoadTask bound to the shared downloader.
     */
    @Override
    public UrlFallbackLoader createFetcher(LoadState state) {
        return new TunnelLoadTask(state);
    }

    // 初始化StaticTunnel SDK
    public final void init(Context context, int appId, String userAgent) {
        StaticTunnel.init(context, appId, userAgent);
    }

    /**
     * The holder's static field is created under JVM class initialization, which makes the
     * singleton creation thread-safe without locking.
     */
    public static class SingletonHolder {
        public static final StaticTunnelImageLoader INSTANCE = new StaticTunnelImageLoader();
    }

}
