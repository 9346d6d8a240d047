package com.meituan.android.common.locate.util;

import java.lang.reflect.Method;

/**
 * Calls to methods that the platform has but doesn't publish, by name.
 */
public class ReflectUtils {

    /** Invokes the target's public method of that name that takes as many arguments as given. */
    public static Object invoke(Object target, String methodName, Object[] args) throws Exception {
        for (Method method : target.getClass().getMethods()) {
            if (method.getName().equals(methodName) && method.getParameterTypes().length == args.length) {
                return method.invoke(target, args);
            }
        }
        throw new NoSuchMethodException(methodName);
    }
}
