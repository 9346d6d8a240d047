/*
 * Exposes a React Native module, registered as QcscPayUtil, that lets script code open a safety
 * dialog, launch an anomaly-pay flow, and move from the current screen to a cancel, comment or pay
 * page. Most bridge methods first check the current activity and their input. Each one wraps its
 * work in a Runnable and posts it to a main-looper Handler, so UI work runs on the main thread and
 * not on the thread that invokes the bridge method. The posted runnables are kept in fields so
 * that, when the React host is destroyed, the lifecycle listener can remove any that are still
 * pending. Page routing goes through SkipPageRunnable: its integer page type picks the action, and
 * it holds the activity only weakly.
 */
package com.sankuai.rn.qcsc.fast.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.google.gson.Gson;
import com.meituan.android.qcsc.basesdk.GsonHolder;
import com.meituan.android.qcsc.business.basebizmodule.security.center.SecurityCenterDialog;
import com.meituan.android.qcsc.business.bizmodule.lbs.location.TrackingManager;
import com.meituan.android.qcsc.business.model.order.OrderPartner;
import com.meituan.android.qcsc.business.mrn.utils.DefaultMrnUtilProvider;
import com.meituan.android.qcsc.business.mrn.utils.MrnUtilProvider;
import com.meituan.android.qcsc.business.order.evaluate.EvaluateActivity;
import com.meituan.android.qcsc.business.order.journey.JourneyNavigator;
import com.meituan.android.qcsc.business.transaction.model.OrderDriverInfo;
import com.meituan.android.qcsc.business.util.NavigationUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.rn.qcsc.fast.utils.ActivityUtils;

import java.lang.ref.WeakReference;

public class QcscPayUtils extends ReactContextBaseJavaModule {
    /**
     * Passed to PatchProxy.isSupport at the head of each method; when that check succeeds,
     * PatchProxy.accessDispatch runs in place of the method's own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created lazily on the first enterAnomalyPayPage call and reused afterwards; setParams
     * overwrites its arguments on every call.
     */
    public AnomalyPayRunnable mEnterAnomalyPayPageRunnable;
    public LifecycleEventListener mLifecycleEventListener;
    /**
     * Bound to the main looper in the constructor, so every runnable posted here runs on the UI
     * thread.
     */
    public Handler mHandler;
    /**
     * Replaced on each callupSafeEntrance call, after the previous instance is removed from the
     * handler, so at most one pending dialog post is tracked.
     */
    public Runnable mSecurityDialogRunnable;
    /**
     * Set by goBack and the three route methods; each call replaces it, and onDestory removes
     * whatever instance it refers to at that moment.
     */
    public Runnable mSkipPageRunnable;
    public ReactApplicationContext mContext;

    public QcscPayUtils(ReactApplicationContext context) {
        super(context);
        Object[] args = new Object[]{context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5815951)) {
            PatchProxy.accessDispatch(args, this, redirect, 5815951);
        } else {
            this.mContext = context;
            this.mHandler = new Handler(Looper.getMainLooper());
            // The listener is registered only when a context was given; onDestory checks the same
            // condition before unregistering it.
            if (this.mContext != null) {
                this.mLifecycleEventListener = new LifecycleEventListener() {
                    @Override
                    public void onHostResume() {
                    }

                    @Override
                    public void onHostPause() {
                    }

                    @Override
                    public void onHostDestroy() {
                        // Host destruction is the only trigger for removing the listener and the
                        // pending runnables.
                        QcscPayUtils.this.onDestory();
                    }
                };
                this.mContext.addLifecycleEventListener(this.mLifecycleEventListener);
            }

        }
    }

    /**
     * Unregisters the lifecycle listener and cancels posts that have not run yet, so they do not
     * act on a host that is gone; runnables that already ran are unaffected.
     */
    private void onDestory() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 14593593)) {
            PatchProxy.accessDispatch(args, this, redirect, 14593593);
        } else {
            if (this.mContext != null) {
                this.mContext.removeLifecycleEventListener(this.mLifecycleEventListener);
            }

            if (this.mHandler != null) {
                if (this.mSkipPageRunnable != null) {
                    this.mHandler.removeCallbacks(this.mSkipPageRunnable);
                }

                if (this.mSecurityDialogRunnable != null) {
                    this.mHandler.removeCallbacks(this.mSecurityDialogRunnable);
                }

                if (this.mEnterAnomalyPayPageRunnable != null) {
                    this.mHandler.removeCallbacks(this.mEnterAnomalyPayPageRunnable);
                }
            }

        }
    }

    /**
     * Shows the security center dialog for the given scene. Nothing happens unless the current
     * activity is alive and is a FragmentActivity, because the dialog is built on one.
     */
    @ReactMethod
    public void callupSafeEntrance(final String scene, final String orderId, String driverInfoJson, String orderPartnerJson, final String extra) {
        Object[] args = new Object[]{scene, orderId, driverInfoJson, orderPartnerJson, extra};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 3981575)) {
            PatchProxy.accessDispatch(args, this, redirect, 3981575);
        } else {
            final Activity activity = this.getCurrentActivity();
            if (ActivityUtils.isAlive(activity)) {
                if (activity instanceof FragmentActivity) {
                    OrderDriverInfo orderDriverInfo = null;
                    OrderPartner orderPartner = null;
                    // Parsing is tried only when both JSON strings are present. If driver JSON
                    // parses and partner JSON then throws, orderPartner stays null, so the dialog
                    // below is built without bound order info.
                    if (driverInfoJson != null && orderPartnerJson != null) {
                        try {
                            Gson gson = GsonHolder.getGson();
                            orderDriverInfo = gson.fromJson(driverInfoJson, OrderDriverInfo.class);
                            orderPartner = gson.fromJson(orderPartnerJson, OrderPartner.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Drops a dialog post that has not run yet, so rapid repeated calls show the
                    // dialog once, with the latest arguments.
                    if (this.mSecurityDialogRunnable != null) {
                        this.mHandler.removeCallbacks(this.mSecurityDialogRunnable);
                    }

                    // Final copies are needed so the anonymous Runnable can capture the parsed
                    // values.
                    final OrderDriverInfo finalDriverInfo = orderDriverInfo;
                    final OrderPartner finalOrderPartner = orderPartner;
                    this.mSecurityDialogRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // The activity is looked up again at run time, because it may have
                            // changed or died between posting and running.
                            Activity currentActivity = QcscPayUtils.this.getCurrentActivity();
                            if (ActivityUtils.isAlive(currentActivity) && currentActivity instanceof FragmentActivity) {
                                SecurityCenterDialog securityCenterDialog = null;
                                // The flag passed to the dialog is true only when both parsed
                                // objects exist, and only then is bindOrderInfo called.
                                if (finalDriverInfo != null && finalOrderPartner != null) {
                                    securityCenterDialog = new SecurityCenterDialog((FragmentActivity) currentActivity, orderId, true, extra);
                                    securityCenterDialog.bindOrderInfo(finalDriverInfo, finalOrderPartner);
                                } else {
                                    securityCenterDialog = new SecurityCenterDialog((FragmentActivity) currentActivity, orderId, false, extra);
                                }

                                securityCenterDialog.show(scene);
                            }

                        }
                    };
                    this.mHandler.post(this.mSecurityDialogRunnable);
                }

            }
        }
    }

    /**
     * Hands the order, biz type and extra to MrnUtilProvider on the main thread; unlike the other
     * bridge methods, it checks neither the input nor the activity.
     */
    @ReactMethod
    public void enterAnomalyPayPage(String orderId, String bizType, String extra) {
        Object[] args = new Object[]{orderId, bizType, extra};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 11579649)) {
            PatchProxy.accessDispatch(args, this, redirect, 11579649);
        } else {
            // Because one instance is reused, two calls before the first post runs leave two posts
            // that both launch with the second call's values.
            if (this.mEnterAnomalyPayPageRunnable == null) {
                this.mEnterAnomalyPayPageRunnable = new AnomalyPayRunnable();
            }

            this.mEnterAnomalyPayPageRunnable.setParams(orderId, bizType, extra);
            this.mHandler.post(this.mEnterAnomalyPayPageRunnable);
        }
    }

    /**
     * Posts page type 4, which runs skipToHome; it returns early when there is no live activity.
     */
    @ReactMethod
    public void goBack() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 7992763)) {
            PatchProxy.accessDispatch(args, this, redirect, 7992763);
        } else {
            if (!ActivityUtils.isAlive(this.getCurrentActivity())) {
                return;
            }

            this.mSkipPageRunnable = new QcscPayUtils.SkipPageRunnable(4, this.getCurrentActivity());
            this.mHandler.post(this.mSkipPageRunnable);
        }

    }

    @ReactMethod
    public void routeToCancelOrderPage(String orderId, boolean isPartnerCancel) {
        // The boolean is boxed as a Byte for the PatchProxy argument array; true becomes 1 and
        // false becomes 0.
        Object[] args = new Object[]{orderId, new Byte(isPartnerCancel ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 4569587)) {
            PatchProxy.accessDispatch(args, this, redirect, 4569587);
        } else {
            // A null or empty order id, or no live activity, means nothing is posted; otherwise
            // page type 1 carries the id and the partner-cancel flag.
            if (!TextUtils.isEmpty(orderId) && ActivityUtils.isAlive(this.getCurrentActivity())) {
                QcscPayUtils.RouteParams routeParams = new QcscPayUtils.RouteParams();
                routeParams.cancelFlag = isPartnerCancel;
                routeParams.orderId = orderId;
                this.mSkipPageRunnable = new QcscPayUtils.SkipPageRunnable(1, routeParams, this.getCurrentActivity());
                this.mHandler.post(this.mSkipPageRunnable);
            }

        }
    }

    @ReactMethod
    public void routeToCommentPage(String orderId, boolean isPartnerCancel) {
        Object[] args = new Object[]{orderId, new Byte(isPartnerCancel ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 2086177)) {
            PatchProxy.accessDispatch(args, this, redirect, 2086177);
        } else {
            // Same checks as the cancel route, but this posts page type 2, so the comment page
            // opens.
            if (!TextUtils.isEmpty(orderId) && ActivityUtils.isAlive(this.getCurrentActivity())) {
                QcscPayUtils.RouteParams routeParams = new QcscPayUtils.RouteParams();
                routeParams.cancelFlag = isPartnerCancel;
                routeParams.orderId = orderId;
                this.mSkipPageRunnable = new QcscPayUtils.SkipPageRunnable(2, routeParams, this.getCurrentActivity());
                this.mHandler.post(this.mSkipPageRunnable);
            }

        }
    }

    @ReactMethod
    public void routeToNormalPayPage(String orderId, boolean autoPay) {
        Object[] args = new Object[]{orderId, new Byte(autoPay ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 1064792)) {
            PatchProxy.accessDispatch(args, this, redirect, 1064792);
        } else {
            // Posts page type 3; autoPay is carried through RouteParams into the pay scheme as 1
            // or 0.
            if (!TextUtils.isEmpty(orderId) && ActivityUtils.isAlive(this.getCurrentActivity())) {
                QcscPayUtils.RouteParams routeParams = new QcscPayUtils.RouteParams();
                routeParams.autoPay = autoPay;
                routeParams.orderId = orderId;
                this.mSkipPageRunnable = new QcscPayUtils.SkipPageRunnable(3, routeParams, this.getCurrentActivity());
                this.mHandler.post(this.mSkipPageRunnable);
            }

        }
    }

    /**
     * The returned string is the name under which React Native exposes this module to JavaScript,
     * and it differs from the class name.
     */
    @Override
    public String getName() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, this, redirect, 12975920) ? (String)PatchProxy.accessDispatch(args, this, redirect, 12975920) : "QcscPayUtil";
    }

    /**
     * Carries the latest anomaly-pay arguments and passes them to a DefaultMrnUtilProvider when
     * the handler runs it.
     */
    public static class AnomalyPayRunnable implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String bizType;
        public MrnUtilProvider bridge;
        public String extra;
        public String orderId;

        public AnomalyPayRunnable() {
            Object[] args = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 11880749)) {
                PatchProxy.accessDispatch(args, this, redirect, 11880749);
            } else {
                this.bridge = new DefaultMrnUtilProvider();
            }

        }

        @Override
        public void run() {
            Object[] args = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 12630334)) {
                PatchProxy.accessDispatch(args, this, redirect, 12630334);
            } else {
                // Fields are read at run time, so this uses whatever setParams stored last before
                // the run.
                this.bridge.launch(this.orderId, this.bizType, this.extra);
            }
        }

        public void setParams(String orderId, String bizType, String extra) {
            this.orderId = orderId;
            this.bizType = bizType;
            this.extra = extra;
        }
    }

    /**
     * Plain holder of route arguments: the cancel and comment routes set cancelFlag, and the pay
     * route sets autoPay.
     */
    public static class RouteParams {
        public static ChangeQuickRedirect changeQuickRedirect;
        public boolean autoPay;
        public boolean cancelFlag;
        public String orderId;

        public RouteParams() {
        }
    }

    public static class SkipPageRunnable implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Weak, so a queued runnable does not keep a finished activity alive; each action checks
         * get() before using it.
         */
        public WeakReference<Activity> activityRef;
        /**
         * 1 opens the cancel-order page, 2 the comment page, 3 the pay page, and 4 calls
         * skipToHome; run does nothing for any other value.
         */
        public int pageType;
        public QcscPayUtils.RouteParams params;

        /**
         * Used by goBack, which needs no params; it delegates first, so the fields are already set
         * when the PatchProxy check below runs.
         */
        public SkipPageRunnable(int pageType, Activity activity) {
            this(pageType, (QcscPayUtils.RouteParams)null, activity);
            Object[] args = new Object[]{pageType, activity};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 10589517)) {
                PatchProxy.accessDispatch(args, this, redirect, 10589517);
            }

        }

        public SkipPageRunnable(int pageType, QcscPayUtils.RouteParams params, Activity activity) {
            Object[] args = new Object[]{pageType, params, activity};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 9740206)) {
                PatchProxy.accessDispatch(args, this, redirect, 9740206);
            } else {
                this.pageType = pageType;
                this.params = params;
                this.activityRef = new WeakReference<>(activity);
            }

        }

        /**
         * Opens the journey screen for the order through JourneyNavigator, then finishes the
         * source activity so the user does not return to it.
         */
        public final void openCancelOrderPage() {
            Object[] args = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 3484302)) {
                PatchProxy.accessDispatch(args, this, redirect, 3484302);
            } else {
                // Params must be present; the two-argument constructor leaves it null, so a type 1
                // runnable built that way does nothing.
                if (this.params != null && this.activityRef != null && this.activityRef.get() != null) {
                    Activity activity = this.activityRef.get();
                    JourneyNavigator.open(activity, this.params.orderId);
                    activity.finish();
                }

            }
        }

        public final void openCommentPage() {
            Object[] args = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 4396887)) {
                PatchProxy.accessDispatch(args, this, redirect, 4396887);
            } else {
                if (this.params != null && this.activityRef != null && this.activityRef.get() != null) {
                    Activity activity = this.activityRef.get();
                    // Starts EvaluateActivity for the order with the constant 1, then finishes the
                    // current activity.
                    EvaluateActivity.startFromActivity(activity, this.params.orderId, 1);
                    activity.finish();
                }

            }
        }

        public final void openPayPage() {
            Object[] args = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 15738536)) {
                PatchProxy.accessDispatch(args, this, redirect, 15738536);
            } else {
                if (this.params != null && this.activityRef != null && this.activityRef.get() != null) {
                    Activity activity = this.activityRef.get();
                    // Builds the pay scheme with query parameters extra_order_id and
                    // extra_auto_pay; for order id 42 with autoPay true, the query ends in
                    // extra_order_id=42&extra_auto_pay=1.
                    String scheme = "exampleapp://www.app.example/cab/pay?" + "extra_order_id" + "=" + this.params.orderId + "&" + "extra_auto_pay" + "=" + (this.params.autoPay ? "1" : "0");
                    NavigationUtils.openScheme(activity, scheme);
                    activity.finish();
                }

            }
        }

        /**
         * Turns tracking on in TrackingManager only while the activity is still referenced; it
         * neither opens a page nor finishes the activity.
         */
        public final void skipToHome() {
            Object[] args = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 6563036)) {
                PatchProxy.accessDispatch(args, this, redirect, 6563036);
            } else {
                if (this.activityRef != null && this.activityRef.get() != null) {
                    TrackingManager.getInstance().setTracking(true);
                }

            }
        }

        @Override
        public void run() {
            Object[] args = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 5266716)) {
                PatchProxy.accessDispatch(args, this, redirect, 5266716);
            } else {
                // Dispatches on the type given at construction; case 4 is last, so it needs no
                // break.
                switch(this.pageType) {
                    case 1:
                        this.openCancelOrderPage();
                        break;
                    case 2:
                        this.openCommentPage();
                        break;
                    case 3:
                        this.openPayPage();
                        break;
                    case 4:
                        this.skipToHome();
                }

            }
        }
    }
}
