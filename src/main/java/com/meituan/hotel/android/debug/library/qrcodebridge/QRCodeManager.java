/*
 * Keeps a process-wide registry that routes bridge actions to handlers. Each handler is stored
 * under its channel as a weak reference, next to the array of actions that channel accepts. config
 * finds the channel whose array contains the action, supplies the stored activity to a handler
 * that has none, and calls handleAction; unknown actions and errors are reported through the
 * callback. clear empties the maps and discards the singleton, so the next getInstance starts with
 * a fresh, empty instance.
 */
package com.meituan.hotel.android.debug.library.qrcodebridge;

import android.app.Activity;
import android.support.annotation.Keep;
import android.util.Log;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.meituan.hotel.android.debug.common.qrcodebridge.BridgeActionHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

@SuppressWarnings("ALL")
@Keep
public final class QRCodeManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created lazily by getInstance and reset to null by clear.
     */
    public static QRCodeManager instance;
    public WeakReference<Activity> activityWeakReference;
    /**
     * Holds weak references only, so callers must keep the handlers reachable, as QRCodeBridge
     * does through handlersInstances. It is created together with channelWithAction on the first
     * registration.
     */
    public HashMap<String, WeakReference<BridgeActionHandler>> channelWithFunc;
    public LinkedHashMap<String, String[]> channelWithAction; // <channel, actions[]> 二级关联结构所有handler


    public static QRCodeManager getInstance() {
        if (PatchProxy.isSupport(new Object[]{}, null,changeQuickRedirect,3071299)){
            return (QRCodeManager) PatchProxy.accessDispatch(new Object[]{}, null,changeQuickRedirect,3071299);
        }
        if (instance == null) {
            synchronized (QRCodeManager.class) {
                if (instance == null) {
                    instance = new QRCodeManager();
                }
            }
        }
        return instance;
    }

    public void clear(){
        if (PatchProxy.isSupport(new Object[]{}, this,changeQuickRedirect,570713)){
            PatchProxy.accessDispatch(new Object[]{}, this,changeQuickRedirect,570713);
            return;
        }
        if (activityWeakReference != null) activityWeakReference.clear();
        activityWeakReference = null;
        if (channelWithFunc != null) channelWithFunc.clear();
        if (channelWithAction != null) channelWithAction.clear();
        // Any caller still holding this object keeps an emptied registry, while getInstance
        // returns a new one.
        instance = null;
    }


    public void config(final String action, ReadableMap params, final Callback cb) {
        if (PatchProxy.isSupport(new Object[]{action, params, cb}, this,changeQuickRedirect,13380719)){
            PatchProxy.accessDispatch(new Object[]{action, params, cb}, this,changeQuickRedirect,13380719);
            return;
        }
        try {
            // When no channel matches, this yields null, the HashMap lookup below finds nothing,
            // and the callback gets the unregistered-key message. When nothing was ever
            // registered, the maps are null and the resulting exception lands in the catch.
            String channel = getChannel(action);
            BridgeActionHandler handler = null;

            WeakReference<BridgeActionHandler> handlerWeakReference = channelWithFunc.get(channel);
            if (handlerWeakReference != null) {
                handler = handlerWeakReference.get();
                // Handlers registered without an activity receive the stored one here, on first
                // use.
                if(handler!=null && handler.getCurrentActivity() == null){
                    handler.setActivity(getActivity());
                }
            }

            String handleResult = null;
            if (handler != null) {
                // handleAction's result must be a String or null; anything else raises a
                // ClassCastException, which is answered by the error callback.
                handleResult = (String) handler.handleAction(action, params,cb);
            } else {
                cb.invoke("未注册的key", "");
            }

            if (handleResult != null) {
                Log.d("qrconfig->handleResult", handleResult);
            }
        } catch (Exception e) {
            Log.e("QRCodeManager", e.toString());

            // Every failure, including one thrown by a handler, is reported through cb with an
            // error message and an empty second argument.
            cb.invoke("发生了某些错误\uD83D\uDE23", "");
        }
    }


    /**
     * Looks up the handler registered under the sdk_common channel; returns null when nothing is
     * registered there or the handler has been collected.
     */
    public BridgeActionHandler getCommonActionHandler() {
        if (PatchProxy.isSupport(new Object[]{}, this,changeQuickRedirect,4763614)){
            return (BridgeActionHandler) PatchProxy.accessDispatch(new Object[]{}, this,changeQuickRedirect,4763614);
        }
        WeakReference<BridgeActionHandler> weakReference = channelWithFunc!=null && channelWithFunc.get("sdk_common")!=null?
                channelWithFunc.get("sdk_common") : null;
        return weakReference!=null?weakReference.get():null;
    }


    public void registerActionWithFunc(String channel, BridgeActionHandler actionHandler, String[] actions){
        if (PatchProxy.isSupport(new Object[]{channel, actionHandler, actions}, this,changeQuickRedirect,11583069)){
            PatchProxy.accessDispatch(new Object[]{channel, actionHandler, actions}, this,changeQuickRedirect,11583069);
            return;
        }
        if(channelWithFunc == null){
            channelWithFunc = new HashMap<>();
            channelWithAction = new LinkedHashMap<>();
        }
        WeakReference<BridgeActionHandler> handlerWeakReference = new WeakReference<>(actionHandler);
        // Registering a channel again replaces its handler and action array; in the LinkedHashMap
        // the channel keeps its original position.
        channelWithFunc.put(channel,handlerWeakReference);
        channelWithAction.put(channel,actions);
    }

    public boolean registerHandlerIsEmpty() {
        if (PatchProxy.isSupport(new Object[]{}, this,changeQuickRedirect,14134825)){
            return (boolean) PatchProxy.accessDispatch(new Object[]{}, this,changeQuickRedirect,14134825);
        }
        if(channelWithAction == null || channelWithAction.isEmpty() || channelWithFunc == null || channelWithFunc.isEmpty()) {
            // As a side effect, an empty registry also resets the manager, so getInstance returns
            // a new object afterwards.
            clear();
            return true;
        }
        return false;
    }


    public void setActivity(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this,changeQuickRedirect,3078792)){
            PatchProxy.accessDispatch(new Object[]{activity}, this,changeQuickRedirect,3078792);
            return;
        }
        // Only the first call after creation or clear stores a reference; later calls leave it
        // unchanged.
        if(this.activityWeakReference == null){
            this.activityWeakReference = new WeakReference<>(activity);
        }
    }


    public Activity getActivity(){
        if (PatchProxy.isSupport(new Object[]{}, this,changeQuickRedirect,15844596)){
            return (Activity) PatchProxy.accessDispatch(new Object[]{}, this,changeQuickRedirect,15844596);
        }
        return this.activityWeakReference != null ? this.activityWeakReference.get() : null;
    }

    private String getChannel(final String action) {
        if (PatchProxy.isSupport(new Object[]{action}, this,changeQuickRedirect,15681406)){
            return (String) PatchProxy.accessDispatch(new Object[]{action}, this,changeQuickRedirect,15681406);
        }
        // 根据 action 从 channelWithAction 映射表中根据values，遍历查找到对应的 key，然后就是 channel
        AtomicReference<String> reference = new AtomicReference<>();
        // The loop does not stop at a match, so when two channels list the same action, the one
        // inserted last wins; for example, with a: [x] and b: [x], action x resolves to b.
        for (Map.Entry<String, String[]> entry:channelWithAction.entrySet()) {
            if (Arrays.asList(entry.getValue()).contains(action)) {
                reference.set(entry.getKey());
            }
        }
        String channel = reference.get();
        return channel;
    }

    public void registerActionWithObject(BridgeActionHandler handler) {
        if (PatchProxy.isSupport(new Object[]{handler}, this,changeQuickRedirect,10290286)){
            PatchProxy.accessDispatch(new Object[]{handler}, this,changeQuickRedirect,10290286);
            return;
        }
        // Goes through getInstance rather than this object, so after a clear the handler lands in
        // the new singleton.
        QRCodeManager.getInstance().registerActionWithFunc(handler.getChannel(), handler, handler.getActions());
    }
}
