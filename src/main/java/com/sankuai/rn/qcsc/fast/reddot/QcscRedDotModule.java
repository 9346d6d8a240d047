/*
 * React Native module, registered under the name "QcscRedDot", that lets JS read and update
 * red-dot state kept by the RedDotManager singleton. JS can ask whether a dot id is shown, either
 * blocking or through a callback, fetch a dot's data as a JSON string, and mark a dot as clicked.
 * The module is also the manager's refresh listener. JS register and unregister calls are counted
 * in mListenerNum, so the module joins the manager only on the first register and leaves once the
 * count falls back to zero. Each manager refresh then emits "onRedDotRefreshed" to JS.
 */
package com.sankuai.rn.qcsc.fast.reddot;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.meituan.android.qcsc.basesdk.GsonHolder;
import com.meituan.android.qcsc.business.basebizmodule.reddots.RedDotManager;
import com.meituan.android.qcsc.business.basebizmodule.reddots.RedDotRefreshListener;
import com.meituan.android.qcsc.business.model.reddot.LocRedDot;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class QcscRedDotModule extends ReactContextBaseJavaModule implements RedDotRefreshListener {
    
    /**
     * Passed to every PatchProxy check. When isSupport reports a redirect, accessDispatch handles
     * the call, its result is returned, and the method body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    // 注册监听的调用数量
    public int mListenerNum;
    
    public QcscRedDotModule(ReactApplicationContext reactContext) {
        super(reactContext);
        if (PatchProxy.isSupport(new Object[]{reactContext}, this, changeQuickRedirect, 13262004)) {
            PatchProxy.accessDispatch(new Object[]{reactContext}, this, changeQuickRedirect, 13262004);
            return;
        }
        // Fields already default to 0, so the count also starts at zero when a redirect skips this
        // line.
        this.mListenerNum = 0;
    }
    
    @Override
    public String getName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1405922)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1405922);
        }
        // JS looks the module up under this name.
        return "QcscRedDot";
    }
    
    /**
     * 检查红点是否要显示
     *
     * @param key      红点 id
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean synCheckShowById(int key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, 3522263)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, 3522263);
        }
        // Marked blocking-synchronous, so the JS thread waits for the manager and gets the boolean
        // directly instead of through a callback.
        return RedDotManager.getInstance().isShowById(key);
    }
    
    /**
     * 检查红点是否要显示
     *
     * @param key      红点 id
     * @param callback 返回结果
     */
    @ReactMethod
    public void checkShowById(int key, Callback callback) {
        if (PatchProxy.isSupport(new Object[]{key, callback}, this, changeQuickRedirect, 13800196)) {
            PatchProxy.accessDispatch(new Object[]{key, callback}, this, changeQuickRedirect, 13800196);
            return;
        }
        // Same lookup as synCheckShowById, but the result goes back to the callback, which React
        // Native allows to be invoked only once.
        callback.invoke(RedDotManager.getInstance().isShowById(key));
    }
    
    /**
     * 注册当红点数据刷新的时候，触发 onRedDotRefreshed
     */
    @ReactMethod
    public void registerRefreshListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 375342)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 375342);
            return;
        }
        // Every call is counted, even when already registered, so that only the matching number of
        // unregister calls releases the listener.
        mListenerNum++;
        // 只在第一次调用时向管理器注册监听
        if (mListenerNum == 1) {
            RedDotManager.getInstance().registerRefreshListener(this);
        }
    }
    
    /**
     * 取消注册当红点数据刷新的时候，触发 onRedDotRefreshed
     */
    @ReactMethod
    public void unRegisterRefreshListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12277385)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12277385);
            return;
        }
        mListenerNum--;
        // Clamps extra unregister calls. For example, at count 0 an unregister gives -1, which
        // becomes 0, and the manager unregister below still runs. A later register then gives 1
        // and registers again.
        mListenerNum = Math.max(0, mListenerNum);
        if (mListenerNum <= 0) {
            // Runs whenever the count is zero after the decrement, including the clamped case.
            RedDotManager.getInstance().unregisterRefreshListener(this);
        }
    }
    
    /**
     * 标记该红点，已经被点击了
     *
     * @param key 红点 id
     */
    @ReactMethod
    public void markRedDotClick(int key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, 13199954)) {
            PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, 13199954);
            return;
        }
        // markRedDotClicked needs a context. When there is none, the click is dropped without any
        // result to JS.
        if (getReactApplicationContext() != null) {
            RedDotManager.getInstance().markRedDotClicked(getReactApplicationContext(), key);
        }
    }
    
    /**
     * 获取红点数据，以 JSON 字符串返回，没有数据时返回 "{}"
     *
     * @param key      红点 id
     * @param callback 返回结果
     */
    @ReactMethod
    public void getLocRedDotById(int key, Callback callback) {
        if (PatchProxy.isSupport(new Object[]{key, callback}, this, changeQuickRedirect, 13263496)) {
            PatchProxy.accessDispatch(new Object[]{key, callback}, this, changeQuickRedirect, 13263496);
            return;
        }
        LocRedDot redDot = RedDotManager.getInstance().getLocRedDot(key);
        // A missing dot yields "{}", so JS always receives a JSON object string. Otherwise the
        // shared Gson from GsonHolder serializes the LocRedDot.
        callback.invoke(redDot != null ? GsonHolder.getInstance().toJson(redDot) : "{}");
    }
    
    /**
     * 数据刷新的时候，需要触发事件 onRedDotRefreshed
     */
    @Override
    public void onRedDotDataRefreshed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5326436)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5326436);
            return;
        }
        if (getReactApplicationContext() != null) {
            // The event has no payload, so JS must call checkShowById or getLocRedDotById to read
            // the new state. Nothing is sent when there is no context.
            getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("onRedDotRefreshed", null);
        }
    }
}
