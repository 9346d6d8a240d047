/*
 * Gives React Native's TurboModule manager a delegate that builds modules from the given packages.
 * Its hybrid state and its canCreateTurboModule answers come from a native library, which is
 * loaded when the class is first initialized.
 */
package com.facebook.react.turbomodule.delegate;

import com.facebook.jni.HybridData;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.common.annotations.VisibleForTesting;
import com.facebook.react.ReactPackage;
import com.facebook.react.turbomodule.core.ReactPackageTurboModuleManagerDelegate;
import com.meituan.android.soloader.SoLoader;

import java.util.List;

/**
 * rn 获取模块代理类
 */
public class RNTurboModuleManagerDelegate extends ReactPackageTurboModuleManagerDelegate {

    private static final String REACT_NATIVE_MODULE_PROVIDER = "rn_moduleprovider";

    static {
        // This runs in the static initializer, so the library is loaded before initHybrid or
        // canCreateTurboModule can be called on any instance.
        SoLoader.loadLibrary(REACT_NATIVE_MODULE_PROVIDER);
    }

    /**
     * 对外的构造方法
     */
    public RNTurboModuleManagerDelegate(
            ReactApplicationContext reactApplicationContext,
            List<ReactPackage> packages) {
        super(reactApplicationContext, packages);
    }

    /**
     * 初始化Init 方法 对应cpp层代码
     */
    @Override
    protected native HybridData initHybrid();

    /***
     * 判断 native 层能否创建指定名称的 turbo module
     *
     * @param name module_name
     */
    @VisibleForTesting
    native boolean canCreateTurboModule(String name);

}
