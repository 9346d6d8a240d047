package com.meituan.android.paybase.moduleinterface;

// Stands in for the payment SDK's finance bridge service (found through ServiceLoader under the
// bridge method's name): the method it answers, its handler class and its signature.
public interface FinanceJsHandler {
    String getMethodName();

    Class<?> getHandlerClass();

    String getSignature();
}
