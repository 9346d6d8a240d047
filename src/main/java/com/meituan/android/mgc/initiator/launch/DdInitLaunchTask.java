/*
 * Startup task that passes the context to DdInitHelper.init and returns its own simple class name,
 * with both UI-thread flags set to true. PreloadLaunchTask names this class in its getDependency
 * list.
 */
package com.meituan.android.mgc.initiator.launch;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.android.mgc.utils.bootup.task.AndroidLaunchTask;
import com.meituan.android.mgc.utils.dd.DdInitHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class DdInitLaunchTask extends AndroidLaunchTask<String> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    @Override
    public String execute(@NonNull Context context) throws Exception {
        // When a patch is installed for this method, PatchProxy runs it and returns its value
        // instead of the helper call.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 14726383)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 14726383);
        }
        DdInitHelper.init(context);
        return DdInitLaunchTask.class.getSimpleName();
    }

    @Override
    public boolean waitOnUiThread() {
        return true;
    }

    @Override
    public boolean callOnUiThread() {
        return true;
    }
}
