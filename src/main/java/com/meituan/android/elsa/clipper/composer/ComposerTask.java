/*
 * Runs one video compose job through the native ComposerJni on a dedicated "compose" HandlerThread
 * and reports its progress and result to a ClipperListener. configure must come first: it builds
 * the thread, handler, native composer and progress ticker, and sets the per-process cache
 * directory in the config. start then posts a COMPOSE message that runs runCompose on that thread,
 * while a ticker on the main looper polls native progress each second. The volatile running flag
 * and the lock object let flush and stop on other threads wait for runCompose to end. release
 * posts RELEASE behind any queued COMPOSE, so native teardown happens after composing on the same
 * thread.
 */
package com.meituan.android.elsa.clipper.composer;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.edfu.utils.ElsaLogger;
import com.meituan.android.elsa.clipper.ClipperConfigHolder;
import com.meituan.android.elsa.clipper.composer.intf.ComposerSession;
import com.meituan.android.elsa.clipper.utils.FileUtils;
import com.meituan.elsa.bean.clipper.ClipperTrackParams;
import com.meituan.elsa.bean.config.CodecConfig;
import com.meituan.elsa.constants.ElsaConstants;
import com.meituan.elsa.intf.clipper.ClipperListener;
import com.meituan.elsa.video.jni.ComposerJni;
import com.sankuai.android.jarvis.Jarvis;

import java.io.File;

public class ComposerTask implements ComposerSession {

    public Handler composeHandler;
    public volatile boolean running;
    /**
     * Monitor for the running handshake: runCompose clears running and calls notifyAll under it,
     * waking waiters in flush and stop.
     */
    public Object lock;
    public ClipperTrackParams clipInfo;
    public String protocol;
    public HandlerThread composeThread;
    public ComposerJni jniComposer;
    public CodecConfig config;
    /**
     * Starts at 0, so the first initCacheFile call in a process always runs the cleanup of other
     * entries.
     */
    public int lastPid;
    public ClipperListener listener;

    public Context appContext;

    public ProgressTicker progressTask;

    public ComposerTask(Context context) {
        lock = new Object();
        appContext = context.getApplicationContext();
    }

    public void setConfig(CodecConfig config) {
        this.config = config;
    }

    @Override
    public void configure(CodecConfig config, ClipperTrackParams track) {
        ElsaLogger.info("ElsaClipper_", "ComposerTask", "init");
        this.config = config;
        this.clipInfo = track;
        // config is set before initCacheFile, which writes resources_save_dir into it.
        this.composeThread = new HandlerThread("compose");
        this.composeThread.start();
        this.composeHandler = new ComposerHandler(composeThread.getLooper());
        this.jniComposer = new ComposerJni();
        // Ticks run on the main thread, so progress callbacks reach the listener there, not on the
        // compose thread.
        this.progressTask = new ProgressTicker(new Handler(Looper.getMainLooper()));
        initCacheFile();
    }

    @Override
    public void start(String protocol) {
        ElsaLogger.info("ElsaClipper_", "ComposerTask", "start");
        this.protocol = protocol;
        // Set before the COMPOSE message is posted, so flush or stop called right after start
        // already see a job in progress.
        running = true;
        ElsaLogger.info("ElsaClipper_", "ComposerTask", "enable_hw_encodec:" + config.enable_hw_encodec + ", enable_hw_decodec:" + config.enable_hw_decodec);
        jniComposer.setCodecConfig(this.config);
        composeHandler.sendEmptyMessage(COMPOSE);
    }

    @Override
    public void flush() {
        ElsaLogger.info("ElsaClipper_", "ComposerTask", "waitFinish");
        if (!running) {
            return;
        }
        // Each wait lasts at most 10 s, and the loop re-checks running after each timeout or
        // wakeup, so flush returns only once runCompose has cleared the flag.
        while (running) {
            synchronized (lock) {
                try {
                    lock.wait(10 * 1000);
                } catch (InterruptedException e) {
                    ElsaLogger.error("ElsaClipper_", "ComposerTask", e);
                }
            }
        }
    }

    @Override
    public void stop() {
        ElsaLogger.info("ElsaClipper_", "ComposerTask", "stop");
        if (!running) {
            ElsaLogger.warn("ElsaClipper_", "ComposerTask", "not started");
            return;
        }

        progressTask.stopTicker();
        // cancel is called from an executor thread, not the compose thread, because that thread is
        // blocked inside compose.
        Jarvis.obtainExecutor().execute(new Runnable() {
            @Override
            public void run() {
                jniComposer.cancel();
            }
        });
        // Waits once, at most 3 s, for runCompose to notify; onFinish below is called whether or
        // not the compose has ended by then.
        if (running) {
            synchronized (lock) {
                try {
                    lock.wait(3 * 1000);
                } catch (InterruptedException e) {
                    ElsaLogger.error("ElsaClipper_", "ComposerTask", e);
                }
            }
        }
        if (listener != null) {
            listener.onFinish();
        }
    }

    @Override
    public void release() {

        ElsaLogger.info("ElsaClipper_", "ComposerTask", "release");
        if (composeHandler == null) {
            return;
        }
        composeHandler.sendEmptyMessage(RELEASE);
    }

    public final void runCompose() {
        if (listener != null) {
            listener.onMessage(protocol);
        }
        // Reads the path from the track given to configure, before clipInfo is replaced below.
        String path = clipInfo.getOutputPath();
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        }
        ElsaLogger.info("ElsaClipper_", "ComposerTask", "=== outputPath:" + path);

        if (ClipperConfigHolder.isDebug()) {
            Intent intent = new Intent("elsaDumpProtocol");
            intent.putExtra("protocol", protocol);
            appContext.sendBroadcast(intent);
        }

        long start = System.currentTimeMillis();
        progressTask.startTicker();

        final ClipperTrackParams composeInfo = buildComposeInfo(this.config);
        // After this, clipInfo holds the track actually composed, so the path reported in onResult
        // comes from it.
        this.clipInfo = composeInfo;
        // Blocks the compose thread until the native compose returns its result code.
        int result = jniComposer.compose(protocol, composeInfo);

        ElsaLogger.info("ElsaClipper_", "ComposerTask", "compose result:" + result);
        progressTask.stopTicker();
        ElsaLogger.info("ElsaClipper_", "ComposerTask", "执行完毕progressTask.stop");

        synchronized (lock) {
            running = false;
            lock.notifyAll();
        }
        // For a result of -14 no onResult is sent; for any other code onResult reports true with
        // the raw code and the elapsed time in milliseconds.
        if (result != -14 && listener != null) {
            listener.onResult(true, result, clipInfo.getOutputPath(), System.currentTimeMillis() - start);
        }
    }

    public final void releaseResources() {
        //release native
        jniComposer.release();
        // quitSafely lets messages already due finish before the looper stops.
        composeThread.quitSafely();
    }

    private static final int COMPOSE = 2;
    private static final int RELEASE = 3;

    /**
     * Both message types are handled on the compose thread, in the order they were posted.
     */
    public class ComposerHandler extends Handler {
        public ComposerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case COMPOSE:
                    runCompose();
                    break;
                case RELEASE:
                    releaseResources();
                    break;
                default:
                    break;
            }
        }
    }

    public class ProgressTicker {
        public Runnable task;
        public Handler handler;

        public ProgressTicker(Handler handler) {
            this.task = new Runnable() {
                @Override public void run() {
                    reportProgress();
                    // The runnable reposts itself every 1000 ms until stopTicker removes the
                    // pending post.
                    handler.postDelayed(task, 1000);
                }
            };
            this.handler = handler;
        }

        public void startTicker() {
            handler.post(task);
        }

        public void stopTicker() {
            handler.removeCallbacks(task);
        }
    }

    public final double getProgress() {
        return jniComposer.getProgress();
    }

    public final void reportProgress() {
        if (listener != null && running) {
            // Native progress is a fraction scaled to a whole percent, truncated: 0.456 gives 45.
            listener.onProgress((int) (getProgress() * 100));
        }
    }

    @Override
    public void setCallback(ClipperListener callback) {
        this.listener = callback;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    /**
     * Uses elsa_cache/<pid> as the native resource directory. Every other entry in elsa_cache is
     * deleted once per process. With pid 1234, entries named 5678 and tmp are removed and 1234 is
     * kept.
     */
    public final void initCacheFile() {
        if (appContext == null) {
            return;
        }
        ElsaLogger.info("ElsaClipper_", "ComposerTask", "initCacheFile: begin");
        int pid = android.os.Process.myPid();
        String currentPid = String.valueOf(pid);

        File dir = CIPStorageCenter.requestExternalFilePath(appContext, ElsaConstants.CIPS_CHANNEL, "elsa_cache");
        File cacheDir = new File(dir, currentPid);

        if (dir.exists() && dir.isDirectory()) {
            File[] files = dir.listFiles();
            // 清理其他进程遗留的缓存目录
            if (pid != lastPid && files != null) {
                lastPid = pid;
                for (File file : files) {
                    if (!currentPid.equals(file.getName())) {
                        FileUtils.delete(file);
                    }
                }
            }
        } else {
            // If elsa_cache cannot be created, resources_save_dir is left as it was.
            if (!dir.mkdirs()) {
                ElsaLogger.info("ElsaClipper_", "ComposerTask", "initCacheFile: mkdir fail.");
                return;
            }
        }

        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        config.resources_save_dir = cacheDir.getAbsolutePath();
        ElsaLogger.info("ElsaClipper_", "ComposerTask", "initCacheFile: end");
    }

    // 非全硬件编解码时，输出尺寸按横竖屏固定为720x1280
    public final ClipperTrackParams buildComposeInfo(CodecConfig config) {
        // With no track or config, the stored track is returned unchanged.
        if (clipInfo == null || config == null) {
            return clipInfo;
        }

        if (!config.enable_hw_decodec || !config.enable_hw_encodec) {
            // Width below height counts as portrait: 1080x1920 becomes 720x1280. Square or
            // landscape, such as 1000x1000, becomes 1280x720.
            int w = clipInfo.getWidth() < clipInfo.getHeight() ? 720 : 1280;
            int h = clipInfo.getWidth() < clipInfo.getHeight() ? 1280 : 720;
            // Of the original track, only frame rate, output path, bitrate and key-frame interval
            // are copied into the new one.
            return new ClipperTrackParams.Builder().setFrameRate(clipInfo.getFrameRate())
                    .setOutputPath(clipInfo.getOutputPath())
                    .setWidth(w)
                    .setHeight(h)
                    .setBitrate(clipInfo.getBitrate())
                    .setKeyFrameInterval(clipInfo.getKeyFrameInterval())
                    .build();
        }
        return clipInfo;
    }
}
