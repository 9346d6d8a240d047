/*
 * Sets up native library loading and, when the config enables it, launches the host for each new
 * root view. init registers a SoLoader and initializes SoConfig synchronously. It then asks
 * SoManager to load with a callback that overrides nothing. The load runs on the default executor
 * when init is called on the main thread, and inline otherwise. onRootViewInit relies on
 * SoConfig.isHostEnabled to decide whether to launch the host.
 */
package com.meituan.android.recce.so;

import android.content.Context;

import com.meituan.android.recce.host.Host;
import com.meituan.android.recce.plugin.RecceBasePlugin;
import com.meituan.android.recce.so.loader.SoLoader;
import com.meituan.android.recce.utils.ExecutorHolder;
import com.meituan.android.recce.utils.ThreadUtils;
import com.meituan.android.recce.views.base.root.RecceRootView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Recce SO 加载初始化
 */
public class RecceSoPlugin extends RecceBasePlugin {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void init(final Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 330617)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 330617);
            return;
        }
        // Registration and config setup finish before the load runnable is created, whichever
        // thread it later runs on.
        SoLoaderRegistry.setSoLoader(new SoLoader());
        SoConfig.initialize();
        Runnable clean = new Runnable() {
            @Override
            public void run() {
                // The anonymous callback adds no overrides, so load results are not acted on here.
                SoManager.getInstance().load(context, new SoLoadCallback() {
                });
            }
        };
        // Keeps the load off the main thread. On any other thread, init blocks until load returns.
        if (ThreadUtils.isMainThread()) {
            ExecutorHolder.getDefaultExecutor().execute(clean);
        } else {
            clean.run();
        }
    }

    @Override
    public String getPluginName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 588405)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 588405);
        }
        return "RecceSoPlugin";
    }

    @Override
    public String getPluginVersion() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7151272)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7151272);
        }
        return "1.0.0";
    }

    @Override
    public boolean canSupportContainer(String container) {
        return true;
    }

    @Override
    public String[] getSupportedContainers() {
        return new String[0];
    }

    @Override
    public void onRootViewInit(RecceRootView rootView) {
        if (PatchProxy.isSupport(new Object[]{rootView}, this, changeQuickRedirect, 6088010)) {
            PatchProxy.accessDispatch(new Object[]{rootView}, this, changeQuickRedirect, 6088010);
        } else if (SoConfig.isHostEnabled()) {
            Host.launch(rootView.getRecceBusinessContext().getContext());
        }
    }
}
