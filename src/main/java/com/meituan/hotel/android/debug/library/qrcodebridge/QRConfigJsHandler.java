/*
 * Bridges a JavaScript "config" call to the shared QRCodeManager singleton. Each exec binds the
 * host activity, registers action handlers again when none remain, copies the "info" object into a
 * string-only WritableMap, and passes it to QRCodeManager.config with a callback that answers the
 * page. The handlersInstances list mirrors what is registered in the manager, and clear() resets
 * both together.
 */
package com.meituan.hotel.android.debug.library.qrcodebridge;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.WritableMap;
import com.meituan.hotel.android.debug.common.qrcodebridge.ExtendedBridgeActionHandler;
import com.meituan.hotel.android.debug.library.CommonActionHandler;
import com.sankuai.meituan.serviceloader.ServiceLoader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class QRConfigJsHandler extends BaseJsHandler {

    public WeakReference<Activity> activityWeakReference;

    public ArrayList<ExtendedBridgeActionHandler> handlersInstances;

    public QRConfigJsHandler() {
        handlersInstances = new ArrayList<>();
    }


    /**
     * Returns the cached activity while it is alive. Otherwise the host context must be an
     * Activity for the cast to succeed; it is cached weakly and pushed to the manager.
     */
    private Activity getActivity(){
        if(activityWeakReference != null && activityWeakReference.get() != null){
            return activityWeakReference.get();
        }
        Context context = jsHost().getContext();
        activityWeakReference = new WeakReference<>((Activity) context);
        QRCodeManager.getInstance().setActivity(activityWeakReference.get());
        return activityWeakReference.get();
    }

    // Returns true after clearing state when the registered handlers are gone and must be registered again.
    private boolean handlersIsGC(){
        if(handlersInstances != null && !handlersInstances.isEmpty()){
            if(handlersInstances.get(0) != null){
                // A non-empty local list is not enough here. If the manager's registry is empty,
                // clear() empties both sides so registration starts again without duplicate
                // entries.
                if(!QRCodeManager.getInstance().registerHandlerIsEmpty()){
                  return false;
                }
            }
        }
        clear();
        return true;
    }


    /**
     * clear() has just dropped the weak reference, so getActivity() fetches the host activity
     * again and re-sets it on the manager.
     */
    private void initHandlerUseObject(){
        ExtendedBridgeActionHandler commonAction = new CommonActionHandler();
        commonAction.setActivity(getActivity());
        handlersInstances.add(commonAction);

        QRCodeManager.getInstance().registerActionWithObject(commonAction);
    }

    private void initHandlerUseServiceLoader(){
        // Passes null as the constructor arguments, and a null result registers nothing.
        List<ExtendedBridgeActionHandler> bridgeActionHandlers = ServiceLoader.loadInstancesWithArgs(ExtendedBridgeActionHandler.class,null);
        if(bridgeActionHandlers != null){
            for (ExtendedBridgeActionHandler bridgeActionHandler : bridgeActionHandlers) {
                handlersInstances.add(bridgeActionHandler);
                QRCodeManager.getInstance().registerActionWithObject(bridgeActionHandler);
            }
        }
    }

    /**
     * Both steps share one try block. A failure in the common handler skips the service-loaded
     * ones, and the error is only logged, so exec still runs config.
     */
    private void initRegisterHandles(){
        try {
            initHandlerUseObject();
            initHandlerUseServiceLoader();
        }catch (Exception e){
            Log.e("initRegisterHandles",e.getMessage());
        }
    }



    @Override
    public String getSignature() {
        return "p+jfd98mvTqMJU+xpsnxaZRM1xPjC6C9DhIr+QaHsF8ryFqJQ6dUYmHnv0oXDhNq2T8os/8ygRO/FOvuwZY7EA==";
    }



    /**
     * Detaches the activity from every handler before emptying the list, so no handler keeps a
     * reference to it once cleared.
     */
    public void clear() {
        QRCodeManager.getInstance().clear();
        if (activityWeakReference != null) {
            activityWeakReference.clear();
        }
        if(handlersInstances != null){
            for (int i = 0; i < handlersInstances.size(); i++) {
                handlersInstances.get(i).setActivity(null);
            }
            handlersInstances.clear();
        }
    }


    @Override
    public void exec() {
        // Runs before the registration check so the manager has an activity even when no
        // re-registration happens.
        QRCodeManager.getInstance().setActivity(getActivity());
        if(handlersIsGC()){
            initRegisterHandles();
        }
        // args[0] is an error text and args[1] a success text. Both go back through jsCallback as
        // fields of one JSON object, for example ("error:x","") gives
        // {"errorMsg":"error:x","successMsg":""}. jsCallbackErrorMsg is used only when building
        // that object fails.
        Callback callback = new Callback() {
            @Override
            public void invoke(Object... args) {
                CallbackParams params = formatCallbackParams(args);
                if(!TextUtils.isEmpty(params.errorMessage)){
                    jsCallbackErrorMsg(params.errorMessage);
                }else {
                    jsCallback(params.params);
                }
            }
        };
        final String type = jsBean().argsJson.optString("type");
        JSONObject jsonObject = jsBean().argsJson.optJSONObject("info");
        // A missing or non-object "info" is reported through the callback, and config is never
        // reached.
        if (jsonObject == null) {
            callback.invoke("error:参数错误","");
            return;
        }

        WritableMap writableMaps = Arguments.createMap();

        try {
            Iterator<String> keys = jsonObject.keys();
            while (keys != null && keys.hasNext()) {
                String key = keys.next();
                // Every value is stored as a string, so a number such as 3 becomes "3".
                writableMaps.putString(key, jsonObject.getString(key));
            }
        }catch (JSONException e){
            callback.invoke("发生异常"+e.getMessage(),"");
            return;
        }
        QRCodeManager.getInstance().config(type, writableMaps, callback);
    }


    /**
     * formatCallbackParams sets exactly one field: params on success, or errorMessage when
     * building the JSON fails.
     */
    public static class CallbackParams{
        public String errorMessage;
        public JSONObject params;
    }

    /**
     * Missing arguments default to empty strings, and any argument that is present must be a
     * String because of the casts.
     */
    private CallbackParams formatCallbackParams(Object... args){
        String msg = "";
        String successMsg = "";
        if (args != null) {
            if (args.length > 0) {
                msg = (String) args[0];
            }
            if (args.length > 1) {
                successMsg = (String) args[1];
            }
        }

        CallbackParams response = new CallbackParams();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("errorMsg",msg);
            jsonObject.put("successMsg",successMsg);
            response.params = jsonObject;
        } catch (JSONException e) {
            response.errorMessage = "回调构造参数失败："+e.getMessage();
        }

        return response;
    }

}
