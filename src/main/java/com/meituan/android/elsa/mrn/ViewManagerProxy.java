/*
 * Lets script code call annotated methods of a React Native ViewManager by numeric index through
 * reflection. collectMethods gives each EdfuMRNFunction method a consecutive index and records its
 * public name, Method, optional second parameter type and worker flag. readModuleName takes the
 * module name from the class's ReactModule annotation. Both must run before getMethodIndexByName
 * and invokeByIndex are useful, since the maps start empty. invokeByIndex chooses the argument
 * shape and hands off to invokeMethod, which calls the manager directly or on a Jarvis executor.
 */
package com.meituan.android.elsa.mrn;

import android.text.TextUtils;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.ViewManager;
import com.meituan.android.edfu.utils.ElsaLogger;
import com.meituan.android.elsa.clipper.ClipperEnv;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.jarvis.Jarvis;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ViewManagerProxy {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until readModuleName finds a ReactModule name; also used as the log tag.
     */
    public String moduleName;
    /**
     * Maps the annotation value, or the Java method name when that value is empty, to the index
     * used by invokeByIndex.
     */
    public Map<String, Integer> methodIndexByName;
    public Map<Integer, Method> methodsByIndex;
    /**
     * Only filled for methods with exactly two parameters.
     */
    public Map<Integer, Type> paramTypesByIndex;
    public Class<Object> targetClass;
    public Class<?> viewManagerClass;
    public Object viewManager;
    /**
     * Indexes of methods marked EdfuMRNWorkThread, which run on the executor.
     */
    public List<Integer> workThreadIndexes;

    public ViewManagerProxy(Class<Object> cls, ViewManager<?, ?> viewManager) {
        Object[] objArr = {cls, viewManager};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3119610)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3119610);
            return;
        }
        this.methodIndexByName = new HashMap<>();
        this.methodsByIndex = new HashMap<>();
        this.workThreadIndexes = new ArrayList<>();
        this.paramTypesByIndex = new HashMap<>();
        this.targetClass = cls;
        // viewManager must be non-null; its runtime class is what collectMethods and
        // readModuleName scan.
        this.viewManagerClass = viewManager.getClass();
        this.viewManager = viewManager;
    }

    /**
     * For example, ["onTap"] gives {"onTap": {"registrationName": "onTap"}}; null or empty input
     * gives an empty map.
     */
    public Map<String, Object> buildBubblingEventTypes(String[] eventNames) {
        Object[] objArr = {eventNames};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3607834)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3607834);
        } else if (eventNames == null || eventNames.length == 0) {
            return Collections.emptyMap();
        } else {
            MapBuilder.Builder<String, Object> builder = MapBuilder.builder();
            for (String eventName : eventNames) {
                builder.put(eventName, MapBuilder.of("registrationName", eventName));
            }
            return builder.build();
        }
    }

    public Map<String, Integer> getMethodIndexByName() {
        // Returns the live field, so caller changes affect later lookups.
        return this.methodIndexByName;
    }

    public String getModuleName() {
        return this.moduleName;
    }

    // Invokes on a worker thread when runOnWorker is set, otherwise on the calling thread.
    public final void invokeMethod(final Object target, final Method method, final boolean hasArgument, final Object argument, boolean runOnWorker) {
        // The receiver is always the view manager, with target as first argument and the optional
        // argument second. On the worker path this returns before the method runs. Only
        // IllegalAccessException and InvocationTargetException are caught; an
        // IllegalArgumentException from a mismatched argument propagates.
        Object[] objArr = {target, method, new Byte(hasArgument ? (byte) 1 : 0), argument, new Byte(runOnWorker ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11325153)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11325153);
        } else if (runOnWorker) {
            Jarvis.obtainExecutor().execute(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    try {
                        if (hasArgument) {
                            method.invoke(ViewManagerProxy.this.viewManager, target, argument);
                        } else {
                            method.invoke(ViewManagerProxy.this.viewManager, target);
                        }
                    } catch (IllegalAccessException | InvocationTargetException e2) {
                        ElsaLogger.logException("ElsaMRN_", "ViewManagerProxy", e2);
                    }
                }
            });
        } else {
            try {
                if (hasArgument) {
                    method.invoke(this.viewManager, target, argument);
                } else {
                    method.invoke(this.viewManager, target);
                }
            } catch (IllegalAccessException | InvocationTargetException e2) {
                ElsaLogger.logException("ElsaMRN_", "ViewManagerProxy", e2);
            }
        }
    }

    public void invokeByIndex(Object target, int index, ReadableArray readableArray) {
        Object[] objArr = {target, new Integer(index), readableArray};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10528153)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10528153);
            return;
        }
        Method method = this.methodsByIndex.get(index);
        // An index that collectMethods never assigned only logs a warning.
        if (method == null) {
            ElsaLogger.warn("ElsaMRN_", this.moduleName, "method is null");
            return;
        }
        // ReadableMap or ReadableArray takes element 0 of the array, Object takes the whole array,
        // and any other type, or none, passes target alone; e.g. a (target, ReadableMap) method
        // called with [{w:1}] receives {w:1}.
        Type type = this.paramTypesByIndex.get(index);
        if (type == ReadableMap.class) {
            invokeMethod(target, method, true, readableArray.getMap(0), this.workThreadIndexes.contains(Integer.valueOf(index)));
        } else if (type == ReadableArray.class) {
            invokeMethod(target, method, true, readableArray.getArray(0), this.workThreadIndexes.contains(Integer.valueOf(index)));
        } else if (type == Object.class) {
            invokeMethod(target, method, true, readableArray, this.workThreadIndexes.contains(Integer.valueOf(index)));
        } else {
            invokeMethod(target, method, false, null, this.workThreadIndexes.contains(Integer.valueOf(index)));
        }
        ElsaLogger.info("ElsaMRN_", this.moduleName, "js invoke method:" + method.getName());
    }

    // Indexes the methods annotated with EdfuMRNFunction; the first parameter must be the target class,
    // an optional second one receives the JS argument.
    public void collectMethods() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11911982)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11911982);
            return;
        }
        // Indexes advance only for annotated methods, so they run from 0 without gaps, in
        // getDeclaredMethods order, which Java does not guarantee.
        int index = 0;
        for (Method method : this.viewManagerClass.getDeclaredMethods()) {
            EdfuMRNFunction edfuMRNFunction = (EdfuMRNFunction) method.getAnnotation(EdfuMRNFunction.class);
            if (edfuMRNFunction != null) {
                // When two methods resolve to the same name, the later one takes the name entry
                // while both stay in methodsByIndex.
                if (!TextUtils.isEmpty(edfuMRNFunction.value())) {
                    this.methodIndexByName.put(edfuMRNFunction.value(), Integer.valueOf(index));
                } else {
                    this.methodIndexByName.put(method.getName(), Integer.valueOf(index));
                }
                this.methodsByIndex.put(Integer.valueOf(index), method);
                if (method.getAnnotation(EdfuMRNWorkThread.class) != null) {
                    this.workThreadIndexes.add(Integer.valueOf(index));
                }
                Class<?>[] parameterTypes = method.getParameterTypes();
                IllegalArgumentException illegalArgumentException = null;
                if (parameterTypes.length == 0 || parameterTypes[0] != this.targetClass) {
                    illegalArgumentException = new IllegalArgumentException(
                            "one param is needed at least, and first param should be " + this.targetClass);
                }
                // This check runs second, so a three-parameter method with a wrong first type
                // reports only this message.
                if (parameterTypes.length > 2) {
                    illegalArgumentException =
                            new IllegalArgumentException("two params at most, the first is " + this.targetClass
                                    + ", and the second is ReadableMap, ReadableArray or Object");
                }
                if (illegalArgumentException != null) {
                    // Debug builds throw; other builds log and keep the method registered, since
                    // registration happened above.
                    if (ClipperEnv.isDebug()) {
                        throw illegalArgumentException;
                    }
                    ElsaLogger.logException("ElsaMRN_", "ViewManagerProxy", illegalArgumentException);
                }
                // With more than two parameters no type is recorded, so invokeByIndex passes
                // target alone.
                if (parameterTypes.length == 2) {
                    this.paramTypesByIndex.put(Integer.valueOf(index), parameterTypes[1]);
                }
                index++;
            }
        }
    }

    public void readModuleName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9987625)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9987625);
            return;
        }
        // Only annotations declared on the class itself are read, not inherited ones.
        Annotation[] declaredAnnotations = this.viewManagerClass.getDeclaredAnnotations();
        if (declaredAnnotations.length == 0) {
            return;
        }
        for (Annotation annotation : declaredAnnotations) {
            // The first ReactModule found wins; without one moduleName is left unchanged.
            if (annotation instanceof ReactModule) {
                this.moduleName = ((ReactModule) annotation).name();
                return;
            }
        }
    }
}
