/*
 * Shows plain, error or success toasts through QcsToaster for messages sent from JavaScript under
 * the module name "QcscToast".
 */
package com.sankuai.rn.qcsc.common.toast;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.meituan.qcs.uicomponents.widgets.toast.QcsToaster;
import com.sankuai.rn.qcsc.fast.utils.ActivityUtils;

/**
 * toast提示
 */
public class QcscToastModule extends ReactContextBaseJavaModule {

    @Override
    public String getName() {
        return "QcscToast";
    }

    public QcscToastModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void show(String msg) {
        // A missing or dead current activity drops the message with no toast and no reply to
        // JavaScript. The same check guards all three methods.
        if (!ActivityUtils.isActivityAlive(getCurrentActivity())) return;

        QcsToaster.showToast(getCurrentActivity(), msg);
    }

    @ReactMethod
    public void showFailure(String msg) {
        if (!ActivityUtils.isActivityAlive(getCurrentActivity())) return;

        QcsToaster.showErrorToast(getCurrentActivity(), msg);
    }

    @ReactMethod
    public void showSuccess(String msg) {
        if (!ActivityUtils.isActivityAlive(getCurrentActivity())) return;

        QcsToaster.showSuccessToast(getCurrentActivity(), msg);
    }
}
