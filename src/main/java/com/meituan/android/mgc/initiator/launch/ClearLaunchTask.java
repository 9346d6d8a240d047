/*
 * Startup task that clears stored data through StorageCleaner and returns its own simple class
 * name as the result. Unlike the configuration tasks, it returns false for both the
 * wait-on-UI-thread and call-on-UI-thread flags.
 */
package com.meituan.android.mgc.initiator.launch;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.android.mgc.utils.bootup.task.AndroidLaunchTask;
import com.meituan.android.mgc.utils.StorageCleaner;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class ClearLaunchTask extends AndroidLaunchTask<String> {

    public static final String TAG = "ClearLaunchTask";
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    @Override
    public String execute(@NonNull Context context) throws Exception {
        // When a patch is installed for this method, PatchProxy runs it and returns its value
        // instead of clearing storage.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 7536372)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 7536372);
        }
        StorageCleaner.clear(context);
        return ClearLaunchTask.class.getSimpleName();
    }

    @Override
    public boolean waitOnUiThread() {
        return false;
    }

    @Override
    public boolean callOnUiThread() {
        return false;
    }
}
