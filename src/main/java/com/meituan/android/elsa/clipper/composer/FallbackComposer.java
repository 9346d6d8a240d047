/*
 * Runs a composition through a ComposerTask, and when the task reports a hardware decode or encode
 * error, turns that hardware path off, starts the same path again and reports a codec-failure
 * metric. The class registers itself as the task's callback, so progress, messages and results
 * pass through it before reaching the caller's listener. Callers are expected to call configure
 * before start, since start and the error checks read codecConfig. The volatile running flag lets
 * flush block until composition ends: start sets it, and the final result or onFinish clears it
 * under lock, while a fallback restart leaves it set.
 */
package com.meituan.android.elsa.clipper.composer;

import android.content.Context;
import android.os.Build;

import com.meituan.android.edfu.utils.ElsaLogger;
import com.meituan.android.elsa.clipper.utils.CodecSettings;
import com.meituan.android.elsa.clipper.utils.MetricsReporter;
import com.meituan.elsa.bean.clipper.ClipperTrackParams;
import com.meituan.elsa.bean.config.CodecConfig;
import com.meituan.elsa.intf.clipper.ClipperListener;
import com.meituan.android.elsa.clipper.composer.intf.ComposerSession;

import java.util.HashMap;

public class FallbackComposer implements ComposerSession, ClipperListener {


    /**
     * Monitor for running; flush waits on it and the terminal callbacks notify it.
     */
    public Object lock;
    public ComposerTask hardwareComposer;
    public  volatile boolean running;
    public ClipperListener listener;
    public CodecConfig codecConfig;
    /**
     * Path passed to the last start, reused unchanged when a fallback restarts composition.
     */
    public String path;
    /**
     * String form of ComposerUtils.getResolution(path). It tags metrics and, with the suffix
     * _resolution, keys CodecSettings.hwEncodeResolutionMap.
     */
    public String pathKey;
    public Context context;
    public FallbackComposer(final Context context){
        lock = new Object();
        hardwareComposer = new ComposerTask(context);
        // Routes the task's callbacks into this class, so onResult can decide whether to retry
        // before the caller hears of it.
        hardwareComposer.setCallback(this);
        this.context = context;
    }

    @Override
    public void onMessage(String message) {
        if (listener != null) {
            listener.onMessage(message);
        }
    }

    @Override
    public void onProgress(int progress) {
        if (listener != null) {
            listener.onProgress(progress);
        }
    }

    @Override
    public void configure(CodecConfig config, ClipperTrackParams trackParams) {
        this.codecConfig = config;
        hardwareComposer.configure(config, trackParams);
    }

    @Override
    public void flush() {
        // Returns at once when nothing was started or composition already ended.
        if(!running){
            return;
        }
        // Each wait times out after 10 seconds and the volatile flag is re-read, so a missed
        // notify only delays the return. A fallback restart keeps running true, so the caller
        // stays blocked.
        while (running) {
            synchronized (lock) {
                try {
                    lock.wait(10000);
                } catch (InterruptedException e) {
                    // An interrupt is only logged; the loop keeps waiting while running is true.
                    ElsaLogger.exception("ElsaClipper_","FallbackComposer",e);
                }
            }
        }
    }

    @Override
    public   void onResult(boolean success, int errorCode, String message, long time) {
        // Zero is success: the listener hears the result first, then waiters in flush are
        // released.
        if(errorCode == 0 ){
            if(listener != null) {
                listener.onResult(success, errorCode, message, time);
            }
            synchronized (lock) {
                running = false;
                lock.notifyAll();
            }
        }else if( isHardwareDecodeError(errorCode)){
            ElsaLogger.error("ElsaClipper_","FallbackComposer","hard decode error, fall back!");
            // 关闭硬解后重新合成
            codecConfig.enable_hw_decodec = false;
            // The static flag makes later starts in this process skip hardware decoding too.
            // running stays true so flush waits for the restarted run.
            CodecSettings.hwDecodeAvailable = false;
            hardwareComposer.setConfig(codecConfig);
            hardwareComposer.start(path);
            reportCodecFail("1");
        }else if(isHardwareEncodeError(errorCode)){
            ElsaLogger.error("ElsaClipper_","FallbackComposer","hard encode error, fall back!");
            // 关闭硬编后重新合成，并记录该分辨率不可硬编
            codecConfig.enable_hw_encodec = false;
            // Recorded per resolution, so start turns hardware encoding off again for later inputs
            // with the same pathKey.
            CodecSettings.hwEncodeResolutionMap.put(pathKey + "_resolution", false);
            hardwareComposer.setConfig(codecConfig);
            hardwareComposer.start(path);
            reportCodecFail("2");
        }else{
            synchronized (lock) {
                running = false;
                lock.notifyAll();
            }
            if(listener != null) {
                listener.onResult(success, errorCode, message, time);
            }
        }
    }

    @Override
    public void onFinish() {
        if(listener != null) {
            listener.onFinish();
        }
        synchronized (lock) {
            running = false;
            lock.notifyAll();
        }
    }

    public final void reportCodecFail(String code){
        HashMap<String,Object> map = new HashMap<>();
        // Tags are the device brand and model, the failure type (1 decode, 2 encode) and the
        // resolution key; the metric value is 0.
        map.put("MODEL",android.os.Build.BRAND + "_" +android.os.Build.MODEL);
        map.put("CODEC_FAIL_TYPE", code);
        map.put("CODEC_FAIL_RESOLUTION", pathKey);
        MetricsReporter.getInstance(context).report("elsaclipper_hw_codec_fail",
                0.0f,
                map);
    }
    @Override
    public void start(String path) {
        running = true;
        // Recomputed on each start; the fallback branches read it for the current path.
        pathKey = String.valueOf(ComposerUtils.getResolution(path));
        // Applies failures remembered from earlier runs, so a known hardware failure is not hit
        // again.
        if(codecConfig != null && codecConfig.enable_hw_decodec && !CodecSettings.hwDecodeAvailable){
            codecConfig.enable_hw_decodec = false;
        }
        // Applied only when an entry exists; entries written by onResult are false.
        if (codecConfig != null && codecConfig.enable_hw_encodec && CodecSettings.hwEncodeResolutionMap.get(pathKey + "_resolution") != null) {
            codecConfig.enable_hw_encodec = CodecSettings.hwEncodeResolutionMap.get(pathKey + "_resolution");
        }
        this.path = path;
        hardwareComposer.setConfig(codecConfig);
        hardwareComposer.start(path);
    }

    @Override
    public void stop() {
        hardwareComposer.stop();
    }

    @Override
    public void setCallback(ClipperListener callback) {
        this.listener = callback;
    }

    // 硬解错误码范围：(-3000, -2000]
    public final boolean isHardwareDecodeError(int errorCode) {
        // Matches only while hardware decoding is still on, so decode fallback restarts at most
        // once for a given config.
        if (codecConfig!= null && codecConfig.enable_hw_decodec && errorCode > -3000 && errorCode <= -2000 ) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    // 硬编错误码范围：(-4000, -3000]
    public final boolean isHardwareEncodeError(int errorCode) {
        // Range is (-4000, -3000]; it likewise requires hardware encoding still on, giving at most
        // one encode fallback per config.
        if (codecConfig!= null && codecConfig.enable_hw_encodec &&  errorCode > -4000 && errorCode <= -3000) {
            return true;
        }
        return false;
    }

    @Override
    public void release() {
        hardwareComposer.release();
    }
}
