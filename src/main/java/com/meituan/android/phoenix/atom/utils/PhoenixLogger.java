/*
 * Forwards app log events to Sniffer under the "phoenix" tag, but only while the dynamic config's
 * isEnableSniffer flag is on. isLogEnabled reads that flag afresh on every call, so a change in
 * the config applies to the next log call. logInfo uses Sniffer's simple report, and the warning,
 * error and exception variants fill its detailed report. logThrowable and logException derive
 * those detail fields from a Throwable, with its stack trace as the extra text.
 */
package com.meituan.android.phoenix.atom.utils;

import android.text.TextUtils;

import com.meituan.android.common.sniffer.Sniffer;
import com.meituan.android.phoenix.atom.dynamicconfig.PhxDynamicCfgMgr;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class PhoenixLogger {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static void logInfo(String info, String data) {
    if (PatchProxy.isSupport(new Object[] { info, data }, null, changeQuickRedirect, 2264208)) {
      PatchProxy.accessDispatch(new Object[] { info, data }, null, changeQuickRedirect, 2264208);
      return;
    }
    if (!isLogEnabled()) {
      return;
    }
    Sniffer.reportSimple("phoenix", info, data);
  }


  public static void logWarning(String warning, String uid, String extra) {
    if (PatchProxy.isSupport(new Object[] { warning, uid, extra }, null, changeQuickRedirect, 8646943)) {
      PatchProxy.accessDispatch(new Object[] { warning, uid, extra }, null, changeQuickRedirect, 8646943);
      return;
    }
    if (!isLogEnabled()) {
      return;
    }
    // The exception slot gets an empty string, which is the only field that separates a warning
    // from an error report.
    Sniffer.reportWithDetail("phoenix", warning, uid, "", extra);
  }


  public static void logError(String error, String uid, String exception, String extra) {
    if (PatchProxy.isSupport(new Object[] { error, uid, exception, extra }, null, changeQuickRedirect, 2762609)) {
      PatchProxy.accessDispatch(new Object[] { error, uid, exception, extra }, null, changeQuickRedirect, 2762609);
      return;
    }
    if (!isLogEnabled()) {
      return;
    }
    Sniffer.reportWithDetail("phoenix", error, uid, exception, extra);
  }

  public static void logException(String error, String reason, String message, Throwable throwable) {
    if (PatchProxy.isSupport(new Object[] { error, reason, message, throwable }, null, changeQuickRedirect,
                             13392347)) {
      PatchProxy.accessDispatch(new Object[] { error, reason, message, throwable }, null, changeQuickRedirect,
                                13392347);
      return;
    }
    if (!isLogEnabled()) {
      return;
    }
    // A null throwable produces no report at all, since every field built below comes from it.
    if (throwable == null) {
      return;
    }
    StringWriter stringWriter = new StringWriter();
    // The whole printed stack trace, including any causes, becomes the extra text of the report.
    throwable.printStackTrace(new PrintWriter(stringWriter));
    String extraInfo = stringWriter.toString();
    // An empty or null reason falls back to the throwable's getMessage(), and an empty or null
    // message falls back to its toString(). For example, logThrowable passes null for both, so
    // both fields come from the throwable.
    Sniffer.reportWithDetail("phoenix",
                             error,
                             TextUtils.isEmpty(reason) ? throwable.getMessage() : reason,
                             TextUtils.isEmpty(message) ? throwable.toString() : message,
                             extraInfo);
  }

  public static void logThrowable(String error, Throwable throwable) {
    if (PatchProxy.isSupport(new Object[] { error, throwable }, null, changeQuickRedirect, 3912963)) {
      PatchProxy.accessDispatch(new Object[] { error, throwable }, null, changeQuickRedirect, 3912963);
      return;
    }
    if (!isLogEnabled()) {
      return;
    }
    // logException repeats the enabled check. This earlier check only avoids making the call while
    // logging is off.
    logException(error, null, null, throwable);
  }

  public static boolean isLogEnabled() {
    if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 6781236)) {
      return (boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 6781236);
    }
    return PhxDynamicCfgMgr.getConfig()
                           .isEnableSniffer();
  }
}
