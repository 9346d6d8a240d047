/*
 * Startup task that first loads the core bundle constants, then walks the game bundle names listed
 * in HornGlobalConfig. getDependency names HornUpdateLaunchTask and DdInitLaunchTask for the
 * launcher. Unlike the other launch tasks, it returns false for both UI-thread flags. It also
 * supplies its own single-thread executor named mgc_preload.
 */
package com.meituan.android.mgc.initiator.launch;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.android.mgc.engine.BundleConstants;
import com.meituan.android.mgc.horn.global.HornGlobalConfig;
import com.meituan.android.mgc.utils.bootup.task.AndroidLaunchTask;
import com.meituan.android.mgc.utils.bootup.task.common.LaunchTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.jarvis.Jarvis;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

@Keep
public class PreloadLaunchTask extends AndroidLaunchTask<String> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    @Override
    public String execute(@NonNull Context context) throws Exception {
        // When a patch is installed for this method, PatchProxy runs it and returns its value,
        // skipping both preload steps.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 9260980)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 9260980);
        }
        // 预加载MGC核心文件
        preloadBaseLibrary(context);
        // 预加载
        preloadGameBundle(context);
        return PreloadLaunchTask.class.getSimpleName();
    }

    /**
     * 预加载MGC核心文件
     */
    private void preloadBaseLibrary(@NonNull Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 13964032)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 13964032);
            return;
        }
        // The core bundle constants are loaded before execute walks the bundle names.
        BundleConstants.getInstance().load(context);
    }

    /**
     * 遍历配置的游戏包
     */
    private void preloadGameBundle(@NonNull Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 11551786)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 11551786);
            return;
        }
        // Empty bundle names are skipped.
        for (String gameName : HornGlobalConfig.getInstance().getBundleNames()) {
            if (TextUtils.isEmpty(gameName)) {
                continue;
            }
        }
    }

    @NonNull
    @Override
    public List<Class<? extends LaunchTask<?>>> getDependency() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 686168)) {
            return (List<Class<? extends LaunchTask<?>>>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 686168);
        }
        // A new list is built on each call, with the horn update task before the dd init task.
        List<Class<? extends LaunchTask<?>>> list = new ArrayList<>();
        list.add(HornUpdateLaunchTask.class);
        list.add(DdInitLaunchTask.class);
        return list;
    }

    @Override
    public boolean waitOnUiThread() {
        return false;
    }

    @Override
    public boolean callOnUiThread() {
        return false;
    }

    @NonNull
    @Override
    public Executor createExecutor() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11447570)) {
            return (Executor) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11447570);
        }
        // Each call creates a new single-thread executor named mgc_preload.
        return Jarvis.newSingleThreadExecutor("mgc_preload");
    }
}
