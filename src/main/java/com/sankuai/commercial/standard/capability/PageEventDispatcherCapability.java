/*
 * Routes page events between registered pages and pluggable handlers. init builds the supported
 * event list from two built-in names, the two page-visibility names and the event name of each
 * PageEventHandler returned by ServiceLoader.j; the handler names are also kept in
 * externalEventNames. handleAsyncEvent can store or remove a page's callback keyed by view_id,
 * pass an external event to a handler that is created and cached on first use, or wrap any other
 * event in a successful ResponseModel. dispatchEvent sends that model to each page whose declared
 * name set contains the event. This class is itself an EventCallback and is passed to each
 * handler's init, so handler results return through onSuccess and onFailure into the same fan-out.
 * release clears the maps and releases cached handlers.
 */
package com.sankuai.commercial.standard.capability;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.commercial.standard.model.callback.EventCallback;
import com.sankuai.meituan.serviceloader.ServiceLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 页面事件分发功能
 */

public class PageEventDispatcherCapability extends AbsCapability<Map<String, Object>, Map<String, Object>> implements EventCallback {
    /**
     * Robust patch hook read by each PatchProxy.isSupport check in this class; while it is null,
     * every method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 外部事件
     */
    public List<String> externalEventNames;

    /**
     * view_id -> <支持的事件列表, EventCallback>
     */
    public HashMap<String, Pair<Set<String>, EventCallback>> pageCallbacks;

    /**
     * eventName -> eventHandler
     */
    public HashMap<String, PageEventHandler> eventHandlers;

    public Map<String, Boolean> pageStates;

    /**
     * 支持的事件列表
     */
    public List<String> supportedEventNames;

    /**
     * Holds pageAppear and pageDisappear; init copies them into supportedEventNames, so they reach
     * handleAsyncEvent's default branch and are broadcast to pages.
     */
    public List<String> pageEventNames;

    @Override
    public void init(Context context, Map<String, Object> args) {
        // If a Robust patch is registered for this method, the call goes to the patch and the body
        // below is skipped.
        if (com.meituan.robust.PatchProxy.isSupport(new Object[]{context, args}, this, changeQuickRedirect, 15130944)) {
            com.meituan.robust.PatchProxy.accessDispatch(new Object[]{context, args}, this, changeQuickRedirect, 15130944);
            return;
        }
        super.init(context, args);
        // These fields stay null until init runs, which is why the other methods null-check them
        // and return early.
        pageCallbacks = new HashMap<>();
        eventHandlers = new HashMap<>();
        pageStates = new HashMap<>();
        supportedEventNames = new ArrayList<>();
        pageEventNames = new ArrayList<>();
        //初始化一些公共的事件，如pageLifeCycle等
        supportedEventNames.add("pageLifeCycle");
        supportedEventNames.add("unRegisterReceiver");
        pageEventNames.add("pageAppear");
        pageEventNames.add("pageDisappear");
        // After this step supportedEventNames is [pageLifeCycle, unRegisterReceiver, pageAppear,
        // pageDisappear], followed by one name per handler found below.
        supportedEventNames.addAll(pageEventNames);

        // Created before the early return below, so the default branch of handleAsyncEvent can
        // call contains on it even when no handlers are found.
        externalEventNames = new ArrayList<>();

        // This local list shadows the eventHandlers field; it is used only to collect event names,
        // and the field map is filled later by dispatchToHandler.
        List<PageEventHandler> eventHandlers = ServiceLoader.j(PageEventHandler.class, null);

        if (eventHandlers == null || eventHandlers.isEmpty()) {
            return;
        }

        // A handler named pageLifeCycle or unRegisterReceiver is still added to both lists, but
        // handleAsyncEvent matches those two cases first, so such a handler never receives them.
        for (PageEventHandler eventHandler : eventHandlers) {
            supportedEventNames.add(eventHandler.getEventName());
            externalEventNames.add(eventHandler.getEventName());
        }
    }

    @Override
    public Map<String, Object> castData(Object data) {
        // Unchecked cast; passing a non-Map value throws ClassCastException here.
        return (Map<String, Object>) data;
    }

    @Override
    public void prepare(Map args) {

    }

    @Override
    public List<String> getEventNames() {
        // Returns the field itself, so a caller that adds to this list changes the names the
        // capability reports.
        return supportedEventNames;
    }

    @Override
    public Map<String, Object> convertParams(Map<String, Object> nonNullParams) {
        return nonNullParams;
    }

    @Override
    public void handleAsyncEvent(String eventName, Map<String, Object> nonNullParams, EventCallback<?> eventCallback) {
        if (com.meituan.robust.PatchProxy.isSupport(new Object[]{eventName, nonNullParams, eventCallback}, this, changeQuickRedirect, 16767397)) {
            com.meituan.robust.PatchProxy.accessDispatch(new Object[]{eventName, nonNullParams, eventCallback}, this, changeQuickRedirect, 16767397);
            return;
        }
        try {
            // A null eventName makes this switch throw NullPointerException, which the catch below
            // reports to eventCallback.
            switch (eventName) {
                case "pageLifeCycle":
                    //注册页面事件回调
                    registerCallback(eventName, nonNullParams, eventCallback);
                    break;
                case "unRegisterReceiver":
                    if (nonNullParams != null) {
                        //反注册页面事件回调
                        Object viewId = nonNullParams.get("view_id");
                        if (viewId instanceof String) {
                            if (pageCallbacks != null) {
                                // After removal, dispatchEvent no longer reaches this page's
                                // callback.
                                pageCallbacks.remove(viewId);
                            }
                            Log.d("CAP_PageEventDispatcher", "反注册通知事件 " + viewId);
                        }
                    }
                    break;
                default:
                    // Handler-provided names go to their handler. Any other name, for example
                    // pageAppear, becomes a ResponseModel with isSuccess true and the params as
                    // result, and it is broadcast to pages whose set contains pageAppear.
                    if (externalEventNames.contains(eventName)) {
                        dispatchToHandler(eventName, nonNullParams);
                    } else {
                        Log.d("CAP_PageEventDispatcher", "收到外部通知 " + eventName);
                        ResponseModel responseModel = new ResponseModel(getCapabilityName(), eventName);
                        responseModel.isSuccess = true;
                        responseModel.result = nonNullParams;
                        dispatchEvent(responseModel);
                    }
                    break;
            }
        } catch (Exception e) {
            // The caller learns of the failure through onFailure with the exception message; if
            // eventCallback is null, the failure is only logged.
            Log.wtf("CAP_PageEventDispatcher", "handleWithAsyncEvent: ", e);
            if (eventCallback != null) {
                eventCallback.onFailure(new PageEventDispatcherCapability.ResponseModel<>(getCapabilityName(), eventName, e.getMessage()));
            }
        }
    }


    /**
     * 分发给对应的handler
     */
    public final void dispatchToHandler(String eventName, Map<String, ?> params) {
        if (com.meituan.robust.PatchProxy.isSupport(new Object[]{eventName, params}, this, changeQuickRedirect, 439042)) {
            com.meituan.robust.PatchProxy.accessDispatch(new Object[]{eventName, params}, this, changeQuickRedirect, 439042);
            return;
        }
        if (eventHandlers == null) {
            return;
        }
        // Handlers are cached by event name. On the first call, the handler is initialised with
        // that call's params and this object as its callback; later calls reuse it and pass their
        // params only to handleEvent.
        PageEventHandler handler = eventHandlers.get(eventName);
        if (handler == null) {
            List<PageEventHandler> list = ServiceLoader.j(PageEventHandler.class, eventName.toString());
            //没有对应的事件处理者
            if (list == null || list.isEmpty()) {
                return;
            }
            // Only the first entry of the returned list is used.
            handler = list.get(0);
            handler.init(context, (Map) params, this);
            eventHandlers.put(eventName, handler);
        }
        // Results the handler reports go to onSuccess or onFailure and from there to
        // dispatchEvent.
        handler.handleEvent((Map) params);
    }

    @Override
    public void release() {
        if (com.meituan.robust.PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 9709293)) {
            com.meituan.robust.PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 9709293);
            return;
        }
        if (pageCallbacks != null) pageCallbacks.clear();
        if (eventHandlers != null) {
            // Each cached handler is released, then the cache is emptied, so a later
            // dispatchToHandler creates and initialises a new handler.
            for (String name : eventHandlers.keySet()) {
                PageEventHandler handler = eventHandlers.get(name);
                if (handler == null) {
                    continue;
                }
                handler.release();
            }
            eventHandlers.clear();
        }
        if (pageStates != null) pageStates.clear();
    }

    public final void registerCallback(String eventName, Map<String, Object> params, EventCallback<?> eventCallback) {
        if (com.meituan.robust.PatchProxy.isSupport(new Object[]{eventName, params, eventCallback}, this, changeQuickRedirect, 4825031)) {
            com.meituan.robust.PatchProxy.accessDispatch(new Object[]{eventName, params, eventCallback}, this, changeQuickRedirect, 4825031);
            return;
        }
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        if (params == null) {
            return;
        }
        Object viewIdObj = params.get("view_id");
        if (!(viewIdObj instanceof String)) {
            return;
        }
        if (pageCallbacks == null) {
            return;
        }
        Object o = params.get("support_event_names");
        // The names must arrive as a Set; a List of the same names fails this check and no
        // registration happens.
        if (!(o instanceof Set<?>)) {
            return;
        }
        Set<String> supportEventNames = (Set<String>) o;
        // A second registration with the same view_id replaces the earlier pair, and the given Set
        // is stored by reference.
        pageCallbacks.put(viewIdObj.toString(), new Pair<>(supportEventNames, eventCallback));
    }

    public final void dispatchEvent(ResponseModel responseModel) {
        if (com.meituan.robust.PatchProxy.isSupport(new Object[]{responseModel}, this, changeQuickRedirect, 10770461)) {
            com.meituan.robust.PatchProxy.accessDispatch(new Object[]{responseModel}, this, changeQuickRedirect, 10770461);
            return;
        }
        // A null model or an empty event name is logged and dropped without reaching any page.
        if (responseModel == null) {
            Log.e("CAP_PageEventDispatcher", "接收到通知事件 responseModel is null");
            return;
        }
        String eventName = responseModel.eventName;
        if (TextUtils.isEmpty(eventName)) {
            Log.e("CAP_PageEventDispatcher", "接收到通知事件 eventName is null");
            return;
        }
        Log.d("CAP_PageEventDispatcher", "接收到通知事件 " + responseModel.eventName);
        if (pageCallbacks == null) return;
        Set<String> viewIds = pageCallbacks.keySet();
        for (String viewId : viewIds) {
            Pair<Set<String>, EventCallback> pageCallback = pageCallbacks.get(viewId);
            if (pageCallback == null) {
                continue;
            }
            Set<String> supportEventNames = pageCallback.first;
            if (supportEventNames == null) {
                Log.d("CAP_PageEventDispatcher", "supportEventNames is null");
                continue;
            }
            // A page receives only the events it named in support_event_names at registration.
            if (!supportEventNames.contains(eventName)) {
                Log.d("CAP_PageEventDispatcher", "!supportEventNames.contains(eventName)");
                continue;
            }
            EventCallback eventCallback = pageCallback.second;
            if (eventCallback == null) {
                Log.d("CAP_PageEventDispatcher", "eventCallback is null");
                continue;
            }
            // The model's isSuccess flag picks onSuccess or onFailure, and the same model object
            // goes to every matching page.
            if (responseModel.isSuccess) {
                eventCallback.onSuccess(responseModel);
            } else {
                eventCallback.onFailure(responseModel);
            }
        }
    }

    /**
     * onSuccess and onFailure both forward to dispatchEvent, so the flag inside the model decides
     * how pages are called, not which method received it.
     */
    @Override
    public void onSuccess(ResponseModel responseModel) {
        if (com.meituan.robust.PatchProxy.isSupport(new Object[]{responseModel}, this, changeQuickRedirect, 3688999)) {
            com.meituan.robust.PatchProxy.accessDispatch(new Object[]{responseModel}, this, changeQuickRedirect, 3688999);
            return;
        }
        dispatchEvent(responseModel);
    }

    @Override
    public void onFailure(ResponseModel responseModel) {
        if (com.meituan.robust.PatchProxy.isSupport(new Object[]{responseModel}, this, changeQuickRedirect, 15917663)) {
            com.meituan.robust.PatchProxy.accessDispatch(new Object[]{responseModel}, this, changeQuickRedirect, 15917663);
            return;
        }
        dispatchEvent(responseModel);
    }

    @Override
    public String getCapabilityName() {
        if (com.meituan.robust.PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 16725166)) {
            return (String) com.meituan.robust.PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 16725166);
        }
        // Used as the capability name in every ResponseModel built here.
        return "CAP_PageEventDispatcher";
    }
}
