package com.sankuai.titans.protocol.jsbridge;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sankuai.titans.protocol.webcompat.jshost.JsHost2;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

/**
 * A bridge handler of the web container: one object serves one call of the page. The call's JSON
 * data is read into T by the handler's declared type (fields marked @Expose); a sync handler
 * answers with doExecSync's result, an async one through jsCallback from doExecAsync. The answer
 * goes to the page's host as JSON, a RespResult's extras beside its own fields.
 */
public abstract class AbsJsHandler<T, R> {
    private static final Gson GSON = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
    private JsHost2 jsHost;
    private String callbackId;

    public JsHost2 jsHost() {
        return jsHost;
    }

    public void setJsHost(JsHost2 jsHost) {
        this.jsHost = jsHost;
    }

    public boolean isSync(T data) {
        return false;
    }

    public R doExecSync(T data) {
        return null;
    }

    public void doExecAsync(T data) {
    }

    public abstract void jsCallback(R result);

    /** Runs the page's call: data is its JSON arguments, callbackId names the page's callback. */
    public void exec(String data, String callbackId) {
        this.callbackId = callbackId;
        T param = parse(data);
        if (isSync(param)) {
            jsCallback(doExecSync(param));
        } else {
            doExecAsync(param);
        }
    }

    public void callbackResult(Object result) {
        JsonObject json = result == null ? new JsonObject() : GSON.toJsonTree(result).getAsJsonObject();
        if (result instanceof RespResult) {
            for (Map.Entry<String, Object> extra : ((RespResult<?>) result).getExtras().entrySet()) {
                json.add(extra.getKey(), new Gson().toJsonTree(extra.getValue()));
            }
        }
        if (jsHost != null) {
            jsHost.jsResponseCallback(callbackId, json.toString());
        }
    }

    @SuppressWarnings("unchecked")
    private T parse(String data) {
        Type type = paramType();
        if (type == Object.class || type == Void.class) {
            return null;
        }
        JsonElement json = GSON.fromJson(data == null || data.isEmpty() ? "{}" : data, JsonElement.class);
        return (T) GSON.fromJson(json, type);
    }

    /** T as the handler's class declares it; Object when it is left open. */
    private Type paramType() {
        Map<TypeVariable<?>, Type> bound = new HashMap<>();
        Class<?> type = getClass();
        while (type != AbsJsHandler.class) {
            Type superType = type.getGenericSuperclass();
            Class<?> raw = (Class<?>) (superType instanceof ParameterizedType ? ((ParameterizedType) superType).getRawType() : superType);
            if (superType instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) superType).getActualTypeArguments();
                TypeVariable<?>[] vars = raw.getTypeParameters();
                for (int i = 0; i < vars.length; i++) {
                    bound.put(vars[i], bound.containsKey(args[i]) ? bound.get(args[i]) : args[i]);
                }
            }
            type = raw;
        }
        Type param = bound.get(AbsJsHandler.class.getTypeParameters()[0]);
        return param == null || param instanceof TypeVariable ? Object.class : param;
    }
}
