// Stand-in for the React Native container's screen. No JavaScript engine runs: the screen
// starts an engine instance (the registered packages' native modules, told of the screen's
// lifecycle), shows the page's loading view and then, as no bundle can run, its error view. Once
// set up, it starts the page's application on its root view with the launch options (the link's
// query parameters and the intent's extras); nothing renders into it.
package com.meituan.android.mrn.container;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableMap;
import com.meituan.android.mrn.engine.MRNInstance;

import java.util.concurrent.Callable;

public class MRNBaseActivity extends AppCompatActivity implements MRNSceneHost {
    public FrameLayout rootView;
    public MRNInstance mrnInstance;
    public com.facebook.react.ContainerReactRootView reactRootView;
    public MRNSceneCompatDelegate containerConfig;
    /** The screen's main-thread handler. */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = new FrameLayout(this);
        setContentView(rootView);
        mrnInstance = MRNInstance.create(this);
        new Handler(Looper.getMainLooper()).post(() -> getReactRootView().startReactApplication(
                getReactInstanceManager(), getContainerConfig().getComponentName(), getAppLaunchOptions()));
        showPageViews(rootView, () -> createLoadingView(this), () -> createErrorView(this));
    }

    /**
     * Once the screen is set up, shows the loading view, then the error view as the engine reports
     * that no bundle runs.
     */
    static void showPageViews(final FrameLayout root, final Callable<View> loadingView, final Callable<View> errorView) {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            show(root, loadingView);
            main.post(() -> show(root, errorView));
        });
    }

    private static void show(FrameLayout root, Callable<View> view) {
        root.removeAllViews();
        try {
            View page = view.call();
            if (page != null) {
                root.addView(page);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public View createLoadingView(Context context) {
        return new ProgressBar(context);
    }

    public View createErrorView(Context context) {
        TextView text = new TextView(context);
        text.setText("页面加载失败");
        return text;
    }

    /** Whether the container sets the translucent status bar itself; the page's screen does. */
    public boolean useMRNStatusBar() {
        return false;
    }

    /** The view the page's application starts on; a screen may give its own. */
    public com.facebook.react.ContainerReactRootView getReactRootView() {
        if (reactRootView == null) {
            reactRootView = createReactRootView();
        }
        return reactRootView;
    }

    /** Makes the view the page's application starts on. */
    public com.facebook.react.ContainerReactRootView createReactRootView() {
        return new com.facebook.react.ContainerReactRootView(this);
    }

    /** The launch options the page's application is started with. */
    public Bundle getAppLaunchOptions() {
        return getLaunchOptions();
    }

    /** The bundle the screen's page runs. */
    public String getBundleName() {
        return getContainerConfig().getBundleName();
    }

    /** The props the page's application starts with: the link's query parameters and the intent's extras. */
    public Bundle getLaunchOptions() {
        Bundle options = new Bundle();
        Intent intent = getIntent();
        Uri link = intent == null ? null : intent.getData();
        if (link != null && link.isHierarchical()) {
            for (String name : link.getQueryParameterNames()) {
                options.putString(name, link.getQueryParameter(name));
            }
        }
        if (intent != null && intent.getExtras() != null) {
            options.putAll(intent.getExtras());
        }
        return options;
    }

    public MRNSceneCompatDelegate getContainerConfig() {
        if (containerConfig == null) {
            containerConfig = new MRNSceneCompatDelegate(this);
        }
        return containerConfig;
    }

    public ViewGroup getContentRootView() {
        return rootView;
    }

    public ReactInstanceManager getReactInstanceManager() {
        return mrnInstance == null ? null : mrnInstance.getReactInstanceManager();
    }

    /** Resolves the promise attached to this screen (ContainerHelper) with the opened page's result. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Promise promise = ContainerHelper.takePromise(this);
        if (promise != null) {
            WritableMap result = Arguments.createMap();
            result.putInt("resultCode", resultCode);
            result.putString("data", data == null ? null : data.getStringExtra("resultData"));
            promise.resolve(result);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mrnInstance.getReactContext().onHostResume(this);
    }

    @Override
    protected void onPause() {
        mrnInstance.getReactContext().onHostPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mrnInstance.getReactContext().onHostDestroy();
        super.onDestroy();
    }
}
