/*
 * Base for ad capabilities that answer events by name and can be bound to a StandardContainer. A
 * capability is initialized with a context and typed data, lists the events it answers, and
 * receives raw parameter maps. handleSyncEvent and handleAsyncEvent turn these maps into the
 * parameter type P before dispatching. Subclasses override dispatchSyncEvent or
 * dispatchAsyncEvent, whose defaults answer with a failure. Results travel as ResponseModel, which
 * records capability and event name plus either a result or a failure reason; buildResponse wraps
 * a code, message and data map into one.
 */
package com.sankuai.commercial.standard.capability;

import android.content.Context;

import com.meituan.msi.annotations.MsiSupport;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.commercial.standard.container.StandardContainer;
import com.sankuai.commercial.standard.model.CapabilityCallbacks.EventCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.OverridingMethodsMustInvokeSuper;

/**
 * 广告能力的基类，按事件名处理同步与异步事件。
 */
public abstract class AbsCapability<T, P> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 当前能力处理的数据
     */
    public T data;
    /**
     * 当前能力依赖的Context
     */
    public Context context;
    /**
     * 当前依赖的广告容器
     */
    public StandardContainer container;

    /**
     * 收发Event处理结果信息内容类
     */
    @MsiSupport
    public static class ResponseModel<T> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String capName;
        public String eventName;
        /**
         * Set by the constructor used: true with the two-argument form, false with the failure
         * form. Subclasses may also assign it directly.
         */
        public boolean isSuccess;
        /**
         * Payload of a successful event; it stays null after either constructor.
         */
        public T result;
        public String failReason;

        public ResponseModel(String capName, String eventName) {
            Object[] args = {capName, eventName};
            ChangeQuickRedirect changeQuickRedirect = ResponseModel.changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 9927384)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, 9927384);
                return;
            }
            this.capName = capName;
            this.eventName = eventName;
            this.isSuccess = true;
        }

        public ResponseModel(String capName, String eventName, String failReason) {
            Object[] args = {capName, eventName, failReason};
            ChangeQuickRedirect changeQuickRedirect = ResponseModel.changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 9198150)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, 9198150);
                return;
            }
            this.capName = capName;
            this.eventName = eventName;
            this.failReason = failReason;
            this.isSuccess = false;
        }
    }

    /**
     * 转换ADPouch内入参数据无法满足能力内使用类型,提供强制类型转换接口。
     */
    public abstract T castData(Object data);

    /**
     * 转换ADPouch内入参数据无法满足能力内使用类型,提供参数转换接口。
     */
    public abstract P convertParams(Map<String, Object> params);

    /**
     * 初始化能力,请在里面进行类数据初始化
     */
    @OverridingMethodsMustInvokeSuper
    public void initialize(Context context, T data) {
        // Overrides must call super so context and data are set; ContractTransformCapability does
        // this before creating its id counter.
        this.context = context;
        this.data = data;
    }

    public abstract void updateData(T pouchData);

    /**
     * 该能力包含哪些Event事件名
     */
    public abstract List<String> getEventNames();

    /**
     * 获得能力self name
     */
    public abstract String getCapabilityName();

    /**
     * 异步处理事件，参数中含有cpParams时使用cpParams。
     */
    public void handleAsyncEvent(String eventName, Map<String, Object> params, EventCallback<?> handler) {
        Object[] args = {eventName, params, handler};
        ChangeQuickRedirect changeQuickRedirect = AbsCapability.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15572335)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15572335);
            return;
        }
        try {
            P eventParams = null;
            // With null params or no cpParams entry, the whole map goes through convertParams, so
            // convertParams must accept null.
            if (params == null || !params.containsKey("cpParams")) {
                eventParams = convertParams(params);
            } else if (params.get("cpParams") instanceof Map) {
                eventParams = convertParams((Map<String, Object>) params.get("cpParams"));
            } else {
                eventParams = (P) params.get("cpParams");
            }
            dispatchAsyncEvent(eventName, eventParams, handler);
        } catch (Exception e) {
            // Exceptions thrown while converting or dispatching become a failure model carrying
            // the exception message. With no handler, they are dropped.
            if (handler != null) {
                ResponseModel model = new ResponseModel<>(getCapabilityName(), eventName, e.getMessage());
                handler.onResult(model);
            }
        }
    }

    /**
     * 同步处理事件，参数中含有cpParams时使用cpParams。
     */
    public ResponseModel<?> handleSyncEvent(String eventName, Map<String, Object> params) {
        Object[] args = {eventName, params};
        ChangeQuickRedirect changeQuickRedirect = AbsCapability.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 9874954)) {
            return (ResponseModel) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 9874954);
        }
        // This prepared failure model is returned only if conversion or dispatch throws, and its
        // default reason is then replaced by the exception message.
        ResponseModel<?> model = new ResponseModel<>(getCapabilityName(), eventName, "handleAbsSyncEvent error!");
        try {
            // Uses the same cpParams selection as the async path, but the dispatch result is
            // returned directly.
            if (params == null || !params.containsKey("cpParams")) {
                return dispatchSyncEvent(eventName, convertParams(params));
            }
            if (params.get("cpParams") instanceof Map) {
                return dispatchSyncEvent(eventName, convertParams((Map<String, Object>) params.get("cpParams")));
            }
            return dispatchSyncEvent(eventName, (P) params.get("cpParams"));
        } catch (Exception e) {
            model.failReason = e.getMessage();
        }
        return model;
    }

    /**
     * 回收Capability内的资源。
     */
    public abstract void release();

    /**
     * 设置需要绑定的Container
     */
    public void setContainer(StandardContainer container) {
        this.container = container;
    }

    public StandardContainer getContainer() {
        return container;
    }

    /**
     * Default for capabilities without async events: it replies at once with a failure model, or
     * does nothing when handler is null.
     */
    public void dispatchAsyncEvent(String eventName, P params, EventCallback<?> handler) {
        Object[] args = {eventName, params, handler};
        ChangeQuickRedirect changeQuickRedirect = AbsCapability.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 1631380)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 1631380);
            return;
        }
        if (handler != null) {
            handler.onResult(new ResponseModel<>(getCapabilityName(), eventName, "没有对应实现"));
        }
    }

    public ResponseModel<?> dispatchSyncEvent(String eventName, P params) {
        Object[] args = {eventName, params};
        ChangeQuickRedirect changeQuickRedirect = AbsCapability.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15504923)) {
            return (ResponseModel) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15504923);
        }
        // The default sync answer is a failure model, so an event the subclass does not handle
        // reports isSuccess false.
        return new ResponseModel<>(getCapabilityName(), eventName, "没有对应实现");
    }

    /**
     * Builds a success model whose result map holds code, msg and data, with null data replaced by
     * an empty map. For example, code 0, msg "ok" and data null give {code=0, msg=ok, data={}}.
     */
    public ResponseModel<Map<String, Object>> buildResponse(String eventName, int code, String msg, Map data) {
        Object[] args = {eventName, new Integer(code), msg, data};
        ChangeQuickRedirect changeQuickRedirect = AbsCapability.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15534886)) {
            return (ResponseModel) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15534886);
        }
        ResponseModel<Map<String, Object>> model = new ResponseModel<>(getCapabilityName(), eventName);
        Map<String, Object> map = new HashMap<>();
        map.put("code", code);
        map.put("msg", msg);
        map.put("data", null == data ? new HashMap<String, Object>() : data);
        model.result = map;
        return model;
    }

}
