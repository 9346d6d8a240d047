/*
 * Sends each log call straight on, either to the shared CodeLog facility or to standard output,
 * with no filtering and no formatting other than logPrint joining tag and message. Each method
 * first asks PatchProxy whether a replacement is registered for it. When one is, it hands the
 * boxed arguments over and returns without running its own body.
 */
package com.dianping.video.log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Default Logger behind LogManager. The four levelled methods forward to com.dianping.codelog.CodeLog;
 * only logPrint writes to standard output.
 */
public class ConsoleLogger implements Logger {
    /**
     * Static redirect passed to every PatchProxy check in this class; each method pairs it with a
     * number of its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void logInfo(Class cls, String tag, String message) {
        // Arguments are boxed in declaration order, so a registered replacement receives the same
        // values the body below would use.
        Object[] objArr = {cls, tag, message};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 385367)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 385367);
            return;
        }
        com.dianping.codelog.CodeLog.info(cls, tag, message);
    }

    @Override
    public void logDebug(Class cls, String tag, String message) {
        Object[] objArr = {cls, tag, message};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6211035)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6211035);
            return;
        }
        com.dianping.codelog.CodeLog.debug(cls, tag, message);
    }

    @Override
    public void logWarn(Class cls, String message) {
        Object[] objArr = {cls, message};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15098333)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15098333);
            return;
        }
        // Warn and error carry no tag, so only the class and the message reach CodeLog.
        com.dianping.codelog.CodeLog.warn(cls, message);
    }

    @Override
    public void logPrint(String tag, String message) {
        Object[] objArr = {tag, message};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13582458)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13582458);
            return;
        }
        // Prints the tag, one space, then the message: tag "ExceptionLog" and message "boom" print
        // "ExceptionLog boom". A null tag or message prints as "null" through string
        // concatenation.
        System.out.println(tag + " " + message);
    }

    @Override
    public void logError(Class cls, String message) {
        Object[] objArr = {cls, message};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7250989)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7250989);
            return;
        }
        com.dianping.codelog.CodeLog.error(cls, message);
    }
}
