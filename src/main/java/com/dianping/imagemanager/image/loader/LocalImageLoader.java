/*
 * Loads images from local sources on a thread pool whose size comes from stored settings, or from
 * CPU-based defaults when none are stored. Callers either call loadImage directly or queue a
 * session through startRequest. The queued FetchFromLocalTask calls decodeImage once and hands the
 * result to every item still pending on that session. decodeImage picks a decode mode from the
 * requested mode and the detected format. It then returns raw bytes, a tiled region decoder, a
 * full bitmap, or a result with only a URL; for plain bitmaps it may decode a MediaStore thumbnail
 * and then correct the size and rotation. A session moves from PENDING to FINISHED, and a task
 * that finds it FINISHED does nothing.
 */
package com.dianping.imagemanager.image.loader;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.provider.MediaStore;

import com.dianping.imagemanager.base.ImageCore;
import com.dianping.imagemanager.base.ImageEnvironment;
import com.dianping.imagemanager.image.cache.CachePolicy;
import com.dianping.imagemanager.image.loader.decode.DecodeHelper;
import com.dianping.imagemanager.image.loader.decode.regiondecode.SkiaImageRegionDecoder;
import com.dianping.imagemanager.image.loader.decode.task.DecodeTask;
import com.dianping.imagemanager.utils.ImageTypes;
import com.dianping.imagemanager.utils.LogUtil;
import com.dianping.imagemanager.utils.Logger;
import com.dianping.imagemanager.utils.downloadphoto.DownloadResult;
import com.dianping.imagemanager.utils.downloadphoto.PhotoDownloadRequest;
import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.privacy.interfaces.ContentResolverInterface;
import com.meituan.android.privacy.interfaces.Privacy;

import java.io.File;
import java.util.Iterator;

public class LocalImageLoader extends AbstractImageLoader<PhotoDownloadRequest, LocalLoadRequest> {

    public static final int DEFAULT_CORE_POOL_SIZE;
    public static final int CPU_COUNT;
    public static final int DEFAULT_MAX_POOL_SIZE;
    /**
     * Not final: the constructor passes whatever values these hold when the singleton is first
     * created.
     */
    public static int corePoolSize;
    public static int maxPoolSize;

    static {
        // Runs once when the class is initialized, before the singleton is built. With 8
        // processors the defaults are core 9 and max 17. A stored value of 0 or more replaces its
        // default, while a negative value, including the -1 returned when the key is absent, keeps
        // the default.
        CPU_COUNT = Runtime.getRuntime().availableProcessors();
        DEFAULT_CORE_POOL_SIZE = CPU_COUNT + 1;
        DEFAULT_MAX_POOL_SIZE = CPU_COUNT * 2 + 1;
        CIPStorageCenter storage = ImageEnvironment.getInstance().getStorage();
        corePoolSize = storage.getInteger("localLoaderCoreThreadNum", -1);
        maxPoolSize = storage.getInteger("localLoaderMaxThreadNum", -1);
        if (corePoolSize < 0) {
            corePoolSize = DEFAULT_CORE_POOL_SIZE;
        }
        if (maxPoolSize < 0) {
            maxPoolSize = DEFAULT_MAX_POOL_SIZE;
        }
    }

    public LocalImageLoader() {
        super(corePoolSize, maxPoolSize);
        LogUtil.debug("LocalImageLoader", "corePoolSize is " + corePoolSize + ", maxPoolSize is " + maxPoolSize);
    }

    /**
     * The holder class is initialized on first access, so the instance and its pool are created
     * lazily and only once, under the JVM's class-initialization lock.
     */
    public static LocalImageLoader getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Runs decodeImage with no session, so events it records have no session attached. requestType
     * becomes the decode mode that decodeImage switches on.
     */
    public DownloadResult loadImage(
            int requestType,
            String requestUrl,
            int retryCount,
            long maxWidth,
            long maxHeight,
            boolean hasAlphaChannel,
            boolean usePersistentCache,
            boolean useMemoryCache,
            String host) {

        return decodeImage(null, requestType, requestUrl, retryCount,
                maxWidth, maxHeight, hasAlphaChannel,
                usePersistentCache, useMemoryCache, host);
    }


    /**
     * requestPriority selects the mode: -1 chooses from the format, 5 asks for region decoding,
     * and other values are used as given. A positive retryCount is used as the MediaStore image ID
     * for a thumbnail lookup. The result is marked with status 1 before it is returned.
     */
    public DownloadResult decodeImage(final LoadSession session, int requestPriority, String url,
            int retryCount, long maxWidth, long maxHeight, boolean isHighQuality,
            boolean usePersistentCache, boolean useMemoryCache, String host) {
        DownloadResult result = null;
        DecodeTask task = new DecodeTask(url, host);
        // An invalid task stops here with the task's own error code, before format detection and
        // without the status being set.
        if (!task.isValid()) {
            return new DownloadResult(task.errorCode);
        }

        // 按图片格式确定解码方式：0 普通位图，1 GIF，2 动图 WebP，5 区域解码
        ImageTypes.ImageFormat format = ImageTypes.getImageType(url, host);
        // Mode -1 is resolved from the format: static formats become 0, GIF becomes 1, and
        // animated WebP becomes 2. Any other format leaves -1, which the switch below handles like
        // 0.
        if (requestPriority == -1) {
            switch (format) {
                case JPEG:
                case SIMPLE_WEBP:
                case PNG_A:
                case PNG:
                case LOSSLESS_WEBP:
                case EXTENDED_WEBP_WITH_ALPHA:
                case BMP:
                    requestPriority = 0;
                    break;
                case ANIMATED_WEBP:
                    requestPriority = 2;
                    break;
                case GIF:
                    requestPriority = 1;
                    break;
                default:
                    break;
            }
        } else if (requestPriority == 5) {
            switch (format) {
                case JPEG:
                case SIMPLE_WEBP:
                case PNG_A:
                case PNG:
                case LOSSLESS_WEBP:
                    requestPriority = 5;
                    break;
                case ANIMATED_WEBP:
                    requestPriority = 2;
                    break;
                case GIF:
                    requestPriority = 1;
                    break;
                case EXTENDED_WEBP_WITH_ALPHA:
                case BMP:
                    requestPriority = 0;
                    break;
                default:
                    break;
            }
        }

        boolean hasDiskCache = false;
        switch (requestPriority) {
            case 1:
            case 2:
                // The bytes from getBytes(true) are returned as data without being decoded to a
                // bitmap, tagged with the format and URL.
                result = new DownloadResult(true, requestPriority).setData(task.getBytes(true)).setImageFormat(format).setUrl(url);
                break;
            case 5:
                // If the task cannot be region-decoded, or any setup step throws, a full decode is
                // returned instead. It passes true where the thumbnail path passes useMemoryCache.
                if (DecodeHelper.isRegionDecodable(task)) {
                    SkiaImageRegionDecoder decoder = new SkiaImageRegionDecoder();
                    try {
                        decoder.initDecoder(task.getBytes(false));
                        decoder.setRotation(task.getRotation());
                        // Tiles are loaded before the result is built, so a failure here also
                        // falls through to the full decode in the catch branch.
                        decoder.loadTiles(ImageEnvironment.getInstance().appContext, url, CachePolicy.DEFAULT);
                        result = new DownloadResult(true, requestPriority).setImageFormat(format).setDecoder(decoder).setUrl(url);
                    } catch (Exception e) {
                        result = DecodeHelper.decodeFull(task, format, url, maxWidth, maxHeight, isHighQuality,
                                usePersistentCache, CachePolicy.DEFAULT, true);
                        Logger.reportError(DecodeHelper.class, "regionDecodeFailed", "Failed to initialize bitmap decoder" + e);
                        e.printStackTrace();
                    }
                } else {
                    result = DecodeHelper.decodeFull(task, format, url, maxWidth, maxHeight, isHighQuality,
                            usePersistentCache, CachePolicy.DEFAULT, true);
                }
                break;
            case 3:
                // Mode 3, like any unknown mode, returns a success result that carries only the
                // URL and no image data.
                result = new DownloadResult(true, requestPriority).setUrl(url);
                break;
            case -1:
            case 0:
                ContentResolverInterface resolver = Privacy.createContentResolver(ImageCore.getInstance().appContext, host);
                // The thumbnail lookup needs a positive retryCount, which serves as the image ID,
                // and a resolver for this host.
                if (retryCount > 0 && resolver != null) {
                    Cursor thumbCursor = null;
                    try {
                        String[] projection = new String[]{
                                MediaStore.Images.Thumbnails.DATA,
                                MediaStore.Images.Thumbnails.IMAGE_ID};
                        thumbCursor = resolver.queryWithSort(
                                MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
                                projection,
                                MediaStore.Images.Thumbnails.IMAGE_ID + "=" + retryCount,
                                null,
                                null
                        );
                        // Only the first matching row is read. Any query or read exception is
                        // printed and the original source is decoded instead.
                        if (thumbCursor != null && thumbCursor.moveToFirst()) {
                            String path = thumbCursor.getString(thumbCursor.getColumnIndex(MediaStore.Images.Thumbnails.DATA));
                            // 只有path对应的文件存在且是file类型时才使用缩略图
                            if (new File(path).exists() && new File(path).isFile()) {
                                hasDiskCache = true;
                                // Points the decode at the thumbnail file; the source is set back
                                // to url after decoding.
                                task.source = path;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Closing in finally releases the cursor on every path, including
                        // exceptions.
                        if (thumbCursor != null) {
                            thumbCursor.close();
                        }
                    }
                }
                // Forwards the helper's raw-data and decode-start events to the session; other
                // events are ignored.
                result = DecodeHelper.decodeWithListener(task, format, url, maxWidth, maxHeight, isHighQuality,
                        usePersistentCache, CachePolicy.DEFAULT, useMemoryCache,
                        new DecodeHelper.DecodeListener() {
                            @Override
                            public void onEvent(String event, long ts) {
                                if ("getRawDataSuccess".equals(event)) {
                                    recordEvent(session, "fetchDataSuccess");
                                } else if ("startDecode".equals(event)) {
                                    recordEvent(session, "startDecode");
                                }
                            }
                        });
                // 使用了缩略图时，按原图的尺寸和旋转角度修正结果；缩略图解码失败则改为解码原图
                if (hasDiskCache) {
                    task.source = url;
                    // If the thumbnail decode fails, the original source gets a full decode and
                    // the size and rotation fix-up is skipped.
                    if (result == null || !result.isSuccess()) {
                        result = DecodeHelper.decodeFull(task, format, url, maxWidth, maxHeight,
                                isHighQuality, usePersistentCache, CachePolicy.DEFAULT, useMemoryCache);
                        break;
                    }
                    try {
                        // The size comes from the task's options, not from the decoded thumbnail.
                        // For a 90 or 270 rotation, width and height are swapped: options of 4000
                        // by 3000 give width 3000 and height 4000.
                        BitmapFactory.Options options = task.getOptions();
                        options.inPreferredConfig = isHighQuality ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
                        int rotation = task.getRotation();
                        if (rotation != 0 && rotation != 180) {
                            result.height = options.outWidth;
                            result.width = options.outHeight;
                        } else {
                            result.height = options.outHeight;
                            result.width = options.outWidth;
                        }
                        result.getSizeInfo().setSize(result.height, result.width);
                        // The decoded bitmap is rotated about its centre by the task's rotation. A
                        // rotation of 180 keeps the reported size but still rotates the pixels.
                        if (rotation != 0) {
                            Matrix matrix = new Matrix();
                            Bitmap bitmap = result.getBitmap();
                            matrix.setRotate(rotation, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
                            Bitmap newBitmap = Bitmap.createBitmap(bitmap,
                                    0,
                                    0,
                                    bitmap.getWidth(),
                                    bitmap.getHeight(),
                                    matrix,
                                    false);
                            // The source bitmap is recycled only when createBitmap returned a new
                            // object, so the bitmap handed back is never a recycled one.
                            if (newBitmap != bitmap) {
                                bitmap.recycle();
                            }
                            result.setBitmap(newBitmap);
                        }

                    } catch (Exception e) {
                        // A failure in the fix-up is printed, and the thumbnail result is returned
                        // as it stands.
                        e.printStackTrace();
                    }
                }
                break;
            default:
                result = new DownloadResult(true, requestPriority).setUrl(url);
                break;
        }
        // Every result leaving the switch gets status 1, whether or not it succeeded.
        result.setStatus(1);
        return result;
    }

    @Override
    public LocalLoadRequest createRequest() {
        return new LocalLoadRequest();
    }

    @Override
    public DownloadResult loadInBackground(PhotoDownloadRequest request) {
        DownloadResult result = loadImage(
                request.getType(),
                request.getSource().getUrl(),
                request.getRetryCount(),
                request.getWidth(),
                request.getHeight(),
                request.isAlpha(),
                request.isUseDiskCache(),
                request.isUseMemCache(),
                request.getTag());
        return result != null && result.isSuccess() ? resolveResult(request, result) : result;
    }

    @Override
    public void onRequestFinished(LocalLoadRequest session) {
        session.setState(LoadStatus.FINISHED);
    }

    @Override
    public void startRequest(LocalLoadRequest session) {
        // The state is set to PENDING before the task is queued, so it is already in place
        // whenever the task starts.
        session.setState(LoadStatus.PENDING);
        execute(new FetchFromLocalTask(session));
    }


    /**
     * Runs one decode per session and hands the result to every item waiting on it.
     */
    public class FetchFromLocalTask extends SessionTask<PhotoDownloadRequest, LocalLoadRequest> {


        public FetchFromLocalTask(LocalLoadRequest session) {
            super(session);
        }

        @Override
        public void run() {
            // Nothing to do when there is no session, no pending item, or the session has already
            // finished.
            if (session == null || session.isPendingEmpty() || session.getState() == LoadStatus.FINISHED) {
                return;
            }
            int retry = session.request.getRetryCount();
            recordEvent(session, "startFetchFromLocal");
            // Arguments map by position: hasExtra as isHighQuality, isPrefetch as
            // usePersistentCache, and isEnabled as useMemoryCache.
            DownloadResult result = decodeImage(session,
                    session.getPriority(),
                    session.getLoadPolicy().getUrl(),
                    retry,
                    session.getMaxWidth(),
                    session.getMaxHeight(),
                    session.hasExtra(),
                    session.isPrefetch(),
                    session.isEnabled(),
                    session.getHost());
            setResult(session, result);

            // Pending items are iterated and removed while the thread holds the session's monitor.
            synchronized (session) {
                if (result != null && result.isSuccess()) {
                    result.setStatus(1);
                    Iterator<LoadItem<PhotoDownloadRequest>> iterator = session.pendingIterator();
                    while (iterator.hasNext()) {
                        LoadItem<PhotoDownloadRequest> item = iterator.next();
                        // Each item resolves the shared result against its own request, so items
                        // on one session can end with different outcomes. Status 3 is reported for
                        // success and 4 for failure.
                        item.result = resolveResult(item.request, result);

                        if (item.result == null || !item.result.isSuccess()) {
                            notifyStatus(4, item);
                        } else {
                            notifyStatus(3, item);
                        }
                        // Each item is removed through the iterator as soon as it is reported, so
                        // it leaves the pending set one by one.
                        session.removeAndFinish(iterator);
                    }
                } else {
                    Iterator<LoadItem<PhotoDownloadRequest>> iterator = session.pendingIterator();
                    while (iterator.hasNext()) {
                        LoadItem<PhotoDownloadRequest> item = iterator.next();
                        // On failure every item gets the same result object, or a new one with
                        // error code 10001 when decoding returned null. That result is stamped
                        // with the session URL.
                        item.result = result != null ? result : new DownloadResult(10001);
                        item.result.setUrl(session.getUrl());
                        notifyStatus(4, item);
                        session.removeAndFinish(iterator);
                    }
                }
            }
        }
    }


    /**
     * Holds the singleton; its field is created when this class is first initialized.
     */
    public static class InstanceHolder {
        public static final LocalImageLoader INSTANCE = new LocalImageLoader();
    }
}
