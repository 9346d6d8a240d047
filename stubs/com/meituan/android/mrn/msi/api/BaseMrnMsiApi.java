// Stand-in for the React Native container's MSI API base: the API serves the React context of the
// page that the MSI bridge (not rebuilt) runs it for.
package com.meituan.android.mrn.msi.api;

import com.facebook.react.bridge.ReactContext;
import com.meituan.msi.bean.MsiCallback;

public class BaseMrnMsiApi {
    public ReactContext reactContext;

    public ReactContext getReactContext(MsiCallback callback) {
        return reactContext;
    }
}
