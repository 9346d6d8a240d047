/*
 * Native module "PHXSyncBridgeManager" that lets JavaScript call native features by name through
 * two blocking synchronous bridge methods. The constructor publishes the known method names as
 * module constants. invoke and invokeWithCallback build a SyncBridgeRouter for the current
 * context, resolve a SyncBridgeBase for the given name, and return the WritableMap it produces,
 * with or without params. An unknown name throws IllegalArgumentException, while a failure during
 * execution is logged and returned as a failMap result.
 */
package com.meituan.android.phoenix.atom.mrn.nativemodule;

import android.support.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.meituan.android.phoenix.atom.mrn.nativemodule.syncbridge.SyncBridgeBase;
import com.meituan.android.phoenix.atom.mrn.nativemodule.syncbridge.SyncBridgeRouter;
import com.meituan.android.phoenix.atom.utils.LogUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class PHXSyncBridgeManagerModule extends ReactContextBaseJavaModule {

    public static final String MODULE_NAME = "PHXSyncBridgeManager";
    public static final String TAG = "PHXSyncBridgeManager";
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String METHOD_NAME_GET_AB_STRATEGY = "getABStrategy";
    public static final String METHOD_NAME_GET_ENV = "getEnv";
    public static final String METHOD_NAME_GET_MODE = "getMode";
    public static final String METHOD_NAME_GET_GUEST_CONST_DATA = "getGuestConstData";
    public static final String METHOD_NAME_GET_C_PRODUCT_META_DATA = "getCProdMetaData";
    public static final String METHOD_NAME_GET_SELECT_CITY = "getSelectedCity";
    public static final String METHOD_NAME_GET_LOCATE_CITY = "getLocatedCity";
    public static final String METHOD_NAME_GET_PLATFORM_CITY = "getCityInfo";
    public static final String METHOD_NAME_GET_USER_INFO = "getUserInfo";
    public static final String METHOD_NAME_GET_CITY_INFO_BY_CITY_ID = "getCityInfoByCityId";
    public static final String METHOD_NAME_PRELOAD_AB_TESTS = "preloadABTests";
    public static final String METHOD_NAME_SET_CACHE_CHECK_DATE = "setCacheCheckDate";
    public static final String METHOD_NAME_GET_CACHE_CHECK_DATE = "getCacheCheckDate";
    public static final String METHOD_NAME_GET_BUNDLE_VERSION = "getBundleVersion";
    public static final String METHOD_NAME_GET_CACHE_LOCATION = "getCacheLocation";
    public static final String METHOD_NAME_GET_STORAGE = "getStorage";
    public static final String METHOD_NAME_SET_STORAGE = "setStorage";
    public static final String METHOD_NAME_REMOVE_STORAGE = "removeStorage";
    public static final String METHOD_NAME_GET_DEVICE_LEVEL_INFO = "getDeviceLevelInfo";
    public static final String METHOD_NAME_GET_NETWORK_TIME = "getNetworkTime";

    public static final String METHOD_NAME_EXECUTE_PREFETCH = "executePrefetch";
    public static final String METHOD_NAME_GET_PREFETCH_RESULT = "getPrefetchResult";
    public static final String METHOD_NAME_PREFETCH_BFF = "prefetchBFF";
    public static final String METHOD_NAME_PAGE_INIT_INFO = "getPageInitInfo";
    /**
     * A static map shared by every instance of this module. The constructor fills it and
     * getConstants returns it. Each new instance puts the same two keys again, replacing the
     * earlier lists with equal ones. When a patch intercepts the constructor, the early return
     * skips the filling, so an unfilled map is exported.
     */
    public static final Map<String, Object> methodList = new HashMap<>();

    /**
     * 实例化该 Module
     * @param reactContext
     */
    public PHXSyncBridgeManagerModule(ReactApplicationContext reactContext) {
        super(reactContext);
        if (PatchProxy.isSupport(new Object[]{reactContext}, this, changeQuickRedirect, 15072831)) {
            PatchProxy.accessDispatch(new Object[]{reactContext}, this, changeQuickRedirect, 15072831);
            return;
        }
        // All 24 declared method-name constants are published under "syncMethodList". The routing
        // in invoke never reads this list: lookup depends only on what SyncBridgeRouter.getModule
        // returns for the name. The list therefore only tells JavaScript which names exist.
        methodList.put("syncMethodList", Arrays.asList(
                METHOD_NAME_GET_AB_STRATEGY,
                METHOD_NAME_GET_ENV,
                METHOD_NAME_GET_MODE,
                METHOD_NAME_GET_GUEST_CONST_DATA,
                METHOD_NAME_GET_C_PRODUCT_META_DATA,
                METHOD_NAME_GET_SELECT_CITY,
                METHOD_NAME_GET_LOCATE_CITY,
                METHOD_NAME_GET_CITY_INFO_BY_CITY_ID,
                METHOD_NAME_GET_CACHE_CHECK_DATE,
                METHOD_NAME_SET_CACHE_CHECK_DATE,
                METHOD_NAME_PRELOAD_AB_TESTS,
                METHOD_NAME_GET_BUNDLE_VERSION,
                METHOD_NAME_GET_USER_INFO,
                METHOD_NAME_GET_CACHE_LOCATION,
                METHOD_NAME_GET_PLATFORM_CITY,
                METHOD_NAME_GET_STORAGE,
                METHOD_NAME_SET_STORAGE,
                METHOD_NAME_REMOVE_STORAGE,
                METHOD_NAME_GET_DEVICE_LEVEL_INFO,
                METHOD_NAME_GET_NETWORK_TIME,
                METHOD_NAME_EXECUTE_PREFETCH,
                METHOD_NAME_GET_PREFETCH_RESULT,
                METHOD_NAME_PREFETCH_BFF,
                METHOD_NAME_PAGE_INIT_INFO
        ));

        // A five-name subset in which each name also appears in syncMethodList. Like the first
        // list, invokeWithCallback does not consult it when routing.
        methodList.put("syncCallbackMethodList", Arrays.asList(
                METHOD_NAME_GET_AB_STRATEGY,
                METHOD_NAME_PRELOAD_AB_TESTS,
                METHOD_NAME_EXECUTE_PREFETCH,
                METHOD_NAME_GET_PREFETCH_RESULT,
                METHOD_NAME_PREFETCH_BFF
        ));
    }

    /**
     * Builds the error result handed back to JavaScript. The message is prefixed with "fail_". For
     * example, failMap(3, "timeout") gives {message: "fail_timeout", code: 3}. A null msg becomes
     * "fail_null" through string concatenation.
     */
    public static WritableMap failMap(int code, String msg) {
        if (PatchProxy.isSupport(new Object[]{new Integer(code), msg}, null, changeQuickRedirect, 1820953)) {
            return (WritableMap) PatchProxy.accessDispatch(new Object[]{new Integer(code), msg}, null, changeQuickRedirect, 1820953);
        }
        WritableMap result = Arguments.createMap();
        result.putString("message", "fail_" + msg);
        result.putInt("code", code);
        return result;
    }

    /**
     * Defaults the code to -1. Both invoke paths use this overload with the caught exception's
     * message, which may be null.
     */
    public static WritableMap failMap(String msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, null, changeQuickRedirect, 2586708)) {
            return (WritableMap) PatchProxy.accessDispatch(new Object[]{msg}, null, changeQuickRedirect, 2586708);
        }
        return failMap(-1, msg);
    }

    /**
     * 同步调用，所有模块的同步功能都通过该接口进行操作
     * @param methodName 要执行的方法名称
     * @param params 操作参数
     * @return 操作返回的Map格式结果，见各方法实现
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public WritableMap invoke(String methodName, @Nullable ReadableMap params) {
        if (PatchProxy.isSupport(new Object[]{methodName, params}, this, changeQuickRedirect, 15653992)) {
            return (WritableMap) PatchProxy.accessDispatch(new Object[]{methodName, params}, this, changeQuickRedirect, 15653992);
        }
        // Without a React context no router can be built, so JavaScript synchronously receives
        // null instead of a result map.
        if(getReactApplicationContext() == null){
            return null;
        }
        // A new router is created on every call. A null result means the name has no handler.
        SyncBridgeBase syncBridgeBase = new SyncBridgeRouter(getReactApplicationContext()).getModule(methodName);
        if (syncBridgeBase == null) {
            LogUtils2.logWarn(TAG, "无法处理同步桥方法，methodName:" + methodName);
            // This throw sits outside the try block, so an unknown name propagates to the bridge
            // as an exception instead of being turned into a failMap result.
            throw new IllegalArgumentException("Cannot find the right module by this methodName:" + methodName);
        } else {
            LogUtils2.logWarn(TAG, "methodName:" + methodName);
            try {
                WritableMap result;
                // A null or omitted params argument selects the no-argument execute. For example,
                // invoke("getEnv", null) calls execute(), and invoke("getEnv", {}) calls
                // executeWithParams.
                if (params == null) {
                    result = syncBridgeBase.execute();
                } else {
                    result = syncBridgeBase.executeWithParams(params);
                }
                return result;
            } catch (Throwable e) {
                LogUtils2.logWarn(TAG, "执行异常，methodName:" + methodName + e.getMessage());
                return failMap(e.getMessage());
            }
        }
    }

    /**
     * 同步调用，所有模块的同步功能都通过该接口进行操作
     * @param methodName 要执行的方法名称
     * @param params 操作参数
     * @param callback 异步回调
     * @return 操作返回的Map格式结果，见各方法实现
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public WritableMap invokeWithCallback(String methodName, @Nullable ReadableMap params, Callback callback) {
        if (PatchProxy.isSupport(new Object[]{methodName, params, callback}, this, changeQuickRedirect, 16632125)) {
            return (WritableMap) PatchProxy.accessDispatch(new Object[]{methodName, params, callback}, this, changeQuickRedirect, 16632125);
        }
        if(getReactApplicationContext() == null){
            return null;
        }
        // Routing and null handling match invoke. The difference is that the callback is passed on
        // to the bridge object's async variants, and the map returned here is only the synchronous
        // part of the result.
        SyncBridgeBase syncBridgeBase = new SyncBridgeRouter(getReactApplicationContext()).getModule(methodName);
        if (syncBridgeBase == null) {
            LogUtils2.logWarn(TAG, "无法处理同步桥方法，methodName:" + methodName);
            throw new IllegalArgumentException("Cannot find the right module by this methodName:" + methodName);
        } else {
            LogUtils2.logWarn(TAG, "methodName:" + methodName);
            try {
                WritableMap result;
                // As in invoke, null params selects the variant that takes only the callback.
                if (params == null) {
                    result = syncBridgeBase.executeAsync(callback);
                } else {
                    result = syncBridgeBase.executeWithParamsAsync(params, callback);
                }
                return result;
            } catch (Throwable e) {
                LogUtils2.logWarn(TAG, "执行异常，methodName:" + methodName + e.getMessage());
                return failMap(e.getMessage());
            }
        }
    }

    /**
     * Unlike the other methods, this one has no PatchProxy check. React Native exposes the
     * returned map to JavaScript as the module's constants, so it reflects whatever the last
     * constructor wrote into the shared static map.
     */
    @Override
    @Nullable
    public Map<String, Object> getConstants() {
        return methodList;
    }

    @Override
    public String getName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3430783)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3430783);
        }
        return MODULE_NAME;
    }

}
