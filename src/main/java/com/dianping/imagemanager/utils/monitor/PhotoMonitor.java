/*
 * Decides which quality warnings a downloaded image triggers and queues reports about them.
 * computeWarningFlags compares the image's size, byte count and type with a MonitorSettings object
 * and with the view's size, and returns an OR of PhotoReportTask reason bits. When the result is
 * nonzero, callers wrap the details in a PhotoReportTask and hand it to submitReport, which runs
 * it on a shared background executor. All state here is static and shared: the default settings,
 * the screen density and the app version are each filled lazily on first use and then reused.
 */
package com.dianping.imagemanager.utils.monitor;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.dianping.imagemanager.utils.ImageTypes;
import com.dianping.imagemanager.utils.NamedThreadFactory;
import com.dianping.imagemanager.utils.downloadphoto.DownloadResult;
import com.sankuai.android.jarvis.Jarvis;

import java.util.Random;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 图片监控工具类
 * <p>
 * 使用方法：
 * 1. 图片下载结束后，调用computeWarningFlags方法，检测是否需要上报
 * 2. 如果返回值大于0，构造PhotoDetectInfo并创建PhotoReportTask，使用submitReport方法即可
 *
 */
public class PhotoMonitor {

    /**
     * Filled by getSettings on first use; computeWarningFlags falls back to it when the caller
     * passes null settings.
     */
    public static MonitorSettings settings;

    public static String appVersion;

    /**
     * The queue holds at most 128 tasks, and DiscardOldestPolicy drops the oldest queued report to
     * make room for a new one rather than blocking the caller or throwing.
     */
    public static Executor executor = Jarvis.newThreadPoolExecutor(
            "dpimage-picmonitor",
            1,
            1,
            1,
            TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(128),
            new NamedThreadFactory("dpimage-picmonitor"),
            new ThreadPoolExecutor.DiscardOldestPolicy());

    public static final Random random = new Random();

    public static boolean debug = false;

    public static boolean sampleEnabled = true;

    /**
     * A negative value means density has not been read yet; getDensity replaces it on first call.
     */
    public static float density = -1;

    /**
     * Compute warning flags int.
     *
     * @param viewWidth  the view width
     * @param viewHeight the view height
     * @param imageInfo  the image info
     * @param settings   the settings
     * @return the int
     */
    public static int computeWarningFlags(int viewWidth, int viewHeight, DownloadResult imageInfo, MonitorSettings settings) {
        // With no download result there is nothing to measure, so no flags are set.
        if (imageInfo == null) {
            return 0;
        }
        // A zero width or height returns 0 before any check runs, so even the file-size check is
        // skipped.
        if (imageInfo.width == 0 || imageInfo.height == 0) {
            return 0;
        }
        // Null settings fall back to the shared lazily created defaults.
        if (settings == null) {
            settings = getSettings();
        }
        // Each check ORs in its own bit, so an image that is both too large in dimension and too
        // large in bytes yields 0x1 | 0x2 = 3.
        int warnCode = 0;
        if (settings.isDimensionCheck()) {
            boolean width = imageInfo.width > settings.getMaxEdge();
            boolean height = imageInfo.height > settings.getMaxEdge();
            // When matchEitherAxis is true, both edges must exceed maxEdge; when false, one edge
            // is enough. Example: a 2000x800 image with maxEdge 1400 sets the flag only when
            // matchEitherAxis is false.
            boolean largeDimen = settings.isMatchEitherAxis() ? (width && height) : (width || height);
            if (largeDimen) {
                warnCode |= PhotoReportTask.REASON_LARGE_DIMENSION;
            }
        }
        if (settings.isFileSizeCheck()) {
            boolean fileSize;
            // Animated WebP and GIF are held to the animated limit (500KB by default) instead of
            // the still-image limit (300KB).
            if (imageInfo.getImageType() == ImageTypes.ImageFormat.ANIMATED_WEBP || imageInfo.getImageType() == ImageTypes.ImageFormat.GIF) {
                fileSize = imageInfo.getFileSize() > settings.getMaxAnimatedFileSize();
            } else {
                fileSize = imageInfo.getFileSize() > settings.getMaxFileSize();
            }
            if (fileSize) {
                warnCode |= PhotoReportTask.REASON_LARGE_FILESIZE;
            }
        }

        if (settings.isScaleCheck()) {
            // An axis whose view size is 0 or less never matches. Example: with viewWidth 300 and
            // factor 3, the width matches only above 900 pixels.
            boolean scaleWidth = viewWidth > 0 && imageInfo.width > viewWidth * settings.getScaleFactor();
            boolean scaleHeight = viewHeight > 0 && imageInfo.height > viewHeight * settings.getScaleFactor();
            boolean widthPhotoTooLargeForVIew = settings.isScaleBothAxes() ? (scaleWidth && scaleHeight) : (scaleWidth || scaleHeight);
            if (widthPhotoTooLargeForVIew) {
                warnCode |= PhotoReportTask.REASON_PHOTO_TOO_LARGE_FOR_VIEW;
            }
        }

        if (settings.isUpscaleCheck()) {
            // Integer division truncates the threshold. With viewWidth 100 and divisor 3 the limit
            // is 33, so only widths of 32 or less match.
            boolean upscaleWidth = viewWidth > 0 && imageInfo.width < (viewWidth / settings.getUpscaleDivisor());
            boolean upscaleHeight = viewHeight > 0 && imageInfo.height < (viewHeight / settings.getUpscaleDivisor());
            boolean widthPhotoTooSmallForVIew = settings.isUpscaleBothAxes() ? (upscaleWidth && upscaleHeight) : (upscaleWidth || upscaleHeight);
            if (widthPhotoTooSmallForVIew) {
                warnCode |= PhotoReportTask.REASON_PHOTO_TOO_SMALL_FOR_VIEW;
            }
        }
        return warnCode;
    }

    /**
     * 获取屏幕像素密度
     *
     * @param context 上下文
     * @return density
     */
    public static float getDensity(Context context) {
        // The first context's density is cached, and later contexts are not consulted.
        if (density < 0) {
            density = context.getResources().getDisplayMetrics().density;
        }
        return density;
    }

    public static String getAppVersion(Context context) {
        // A null or empty cached version is looked up again on every call. If the package lookup
        // fails, the stack trace is printed and the field stays as it was.
        if (TextUtils.isEmpty(appVersion)) {
            try {
                appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return appVersion;
    }

    public static MonitorSettings getSettings() {
        if (settings == null) {
            settings = new MonitorSettings();
        }
        return settings;
    }

    /**
     * 提交图片上报任务
     *
     * @param photoDetectInfo 图片检测信息
     */
    public static void submitReport(final PhotoReportTask photoDetectInfo) {
        // Building and logging the report happen on the executor thread, not on the caller's
        // thread.
        executor.execute(photoDetectInfo);
    }

    /**
     * Should sample.
     *
     * @return whether should report sample
     */
    public static boolean shouldSample() {
        // With sampling disabled this always returns true. Otherwise 10 of the 1000 possible
        // values pass, about 1% of calls.
        return !sampleEnabled || (random.nextInt(1000) < 10);
    }
}
