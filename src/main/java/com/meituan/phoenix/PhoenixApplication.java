package com.meituan.phoenix;

import android.app.Application;
import android.content.Context;

import com.meituan.android.phoenix.atom.bridge.BridgeStore;
import com.meituan.android.phoenix.atom.bridge.im.ImActivityHandler;
import com.meituan.android.phoenix.atom.bridge.im.ImBridge;
import com.meituan.android.phoenix.atom.common.AppInitializer;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.DebugUtils;
import com.meituan.android.phoenix.imui.ImuiManager;
import com.meituan.android.phoenix.atom.stack.ActivityStack;
import com.meituan.android.singleton.ApplicationSingleton;
import com.meituan.android.singleton.ConfigCenter;
import com.meituan.phoenix.bridge.ImBridgeImpl;
import com.meituan.phoenix.hook.PermissionRedirectInstrumentation;
import com.sankuai.meituan.arbiter.hook.ArbiterHook;
import com.sankuai.meituan.dev.horn.HornDeveloperKit;
import com.sankuai.ehcore.EhCoreInit;
import com.meituan.android.phoenix.common.developer.util.DeveloperTools;
import com.sankuai.meituan.retrofit2.callfactory.okhttp.OkHttpCallFactory;
import com.sankuai.xm.network.setting.EnvType;

/**
 * The application: at start it binds itself where the platform's holders hand it out, reads the
 * app's info and developer settings (hosts), in a debug build starts the Horn dev kit's network
 * monitor (the Horn debug screens show what it records), keeps the activity stack, and sets up the
 * app-wide singletons: {@link PhoenixAtom} (presenter) and the app component over its graph. The
 * shared "okhttp" call factories go out over the app's own client. The chat module starts with the
 * app, as its bridge starts it (the main screen asks it for the unread count from the start), and
 * gets the app's handler that takes it back to the main screen; its IM bridge, which a sign-in
 * binds to the user, is registered for the atom code. The web screen's enhanced pages (EH) start
 * with the app, which registers their bridge handlers.
 */
public class PhoenixApplication extends Application {
    public static PhoenixApplication instance;

    /** The app-wide singletons: Retrofit, city, sign-in, location. */
    public PhoenixAtom presenter;
    public PhoenixComponent component;
    /** The first start's privacy gate in the hook SDK's instrumentation chain. */
    public PermissionRedirectInstrumentation permissionRedirect;

    public static PhoenixApplication getInstance() {
        return instance;
    }

    public static PhoenixApplication from(Context context) {
        return (PhoenixApplication) context.getApplicationContext();
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    /**
     * Installs the privacy gate before the app's start is called: on a first start it holds that
     * start back and shows {@link com.meituan.phoenix.guide.PermissionActivity} in place of the
     * first screen, until the user agrees.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        permissionRedirect = new PermissionRedirectInstrumentation(this);
        ArbiterHook.addInstrumentation(permissionRedirect);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ApplicationSingleton.bindInstance(this);
        Phoenix.init(this, AppInitializer.appTag);
        AppInitializer.initAppInfo(this);
        if (DebugUtils.isDebug()) {
            HornDeveloperKit.init(this);
        }
        DeveloperTools.initDeveloperTools(this);
        ActivityStack.init(this);
        presenter = PhoenixAtom.getInstance(this);
        component = DaggerPhoenixComponent.builder().setComponent(presenter.getComponent()).build();
        OkHttpCallFactory callFactory = OkHttpCallFactory.create(component.getDefaultOkHttpClient());
        ConfigCenter.register("okhttp", callFactory);
        ConfigCenter.register("defaultokhttp", callFactory);
        BridgeStore.getInstance().putValue(ImActivityHandler.class.getCanonicalName(), new ImBridgeImpl());
        BridgeStore.getInstance().putValue(ImBridge.class.getCanonicalName(), new com.meituan.android.phoenix.imui.phoenixbridge.ImBridgeImpl());
        ImuiManager.getInstance().initIM(this, (short) 23, null, EnvType.ENV_RELEASE);
        EhCoreInit.init(this, null);
    }
}
