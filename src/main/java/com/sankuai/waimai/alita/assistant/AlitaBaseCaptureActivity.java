/*
 * Sends each decoded scan to the overridable onCaptureResult hook, whose default only closes the
 * screen; handleDecode is final.
 */
package com.sankuai.waimai.alita.assistant;

import com.google.zxing.client.android.CaptureActivity;

/**
 * Alita二维码绑定
 */
public class AlitaBaseCaptureActivity extends CaptureActivity {
    @Override
    public final void handleDecode(String result) {
        onCaptureResult(result);
    }

    public void onCaptureResult(String result) {
        finish();
    }
}
