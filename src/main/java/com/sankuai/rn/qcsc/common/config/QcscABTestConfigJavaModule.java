/*
 * Exposes a synchronous JS method that looks up an A/B test strategy by key through an
 * MrnUtilProvider. The provider is created in the constructor and rebuilt on demand if the field
 * is null.
 */
package com.sankuai.rn.qcsc.common.config;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.meituan.android.qcsc.business.mrn.utils.DefaultMrnUtilProvider;
import com.meituan.android.qcsc.business.mrn.utils.MrnUtilProvider;

public class QcscABTestConfigJavaModule extends ReactContextBaseJavaModule {

    public MrnUtilProvider mIMrnUtilProvider;

    public QcscABTestConfigJavaModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mIMrnUtilProvider = new DefaultMrnUtilProvider();
    }

    @Override
    public String getName() {
        return "QcscABTestConfig";
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getStrategy(String key) {
        // The field is public and can be cleared from outside, so a default provider is recreated
        // before use.
        if (mIMrnUtilProvider == null) {
            mIMrnUtilProvider = new DefaultMrnUtilProvider();
        }
        return mIMrnUtilProvider.getStrategy(key);
    }
    
}
