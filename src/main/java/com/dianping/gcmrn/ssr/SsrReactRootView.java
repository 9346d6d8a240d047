/*
 * Extends the container root view so that, with SSR switched on, starting and running the React
 * application are gated separately: a start request sets startRequested and may be delayed, the
 * four-argument start runs at most once while startEnabled holds, and runApplication runs at most
 * once, deferring itself into runPending until a start was requested and runEnabled is true.
 * Before running it may set a JS tag offset and lets SsrEventCallback flag a bundle version
 * mismatch, which surfaces in the app properties. With SSR off, the start and run overrides simply
 * defer to the superclass.
 */
package com.dianping.gcmrn.ssr;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.dianping.gcmrn.ssr.tools.SsrConfig;
import com.dianping.gcmrn.ssr.tools.SsrSwitches;
import com.dianping.gcmrn.tools.AppInfo;
import com.dianping.util.ScreenUtils;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.UIManagerHelper;

import javax.annotation.Nullable;

public class SsrReactRootView extends com.facebook.react.ContainerReactRootView {

    public static final String TAG = SsrReactRootView.class.getSimpleName();

    /**
     * Set by setSSRSwitch; both startReactApplication overloads and runApplication check it and,
     * when false, only call the superclass.
     */
    public boolean ssrEnabled = false;
    /**
     * Becomes true when onBeforeRun returns false and is then passed to JS as
     * ssrBundleVersionMismatch.
     */
    public boolean bundleVersionMismatch = false;

    public boolean startEnabled = true;
    public boolean applicationStarted = false;
    /**
     * Set only by startApplicationNow; until then runApplication defers and a delayed
     * startSsrApplication does nothing.
     */
    public boolean startRequested = false;

    public boolean runEnabled = true;
    public boolean applicationRan = false;
    /**
     * Records a run that was refused so runPendingApplication or startApplicationNow can retry it.
     */
    public boolean runPending = false;

    /**
     * Negative by default, which skips setting the JS current tag before running.
     */
    public int tagOffset = -1;

    public int widthSpec;
    /**
     * Last measure specs, used by updateRootLayout to push the root's size to the UI manager.
     */
    public int heightSpec;

    public com.facebook.react.ContainerReactRootView.OnViewAddedCallback viewAddedListener;
    public SsrEventCallback eventCallback;

    public SsrReactRootView(Context context) {
        super(context);
        // Exact specs of the application's screen size are in place until the first onMeasure
        // replaces them, so updateRootLayout has specs before any layout.
        widthSpec = MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenWidth(AppInfo.getApplication()), MeasureSpec.EXACTLY);
        heightSpec = MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenHeight(AppInfo.getApplication()), MeasureSpec.EXACTLY);
    }

    public void setSSRSwitch(boolean mrnSsrEnabled) {
        ssrEnabled = mrnSsrEnabled;
    }

    public void setOnViewAddedCallback(com.facebook.react.ContainerReactRootView.OnViewAddedCallback listener) {
        this.viewAddedListener = listener;
    }

    @Override
    public void startReactApplication(final ReactInstanceManager manager, final String appKey,
            @android.support.annotation.Nullable final Bundle launchProps) {
        if (ssrEnabled) {
            // With delay on and a positive delayTime, the start is posted after delayTime
            // milliseconds to a Handler bound to the calling thread's looper.
            if (SsrSwitches.isDelayMrnCsrEnabled()) {
                long delayTime = SsrSwitches.getDelayTime();
                if (delayTime > 0) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            delegateStart(SsrReactRootView.this, manager, appKey, launchProps);
                        }
                    }, delayTime);
                } else {
                    startApplicationNow(manager, appKey, launchProps);
                }
            } else {
                startApplicationNow(manager, appKey, launchProps);
            }
        } else {
            super.startReactApplication(manager, appKey, launchProps);
        }
    }

    @Override
    public void startReactApplication(final ReactInstanceManager instanceManager, final String moduleName,
            @Nullable final Bundle launchProps, @Nullable final String initialUITemplate) {
        if (ssrEnabled) {
            // A second start, or one while starts are disabled, is dropped.
            if (!startEnabled || applicationStarted) {
                return;
            }
            applicationStarted = true;
            super.startReactApplication(instanceManager, moduleName, launchProps, initialUITemplate);
        } else {
            super.startReactApplication(instanceManager, moduleName, launchProps, initialUITemplate);
        }
    }

    public void startSsrApplication(final ReactInstanceManager instanceManager, final String moduleName,
            @Nullable final String componentName, @Nullable final Bundle launchProps, boolean delay) {
        // Without delay, runs are disabled for the duration of the superclass start, so any
        // runApplication it triggers is only recorded as pending; runEnabled is restored
        // afterwards.
        if (!delay) {
            runEnabled = false;
            super.startReactApplication(instanceManager, componentName, launchProps);
            runEnabled = true;
        } else if (startRequested) {
            super.startReactApplication(instanceManager, componentName, launchProps);
        }
    }

    public void runPendingApplication() {
        // Needs a bound instance manager; otherwise the pending flag is kept for a later attempt.
        if (runPending && getReactInstanceManager() != null) {
            runApplication();
        }
    }

    @Override
    public void runApplication() {
        if (ssrEnabled) {
            // applicationRan makes the SSR run happen at most once per view.
            if (applicationRan) {
                return;
            }
            if (startRequested && runEnabled) {
                // A false result from onBeforeRun flags a bundle version mismatch but does not
                // stop the run.
                if (eventCallback != null && !eventCallback.onBeforeRun(this)) {
                    bundleVersionMismatch = true;
                }

                applicationRan = true;
                runPending = false;
                // Offsets are added to 3, e.g. an offset of 2000000 sets the current tag to
                // 2000003; a React context must already exist.
                if (tagOffset > 0
                        && getReactInstanceManager() != null
                        && getReactInstanceManager().getCurrentReactContext() != null) {
                    getReactInstanceManager().getCurrentReactContext().getCatalystInstance()
                            .getJSModule(ReactNativeTag.class).setCurrentTag(3 + tagOffset);
                }

                super.runApplication();

                if (getReactInstanceManager() != null && getReactInstanceManager().getCurrentReactContext() != null) {
                    getReactInstanceManager().getCurrentReactContext().getCatalystInstance()
                            .getNativeModule(UIManagerModule.class).getEventDispatcher().u();
                }

                if (eventCallback != null) {
                    eventCallback.onAfterRun(this);
                }
            } else {
                // Refused runs are remembered rather than dropped.
                runPending = true;
            }
        } else {
            super.runApplication();
        }
    }

    public static void delegateStart(final SsrReactRootView reactRootView, final ReactInstanceManager manager,
            final String appKey, final Bundle launchProps) {
        reactRootView.startApplicationNow(manager, appKey, launchProps);
    }

    /**
     * Marks the start request before starting, so that runs triggered during or after the start
     * are allowed; if the four-argument start has set applicationStarted, a run deferred earlier
     * is retried.
     */
    public final void startApplicationNow(final ReactInstanceManager manager, final String appKey,
            @Nullable final Bundle launchProps) {
        // 标记startRequested，使得两次执行runApplication时，能够执行
        startRequested = true;
        super.startReactApplication(manager, appKey, launchProps);
        if (applicationStarted) {
            runPendingApplication();
        }
    }

    /**
     * Does nothing until an instance manager and its current context exist.
     */
    public void updateRootLayout() {
        if (getReactInstanceManager() == null) {
            return;
        }
        ReactContext reactContext = getReactInstanceManager().getCurrentReactContext();
        if (reactContext != null) {
            UIManagerHelper.getUIManager(reactContext, getUIManagerType()).updateRootLayoutSpecs(getRootViewTag(), widthSpec, heightSpec);
        }
    }

    @Override
    @Nullable
    public Bundle getAppProperties() {
        Bundle appProperties = super.getAppProperties();
        if (appProperties != null) {
            // The mismatch flag is withheld when version-mismatch downgrade is disabled; rootTag
            // and the diff monitor switch are always added when properties exist.
            if (!SsrConfig.getInstance().isVersionMismatchDowngradeDisabled()) {
                appProperties.putBoolean("ssrBundleVersionMismatch", bundleVersionMismatch);
            }
            appProperties.putInt("rootTag", getRootViewTag());
            appProperties.putBoolean("ssrDiffMonitorSwitch", SsrConfig.getInstance().isDiffMonitorEnabled());
        }
        return appProperties;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Specs are stored before measuring so updateRootLayout reuses the size the parent last
        // asked for.
        widthSpec = widthMeasureSpec;
        heightSpec = heightMeasureSpec;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (viewAddedListener != null) {
            viewAddedListener.onViewAdded();
        }
    }

    public boolean isRunApplied() {
        return applicationRan;
    }

    public void setEventCallback(SsrEventCallback callback) {
        eventCallback = callback;
    }

    public void setRunApplicationEnable(boolean enable) {
        runEnabled = enable;
    }

    public void setStartApplicationEnable(boolean enable) {
        startEnabled = enable;
    }

    public void setTagOffset(int tagOffset) {
        this.tagOffset = tagOffset;
    }

    public static interface SsrEventCallback {

        boolean onBeforeRun(SsrReactRootView reactRootView);

        void onAfterRun(SsrReactRootView reactRootView);

    }

}
