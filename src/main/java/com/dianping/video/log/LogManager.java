/*
 * Process-wide logging front that drops empty messages and forwards the rest to a replaceable
 * Logger held in delegate. getInstance lazily builds the single instance under a class lock. Each
 * levelled method, and logException, installs a ConsoleLogger as delegate the first time it has
 * something to pass on and finds delegate null, so a delegate assigned before then is kept.
 * Exceptions are flattened to text and routed through logPrint, not through the error level.
 */
package com.dianping.video.log;

import android.text.TextUtils;

import com.dianping.video.util.ExceptionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LogManager implements Logger {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created by the first getInstance call rather than at class load.
     */
    public static LogManager instance;
    /**
     * Public and assignable from outside; null until a caller sets it or until the first forwarded
     * message installs a ConsoleLogger.
     */
    public Logger delegate;

    public static LogManager getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 3926734)) {
            return (LogManager) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 3926734);
        }
        if (instance == null) {
            synchronized (LogManager.class) {
                // The second null check inside the lock stops two threads that both saw null
                // outside it from each creating an instance.
                if (instance == null) {
                    instance = new LogManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void logInfo(Class cls, String tag, String message) {
        // A null or empty message, as judged by TextUtils.isEmpty, is dropped before any delegate
        // is created; the class and tag are not checked. The other levelled methods follow the
        // same pattern.
        Object[] objArr = {cls, tag, message};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9089497)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9089497);
        } else if (TextUtils.isEmpty(message)) {
        } else {
            if (this.delegate == null) {
                this.delegate = new ConsoleLogger();
            }
            this.delegate.logInfo(cls, tag, message);
        }
    }

    @Override
    public void logDebug(Class cls, String tag, String message) {
        Object[] objArr = {cls, tag, message};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14207758)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14207758);
        } else if (TextUtils.isEmpty(message)) {
        } else {
            if (this.delegate == null) {
                this.delegate = new ConsoleLogger();
            }
            this.delegate.logDebug(cls, tag, message);
        }
    }

    @Override
    public void logWarn(Class cls, String message) {
        Object[] objArr = {cls, message};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9072344)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9072344);
        } else if (TextUtils.isEmpty(message)) {
        } else {
            if (this.delegate == null) {
                this.delegate = new ConsoleLogger();
            }
            this.delegate.logWarn(cls, message);
        }
    }

    @Override
    public void logPrint(String tag, String message) {
        Object[] objArr = {tag, message};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13305152)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13305152);
        } else if (TextUtils.isEmpty(message)) {
        } else {
            if (this.delegate == null) {
                this.delegate = new ConsoleLogger();
            }
            this.delegate.logPrint(tag, message);
        }
    }

    @Override
    public void logError(Class cls, String message) {
        Object[] objArr = {cls, message};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5522316)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5522316);
        } else if (TextUtils.isEmpty(message)) {
        } else {
            if (this.delegate == null) {
                this.delegate = new ConsoleLogger();
            }
            this.delegate.logError(cls, message);
        }
    }

    public void logException(Exception exc) {
        Object[] objArr = {exc};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3046625)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3046625);
        } else if (exc == null) {
        } else {
            if (this.delegate == null) {
                this.delegate = new ConsoleLogger();
            }
            // A null exception is ignored. Otherwise the trace text goes out at print level under
            // the fixed tag "ExceptionLog", so with the default ConsoleLogger it reaches standard
            // output rather than CodeLog.
            this.delegate.logPrint("ExceptionLog", ExceptionUtils.exceptionToString(exc));
        }
    }
}
