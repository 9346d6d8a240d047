/*
 * Routes push-service log lines into the Logan logger by implementing PushLogger. Each message is
 * written with Logan.w using the fixed second argument 6. The stored Context is kept but never
 * read by log.
 */
package com.meituan.phoenix.construction.environment;

import android.content.Context;

import com.dianping.base.push.pushservice.PushLogger;
import com.dianping.networklog.Logan;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LoganPushLogger implements PushLogger {

    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;

    public LoganPushLogger(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 16208513)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 16208513);
            return;
        }
        this.context = context;
    }

    @Override
    public void log(String s) {
        if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, 1800173)) {
            PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, 1800173);
            return;
        }
        // Passes the push message through unchanged; no filtering or formatting happens here.
        Logan.w(s, 6);
    }
}
