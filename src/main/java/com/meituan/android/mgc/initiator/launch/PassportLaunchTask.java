/*
 * Startup task that initialises the passport user helper, then installs a MeituanConfig into the
 * passport plugins. It returns its own simple class name, and both UI-thread flags are true.
 */
package com.meituan.android.mgc.initiator.launch;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.android.mgc.api.user.passport.PassportUserHelper;
import com.meituan.android.mgc.utils.bootup.task.AndroidLaunchTask;
import com.meituan.passport.plugins.PassportPlugins;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.config.MeituanConfig;

@Keep
public class PassportLaunchTask extends AndroidLaunchTask<String> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    @Override
    public String execute(@NonNull Context context) throws Exception {
        // When a patch is installed for this method, PatchProxy runs it and returns its value
        // instead of the passport setup.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 16547339)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 16547339);
        }
        // The user helper is initialised before the plugin config is set, and a new config object
        // is created on each run.
        PassportUserHelper.get().init();
        PassportPlugins.getInstance().setConfig(new MeituanConfig());
        return PassportLaunchTask.class.getSimpleName();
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
