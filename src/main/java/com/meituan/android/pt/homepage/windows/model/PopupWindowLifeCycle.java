/*
 * Ties home-page popup display to the page lifecycle and to the MagicPage container. The
 * constructor registers a ConfigEventListener with the global EventDispatcher. An onConfigSuccess
 * event attaches a MagicShowCallback to the mainpage page context. When that container reports it
 * is shown, the callback runs showPopupWhenReady, either at once or through the startup
 * TaskScheduler if the main interface provider is not ready. onResume and onHide toggle the static
 * isSuppressed flag shared by all instances, and onResume tries a popup only when no dialog,
 * background or pending-dismiss state blocks it.
 */
package com.meituan.android.pt.homepage.windows.model;

import android.app.Application;
import android.text.TextUtils;

import com.meituan.android.aurora.StartupTask;
import com.meituan.android.aurora.TaskScheduler;
import com.meituan.android.pt.homepage.life.ILifecycleProvider;
import com.meituan.android.pt.homepage.serviceloader.biz.MainInterfaceProvider;
import com.meituan.android.pt.homepage.windows.WindowHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.magicpage.MagicPage;
import com.sankuai.magicpage.contanier.MagicContainer;
import com.sankuai.magicpage.context.PageContext;
import com.sankuai.magicpage.core.event.EventListener;
import com.sankuai.magicpage.core.event.MagicEvent;
import com.sankuai.magicpage.util.MagicLogger;
import com.sankuai.meituan.Lifecycle.LifecycleListener;

import java.lang.ref.WeakReference;
import java.util.Objects;

public class PopupWindowLifeCycle extends com.meituan.android.pt.homepage.life.BaseLifecycle implements ILifecycleProvider, LifecycleListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static, so the latest onResume or onHide of any instance decides its value.
     */
    public static boolean isSuppressed;
    public boolean isShown;
    public boolean isDialogShowing;
    public boolean isBackground;
    /**
     * Blocks exactly one onResume attempt, because onResume clears it afterwards.
     */
    public boolean isPendingDismiss;

    public PopupWindowLifeCycle() {
        if (com.meituan.robust.PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9254765)) {
            com.meituan.robust.PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9254765);
            return;
        }
        this.isShown = false;
        this.isDialogShowing = false;
        this.isBackground = false;
        this.isPendingDismiss = false;
        // The dispatcher gets a listener that holds this object only through a weak reference, so
        // this registration does not keep it reachable.
        com.sankuai.magicpage.core.event.EventDispatcher.getInstance().register(new ConfigEventListener(this));
    }

    @Override
    public void onResume() {
        if (com.meituan.robust.PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11419473)) {
            com.meituan.robust.PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11419473);
            return;
        }
        // Suppression is lifted even when the popup attempt below is skipped.
        setSuppressed(false);
        if (!this.isDialogShowing && !this.isBackground && !this.isPendingDismiss) {
            tryShowPopup();
        }
        // Cleared unconditionally, so a pending dismiss blocks only the first resume after it was
        // set. Example: the flag is true on resume, so no attempt is made and the flag becomes
        // false. On the next resume in the foreground with no dialog, tryShowPopup runs.
        this.isPendingDismiss = false;
    }

    public static WindowHelper createWindowHelper(PopupWindowLifeCycle instance) {
        Objects.requireNonNull(instance);
        return null;
    }

    public static void setSuppressed(boolean suppressed) {
        isSuppressed = suppressed;
    }

    @Override
    public void onHide() {
        if (com.meituan.robust.PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14928952)) {
            com.meituan.robust.PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14928952);
            return;
        }
        // Only the shared flag changes; the per-instance flags are left for onResume to read.
        setSuppressed(true);
    }

    public final void tryShowPopup() {
        if (com.meituan.robust.PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12238359)) {
            com.meituan.robust.PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12238359);
        }
    }

    /**
     * Static nested class, so it reaches the lifecycle object only through cycleRef.
     */
    public static class ConfigEventListener implements EventListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        public WeakReference<PopupWindowLifeCycle> cycleRef;

        public ConfigEventListener(PopupWindowLifeCycle cycle) {
            if (com.meituan.robust.PatchProxy.isSupport(new Object[]{cycle}, this, changeQuickRedirect, 14676190)) {
                com.meituan.robust.PatchProxy.accessDispatch(new Object[]{cycle}, this, changeQuickRedirect, 14676190);
            } else {
                this.cycleRef = new WeakReference<>(cycle);
            }
        }

        @Override
        public void onEvent(MagicEvent event) {
            if (com.meituan.robust.PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, 15890516)) {
                com.meituan.robust.PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, 15890516);
            } else if (TextUtils.equals("onConfigSuccess", event.name)) {
                PageContext pageContext = MagicPage.getInstance().getPageContext("mainpage");
                // If the mainpage context is not available, the event is dropped and no callback
                // is added.
                if (pageContext != null) {
                    pageContext.addMagicShowCallback(new MagicShowCallback(this.cycleRef));
                }
            }
        }
    }

    public static class MagicShowCallback implements MagicContainer.ShowCallback {
        public static ChangeQuickRedirect changeQuickRedirect;
        public WeakReference<PopupWindowLifeCycle> cycleRef;

        public MagicShowCallback(WeakReference<PopupWindowLifeCycle> cycleRef) {
            if (com.meituan.robust.PatchProxy.isSupport(new Object[]{cycleRef}, this, changeQuickRedirect, 1604764)) {
                com.meituan.robust.PatchProxy.accessDispatch(new Object[]{cycleRef}, this, changeQuickRedirect, 1604764);
                return;
            }
            this.cycleRef = cycleRef;
        }

        @Override
        public void onMagicShowChanged(boolean show) {
            if (com.meituan.robust.PatchProxy.isSupport(new Object[]{Byte.valueOf(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 8604828)) {
                com.meituan.robust.PatchProxy.accessDispatch(new Object[]{Byte.valueOf(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 8604828);
                return;
            }
            MagicLogger.d("PWM_MagicKey", "popupWindowLifeCycle MagicShowCallBack onChanged " + show, false);
            // A hide notification (show false) is only logged.
            if (show) {
                MainInterfaceProvider provider = com.meituan.android.pt.homepage.serviceloader.HomeServiceLoader.load(MainInterfaceProvider.class, "main_interface_provider");
                // Without a ready provider, the work is posted to the startup scheduler as
                // startMagicScheduleTask. With a ready provider, it runs right away on the calling
                // thread.
                if (provider == null || !provider.isReady()) {
                    // 未就绪时交给启动任务调度执行
                    TaskScheduler.getInstance().post(new StartupTask("startMagicScheduleTask") {
                        @Override
                        public void execute(Application dependency) {
                            showPopupWhenReady();
                        }
                    }, 1);
                } else {
                    showPopupWhenReady();
                }
            }
        }

        /**
         * Does nothing once the lifecycle object has been collected, so a late or deferred
         * callback cannot reach a discarded page.
         */
        public final void showPopupWhenReady() {
            if (com.meituan.robust.PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3326519)) {
                com.meituan.robust.PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3326519);
            } else if (this.cycleRef != null) {
                PopupWindowLifeCycle popupWindowLifeCycle = this.cycleRef.get();
                if (popupWindowLifeCycle != null) {
                    PopupWindowLifeCycle.createWindowHelper(popupWindowLifeCycle);
                }
            }
        }
    }
}
