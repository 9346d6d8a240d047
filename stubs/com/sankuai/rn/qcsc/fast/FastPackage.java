// Stand-in for the ride React Native bundle's fast-ride package: the native modules of
// com.sankuai.rn.qcsc.fast, made for the container.
package com.sankuai.rn.qcsc.fast;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.sankuai.rn.qcsc.fast.common.CommonModule;
import com.sankuai.rn.qcsc.fast.dialog.QcscFeeConfirmDialog;
import com.sankuai.rn.qcsc.fast.driver.QcscDriverUtilModule;
import com.sankuai.rn.qcsc.fast.flight.QcscFlightNativeModule;
import com.sankuai.rn.qcsc.fast.map.QcscLBSConfigJavaModule;
import com.sankuai.rn.qcsc.fast.pay.QcscPayUtils;
import com.sankuai.rn.qcsc.fast.reddot.QcscRedDotModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FastPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new CommonModule(reactContext));
        modules.add(new QcscFeeConfirmDialog(reactContext));
        modules.add(new QcscDriverUtilModule(reactContext));
        modules.add(new QcscFlightNativeModule(reactContext));
        modules.add(new QcscLBSConfigJavaModule(reactContext));
        modules.add(new QcscRedDotModule(reactContext));
        modules.add(new QcscPayUtils(reactContext));
        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
