/*
 * Gathers three images for sharing a screenshot: a QR code made from the share bean's URL, a
 * rounded-corner logo, and the screenshot file itself decoded to a bitmap. prepareShare starts one
 * task per image, the QR task on a cached worker pool and the other two on the main thread. It
 * then blocks on a latch of three for up to four seconds. Each task stores its bitmap in the
 * ScreenShareHelper singleton and counts the latch down once when it finishes or skips. After the
 * wait, the callback is posted to the main thread with the same ScreenShotInfo that was passed in.
 */
package com.meituan.screenshare.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.meituan.android.base.util.QRCodeUtils;
import com.meituan.android.screenshot.listener.IScreenShotListener;
import com.meituan.screenshare.ScreenShareHelper;
import com.meituan.screenshare.entity.ScreenShareBean;
import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.common.util.DisplayUtils;
import com.sankuai.android.share.common.util.ShareConfigUtils;
import com.sankuai.android.share.interfaces.IShareBase;
import com.sankuai.android.share.util.RoundedCornersTransformation;
import com.sankuai.android.share.util.ShareLchUtils;
import com.sankuai.android.share.util.ShareLogUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 提供截屏处理的各种task
 */
public class ShareScreenshotHelper {

    public interface ShareCallback {

        //执行结束后回调
        void onSuccess(IScreenShotListener.ScreenShotInfo screenShot);

        //失败
        void onFailure();
    }

    /**
     * Worker pool that runs the QR encoding and the blocking wait of prepareShareAsync, so neither
     * blocks the main thread.
     */
    public static final ExecutorService cachedExecutor = Jarvis.newCachedThreadPool("screen-share");
    public static final MainThreadExecutor mainExecutor = new MainThreadExecutor();

    /**
     * 获取截屏数据,并在主线程中回调
     * 注意不要在主线程中调用，否则主线程中的task要等到超时后才会执行
     *
     * @param context  上下文
     * @param bean    分享对象
     * @param listener 截屏信息
     * @param callback 回调
     */
    public static void prepareShare(final Context context, final ScreenShareBean bean, final IScreenShotListener.ScreenShotInfo listener, final ShareCallback callback) {
        // The count of three matches the three tasks started below, each of which counts down once
        // on finishing or skipping.
        final CountDownLatch latch = new CountDownLatch(3);
        try {
            long start = System.currentTimeMillis();
            cachedExecutor.execute(new QrCodeTask(context, bean, latch));
            mainExecutor.execute(new ScreenShotImageTask(context, listener, latch));
            mainExecutor.execute(new LogoLoadTask(context, bean, latch));
            // The result of await is not checked, so after four seconds the flow goes on to the
            // callback whether or not every image is ready. Two of the tasks are posted to the
            // main handler, so a caller already on the main thread would hold them back until this
            // timeout ends.
            latch.await(4, TimeUnit.SECONDS);
            ShareLogUtils.log("\u603b\u6267\u884c\u8017\u65f6\uff1a" + (System.currentTimeMillis() - start));
        } catch (Exception e) {
            callback.onFailure();
        }finally {
            // Posted from finally, so the callback runs on the main thread whether the wait ended
            // normally, timed out or threw.
            mainExecutor.execute(() -> notifyListener(callback, listener));
        }
    }

    public static MainThreadExecutor getMainExecutor() {
        return mainExecutor;
    }

    /**
     * Gets no bitmaps itself; consumers read them from ScreenShareHelper, where the tasks stored
     * them.
     */
    public static void notifyListener(ShareCallback callback, IScreenShotListener.ScreenShotInfo listener) {
        callback.onSuccess(listener);
    }

    public static class QrCodeTask implements Runnable{
        public Context context;
        public ScreenShareBean bean;
        public CountDownLatch latch;

        public QrCodeTask(final Context context, final ScreenShareBean bean, final CountDownLatch latch){
            this.bean = bean;
            this.context = context;
            this.latch = latch;
        }

        @Override
        public void run() {
            long start =System.currentTimeMillis();
            // Skips drawing when there is no bean, no QR is wanted, or config is off. It also
            // skips a custom-QR bean with an empty URL, so the else branch below is only reached
            // for non-custom beans. For example, isCustomQR true with an empty URL skips; false
            // with an empty URL builds a link.
            if (bean != null && bean.isAddQRCode() && (!bean.isCustomQR() || !TextUtils.isEmpty(bean.getUrl())) && ShareConfigUtils.isEnabled()) {
                try {
                    ShareLogUtils.log("\u5f00\u59cb\u6267\u884c\u4e8c\u7ef4\u7801\u7ed8\u5236" + "  RequestQRTask \u6267\u884c\u8017\u65f6\uff1a"+(System.currentTimeMillis() - start));
                    Bitmap bitmap = null;
                    // A non-empty URL is encoded as given into a 400 by 400 QR bitmap.
                    if (!TextUtils.isEmpty(bean.getUrl())) {
                        //直接用url生成二维码
                        bitmap = QRCodeUtils.createQRCode(bean.getUrl(),
                                BarcodeFormat.QR_CODE,
                                400,
                                400);
                    } else {
                        //重新构造urL
                        ShareBaseBean baseBean = ShareUtils.buildShareBean(bean.getUrl(), bean);
                        // With no URL, a link carrying a parameter built by ShareLchUtils for the
                        // SCREENSHOT share type is encoded instead.
                        bitmap = QRCodeUtils.createQRCode("https://short.example/c/?lch=" +
                                ShareLchUtils.buildLch(IShareBase.ShareType.SCREENSHOT, baseBean, false), BarcodeFormat.QR_CODE, 400, 400);
                    }

                    // A null bitmap leaves the cached thumbnail unchanged rather than clearing it.
                    if (null != bitmap) {
                        //进行二维码缓存
                        ScreenShareHelper.getInstance().setThumbnailBitmap(bitmap);
                    }
                    latch.countDown();
                    ShareLogUtils.log("RequestQRTask \u6267\u884c\u8017\u65f6\uff1a" + (System.currentTimeMillis() - start));
                } catch (Exception e){
                    ShareLogUtils.log("RequestQRTask exception\uff1a"+e.getMessage());
                    latch.countDown();
                }
            }else {
                ShareLogUtils.log("\u4e0d\u6267\u884c\u4e8c\u7ef4\u7801\u7ed8\u5236");
                latch.countDown();
            }
        }
    }

    public static class LogoLoadTask implements Runnable{
        public Context context;

        public ScreenShareBean bean;

        public CountDownLatch latch;

        public LogoLoadTask(final Context context, final ScreenShareBean bean, final CountDownLatch latch){
            this.context = context;
            this.bean = bean;
            this.latch = latch;
        }

        @Override
        public void run() {
            // The logo is loaded only when a QR is wanted, a logo URL is set and config is
            // enabled; otherwise the latch is released at once.
            if(bean != null && bean.isAddQRCode() && !TextUtils.isEmpty(bean.getLogoImageUrl()) && ShareConfigUtils.isEnabled()) {
                long start = System.currentTimeMillis();
                ShareLogUtils.log("\u5f00\u59cb\u6267\u884clogo\u52a0\u8f7d"+ "  RequestLogoTask ");
                // The corner radius is 10dp converted to pixels for the device. Picasso delivers
                // both callbacks on the main thread.
                Picasso.with(context).load(bean.getLogoImageUrl()).transform(new RoundedCornersTransformation(context, DisplayUtils.dp2px(context, 10f) ,0)).into(new Target() {
                    @Override
                    public void onPrepareLoad(Drawable drawable) {

                    }

                    @Override
                    public void onBitmapFailed(Drawable drawable) {
                        // On failure the preview bitmap is cleared, so a stale logo from an
                        // earlier share is not reused.
                        ScreenShareHelper.getInstance().setPreviewBitmap(null);
                        latch.countDown();
                        ShareLogUtils.log("RequestLogoTask fail \u6267\u884c\u8017\u65f6\uff1a" + (System.currentTimeMillis() - start));
                    }

                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
                        ScreenShareHelper.getInstance().setPreviewBitmap(bitmap);
                        latch.countDown();
                        ShareLogUtils.log("RequestLogoTask success \u6267\u884c\u8017\u65f6\uff1a" + (System.currentTimeMillis() - start));
                    }
                });
            } else {
                ShareLogUtils.log("\u4e0d\u6267\u884clogo\u52a0\u8f7d"+ "  RequestLogoTask ");
                latch.countDown();
            }
        }
    }

    public static class ScreenShotImageTask implements Runnable{
        public Context context;

        public CountDownLatch latch;

        public IScreenShotListener.ScreenShotInfo listener;
        /**
         * Counts failed loads; it lives on the task because each retry re-posts this same
         * instance.
         */
        public int attempts;

        public ScreenShotImageTask(final Context context, final IScreenShotListener.ScreenShotInfo listener, final CountDownLatch latch){
            attempts = 0;
            this.context = context;
            this.latch = latch;
            this.listener = listener;
        }

        @Override
        public void run() {
            // A missing context, info or path releases the latch without loading anything.
            if(context == null || listener == null || TextUtils.isEmpty(listener.path)) {
                ShareLogUtils.log("\u4e0d\u6267\u884c\u622a\u5c4f\u56fe\u7247\u52a0\u8f7d " + listener);
                latch.countDown();
                return;
            }
            // Reset on every retry, so the logged duration covers only the last attempt.
            long start = System.currentTimeMillis();
            ShareLogUtils.log("\u5f00\u59cb\u6267\u884c\u622a\u5c4f\u56fe\u7247\u52a0\u8f7d" + "  RequestScreenShotImageTask");
            File file = new File(listener.path);
            Picasso.with(context).load(Uri.fromFile(file)).into(new Target() {
                @Override
                public void onPrepareLoad(Drawable drawable) {

                }

                @Override
                public void onBitmapFailed(Drawable drawable) {
                    ShareLogUtils.log("RequestScreenShotImageTask fail \u6267\u884c\u6b21\u6570\uff1a" + attempts);
                    // Allows five retries after the first failure, six loads in all, with 100 ms
                    // between them. That is about half a second of added delay, inside the
                    // four-second wait. The latch is only released after the last failure.
                    if(attempts < 5) {
                        attempts += 1;
                        // Reposting the whole task reruns run(), which re-checks the path and
                        // builds a new File and Target.
                        ShareScreenshotHelper.getMainExecutor().handler.postDelayed(ScreenShotImageTask.this,100);
                    }else {
                        latch.countDown();
                    }
                }

                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
                    ScreenShareHelper.getInstance().setScreenshotBitmap(bitmap);
                    latch.countDown();
                    ShareLogUtils.log("RequestScreenShotImageTask \u6267\u884c\u8017\u65f6\uff1a" + (System.currentTimeMillis() - start));
                }
            });
        }
    }

    public static final class MainThreadExecutor implements Executor {
        /**
         * Bound to the main looper and public so retries can use postDelayed instead of the
         * immediate post in execute.
         */
        public Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    }

    /**
     * Moves the blocking prepareShare onto the worker pool, so it can be called from the main
     * thread without stalling the two main-thread tasks.
     */
    public static void prepareShareAsync(Context context, ScreenShareBean bean, IScreenShotListener.ScreenShotInfo screenShot, @NonNull ShareCallback callback){
        cachedExecutor.execute(()-> prepareShare(context, bean, screenShot, callback));
    }
}
