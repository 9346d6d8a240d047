/*
 * Holds what is captured when an instrumented method starts: the receiver, a method number, the
 * argument values with their parameter types, the class and method names, and a list of earlier
 * stack frames. Values are stored as passed and the getters return them directly without copies,
 * so the arrays and the list are shared with whoever created the object.
 */
package com.meituan.android.common.holmes.commands.method;

import java.util.List;

public class MethodStartArgs {
    private final Object source;
    private final String methodNumber;
    private final Object[] args;
    private final Class<?>[] parameterTypes;
    private String className;
    private String methodName;
    private final List<StackTraceElement> previousStackTrace;

    public MethodStartArgs(Object source, String methodNumber, Object[] args, Class<?>[] parameterTypes,
                           String className, String methodName, List<StackTraceElement> previousStackTrace) {
        this.source = source;
        this.methodNumber = methodNumber;
        this.args = args;
        this.parameterTypes = parameterTypes;
        this.className = className;
        this.methodName = methodName;
        this.previousStackTrace = previousStackTrace;
    }

    public Object[] getArgs() {
        return args;
    }

    public String getClassName() {
        return className;
    }

    public String getMethodName() {
        return methodName;
    }


    public String getMethodNumber() {
        return methodNumber;
    }

    public Class<?>[] getParameterTypes() {
        return parameterTypes;
    }

    public List<StackTraceElement> getPreviousStackTrace() {
        return previousStackTrace;
    }

    /**
     * The receiver object; ThisCloneCommand reports "methodArgs.getSource() is null" and stops
     * when this is null.
     */
    public Object getSource() {
        return source;
    }
}
