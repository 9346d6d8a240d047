/*
 * Drives the loading of a hybrid page container. On create it hides the container, shows progress
 * and arms a timeout, then reveals the container when onShow arrives through the ContainerObserver
 * registration. If the first load times out, it either finishes the activity with a result code or
 * shows a retry dialog, depending on an intent flag. Each retry asks the fragment to reload,
 * raises the attempt counter, saves it to shared storage and arms a separate reload timeout. All
 * timers live on one main-looper handler and are cleared together on success or destroy, and
 * success is reported as an analytics event.
 */
package com.meituan.android.pay.common.component.container.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import com.dianping.titans.utils.StorageUtil;
import com.meituan.android.neohybrid.util.ViewVisibilityUtils;
import com.meituan.android.pay.base.utils.observable.Observables;
import com.meituan.android.pay.common.activity.PayActivity;
import com.meituan.android.pay.common.component.container.observable.ContainerObserver;
import com.meituan.android.pay.common.component.container.observable.ContainerFragmentCallback;
import com.meituan.android.paybase.common.activity.progress.ProgressType;
import com.meituan.android.paybase.dialog.PayDialog;
import com.meituan.android.paybase.dialog.ToastUtils;
import com.meituan.android.paybase.utils.ActivityStateUtils;
import com.meituan.android.paybase.utils.LogUtils2;
import com.meituan.android.paycommon.lib.R;
import com.meituan.android.paycommon.lib.utils.AnalyticsUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public class HybridBusinessAdapter extends BusinessAdapter implements ContainerObserver {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Handler bound to the main looper, so timeout callbacks run on the UI thread, where dialogs
     * and views can be touched; every pending timer shares it.
     */
    public Handler handler;
    /**
     * One-based attempt number: 1 for the first load, raised by each reload and written to shared
     * storage each time.
     */
    public int loadCount;
    /**
     * Delay in milliseconds before the first load counts as failed; it is read from the intent in
     * onCreate and defaults to 8000.
     */
    public long loadTimeout;
    /**
     * When false, a first-load timeout finishes the activity instead of offering the retry dialog.
     */
    public boolean openRefresh;
    /**
     * Most recent retry dialog, kept so that onShow can dismiss it once the page appears.
     */
    public Dialog reloadDialog;
    /**
     * Delay in milliseconds before a reload counts as failed; it defaults to 5000.
     */
    public long reloadTimeout;

    public HybridBusinessAdapter(FragmentActivity activity, Fragment fragment) {
        super(activity, fragment);
        Object[] params = {activity, fragment};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 15277443)) {
            PatchProxy.accessDispatch(params, this, redirect, 15277443);
            return;
        }
        // Counting starts at 1 so the initial load is saved and reported as attempt 1 before any
        // reload.
        this.loadCount = 1;
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Runs on the main thread when the first-load timer fires. It does nothing if the activity is
     * null, destroyed or finishing.
     */
    private void onLoadTimeout() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 1092146)) {
            PatchProxy.accessDispatch(params, this, redirect, 1092146);
            return;
        }
        Activity activity = getActivity();
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            // Without refresh enabled the flow ends here: a toast, result code 703711 for the
            // caller, and finish.
            if (!this.openRefresh) {
                ToastUtils.showToast(activity, "\u9875\u9762\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                activity.setResult(703711);
                activity.finish();
                return;
            }
            showLoadFailedDialog();
        }
    }

    /**
     * Reload timer path: the progress shown by reload is hidden first, then the retry dialog
     * appears again, possibly now with a cancel button because loadCount has grown.
     */
    private void onReloadTimeout() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 6665939)) {
            PatchProxy.accessDispatch(params, this, redirect, 6665939);
            return;
        }
        Activity activity = getActivity();
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            hideProgress2();
            showLoadFailedDialog();
        }
    }

    private void onRefreshClicked(Dialog dialog) {
        Object[] params = {dialog};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 5119557)) {
            PatchProxy.accessDispatch(params, this, redirect, 5119557);
            return;
        }
        LogUtils2.log("HybridBusinessInvocationLauncher \u70b9\u51fb\u5237\u65b0\u5f39\u7a97 \u5237\u65b0 \u6309\u94ae");
        reload();
    }

    private void onCancelClicked(Dialog dialog) {
        Object[] params = {dialog};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 12392308)) {
            PatchProxy.accessDispatch(params, this, redirect, 12392308);
            return;
        }
        LogUtils2.log("HybridBusinessInvocationLauncher \u70b9\u51fb\u5237\u65b0\u5f39\u7a97 \u53d6\u6d88 \u6309\u94ae");
        // Cancel ends the activity with the same result code used when a first load times out
        // without refresh.
        getActivity().setResult(703711);
        getActivity().finish();
    }

    @Override // com.meituan.android.pay.common.component.container.observable.ContainerObserver
    public void onShow() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 4443823)) {
            PatchProxy.accessDispatch(params, this, redirect, 4443823);
            return;
        }
        Activity activity = getActivity();
        if (ActivityStateUtils.isActivityAlive(activity)) {
            // Timers are cleared first so that a load or reload timeout already queued cannot
            // raise the failure dialog after success.
            cancelTimeout();
            if (this.reloadDialog != null && this.reloadDialog.isShowing()) {
                this.reloadDialog.dismiss();
            }
            hideProgress2();
            // Reverses the HIDE applied in onCreate, so the container is revealed only once its
            // content is shown.
            ViewVisibilityUtils.setVisibility((FrameLayout) activity.findViewById(R.id.container), ViewVisibilityUtils.Visibility.SHOW);
            reportLoadSuccess();
        }
    }

    /**
     * Assumes the host activity is a PayActivity; any other FragmentActivity makes the cast throw.
     */
    public final void hideProgress2() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 12554041)) {
            PatchProxy.accessDispatch(params, this, redirect, 12554041);
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ((PayActivity) activity).hideProgress();
        }
    }

    @Override // com.meituan.android.pay.common.component.container.adapter.BusinessAdapter
    public void onCreate(Bundle bundle) {
        Object[] params = {bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 6497667)) {
            PatchProxy.accessDispatch(params, this, redirect, 6497667);
            return;
        }
        // super runs first so the lifecycle helper is set up before the load starts.
        super.onCreate(bundle);
        Intent intent = getActivity().getIntent();
        this.openRefresh = intent.getBooleanExtra("open_refresh", false);
        // Extras are read before startLoad because startLoad posts its timer using loadTimeout;
        // for example, with no load_timeout extra the failure path fires 8000 ms later.
        this.loadTimeout = intent.getLongExtra("load_timeout", 8000L);
        this.reloadTimeout = intent.getLongExtra("reload_timeout", 5000);
        ViewVisibilityUtils.setVisibility((FrameLayout) getActivity().findViewById(R.id.container), ViewVisibilityUtils.Visibility.HIDE);
        startLoad();
        // This registration, keyed on the activity, is what lets onShow reach this adapter.
        Observables.get(getActivity()).register(ContainerObserver.class, this, this);
    }

    @Override // com.meituan.android.pay.common.component.container.adapter.BusinessAdapter
    public void onDestroy() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 12862428)) {
            PatchProxy.accessDispatch(params, this, redirect, 12862428);
            return;
        }
        // Pending timers are dropped before the lifecycle is released so that none fires against a
        // destroyed activity.
        cancelTimeout();
        super.onDestroy();
    }

    /**
     * Saves the current attempt number as a string under a fixed shared key; it is skipped when
     * there is no activity.
     */
    public final void saveLoadCount() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 6673017)) {
            PatchProxy.accessDispatch(params, this, redirect, 6673017);
        } else if (getActivity() != null) {
            StorageUtil.putSharedValue(getActivity(), "hybrid_business_invocation_load_count", String.valueOf(this.loadCount), 0);
        }
    }

    /**
     * Sends a success event with the intent's scene, url and container plus the attempt count. For
     * example, with tti_start_time 1000 and the page shown at 3500 on attempt 1, first_duration is
     * 2500.
     */
    public final void reportLoadSuccess() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 15788183)) {
            PatchProxy.accessDispatch(params, this, redirect, 15788183);
        } else if (getActivity() != null && getActivity().getIntent() != null) {
            Intent intent = getActivity().getIntent();
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("scene", intent.getStringExtra("scene"));
            hashMap.put("url", intent.getStringExtra("url"));
            hashMap.put("container", intent.getStringExtra("container"));
            hashMap.put("load_count", Integer.valueOf(this.loadCount));
            long ttiStartTime = intent.getLongExtra("tti_start_time", 0);
            // Only the first load reports the time since the start of the invocation
            if (this.loadCount == 1 && ttiStartTime > 0) {
                hashMap.put("first_duration", Long.valueOf(System.currentTimeMillis() - ttiStartTime));
            }
            AnalyticsUtils.reportCustomEvent("b_pay_hybrid_business_invocation_success_sc", hashMap);
        }
    }

    /**
     * Makes the same PayActivity assumption as hideProgress2.
     */
    public final void showProgress() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 8067467)) {
            PatchProxy.accessDispatch(params, this, redirect, 8067467);
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ((PayActivity) activity).showProgress(false, ProgressType.HELLO_PAY, null);
        }
    }

    public final void showLoadFailedDialog() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 15004984)) {
            PatchProxy.accessDispatch(params, this, redirect, 15004984);
            return;
        }
        // A new dialog is built on each failure and stored in reloadDialog, replacing the earlier
        // reference.
        PayDialog.Builder builder = new com.meituan.android.paybase.common.dialog.builder.CommonDialogBuilder(getActivity());
        builder.setTitle("\u63d0\u793a").setMessage("\u9875\u9762\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5\uff0c\u53ef\u70b9\u51fb\u5237\u65b0\u91cd\u8bd5\u3002").setPositiveButton("\u5237\u65b0", dialog -> onRefreshClicked(dialog));
        // A cancel button is offered only after the third load attempt
        if (this.loadCount >= 3) {
            // Trace: the first attempt is 1, the first refresh makes it 2 and the second makes it
            // 3, so the dialog after the second refresh times out is the first to include this
            // button.
            builder.setNegativeButton("\u53d6\u6d88", dialog -> onCancelClicked(dialog));
        }
        this.reloadDialog = builder.build();
        this.reloadDialog.show();
    }

    /**
     * Called once from onCreate: it shows progress, saves attempt 1 and arms the first-load timer.
     */
    public final void startLoad() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 10510012)) {
            PatchProxy.accessDispatch(params, this, redirect, 10510012);
            return;
        }
        showProgress();
        saveLoadCount();
        this.handler.postDelayed(new Runnable() {

            public final void run() {
                HybridBusinessAdapter.this.onLoadTimeout();
            }
        }, this.loadTimeout);
    }

    /**
     * Triggered by the dialog's refresh button. It asks the fragment to reload only if the
     * fragment implements ContainerFragmentCallback; otherwise only the progress and the counter
     * change.
     */
    public final void reload() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 14296427)) {
            PatchProxy.accessDispatch(params, this, redirect, 14296427);
            return;
        }
        Fragment fragment = getFragment();
        if (fragment instanceof ContainerFragmentCallback) {
            ((ContainerFragmentCallback) fragment).reloadPage();
        }
        showProgress();
        // The counter is raised before saving so storage holds the number of the attempt now
        // running.
        this.loadCount++;
        saveLoadCount();
        this.handler.postDelayed(new Runnable() {

            public final void run() {
                HybridBusinessAdapter.this.onReloadTimeout();
            }
        }, this.reloadTimeout);
    }

    public final void cancelTimeout() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 5919811)) {
            PatchProxy.accessDispatch(params, this, redirect, 5919811);
            return;
        }
        // A null token removes every callback and message on this handler, so the load and reload
        // timers are cleared at once.
        this.handler.removeCallbacksAndMessages(null);
    }
}
