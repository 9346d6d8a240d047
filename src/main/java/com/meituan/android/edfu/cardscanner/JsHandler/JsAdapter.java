package com.meituan.android.edfu.cardscanner.JsHandler;

import com.dianping.titans.js.JsBean;
import com.meituan.android.edfu.cardscanner.config.CameraConfig;
import com.meituan.android.edfu.cardscanner.recognize.RecognizeResult;

import org.json.JSONObject;

/**
 * Reads a page's scan request into the scanner's settings, and writes a scan's result for the page.
 */
public interface JsAdapter {
    CameraConfig buildConfig(JsBean bean);

    JSONObject convert(int cameraType, String message, RecognizeResult result);
}
