/*
 * Gets a loaded script instance for a bundle name, reusing one already in DIRTY or USED state and
 * otherwise asking BundleVersionProvider to preload it, then reports the outcome through
 * LoadCallback. Callers reach it through the single instance returned by getInstance.
 */
package com.dianping.gcmrn.nsr;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.react.ReactPackage;
import com.meituan.android.mrn.config.MRNErrorType;
import com.meituan.android.mrn.engine.BundleVersionProvider;
import com.meituan.android.mrn.engine.MRNInstance;
import com.meituan.android.mrn.engine.MRNInstanceLoader;
import com.meituan.android.mrn.engine.MRNInstanceState;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

final public class PrerenderManager {
    static public ChangeQuickRedirect changeQuickRedirect;

    static public PrerenderManager getInstance() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 13171300)) {
            return (PrerenderManager) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 13171300);
        }
        return InstanceHolder.getInstance();
    }

    public static final class InstanceHolder {
        static public ChangeQuickRedirect changeQuickRedirect;

        static public PrerenderManager instance = new PrerenderManager();

        static public PrerenderManager getInstance() {
            return instance;
        }
    }

    public PrerenderManager() {
    }

    /**
     * Returns without calling back when context, bundle name or callback is missing. After a
     * preload succeeds the instance is looked up again and only DIRTY counts as ready, so a
     * successful load that ends in any other state is reported as a failure.
     */
    public void loadPrerender(Context context, final String bundleName, List<ReactPackage> packages, LoadCallback callback) {
        Object[] args = {context, bundleName, packages, callback};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 6709142)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 6709142);
            return;
        }

        if (context == null || TextUtils.isEmpty(bundleName) || callback == null) {
            return;
        }

        MRNInstance info = BundleVersionProvider.findInstance(bundleName);
        if (info != null && (info.state == MRNInstanceState.DIRTY
                || info.state == MRNInstanceState.USED)) {
            callback.onBundleReady(info);
            return;
        }

        BundleVersionProvider.preloadInstance(context, bundleName, packages,
                new MRNInstanceLoader.Listener() {
                    @Override
                    public void onSuccess() {
                        MRNInstance info = BundleVersionProvider.findInstance(bundleName);
                        if (info != null && info.state == MRNInstanceState.DIRTY) {
                            callback.onBundleReady(info);
                        } else {
                            callback.onBundleFailed();
                        }
                    }

                    @Override
                    public void onFailure(MRNErrorType error) {
                        callback.onBundleFailed();
                    }
                });
    }

    public interface LoadCallback {
        void onBundleReady(MRNInstance bundleInfo);

        void onBundleFailed();
    }
}
