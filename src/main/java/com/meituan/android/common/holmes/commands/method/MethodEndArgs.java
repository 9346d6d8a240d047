/*
 * Extends the method-start snapshot with the outcome of the call. It copies all seven start fields
 * through the superclass constructor and adds the returned value and the thrown exception, either
 * of which may be null.
 */
package com.meituan.android.common.holmes.commands.method;

public class MethodEndArgs extends MethodStartArgs {

    private Throwable returnException;
    private Object returnValue;

    public MethodEndArgs(MethodStartArgs methodStartArgs, Object returnValue, Throwable exception) {
        super(methodStartArgs.getSource(), methodStartArgs.getMethodNumber(), methodStartArgs.getArgs(), methodStartArgs.getParameterTypes(), methodStartArgs.getClassName(), methodStartArgs.getMethodName(), methodStartArgs.getPreviousStackTrace());
        this.returnValue = returnValue;
        this.returnException = exception;
    }

    public Throwable getReturnException() {
        return returnException;
    }

    public Object getReturnValue() {
        return returnValue;
    }
}
