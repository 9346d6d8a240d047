/*
 * Switches between a loading indicator and a retry-capable error panel according to a
 * LoadStatusModel. Construction inflates the status layout, caches both panels and hides them.
 * setModel stores the model and calls refreshState, which maps the model's state to the two
 * panels' visibility. Retry taps reach the listener given to setLoadRetyListener, first through a
 * forwarding callback installed at inflation and, once that setter has run, through the listener
 * itself.
 */
package com.dianping.voyager.joy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dianping.voyager.IdRes;
import com.dianping.voyager.LayoutRes2;
import com.dianping.voyager.joy.model.LoadStatusModel;
import com.dianping.voyager.widgets.LoadingErrorView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LoadDataErrorView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept from the constructor because inflateViews inflates with it.
     */
    public Context context;
    public LinearLayout loadingView;
    public LoadingErrorView loadingErrorView;
    /**
     * Listener the forwarding callback calls at tap time; while it is null a retry tap does
     * nothing.
     */
    public LoadingErrorView.OnRetryListener retryListener;
    /**
     * Last model passed to setModel; refreshState reads it and does nothing while it is null.
     */
    public LoadStatusModel model;

    public LoadDataErrorView(Context context) {
        // Chains down to the three-argument constructor, so the views are inflated before the
        // redirect check here runs.
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = LoadDataErrorView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5553932)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5553932);
        }
    }

    public LoadDataErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect = LoadDataErrorView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13997161)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13997161);
        }
    }

    public LoadDataErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Object[] objArr = {context, attrs, new Integer(defStyleAttr)};
        ChangeQuickRedirect changeQuickRedirect = LoadDataErrorView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4649273)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4649273);
            return;
        }
        // Stored before inflateViews, which reads this field rather than the parameter.
        this.context = context;
        inflateViews();
    }

    public void inflateViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = LoadDataErrorView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11075471)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11075471);
            return;
        }
        inflate(context, LayoutRes2.vy_load_status_layout, this);
        loadingView = findViewById(IdRes.loading_view);
        loadingErrorView = findViewById(IdRes.loading_error_view);
        // The callback reads retryListener on each tap, so a listener assigned after inflation is
        // still reached.
        loadingErrorView.setCallBack(new LoadingErrorView.OnRetryListener() {
            @Override
            public void onRetry(View v) {
                if (retryListener != null) {
                    retryListener.onRetry(v);
                }
            }
        });
        // Both panels start hidden until a model arrives.
        loadingView.setVisibility(View.GONE);
        loadingErrorView.setVisibility(View.GONE);
    }

    public final void refreshState() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = LoadDataErrorView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 705688)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 705688);
            return;
        }
        // A null model leaves both panels in whatever state they were last given.
        if (model != null) {
            // At most one panel is visible: LOADING shows the loading view, ERROR shows the error
            // panel, and any other state hides both.
            if (model.getState() == LoadStatusModel.LoadState.LOADING) {
                loadingView.setVisibility(View.VISIBLE);
                loadingErrorView.setVisibility(View.GONE);
            } else if (model.getState() == LoadStatusModel.LoadState.ERROR) {
                loadingView.setVisibility(View.GONE);
                loadingErrorView.setVisibility(View.VISIBLE);
                // The message is copied on every ERROR refresh, so a new model in the same state
                // still updates the text.
                loadingErrorView.setErrorMessage(model.getErrorMessage());
            } else {
                loadingView.setVisibility(View.GONE);
                loadingErrorView.setVisibility(View.GONE);
            }
        }
    }

    public void setLoadRetyListener(LoadingErrorView.OnRetryListener listener) {
        Object[] objArr = {listener};
        ChangeQuickRedirect changeQuickRedirect = LoadDataErrorView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9364135)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9364135);
            return;
        }
        retryListener = listener;
        // Replaces the forwarding callback with the listener itself, so from here on a direct
        // change to retryListener no longer reaches the error panel.
        if (loadingErrorView != null) {
            loadingErrorView.setCallBack(listener);
        }
    }

    public void setModel(LoadStatusModel model) {
        Object[] objArr = {model};
        ChangeQuickRedirect changeQuickRedirect = LoadDataErrorView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14280033)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14280033);
            return;
        }
        // Stored before refreshing because refreshState reads the field instead of taking the
        // model as an argument.
        this.model = model;
        refreshState();
    }
}
