/*
 * Runs card detection on a camera frame through native code. The native handle comes from
 * createNativeHandle and is freed by destroy. detect sends the native side the frame's image and a
 * five-float extra array that describes the frame rect. The native side calls back into
 * onStateChange with stage costs, and those are recorded as timing stats.
 */
package com.meituan.android.edfu.cardscanner.inspect;

import android.graphics.Rect;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.meituan.android.edfu.cardscanner.CardScannerContext;
import com.meituan.android.edfu.cardscanner.detector.DetectResult;
import com.meituan.android.edfu.cardscanner.detector.jni.JNICardDetect;
import com.meituan.android.edfu.cardscanner.inspect.multiinspect.MultiInspectConfig;
import com.meituan.android.edfu.cardscanner.tools.StatsReporter;
import com.meituan.android.edfu.cardscanner.utils.DisplayUtils;
import com.meituan.android.edfu.cardscanner.utils.Logger2;

public class DetectTask extends InspectTask<DetectResult> {

    public DetectTask(int algorithmType, @NonNull InspectData<DetectResult> algorithmParam, @NonNull MultiInspectConfig config) {
        super(algorithmType, algorithmParam, config);
    }

    @Override
    public DetectResult detect() {
        // Returns null if there is no native handle yet, it has been freed, or the frame has no
        // image data.
        if (nativeHandle != 0 && data.image != null && data.image.m_jDataObj != null) {
            ExtraInfo extraInfo = new ExtraInfo();
            // fData always holds five floats, and -1 marks a slot with no value. The call passes
            // the frame rect, so the first two slots carry its ratios.
            if (this.data.rect != null) {
                extraInfo.fData = computeFrameRatios(this.data.rect);
            } else {
                float[] minus1 = new float[5];
                for (int i = 0; i < 5; i++) {
                    minus1[i] = -1;
                }
                extraInfo.fData = minus1;
            }
            // The wrapper is built with false on every call; the native call produces the result.
            return JNICardDetect.detect(nativeHandle, data.image, new AlgorithmWrapper(algorithmType, algorithmParams, false), extraInfo);
        }
        return null;
    }

    // compute detect frame size against screen size
    public final float[] computeFrameRatios(Rect rect) {
        // Slots 0 and 1 hold height/width and top/screen height; the other three stay -1. For
        // example, a 600×300 rect whose top is 200 on a 2000-pixel-tall screen gives {0.5, 0.1,
        // -1, -1, -1}.
        float[] minus1 = new float[5];

        // A missing rect gives all five slots -1, as in detect.
        if (rect == null) {
            for (int i = 0; i < 5; i++) {
                minus1[i] = -1;
            }
            return minus1;
        }

        float frameRatio = 1.0f * rect.height() / rect.width();
        // Reads the screen height from the global CardScannerContext context at call time, so it
        // follows rotation or a resize.
        float topRatio = 1.0f * rect.top / DisplayUtils.getScreenSize(CardScannerContext.context).y;
        minus1[0] = frameRatio;
        minus1[1] = topRatio;

        for (int i = 2; i < 5; i++) {
            minus1[i] = -1;
        }
        return minus1;
    }

    @Override
    public long createNativeHandle() {
        // Passes this so the native object can call onStateChange on this task.
        return JNICardDetect.objInit(inputWidth, inputHeight, this);
    }

    @Override
    public void destroy() {
        freeNative();
    }

    /**
     * Zeroing the handle makes repeat calls do nothing and makes detect return null afterwards.
     */
    public final void freeNative() {
        Logger2.debug("DetectTask", "objFree nativeHandler: " + nativeHandle);
        if (nativeHandle != 0) {
            JNICardDetect.objFree(nativeHandle);
            nativeHandle = 0;
        }
    }

    // Called from native code with the cost of a stage; non-positive costs are skipped
    @Keep
    public void onStateChange(int index, int cost) {
        // Costs of zero or below are dropped without logging.
        if (cost <= 0) {
            return;
        }

        Logger2.info("DetectTask", "onStateChange code: " + index + " cost: " + cost);
        // Stage 0 is recorded as detect time, 1 as reflect time and 2 as blur time; any other
        // index is logged but not recorded.
        switch (index) {
            case 0:
                StatsReporter.getInstance().recordTime("cardscanner_frame_detect_time", cost);
                break;
            case 1:
                StatsReporter.getInstance().recordTime("cardscanner_frame_reflect_time", cost);
                break;
            case 2:
                StatsReporter.getInstance().recordTime("cardscanner_frame_blur_time", cost);
                break;
            default:
                break;
        }
    }
}
