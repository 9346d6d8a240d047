/*
 * Sets up MRN debug behaviour by registering container listeners with MRNEventManager. init
 * registers a global listener that, when a container is about to be created, blocks while it loads
 * the bundle name and version from the route, and finishes the container with a toast if that load
 * fails. For app types other than "group", init also registers a second listener under a fixed
 * event key, and that listener opens DebugPanel on the same event. destroy removes the
 * registrations. The static listener fields and sIsInitialized form shared state, guarded by the
 * class lock that both synchronized methods hold. Every method first offers PatchProxy a
 * replacement through changeQuickRedirect.
 */
package com.meituan.android.mrn.debug;

import android.content.Context;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.widget.Toast;

import com.meituan.android.mrn.common.AppContextHolder;
import com.meituan.android.mrn.config.MRNConfig;
import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.android.mrn.event.MRNEventManager;
import com.meituan.android.mrn.event.listeners.IContainerListener;
import com.meituan.android.mrn.event.listeners.MRNContainerListener;
import com.meituan.android.mrn.utils.MainThreadUtils;
import com.meituan.android.mrn.utils.event.Event;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Collection;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import rx.functions.Action1;

@Keep
public class MRNDebugManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Kept in a static field so that destroy can pass the same instance to removeGlobalListener.
     */
    public static GlobalSyncContainerListener sGlobalSyncContainerListener;
    /**
     * Set only when the app type is not "group", so it can still be null when destroy runs.
     */
    public static OpenDebugPanelListener sOpenDebugPanelListener;

    /**
     * Shows a long toast that combines the message with the throwable's message, and does nothing
     * if the context is null.
     */
    private static void showErrorMessage(final Context context, final String message, Throwable e) {
        Object[] args = {context, message, e};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "a4166df33452ac5bf37cee65c5894ebd",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "a4166df33452ac5bf37cee65c5894ebd");
            return;
        }
        if (context == null) return;
        // For example, the message "加载指定版本失败" with an exception message of "timeout" gives
        // "加载指定版本失败\ntimeout". A null e gives only the message, while an exception whose
        // getMessage is null appends the text "null".
        final String fullMessage = message + ((e != null) ? "\n" + e.getMessage() : "");
        // The toast is posted to the main thread because this method is also reached from listener
        // callbacks, which may run on other threads.
        MainThreadUtils.runOnMainThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                Object[] runArgs = new Object[0];
                if (PatchProxy.isSupport(runArgs, this, changeQuickRedirect, false,
                        "a52bdb307cb0e15d88864dc84f048dc0", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(runArgs, this, changeQuickRedirect, false,
                            "a52bdb307cb0e15d88864dc84f048dc0");
                    return;
                }
                Toast.makeText(context, fullMessage, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Set by init and cleared by destroy, so repeated calls to either method are no-ops until the
     * other one runs.
     */
    public static boolean sIsInitialized = false;

    /**
     * 初始化，注册监听.
     */
    public synchronized static void init(Context context) {
        Object[] args = {context};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "58234e939aeb8536a0985228addabc90",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "58234e939aeb8536a0985228addabc90");
            return;
        }
        if (sIsInitialized) return;

        // Apps whose type is "group" do not get the debug-panel listener, only the global
        // bundle-loading one.
        if (!"group".equals(MRNConfig.getInstance().getAppType())) {
            sOpenDebugPanelListener = new OpenDebugPanelListener();
            MRNEventManager.INSTANCE.addListener(
                    MRNEventManager.createEventKey("rn_mrn_mrn-debug", "MRNContainerListener"),
                    sOpenDebugPanelListener);
        }
        sGlobalSyncContainerListener = new GlobalSyncContainerListener();
        MRNEventManager.INSTANCE.addGlobalListener(sGlobalSyncContainerListener);
        // The flag is set last, after both registrations have completed.
        sIsInitialized = true;
    }

    public synchronized static void destroy() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "cc36633c2b1b9d1bc1e0a61361438c4b",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "cc36633c2b1b9d1bc1e0a61361438c4b");
            return;
        }
        // Returns early if init has not run, so destroy never removes listeners that were not
        // added.
        if (!sIsInitialized) return;

        // The key is built from the same two strings that init uses, so it matches the
        // registration made there.
        MRNEventManager.INSTANCE.removeListener(
                MRNEventManager.createEventKey("rn_mrn_mrn-debug", "MRNContainerListener"),
                sOpenDebugPanelListener);
        MRNEventManager.INSTANCE.removeGlobalListener(sGlobalSyncContainerListener);
        sOpenDebugPanelListener = null;
        // Resetting the flag allows init to register fresh listeners on its next call.
        sIsInitialized = false;
    }


    /**
     * Runs on every container-will-create event and blocks creation until the routed bundle
     * version has loaded or failed. On failure it toasts, prints the stack trace and finishes the
     * container.
     */
    @Keep
    public static class GlobalSyncContainerListener extends MRNContainerListener
            implements com.meituan.android.mrn.utils.event.SyncEventListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public Collection<Event> getSyncEvents() {
            Object[] args = new Object[0];
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "8ec6badff8672fa9f6e894c429d355b3",
                    4611686018427387904L)) {
                return (Collection<Event>) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false,
                        "8ec6badff8672fa9f6e894c429d355b3");
            }
            // CONTAINER_WILL_CREATE is the only event this listener declares as synchronous.
            return Collections.<Event>singletonList(CONTAINER_WILL_CREATE);
        }

        @Override
        public void onContainerWillCreate(IContainerListener.WillCreateEvent container) {
            Object[] args = {container};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "8ac290e33b6073b5851dfb8b5d3ef30a",
                    4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "8ac290e33b6073b5851dfb8b5d3ef30a");
                return;
            }
            try {
                com.meituan.android.mrn.router.RouteInfo routeInfo = container.getRouteInfo();
                // A missing route, or a route with an empty bundle name, leaves the container
                // untouched.
                if (routeInfo == null || TextUtils.isEmpty(routeInfo.getBundleName())) return;
                // Locals captured by anonymous classes must be effectively final, so the error is
                // passed out of the callback through this holder.
                final AtomicReference<Throwable> error = new AtomicReference<>();
                // toBlocking().subscribe holds the calling thread until the load emits or fails.
                // The loaded bundle is ignored, and only an error matters.
                MRNTestUtils.loadBundle(container.getContext(), routeInfo.getBundleName(),
                        routeInfo.getBundleVersion())
                        .toBlocking()
                        .subscribe(new Action1<MRNBundle>() {
                            @Override
                            public void call(MRNBundle bundle) {
                            }
                        }, new Action1<Throwable>() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void call(Throwable throwable) {
                                Object[] callArgs = {throwable};
                                if (PatchProxy.isSupport(callArgs, this, changeQuickRedirect, false,
                                        "6d4d990dd500e844eb5483364b5059a0", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(callArgs, this, changeQuickRedirect, false,
                                            "6d4d990dd500e844eb5483364b5059a0");
                                    return;
                                }
                                error.set(throwable);
                            }
                        });
                // Rethrowing a recorded error sends a failed load through the same catch block as
                // an exception thrown directly.
                if (error.get() != null) throw error.get();
            } catch (Throwable e) {
                // The toast uses the application context from AppContextHolder instead of the
                // container's context.
                showErrorMessage(AppContextHolder.getContext(), "加载指定版本失败", e);
                e.printStackTrace();
                // Finishing the container closes it instead of letting it run without the
                // requested bundle version.
                container.getContainer().finish();
            }
        }
    }

    /**
     * Registered only under the "rn_mrn_mrn-debug" event key, and only for app types other than
     * "group".
     */
    @Keep
    public static class OpenDebugPanelListener extends MRNContainerListener
            implements com.meituan.android.mrn.utils.event.SyncEventListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public Collection<Event> getSyncEvents() {
            Object[] args = new Object[0];
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "a7c72e5ad2b55f2b175f429fc0ed449a",
                    4611686018427387904L)) {
                return (Collection<Event>) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false,
                        "a7c72e5ad2b55f2b175f429fc0ed449a");
            }
            return Collections.<Event>singletonList(CONTAINER_WILL_CREATE);
        }

        @Override
        public void onContainerWillCreate(IContainerListener.WillCreateEvent container) {
            Object[] args = {container};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "7ca2b2609c612f6834faa3bba72d5ce9",
                    4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "7ca2b2609c612f6834faa3bba72d5ce9");
                return;
            }
            try {
                // If opening the panel fails, the failure is only reported; unlike the global
                // listener, this one leaves the container open.
                DebugPanel.show();
            } catch (Throwable e) {
                showErrorMessage(AppContextHolder.getContext(), "MRN Debug 面板打开失败", e);
                e.printStackTrace();
            }
        }
    }

}
