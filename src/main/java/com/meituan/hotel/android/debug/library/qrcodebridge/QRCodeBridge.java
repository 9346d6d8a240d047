/*
 * Exposes a React Native module through which JavaScript sends QR config actions to native
 * handlers registered in the QRCodeManager singleton. On each config call it adds a lifecycle
 * listener if none is active. It then checks whether the registered handlers are still alive; if
 * they are not, it clears everything and registers them again from a CommonActionHandler,
 * ServiceLoader implementations and the class names in DebugConstants. The bridge holds strong
 * references to the handlers because the manager holds only weak ones. A host destroy, a catalyst
 * teardown or a clear call from JavaScript drops the handlers, the activity and the manager's
 * maps.
 */
package com.meituan.hotel.android.debug.library.qrcodebridge;

import android.app.Activity;
import android.support.annotation.Keep;
import android.util.Log;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.meituan.hotel.android.debug.common.qrcodebridge.BridgeActionHandler;
import com.meituan.hotel.android.debug.common.qrcodebridge.ExtendedBridgeActionHandler;
import com.meituan.hotel.android.debug.library.CommonActionHandler;
import com.meituan.hotel.android.debug.library.DebugConstants;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.serviceloader.ServiceLoader;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

@ReactModule(name = QRCodeBridge.MODULE_NAME)
@Keep
public class QRCodeBridge extends ReactContextBaseJavaModule {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String MODULE_NAME = "MRNQRConfigBridge";

    /**
     * Classes resolved from DebugConstants.names; buildClassList fills it and clear empties it.
     */
    public ArrayList<Class> handlers;
    /**
     * Non-null only while a listener is attached to the React context; config adds one when this
     * is null, and onHostDestroy resets it.
     */
    public LifecycleEventListener lifecycleEventListener;
    public WeakReference<Activity> activityWeakReference;
    /**
     * Strong references to every registered handler, so the weak references in QRCodeManager stay
     * valid; handlersIsGC treats an empty list or a null first entry as lost registrations.
     */
    public ArrayList<BridgeActionHandler> handlersInstances;

    public QRCodeBridge(ReactApplicationContext reactContext) {
        super(reactContext);
        if (PatchProxy.isSupport(new Object[]{reactContext}, this,changeQuickRedirect,16423239)){
            PatchProxy.accessDispatch(new Object[]{reactContext}, this,changeQuickRedirect,16423239);
            return;
        }
        handlers = new ArrayList<>();
        handlersInstances = new ArrayList<>();
        lifecycleEventListener = null;
        // getCurrentActivity can be null this early; getActivity fetches it again once this
        // reference is cleared or empty.
        activityWeakReference = new WeakReference<>(getCurrentActivity());
        QRCodeManager.getInstance().setActivity(activityWeakReference.get());
    }


    private void buildClassList() {
        if (PatchProxy.isSupport(new Object[]{}, this,changeQuickRedirect,11313982)){
            PatchProxy.accessDispatch(new Object[]{}, this,changeQuickRedirect,11313982);
            return;
        }
        try {
            if (DebugConstants.names == null || DebugConstants.names.length <= 0) return;
            for (int i = 0; i < DebugConstants.names.length; i++) {
                handlers.add(Class.forName(DebugConstants.names[i]));
            }
        } catch (Exception e) {
            Log.e("buildClassList", e.getMessage());
        }
    }

    private Activity getActivity() {
        if (PatchProxy.isSupport(new Object[]{}, this,changeQuickRedirect,15100119)){
            return (Activity) PatchProxy.accessDispatch(new Object[]{}, this,changeQuickRedirect,15100119);
        }
        // Reuses the stored activity while it is still reachable; otherwise asks React for the
        // current one and passes it to the manager.
        if(activityWeakReference !=null && activityWeakReference.get()!=null) return activityWeakReference.get();
        activityWeakReference = new WeakReference<>(getCurrentActivity());
        QRCodeManager.getInstance().setActivity(activityWeakReference.get());
        return activityWeakReference.get();
    }


    private boolean handlersIsGC(){
        // 检查 handler 是否已经被 GC，或 QRCodeManager 中已没有映射关系；是则清理并返回 true
        if(PatchProxy.isSupport(new Object[]{}, this,changeQuickRedirect,11594862)){
            return (boolean) PatchProxy.accessDispatch(new Object[]{}, this,changeQuickRedirect,11594862);
        }
        // registerHandlerIsEmpty also clears the manager when its maps are empty, so both sides
        // are reset before handlers are registered again.
        if(handlersInstances == null || handlersInstances.isEmpty() ||
                handlersInstances.get(0) == null || QRCodeManager.getInstance().registerHandlerIsEmpty()){
            clear();
            return true;
        }
        return false;
    }


    // 通过 DebugConstants 中的类名反射生成 handler 实例，并根据其 channel 注册对应的 actions
    private void initHandlerUseClassType() {
        if(PatchProxy.isSupport(new Object[]{}, this,changeQuickRedirect,5636473)){
            PatchProxy.accessDispatch(new Object[]{}, this,changeQuickRedirect,5636473);
            return;
        }
        buildClassList();
        if (handlers.isEmpty()) return;
        BridgeActionHandler handler;
        try{
            for (int i = 0; i < handlers.size(); i++) {
                // Each class needs a no-argument constructor, and setAccessible lets a non-public
                // one be used. A class without one, or whose constructor throws, stops the loop,
                // and handlers created before it stay registered.
                Constructor constructor = handlers.get(i).getDeclaredConstructor();
                constructor.setAccessible(true);
                handler = (BridgeActionHandler) constructor.newInstance();

                // 保留一份handler的强引用，用于在RN销毁HostDestroy的时候进行清理
                handlersInstances.add(handler);
                QRCodeManager.getInstance().registerActionWithObject(handler);
            }
        } catch (Exception e){
            Log.e("初始化异常",e.getMessage());
        }
    }


    private void initHandlerUseObject(){
        if(PatchProxy.isSupport(new Object[]{}, this,changeQuickRedirect,7650839)){
            PatchProxy.accessDispatch(new Object[]{}, this,changeQuickRedirect,7650839);
            return;
        }
        BridgeActionHandler commonActionHandler = new CommonActionHandler();
        // Only this handler gets the activity up front; the ServiceLoader and reflected handlers
        // receive it from QRCodeManager.config when they report none.
        commonActionHandler.setActivity(getActivity());
        handlersInstances.add(commonActionHandler);
        QRCodeManager.getInstance().registerActionWithObject(commonActionHandler);
    }

    private void initHandlerUseServiceLoader(){
        if(PatchProxy.isSupport(new Object[]{}, this,changeQuickRedirect,1634569)){
            PatchProxy.accessDispatch(new Object[]{}, this,changeQuickRedirect,1634569);
            return;
        }
        // A null result is skipped; each loaded handler is held strongly and registered under its
        // channel.
        List<ExtendedBridgeActionHandler> extendedBridgeActionHandlers = ServiceLoader.loadInstancesWithArgs(ExtendedBridgeActionHandler.class, null);
        if(extendedBridgeActionHandlers != null){
            for (ExtendedBridgeActionHandler ob : extendedBridgeActionHandlers){
                handlersInstances.add(ob);
                QRCodeManager.getInstance().registerActionWithObject(ob);
            }
        }
        List<CommonActionHandlerInterface> interfaces = ServiceLoader.loadInstancesWithArgs(CommonActionHandlerInterface.class, null);
        if(interfaces != null){
            for (CommonActionHandlerInterface ob : interfaces){
                handlersInstances.add(ob);
                QRCodeManager.getInstance().registerActionWithObject(ob);
            }
        }
    }


    /**
     * Registers in a fixed order: the common handler, then ServiceLoader handlers, then reflected
     * classes. A later registration for the same channel replaces the earlier one, so later
     * sources take precedence. An exception from either of the first two steps skips the remaining
     * ones.
     */
    private void initRegisterHandles() {
        if(PatchProxy.isSupport(new Object[]{}, this,changeQuickRedirect,7404989)){
            PatchProxy.accessDispatch(new Object[]{}, this,changeQuickRedirect,7404989);
            return;
        }
        try{
            initHandlerUseObject();
            initHandlerUseServiceLoader();
            initHandlerUseClassType();
        }catch (Exception e){
            Log.e("initRegisterHandles",e.getMessage());
        }
    }

    /**
     * Also callable from JavaScript. Resets the manager, which drops its singleton so the next
     * getInstance builds a new one, then detaches the activity from each held handler before
     * releasing them.
     */
    @ReactMethod
     public void clear() {
        if(PatchProxy.isSupport(new Object[]{}, this,changeQuickRedirect,2067971)){
            PatchProxy.accessDispatch(new Object[]{}, this,changeQuickRedirect,2067971);
            return;
        }

        QRCodeManager.getInstance().clear();
        // ---- QRCodeBridge -----------
        if (activityWeakReference != null) activityWeakReference.clear();

        if (handlers != null) handlers.clear();

        if (handlersInstances != null) {
            for (int i=0;i < handlersInstances.size();i++) {
                handlersInstances.get(i).setActivity(null);
            }
            handlersInstances.clear();
        }
    }




    /**
     * Entry point from JavaScript: action selects the handler whose channel lists it, and params
     * and cb are passed to that handler unchanged. Exceptions here are only logged and cb is not
     * invoked for them; QRCodeManager.config answers cb for unknown actions and for handler
     * errors.
     */
    @ReactMethod
    public void config(final String action, ReadableMap params, final Callback cb) {
        if (PatchProxy.isSupport(new Object[]{action, params, cb}, this,changeQuickRedirect,8047536)){
            PatchProxy.accessDispatch(new Object[]{action, params, cb}, this,changeQuickRedirect,8047536);
            return;
        }
        try {
            if(lifecycleEventListener==null) {
                /**
                 * 通过 lifecycleEventListener 监测 ReactContext 的生命周期，
                 * 当 RN 页面被销毁时，clear 实例缓存。
                 */
                lifecycleEventListener = new LifecycleEventListener() {
                    @Override
                    public void onHostResume() {
                    }

                    @Override
                    public void onHostPause() {
                    }

                    @Override
                    public void onHostDestroy() {
                        clear();
                        // The listener removes itself and is set to null so the next config call
                        // attaches a fresh one for the new host.
                        getReactApplicationContext().removeLifecycleEventListener(lifecycleEventListener);
                        lifecycleEventListener = null;
                    }
                };
                this.getReactApplicationContext().addLifecycleEventListener(lifecycleEventListener);
            }

            // 每次 config 时检查一遍，handler 已失效时重新注册
            if(handlersIsGC()) initRegisterHandles();

            QRCodeManager.getInstance().config(action, params, cb);
        } catch (Exception e) {
            Log.e("config",e.getMessage());
        }
    }

    @Override
    public void onCatalystInstanceDestroy() {
        if (PatchProxy.isSupport(new Object[]{}, this,changeQuickRedirect,3887432)){
            PatchProxy.accessDispatch(new Object[]{}, this,changeQuickRedirect,3887432);
            return;
        }
        // Tearing down the React instance releases the handlers and the manager's maps, just as a
        // host destroy does.
        super.onCatalystInstanceDestroy();
        clear();
    }


    @Override
    public String getName() {
        if (PatchProxy.isSupport(new Object[]{}, this,changeQuickRedirect,9762140)){
            return (String) PatchProxy.accessDispatch(new Object[]{}, this,changeQuickRedirect,9762140);
        }
        return MODULE_NAME;
    }
}
