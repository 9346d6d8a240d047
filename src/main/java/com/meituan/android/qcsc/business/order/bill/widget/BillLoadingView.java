/*
 * Switches a frame between a loading panel and an error panel, both inflated together into this
 * view by initViews. showLoading and setLoading show the loading panel and hide the error panel,
 * and setError and showError do the reverse. A tap on the error message calls the listener passed
 * in by the caller. Each constructor and method first offers the call to the PatchProxy redirect.
 */
package com.meituan.android.qcsc.business.order.bill.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.qcsc.business.IdRes;
import com.meituan.android.qcsc.business.LayoutRes2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BillLoadingView extends FrameLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    public LinearLayout loadingLayout;

    public TextView messageView;

    public LinearLayout errorLayout;

    public TextView errorMessageView;

    public BillLoadingView(Context context) {
        super(context);

        Object[] args = {context};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 13439581)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13439581);
            return;
        }

        initViews();
    }

    public BillLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        Object[] args = {context, attrs};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 9261838)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 9261838);
            return;
        }

        initViews();
    }

    /**
     * Inflates the panels and caches the four views that the show and set methods depend on.
     */
    public final void initViews() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 10228958)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 10228958);
            return;
        }

        // Inflation is skipped when the frame already has children, so the panels are never added
        // twice.
        if (getChildCount() > 0) {
            return;
        }

        // Passing this as the parent attaches the inflated panels to the frame and returns the
        // frame itself for the lookups.
        View view = LayoutInflater.from(getContext()).inflate(LayoutRes2.qcsc_widget_loading, this);
        loadingLayout = (LinearLayout) view.findViewById(IdRes.ll_loading);
        messageView = (TextView) view.findViewById(IdRes.tv_loading_message);
        errorLayout = (LinearLayout) view.findViewById(IdRes.ll_loading_error);
        errorMessageView = (TextView) view.findViewById(IdRes.tv_loading_error_message);
    }

    public void showLoading() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 7584043)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7584043);
            return;
        }

        loadingLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
    }

    /**
     * The visibility switch happens before the text is set, so a message shown earlier stays in
     * place until it is overwritten.
     */
    public void setLoading(CharSequence message) {
        Object[] args = {message};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 12603519)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 12603519);
            return;
        }

        showLoading();
        messageView.setText(message);
    }

    /**
     * The listener is set on the message text view, not on the whole error panel, so only taps on
     * that text trigger it.
     */
    public void setError(OnClickListener listener) {
        Object[] args = {listener};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 1795494)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 1795494);
            return;
        }

        loadingLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        errorMessageView.setOnClickListener(listener);
    }

    /**
     * Switches to the error panel first, then replaces the message text.
     */
    public void showError(CharSequence errorMessage, OnClickListener listener) {
        Object[] args = {errorMessage, listener};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 8094980)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 8094980);
            return;
        }

        setError(listener);
        errorMessageView.setText(errorMessage);
    }

}
