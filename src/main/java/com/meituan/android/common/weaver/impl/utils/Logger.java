/*
 * Gives a single logging access point: getInstance returns customLogger when one is assigned and
 * otherwise the shared defaultLogger. log and print have empty bodies here, so output appears only
 * when a subclass overriding them is installed as customLogger.
 */
package com.meituan.android.common.weaver.impl.utils;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Logger辅助类
 */
public class Logger {

    @Retention(RetentionPolicy.SOURCE)
    public @interface LOG_LEVEL {
        int DEBUG = 1;
        int INFO = 2;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Logger defaultLogger = new Logger();
    public static Logger customLogger;

    @NonNull
    public static Logger getInstance() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 2891505)) {
            return (Logger) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 2891505);
        }
        // The field is read once into a local, so a reassignment between the null check and the
        // return cannot produce null and break the @NonNull promise.
        Logger custom = customLogger;
        if (custom == null) {
            return defaultLogger;
        }
        return custom;
    }

    public void log(Object... args) {
    }

    public void print(String msg) {
    }

}
