/*
 * Startup task that loads the feature horn configuration through
 * MGCFeatureHornService.initHornConfig and returns its own simple class name. Both UI-thread flags
 * are true. PreloadLaunchTask names this class first in its getDependency list.
 */
package com.meituan.android.mgc.initiator.launch;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.android.mgc.horn.MGCFeatureHornService;
import com.meituan.android.mgc.utils.bootup.task.AndroidLaunchTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class HornUpdateLaunchTask extends AndroidLaunchTask<String> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    @Override
    public String execute(@NonNull Context context) throws Exception {
        // When a patch is installed for this method, PatchProxy runs it and returns its value
        // instead of the config load.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 16094569)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 16094569);
        }
        MGCFeatureHornService.initHornConfig(context);
        return HornUpdateLaunchTask.class.getSimpleName();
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
