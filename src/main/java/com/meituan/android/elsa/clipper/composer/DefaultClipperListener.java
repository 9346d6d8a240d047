/*
 * Implements ClipperListener by handing every callback, together with this listener instance, to
 * the matching static ClipperHelper dispatch method. A message goes to dispatchError, and results
 * keep their success flag, error code, message and time.
 */
package com.meituan.android.elsa.clipper.composer;

import com.meituan.elsa.intf.clipper.ClipperHelper;
import com.meituan.elsa.intf.clipper.ClipperListener;

public class DefaultClipperListener implements ClipperListener {
    @Override
    public void onMessage(String message) {
        ClipperHelper.dispatchError(this,message);
    }

    @Override
    public void onProgress(int progress) {
        ClipperHelper.dispatchProgress(this,progress);
    }

    @Override
    public void onResult(boolean success, int errorCode, String message, long time) {
        ClipperHelper.dispatchResult(this,success,errorCode,message,time);
    }

    @Override
    public void onFinish() {
        ClipperHelper.dispatchFinish(this);
    }
}
