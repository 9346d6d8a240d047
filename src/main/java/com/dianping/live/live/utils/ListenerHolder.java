/*
 * Shares a mutable enabledFlag, true by default, and a ChangeCallback interface that reports
 * changes and status changes by int type.
 */
package com.dianping.live.live.utils;

import com.meituan.robust.ChangeQuickRedirect;

public abstract class ListenerHolder {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static Boolean enabledFlag = true;

    public interface ChangeCallback {

        void onChanged(int type);

        void onStatusChanged(int type);

    }

}
