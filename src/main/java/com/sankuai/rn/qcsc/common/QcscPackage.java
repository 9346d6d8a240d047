/*
 * Supplies React Native with the ride bundle's shared native modules and with no view managers.
 * Each call builds new module instances, all bound to the context it is given.
 */
package com.sankuai.rn.qcsc.common;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.sankuai.rn.qcsc.common.config.QcscABTestConfigJavaModule;
import com.sankuai.rn.qcsc.common.config.QcscEnvConfigJavaModule;
import com.sankuai.rn.qcsc.common.debug.QcscDebugModule;
import com.sankuai.rn.qcsc.common.dialog.QcsLoadingDialogModule;
import com.sankuai.rn.qcsc.common.dialog.QcsSimpleDialogModule;
import com.sankuai.rn.qcsc.common.passport.QcscUserCenterModule;
import com.sankuai.rn.qcsc.common.toast.QcscToastModule;
import com.sankuai.rn.qcsc.common.utils.QcscMrnUtilJavaModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The ride bundle's common native modules: configuration, debugging, dialogs, the user center,
 * toasts and the native helpers.
 */
public class QcscPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        // React Native finds each module by the name the module reports, so adding a module here
        // is all it takes to expose it.
        modules.add(new QcscABTestConfigJavaModule(reactContext));
        modules.add(new QcscEnvConfigJavaModule(reactContext));
        modules.add(new QcscDebugModule(reactContext));
        modules.add(new QcsLoadingDialogModule(reactContext));
        modules.add(new QcsSimpleDialogModule(reactContext));
        modules.add(new QcscUserCenterModule(reactContext));
        modules.add(new QcscToastModule(reactContext));
        modules.add(new QcscMrnUtilJavaModule(reactContext));
        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // The package exposes no native views, so it contributes no view managers.
        return Collections.emptyList();
    }
}
