/*
 * An MRN container activity that creates an ActivityReactDelegate in onCreate and hands it to the
 * base class as its React root view. In onPostCreate it builds a PageController around that
 * delegate, binds it to the React instance manager, and starts a network preload for the intent's
 * data URI. From then on, getAppLaunchOptions goes through the controller, and pause and destroy
 * are forwarded to it. onPause reads pageController without a null check, so it relies on
 * onPostCreate having run; onDestroy does check for null. Each method first asks PatchProxy
 * whether a replacement is registered for its id and, if so, runs that instead of its own body.
 */
package com.dianping.gcmrn.ssr;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dianping.gcmrn.ssr.tools.SsrToolsManager;
import com.dianping.prenetwork.PreNetworkManager;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.android.mrn.container.MRNBaseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GCMRNSSRActivity extends MRNBaseActivity {
    /**
     * Used by PatchProxy to look up replacements by the numeric id passed in each method; when a
     * method is redirected, its own body, including the super call, is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null from construction until onPostCreate assigns it.
     */
    public PageController pageController;
    /**
     * Also serves as the React root view through createReactRootView.
     */
    public ActivityReactDelegate reactDelegate;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 16159901)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 16159901);
        } else {
            // Tells the SSR tools singleton about the creation before any container setup runs.
            SsrToolsManager.getInstance().onActivityCreate();
            // Built before super.onCreate so that createReactRootView() already returns a delegate if the base
            // class asks for it during creation.
            reactDelegate = new ActivityReactDelegate(this);
            super.onCreate(savedInstanceState);
        }
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 15638756)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 15638756);
        } else {
            // Created before super.onPostCreate so getAppLaunchOptions() can wrap launch options from then on.
            // Until this runs, pageController is null.
            pageController = createDelegate(reactDelegate);
            super.onPostCreate(savedInstanceState);
            // Binding happens only after the base post-create step, using whatever instance
            // manager getReactInstanceManager returns then.
            pageController.bindPage(getReactInstanceManager());
            // Preloading is keyed on the launching intent's data URI.
            PreNetworkManager.preload(this, getIntent().getData());
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13506133)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13506133);
        } else {
            // Auto page-view tracking is enabled with a key generated for this activity before the
            // base resume runs.
            Statistics.enableAutoPVPD(AppUtil.generatePageInfoKey(this));
            super.onResume();
        }
    }

    // Lets the page controller adjust the launch options when it exists
    @Override
    public Bundle getAppLaunchOptions() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5839493)) {
            return (Bundle) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5839493);
        } else {
            // Before onPostCreate, the base options are returned unchanged; afterwards the
            // controller receives them and may return a different bundle.
            return (pageController == null ? super.getAppLaunchOptions() : pageController.wrapLaunchOptions(super.getAppLaunchOptions()));
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9054770)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9054770);
        } else {
            Statistics.enableAutoPVPD(AppUtil.generatePageInfoKey(this));

            super.onPause();

            // The controller sees onPause and then afterPause, both after the base pause has
            // finished.
            pageController.onPause();

            pageController.afterPause();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11480971)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11480971);
        } else {
            super.onDestroy();

            // Guards against destruction before onPostCreate has created the controller.
            if (pageController != null) {
                pageController.onDestroy();
            }
        }
    }

    /**
     * Subclasses can override this factory. The controller receives this activity, getContainerConfig() and the
     * delegate.
     */
    public PageController createDelegate(ActivityReactDelegate activityReactDelegate) {
        if (PatchProxy.isSupport(new Object[]{activityReactDelegate}, this, changeQuickRedirect, 13811929)) {
            return (PageController) PatchProxy.accessDispatch(new Object[]{activityReactDelegate}, this, changeQuickRedirect, 13811929);
        } else {
            return new PageController(this, getContainerConfig(), activityReactDelegate);
        }
    }

    @Override
    public com.facebook.react.ContainerReactRootView createReactRootView() {
        // Returns null if the base class calls this before onCreate assigns reactDelegate.
        return reactDelegate;
    }
}
