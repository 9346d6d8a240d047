/*
 * Gives JavaScript a synchronous read of the test swim lane name stored through BaseSdkHelper. It
 * uses the application context captured at construction and passes an empty string as the fallback
 * value.
 */
package com.sankuai.rn.qcsc.common.debug;

import android.content.Context;
import android.support.annotation.Keep;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.meituan.android.qcsc.basesdk.BaseSdkHelper;

@Keep
public class QcscDebugModule extends ReactContextBaseJavaModule {

    private static final String KEY_TEST_SWIM_LANE_NAME = "test_swim_lane_name";

    public Context mContext;

    public QcscDebugModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // Keeps the application context, which outlives any single activity, for the storage
        // lookup.
        mContext = reactContext.getApplicationContext();
    }

    @Override
    public String getName() {
        return "QCSCDebugModule";
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public String swimlaneName() {
        return BaseSdkHelper.getInstance(mContext)
            .getString(KEY_TEST_SWIM_LANE_NAME, "");
    }
}
