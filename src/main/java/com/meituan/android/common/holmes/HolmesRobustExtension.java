/*
 * Hooks into a patch framework's method interception so that, for methods selected by
 * CommandManager, command handlers run at method start and end and their collected data is
 * reported asynchronously. isSupport runs first and decides each call: it traces, looks up the
 * command info, finds the intercepted method from the stack trace and caches both in
 * thread-locals. accessDispatch then reads those caches, so it relies on isSupport having just run
 * on the same thread. When commands need the result, the method is invoked again by reflection and
 * a per-thread toggle lets that nested call run its own body; otherwise only the start commands
 * run and the original code proceeds.
 */
package com.meituan.android.common.holmes;

import android.text.TextUtils;

import com.meituan.android.common.holmes.bean.Data;
import com.meituan.android.common.holmes.commands.method.MethodEndArgs;
import com.meituan.android.common.holmes.commands.method.MethodStartArgs;
import com.meituan.android.common.holmes.trace.TraceDelegate;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.RobustArguments;
import com.meituan.robust.RobustExtension;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HolmesRobustExtension implements RobustExtension {

    /**
     * Mask applied to methodValue in isEnable; when the masked bits are all clear, the method
     * number is passed to the tracer.
     */
    private static final long ORIGIN_BIT_VALUE = 2305843009213693952L;
    /**
     * Per-thread toggle for methods needing reflection: the outer isSupport sees false, flips it
     * to true and returns true, and the reflective re-entry of the same method sees true, flips it
     * back and returns false so the real body runs.
     */
    private static final ThreadLocal<Boolean> isReflected = new ThreadLocal<Boolean>() {
        @Override
        protected final Boolean initialValue() {
            return false;
        }
    };
    /**
     * Per-thread registry of calls being dispatched reflectively, keyed by getMethodClassMapKey
     * and holding the class that started the dispatch; invoke adds an entry before the reflective
     * call and removes it in finally.
     */
    private static final ThreadLocal<Map<String, String>> methodClassMap = new ThreadLocal<Map<String, String>>() {
        @Override
        protected final Map<String, String> initialValue() {
            return new HashMap<>();
        }
    };
    /**
     * Hand-off from isEnable to invoke on the same thread: isEnable stores the stack-derived call
     * site here and invoke reads it back; the value is overwritten by the next isSupport call, not
     * cleared.
     */
    private static final ThreadLocal<MethodCalls> methodCallsCache = new ThreadLocal<>();
    /**
     * Command info found by isEnable for the current method number, read back by invoke.
     */
    private static final ThreadLocal<CommandManager.CommandInfo> commandInfoCache = new ThreadLocal<>();

    /**
     * Used when the original body will run unobserved: the start commands run and their data is
     * reported at once, with no end phase.
     */
    private static void executeAndReportOnMethodStart(MethodStartArgs args, CommandManager.CommandInfo commandInfo) {
        List<Data> dataList = CommandManager.executeOnMethodStart(args, commandInfo);
        Reporter.reportDataAsync(dataList);
    }

    private static MethodCalls getCurrentMethodCalls() {
        // The stack is read from a fresh Throwable; frames before the PatchProxy.isSupport frame
        // belong to the interception machinery itself and are skipped.
        StackTraceElement[] stackTraceElements = new Throwable().getStackTrace();
        boolean find = false;

        List<StackTraceElement> previousStackTrace = new ArrayList<>();
        String className = null;
        String methodName = null;
        for (int i = 0; i < stackTraceElements.length; i++) {
            StackTraceElement stackTraceElement = stackTraceElements[i];
            // Once the isSupport frame is seen, every later frame, that is each of its callers, is
            // collected in order.
            if (find) {
                previousStackTrace.add(stackTraceElement);
            } else {
                methodName = stackTraceElement.getMethodName();
                className = stackTraceElement.getClassName();
                if (TextUtils.equals(className, PatchProxy.class.getName()) && TextUtils.equals(methodName, "isSupport")) {
                    find = true;
                }
            }
        }
        // Empty when no PatchProxy.isSupport frame was on the stack or it was the last frame; no
        // call site can be named then.
        if (previousStackTrace.isEmpty()) {
            return null;
        }

        // The first caller of PatchProxy.isSupport is the intercepted method; the frames left in
        // the list are its own callers, kept as the call trace.
        StackTraceElement stackTraceElement = previousStackTrace.remove(0);
        methodName = stackTraceElement.getMethodName();
        className = stackTraceElement.getClassName();
        if (TextUtils.isEmpty(className) || TextUtils.isEmpty(methodName)) {
            return null;
        }

        return new MethodCalls(className, methodName, previousStackTrace);
    }

    /**
     * Instances are keyed by hashCode and static calls (null receiver) by class name, e.g.
     * 12345/foo(int,java.lang.String)void for an instance or a.B/foo(int,java.lang.String)void for
     * a static method.
     */
    private static String getMethodClassMapKey(Object o, String className, String methodSignature) {
        return o == null ? className + "/" + methodSignature : o.hashCode() + "/" + methodSignature;
    }

    /**
     * Builds name(paramTypes)returnType from Class.getName values, e.g. foo taking int and String
     * and returning void gives foo(int,java.lang.String)void; a null parameter array yields empty
     * parentheses.
     */
    private static String getMethodSignature(String methodName, Class<?>[] paramsClassTypes, Class<?> returnClassType) {
        StringBuilder builder = new StringBuilder();
        builder.append(methodName);
        builder.append("(");
        if (paramsClassTypes != null) {
            int len = paramsClassTypes.length;
            for (int i = 0; i < len; i++) {
                builder.append(paramsClassTypes[i].getName());
                if (i != len - 1) {
                    builder.append(",");
                }
            }
        }
        builder.append(")");
        builder.append(returnClassType.getName());

        return builder.toString();
    }

    /**
     * Runs the selected method under command control: start commands, a reflective call of the
     * original method, end commands with its result or failure, then one async report of both
     * phases' data. Returns null without calling anything if isSupport left no command info or
     * call site for this thread.
     */
    private static Object invoke(Object obj, String methodNumber, long methodValue, Object[] paramsArray, Class<?>[] paramsClassTypes, Class<?> returnClassType) {
        CommandManager.CommandInfo commandInfo = commandInfoCache.get();
        if (commandInfo == null) {
            return null;
        }

        if (commandInfo.isEmpty()) {
            return null;
        }

        MethodCalls methodCalls = methodCallsCache.get();
        if (methodCalls == null) {
            return null;
        }

        String className = methodCalls.className;
        String methodName = methodCalls.methodName;

        // Byte-for-boolean conversion again, since Method.invoke needs Boolean values for boolean
        // parameters; converting twice is harmless because Booleans are left as they are.
        replaceArgs(paramsArray, paramsClassTypes);

        MethodStartArgs methodStartArgs = new MethodStartArgs(obj, methodNumber, paramsArray, paramsClassTypes,
                className, methodName, methodCalls.previousStackTrace);
        String methodClassMapKey = getMethodClassMapKey(obj, className,
                getMethodSignature(methodName, paramsClassTypes, returnClassType));

        // Start data is held back, not reported yet, so it goes out in the same report as the end
        // data.
        List<Data> dataList = CommandManager.executeOnMethodStart(methodStartArgs, commandInfo);

        try {
            // Registering the key before the reflective call lets the nested isSupport for the
            // same receiver and signature see which class started this dispatch.
            methodClassMap.get().put(methodClassMapKey, className);
            Object returnObj = null;
            Throwable throwable = null;
            try {
                // This call re-enters the intercepted method; the isReflected toggle makes its
                // nested isSupport return false so its real body executes.
                returnObj = invoke(className, methodName, paramsClassTypes, obj, paramsArray);
            } catch (Throwable t) {
                // Debug builds fail loudly. Otherwise the failure is passed to the end commands.
                // When the method itself threw, the caught value is the reflective wrapper
                // exception, and the method's own exception is rethrown once they have run.
                if (Holmes.isDebug()) {
                    throw new RuntimeException(t);
                }
                throwable = t;
            }
            MethodEndArgs methodEndArgs = new MethodEndArgs(methodStartArgs, returnObj, throwable);
            dataList.addAll(
                    CommandManager.executeOnMethodEnd(methodEndArgs, commandInfo)
            );

            Reporter.reportDataAsync(dataList);
            // Only an InvocationTargetException means the target method itself threw; other
            // reflection failures in a non-debug build end with a null return after being
            // reported.
            if (throwable instanceof InvocationTargetException) {
                Throwable cause = throwable.getCause();
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                // Unchecked causes are rethrown as they are; a checked cause is wrapped in
                // RuntimeException because this method declares no checked exceptions.
                throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
            }
            return returnObj;
        } finally {
            // Always unregisters, even when an exception escapes.
            methodClassMap.get().remove(methodClassMapKey);
        }
    }

    /**
     * Looks only among the named class's own declared methods, so the stack-derived className must
     * be the declaring class; setAccessible lets private targets be called.
     */
    private static Object invoke(String className, String methodName, Class<?>[] paramsClassTypes, Object obj, Object[] paramsArray) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException, ClassNotFoundException {
        Method method = Class.forName(className).getDeclaredMethod(methodName, paramsClassTypes);
        method.setAccessible(true);
        return method.invoke(obj, paramsArray);
    }

    /**
     * Decides each call whether accessDispatch should take over. Returns true only when the method
     * is hit, has non-empty command info, a call site is found, its commands need reflection and
     * the toggle is off. When the call site is found but reflection is not needed, or the key is
     * held by another class, start commands run here and false lets the original body run.
     */
    private static boolean isEnable(Object obj, String methodNumber, long methodValue, Object[] paramsArray, Class<?>[] paramsClassTypes, Class<?> returnClassType) {
        // Tracing happens before the hit check, so it applies to every intercepted call whose
        // masked bits are clear.
        long methodBitValue = methodValue & ORIGIN_BIT_VALUE;
        if (methodBitValue == 0) {
            TraceDelegate.getInstance().trace(methodNumber);
        }
        boolean hit = CommandManager.isHit(methodNumber);
        if (!hit) {
            // 1. 方法没命中
            return false;
        }

        CommandManager.CommandInfo commandInfo = CommandManager.getCommandInfoByMethod(methodNumber);
        if (commandInfo == null) {
            return false;
        } else {
            // Cached even when empty; invoke checks isEmpty again on its side.
            commandInfoCache.set(commandInfo);
        }

        if (commandInfo.isEmpty()) {
            return false;
        }

        // Converting before MethodStartArgs is built means start commands see Boolean, not Byte,
        // for boolean parameters.
        replaceArgs(paramsArray, paramsClassTypes);

        MethodCalls methodCalls = getCurrentMethodCalls();
        if (methodCalls == null) {
            return false;
        }
        methodCallsCache.set(methodCalls);

        MethodStartArgs methodStartArgs = new MethodStartArgs(obj, methodNumber, paramsArray, paramsClassTypes,
                methodCalls.className, methodCalls.methodName, methodCalls.previousStackTrace);

        if (commandInfo.needReflect()) {
            String className = methodCalls.className;
            String methodSignature = getMethodSignature(methodCalls.methodName, paramsClassTypes, returnClassType);
            String methodClassMapKey = getMethodClassMapKey(obj, className, methodSignature);

            // An entry naming a different class means this receiver and signature are already
            // being dispatched from another class; this frame then gets start commands only and
            // the toggle is left untouched.
            String sourceClass = methodClassMap.get().get(methodClassMapKey);
            if (sourceClass != null && !sourceClass.equals(className)) {
                // OnMethodNoInvoke
                executeAndReportOnMethodStart(methodStartArgs, commandInfo);
                return false;
            }

            // The first call sees false and returns true, handing control to accessDispatch; the
            // reflective re-entry sees true, resets it to false and returns false.
            boolean reflect = isReflected.get();
            isReflected.set(!reflect);
            return !reflect;
        } else {
            // OnMethodNoInvoke
            executeAndReportOnMethodStart(methodStartArgs, commandInfo);
            return false;
        }
    }

    /**
     * Parameters declared boolean but passed as Byte are replaced in place with Boolean, nonzero
     * being true, e.g. Byte 0 becomes false and Byte 2 becomes true. The type array is indexed by
     * the values array's positions.
     */
    private static void replaceArgs(Object[] paramsArray, Class<?>[] paramsClassTypes) {
        if (paramsArray != null && paramsClassTypes != null) {
            for (int i = 0; i < paramsArray.length; i++) {
                Class<?> paramType = paramsClassTypes[i];
                Object param = paramsArray[i];
                if (paramType == boolean.class && (param instanceof Byte)) {
                    paramsArray[i] = ((Byte) param).byteValue() != 0;
                }
            }
        }
    }

    @Override
    public Object accessDispatch(RobustArguments robustArguments) {
        if (robustArguments == null) {
            return null;
        }

        return invoke(robustArguments.current,
                robustArguments.methodNumber,
                robustArguments.methodValue,
                robustArguments.paramsArray,
                robustArguments.paramsClassTypes,
                robustArguments.returnType
        );
    }

    @Override
    public String describeSelfFunction() {
        return "com.meituan.android.common.holmes 动态日志";
    }

    @Override
    public void notifyListner(String s) {

    }

    @Override
    public boolean isSupport(RobustArguments robustArguments) {
        if (robustArguments == null) {
            return false;
        }

        return isEnable(robustArguments.current,
                robustArguments.methodNumber,
                robustArguments.methodValue,
                robustArguments.paramsArray,
                robustArguments.paramsClassTypes,
                robustArguments.returnType
        );
    }

    /**
     * Call site of the intercepted method: its class and name as read from the stack, plus its
     * callers' frames in order.
     */
    private static class MethodCalls {
        private String className;
        private String methodName;
        private List<StackTraceElement> previousStackTrace;

        MethodCalls(String className, String methodName, List<StackTraceElement> previousStackTrace) {
            this.className = className;
            this.methodName = methodName;
            this.previousStackTrace = previousStackTrace;
        }
    }
}
