// Stand-in for the card scanner SDK: the camera is a device that is not driven here, so a scan ends
// at once in each waiting callback's onError (camera not available).
package com.meituan.android.edfu.cardscanner;

import android.app.Activity;

import com.meituan.android.edfu.cardscanner.config.CameraConfig;
import com.meituan.android.edfu.cardscanner.constants.ErrorConstants;
import com.meituan.android.edfu.cardscanner.recognize.RecognizeResult;

import java.util.ArrayList;
import java.util.List;

public final class CardScanManager {
    private static final CardScanManager INSTANCE = new CardScanManager();
    private final List<ScanCallback> callbacks = new ArrayList<>();

    public interface ScanCallback {
        void onResult(int cameraType, RecognizeResult result);

        void onError(int errCode, String field);
    }

    public static CardScanManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addCallback(ScanCallback callback) {
        callbacks.add(callback);
    }

    public synchronized void unregisterCallback(ScanCallback callback) {
        callbacks.remove(callback);
    }

    public void startScan(Activity activity, CameraConfig config) {
        List<ScanCallback> waiting;
        synchronized (this) {
            waiting = new ArrayList<>(callbacks);
        }
        for (ScanCallback callback : waiting) {
            callback.onError(ErrorConstants.NO_CAMERA, ErrorConstants.getMessage(ErrorConstants.NO_CAMERA));
        }
    }
}
