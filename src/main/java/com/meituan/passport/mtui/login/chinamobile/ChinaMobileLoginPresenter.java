/*
 * Presenter for a plugin-based login screen that holds the hosting fragment and a view. It reads a
 * client id from the plugin when one is installed. requestAuth reads a phone number and posts a
 * token callback to the view, and startLogin posts a login action to the view. Each method first
 * asks PatchProxy whether a replacement is registered for its key on quickRedirect; if so, it
 * dispatches there and skips its own body. onDestroy runs the base cleanup and then drops the
 * fragment reference.
 */
package com.meituan.passport.mtui.login.chinamobile;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.v4.app.Fragment;

import com.meituan.android.singleton.ContextSingleton;
import com.meituan.passport.mtui.login.LoginConfigHelper;
import com.meituan.passport.mtui.login.chinamobile.contract.ChinaMobileLoginContract;
import com.meituan.passport.mtui.login.chinamobile.contract.ChinaMobileLoginView;
import com.meituan.passport.mtui.oauth.OAuthConfig;
import com.meituan.passport.plugins.PluginManager;
import com.meituan.passport.presenter.BasePresenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

public class ChinaMobileLoginPresenter extends BasePresenter<ChinaMobileLoginView> implements ChinaMobileLoginContract {
    /**
     * Hook that PatchProxy.isSupport consults in every method of this class; when no support is
     * reported for a method's key, that method runs its own body.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Cleared in onDestroy, so any code reading it after destruction sees null.
     */
    private Fragment fragment;
    /**
     * Overwritten on each requestAuth call with the number that call resolved.
     */
    private String phoneNumber;
    /**
     * Stays null when no plugin is installed at construction time.
     */
    private String clientId;
    private Context context;

    public ChinaMobileLoginPresenter(Fragment fragment, ChinaMobileLoginView view) {
        super(view);
        if (PatchProxy.isSupport(new Object[]{fragment, view}, this, quickRedirect, false, "a444bf8859c114e88edecbe73ce6c8b9", 4611686018427387904L, new Class[]{Fragment.class,
                ChinaMobileLoginView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{fragment, view}, this, quickRedirect, false, "a444bf8859c114e88edecbe73ce6c8b9", new Class[]{Fragment.class,
                    ChinaMobileLoginView.class}, Void.TYPE);
        } else {
            this.fragment = fragment;
            // The context comes from ContextSingleton, not from the fragment; requestAuth uses it
            // to look up LoginConfigHelper.
            context = ContextSingleton.getInstance();
            // The plugin is fetched again for the config, so this null check is what keeps a
            // missing plugin from throwing here.
            if (PluginManager.getInstance().getChinaMobilePlugin() != null) {
                clientId = PluginManager.getInstance().getChinaMobilePlugin().getConfig().getClientId();
            }
        }
    }


    @Override
    public final void requestAuth() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "ec055e407c78edc5e73d2fba0d2755d3", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "ec055e407c78edc5e73d2fba0d2755d3", new Class[0], Void.TYPE);
        } else {
            LoginConfigHelper helper = LoginConfigHelper.getInstance(context);
            // The helper serves only as the target of a patch dispatch; without a patch, the
            // number is read straight from OAuthConfig.INSTANCE.
            phoneNumber = PatchProxy.isSupport(new Object[0], helper, LoginConfigHelper.changeQuickRedirect, false, "f7892e3d5bb007699a2510b031fd1679", 4611686018427387904L, new Class[0], String.class)
                    ? (String) PatchProxy.accessDispatch(new Object[0], helper, LoginConfigHelper.changeQuickRedirect, false, "f7892e3d5bb007699a2510b031fd1679", new Class[0], String.class)
                    : OAuthConfig.INSTANCE.phoneNumber;
            String account = phoneNumber;
            if (PatchProxy.isSupport(new Object[]{account}, this, quickRedirect, false, "157e3720b0c93d126c34549c70471b95", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{account}, this, quickRedirect, false, "157e3720b0c93d126c34549c70471b95", new Class[]{String.class}, Void.TYPE);
            } else {
                // Once the view is detached, getView returns null and no callback is posted, so a
                // late call does nothing.
                if (getView() != null) {
                    runOnView(ChinaMobileTokenCallback.create(this, account));
                }
            }
        }
    }

    @Override
    public final void startLogin() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "9e82ca58da89332fb7be30334ded6f8d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "9e82ca58da89332fb7be30334ded6f8d", new Class[0], Void.TYPE);
            return;
        }
        // With no plugin installed, the method returns quietly without touching the view.
        if (PluginManager.getInstance().getChinaMobilePlugin() == null) {
            return;
        }

        // A second patch key guards only the view dispatch, so a patch can replace this step while
        // keeping the plugin check above.
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "329a40047fdba835889f59bd2c1f7709", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "329a40047fdba835889f59bd2c1f7709", new Class[0], Void.TYPE);
        } else {
            if (getView() != null) {
                runOnView(ChinaMobileLoginAction.create(this));
            }
        }


        new Object() {
            public long time = System.currentTimeMillis();
            public WeakReference<Fragment> fragmentRef = new WeakReference<Fragment>(fragment);
        };
    }


    @Override
    public final void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "b8f7e0436cbf4cdf7f5462e8d8b8bd0f", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "b8f7e0436cbf4cdf7f5462e8d8b8bd0f", new Class[0], Void.TYPE);
        } else {
            // The base cleanup runs before the fragment is nulled.
            super.onDestroy();
            fragment = null;
        }
    }

    @Keep
    private static class DelayRegisterData {
        public static ChangeQuickRedirect changeQuickRedirect;
        public MobileInfo mobile;
        public String ticket;

        public DelayRegisterData() {
        }

        private static final class MobileInfo {
            public MobileInfo() {
            }
        }
    }
}
