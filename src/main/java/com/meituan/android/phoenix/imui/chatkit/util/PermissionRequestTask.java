/*
 * Callback that receives the list of still-missing permissions before it is run.
 */
package com.meituan.android.phoenix.imui.chatkit.util;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;

/**
 * 有权限未授予时执行的任务，setPermissions 传入未授予的权限
 */
public class PermissionRequestTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ArrayList<String> permissions;

    public void setPermissions(ArrayList<String> permissions) {
        this.permissions = permissions;
    }

    /**
     * The body is empty, so running this class as is does nothing with the list.
     */
    @Override
    public void run() {
    }
}
