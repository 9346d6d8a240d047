package com.facebook.react.bridge;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for React Native's CatalystInstanceImpl. No JavaScript runs here: a native module is
 * made on first request through its constructor taking the context, and kept; a JavaScript
 * module is a proxy whose calls reach no script.
 */
public class CatalystInstanceImpl implements CatalystInstance {
    private final ReactContext context;
    private final Map<Class<?>, NativeModule> nativeModules = new HashMap<>();
    private final Map<Class<?>, JavaScriptModule> jsModules = new HashMap<>();

    CatalystInstanceImpl(ReactContext context) {
        this.context = context;
    }

    @Override
    public synchronized <T extends NativeModule> T getNativeModule(Class<T> type) {
        // Modules are looked up by the Class object here. React Native's instance looks them up by
        // the name in the class's ReactModule annotation. A module that addNativeModule kept under
        // its concrete class is found only when it is asked for by that exact class.
        NativeModule module = nativeModules.get(type);
        if (module == null) {
            module = create(type);
            nativeModules.put(type, module);
        }
        return type.cast(module);
    }

    @Override
    public synchronized <T extends NativeModule> boolean hasNativeModule(Class<T> type) {
        return nativeModules.containsKey(type);
    }

    /** Keeps a native module that a package made, under its class. */
    public synchronized void addNativeModule(NativeModule module) {
        nativeModules.put(module.getClass(), module);
    }

    private <T> T create(Class<T> type) {
        try {
            for (Constructor<?> constructor : type.getConstructors()) {
                Class<?>[] params = constructor.getParameterTypes();
                if (params.length == 1 && params[0].isInstance(context)) {
                    return type.cast(constructor.newInstance(context));
                }
            }
            return type.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create native module " + type.getName(), e);
        }
    }

    @Override
    public synchronized <T extends JavaScriptModule> T getJSModule(Class<T> type) {
        JavaScriptModule module = jsModules.get(type);
        if (module == null) {
            module = (JavaScriptModule) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                    new InvocationHandler() {
                        @Override
                        public Object invoke(Object proxy, Method method, Object[] args) {
                            if (method.getDeclaringClass() == Object.class) {
                                return method.getName().equals("equals") ? proxy == args[0]
                                        : method.getName().equals("hashCode") ? System.identityHashCode(proxy)
                                        : type.getName();
                            }
                            return null;
                        }
                    });
            jsModules.put(type, module);
        }
        return type.cast(module);
    }

    @Override
    public long getMemoryUsage() {
        return 0;
    }
}
