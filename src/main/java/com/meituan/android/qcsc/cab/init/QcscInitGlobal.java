/*
 * Runs the module's startup in two stages: a preview stage that prepares dependencies and opens a
 * preview page, and a common stage that does the full setup and starts the IM and red-dot
 * managers. Both stages go through BaseInitWorker.runInit, which wraps the subclass's onInit in
 * trace markers, and logs, reports and rethrows any Throwable. initPreviewDependence records in
 * isPreviewInit whether the preview stage finished, and init passes that flag to the common worker
 * so it can choose initAfterPreview instead of initCommon. The workers are static singletons, so
 * the heavy setup runs once and later calls repeat only the light steps.
 */
package com.meituan.android.qcsc.cab.init;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.annotation.Keep;
import android.util.Log;

import com.meituan.android.qcsc.business.util.ReportUtils;
import com.meituan.android.qcsc.cab.im.ImManager;
import com.meituan.android.qcsc.cab.reddot.RedDotManager;
import com.meituan.android.qcsc.cab.util.CabUtils;
import com.meituan.android.qcsc.cab.util.InitTrace;
import com.meituan.android.qcsc.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class QcscInitGlobal {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static PreviewInitWorker previewWorker = new PreviewInitWorker();
    public static CommonInitWorker commonWorker = new CommonInitWorker();
    /**
     * Volatile so that a write made by initPreviewDependence is visible to init on another thread;
     * it stays false if the preview stage never ran or threw before finishing.
     */
    public static volatile boolean isPreviewInit = false;

    public static void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 14074339)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 14074339);
            return;
        }
        // The mode must be set before runInit, and it only matters on the first full run; once the
        // worker is initialized, later calls skip the branch that reads it.
        commonWorker.setPreviewMode(isPreviewInit);
        commonWorker.runInit(context);
    }

    public static void initPreviewDependence(Context context, String previewPage, String previewParams) {
        if (PatchProxy.isSupport(new Object[]{context, previewPage, previewParams}, null, changeQuickRedirect, 13224839)) {
            PatchProxy.accessDispatch(new Object[]{context, previewPage, previewParams}, null, changeQuickRedirect, 13224839);
            return;
        }
        previewWorker.setPreviewArgs(previewPage, previewParams);
        previewWorker.runInit(context);
        // Read only after runInit returns; if runInit throws, this line is not reached and the
        // flag keeps its previous value.
        isPreviewInit = previewWorker.isInitialized();
    }

    /**
     * Template for a one-time init step: subclasses put their work in onInit and set initialized
     * only when it completes.
     */
    public static class BaseInitWorker {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Because it is set only after setup succeeds, a failed attempt is repeated in full on the
         * next runInit.
         */
        public volatile boolean initialized;

        public void runInit(Context context) {
            if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 727899)) {
                PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 727899);
                return;
            }
            // Any Throwable, including Errors, is logged, sent to both error reporters and
            // rethrown, so the caller still sees the failure; InitTrace.end is skipped on that
            // path.
            try {
                InitTrace.begin();
                Logger2.log("init", "QcscInitGlobal init begin");
                onInit(context);
                InitTrace.end();
            } catch (Throwable throwable) {
                Logger2.log("init", "Throwable QcscInitGlobal init");
                com.meituan.android.common.tcreporter.b.c(throwable,
                        com.meituan.android.common.tcreporter.a.a("sub_dex_syn_init_error"));
                ReportUtils.reportError("home", "sub_dex_syn_init_error", Log.getStackTraceString(throwable));
                throw throwable;
            }
        }

        /**
         * Empty by default, so a plain BaseInitWorker does nothing beyond the trace markers and
         * logs.
         */
        public void onInit(Context context) {
        }

        public boolean isInitialized() {
            return initialized;
        }
    }

    public static class PreviewInitWorker extends BaseInitWorker {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String previewPage;
        public String previewParams;

        @Override
        public void onInit(Context context) {
            if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 15101106)) {
                PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 15101106);
                return;
            }
            // A repeat call skips QcscInitializer.initPreview and only reopens the preview page,
            // using the arguments last passed to setPreviewArgs.
            if (initialized) {
                openPreviewPage(context);
                return;
            }
            Logger2.log("init", "QcscInitGlobal preview init begin");
            QcscInitializer.initPreview((Application) context.getApplicationContext());
            openPreviewPage(context);
            // Set last, so if initPreview or openPreviewPage throws, the worker is still
            // uninitialized and the next call repeats the full setup.
            initialized = true;
            Logger2.log("init", "QcscInitGlobal preview init end");
        }

        /**
         * Must be called before runInit, because openPreviewPage reads these fields on every run.
         */
        public void setPreviewArgs(String previewPage, String previewParams) {
            this.previewPage = previewPage;
            this.previewParams = previewParams;
        }

        public PreviewInitWorker() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5071842)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5071842);
            }
        }

        public final void openPreviewPage(Context context) {
            if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 11879563)) {
                PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 11879563);
                return;
            }
            CabUtils.openPreviewPage(context, previewPage, previewParams);
        }
    }

    public static class CommonInitWorker extends BaseInitWorker {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Decides, on the first full run only, whether initCommon or initAfterPreview is called.
         */
        public volatile boolean previewMode;

        @Override
        public void onInit(Context context) {
            if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 3351857)) {
                PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 3351857);
                return;
            }
            // A repeat call redoes only the per-launch steps: handling the launching Activity's
            // intent and calling the IM and red-dot init again.
            if (initialized) {
                initCommonModules(context);
                return;
            }
            Logger2.log("init", "QcscInitGlobal common init begin");
            // For example, if initPreviewDependence finished before init, previewMode is true and
            // initAfterPreview runs instead of initCommon.
            if (!previewMode) {
                QcscInitializer.initCommon((Application) context.getApplicationContext());
            } else {
                QcscInitializer.initAfterPreview((Application) context.getApplicationContext());
            }
            initCommonModules(context);
            initialized = true;
            Logger2.log("init", "QcscInitGlobal common init end");
        }

        public final void initCommonModules(Context context) {
            if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 5992273)) {
                PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 5992273);
                return;
            }
            // Only an Activity context has a launch intent; for an Application context this step
            // is skipped and only the managers are initialized.
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                CabUtils.handleLaunchIntent(activity.getApplicationContext(), activity.getIntent());
            }
            //初始化im
            ImManager.init(context.getApplicationContext());
            // Both managers receive the application context rather than the Activity that started
            // init.
            RedDotManager.init(context.getApplicationContext());
        }

        public CommonInitWorker() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14256320)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14256320);
            }
        }

        public void setPreviewMode(boolean mode) {
            previewMode = mode;
        }
    }
}
