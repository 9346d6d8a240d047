/*
 * A `LinearLayoutManager` that keeps the superclass's behavior, except in `c`. There, an
 * `IndexOutOfBoundsException` thrown by `super.c` is caught, logged under the "probe" tag and
 * reported as an analytics event, and then `c` returns normally. The three constructors pass their
 * arguments straight to the matching superclass constructors.
 */
package com.meituan.phoenix.messages;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.meituan.phoenix.PhoenixApplication;
import com.meituan.phoenix.R;
import com.meituan.phoenix.utils.AnalyticsUtils;
import com.meituan.phoenix.utils.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PhxLinearLayoutManager extends LinearLayoutManager {

    public static ChangeQuickRedirect changeQuickRedirect;

    public PhxLinearLayoutManager(Context context) {
        super(context);
    }

    public PhxLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public PhxLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr,
                                  int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Only `IndexOutOfBoundsException` is caught; any other exception from `super.c` still
     * propagates. When `PatchProxy` dispatches the call, the whole body is skipped, the try block
     * included.
     */
    @Override
    public final void c(RecyclerView.n recycler, RecyclerView.r state) {
        if (PatchProxy.isSupport(new Object[]{recycler, state}, this, changeQuickRedirect, false, 23634, new Class[]{RecyclerView.n.class, RecyclerView.r.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{recycler, state}, this, changeQuickRedirect, false, 23634, new Class[]{RecyclerView.n.class, RecyclerView.r.class}, Void.TYPE);
            return;
        }
        try {
            super.c(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // swallow the RecyclerView inconsistency and report it instead of crashing
            LogUtils.log("probe", "meet a IOOBE in RecyclerView");
            AnalyticsUtils.trackEvent(PhoenixApplication.getInstance(), R.string.phx_cid_custom, R.string.phx_act_custom_recycler_view_linear_layout_manager_error, new String[0]);
        }
    }

}
