/*
 * Startup task that initialises AdPlayerManager with a fresh Options object. It then registers a
 * report callback, lifecycle callbacks and a file provider with it, each as an anonymous class
 * created inside execute. Registration always follows init in the same call. The task returns its
 * own simple class name, and both UI-thread flags are true.
 */
package com.meituan.android.mgc.initiator.launch;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.android.mgc.utils.bootup.task.AndroidLaunchTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.niffler.AdPlayerManager;
import com.sankuai.waimai.niffler.lifecycle.NifflerLifecycleCallbacks;
import com.sankuai.waimai.niffler.provider.NifflerFileProvider;
import com.sankuai.waimai.niffler.report.NifflerReportCallback;

import java.io.File;
import java.util.Map;

@Keep
public class WMInitLaunchTask extends AndroidLaunchTask<String> {
    public static final String TAG = "WMInitLaunchTask";
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    @Override
    public String execute(@NonNull Context context) throws Exception {
        // When a patch is installed for this method, PatchProxy runs it and returns its value, so
        // neither init nor any registration happens.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 4333356)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 4333356);
        }
        // Options is built with its no-argument constructor, so the manager gets whatever settings
        // that constructor leaves.
        AdPlayerManager.init(context, new AdPlayerManager.Options());
        // The report callback has one hook for a shown page and one for a named event with its
        // page and extra data.
        AdPlayerManager.registerReportCallback(new NifflerReportCallback() {
            @Override
            public void onPageShown(Activity page) {

            }

            @Override
            public void onReport(String event, Activity page, Map<String, Object> extraInfo) {

            }
        });
        // The lifecycle callbacks cover only activity start and stop.
        AdPlayerManager.registerLifecycle(new NifflerLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }
        });
        // The provider answers the manager's lookups of a content URI for a file and of the
        // provider authority.
        AdPlayerManager.registerProvider(new NifflerFileProvider() {
            @Override
            public Uri getUriForFile(Context context, File file) {
                return null;
            }

            @Override
            public String getAuthority(Context context) {
                return null;
            }
        });
        return WMInitLaunchTask.class.getSimpleName();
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
