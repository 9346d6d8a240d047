/*
 * Declares an empty subclass of IpcProviderBase, inheriting all its behavior.
 */
package com.meituan.mmp.lib.mp.ipc.provider;

import com.meituan.robust.ChangeQuickRedirect;

public class MMP2Provider extends IpcProviderBase {
    public static ChangeQuickRedirect changeQuickRedirect;
}
