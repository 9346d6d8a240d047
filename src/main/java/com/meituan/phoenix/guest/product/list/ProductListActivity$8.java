/*
 * One-shot app bar listener that toggleExpandFilter registers when the bar must be expanded before
 * a filter panel opens. On an EXPANDED state, with the activity's view model and the controller
 * both present, it tells the controller and then schedules its own removal from the app bar.
 */
package com.meituan.phoenix.guest.product.list;

import android.support.design.widget.AppBarLayout;

import com.meituan.phoenix.guest.product.list.filter.FilterController;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ProductListActivity$8 extends FilterController.AppBarStateChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ProductListActivity activity;
    public final FilterController filter;

    public ProductListActivity$8(ProductListActivity productListActivity, FilterController controller) {
        this.activity = productListActivity;
        this.filter = controller;
    }

    @Override
    public final void onStateChanged(AppBarLayout appBarLayout, int i, FilterController.AppBarStateChangeListener.State state) {
        if (PatchProxy.isSupport(new Object[]{appBarLayout, new Integer(i), state}, this, changeQuickRedirect, false, "0e79b821886a019adf3633e358708ced", 4611686018427387904L, new Class[]{AppBarLayout.class, Integer.TYPE, FilterController.AppBarStateChangeListener.State.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{appBarLayout, new Integer(i), state}, this, changeQuickRedirect, false, "0e79b821886a019adf3633e358708ced", new Class[]{AppBarLayout.class, Integer.TYPE, FilterController.AppBarStateChangeListener.State.class}, Void.TYPE);
        } else if (this.activity.viewModel != null && this.filter != null && state == FilterController.AppBarStateChangeListener.State.EXPANDED) {
            this.filter.onAppBarStateChanged(state);
            // Removal is posted to the app bar's message queue rather than done here, so the bar's
            // listener list isn't changed while it is still dispatching this offset change.
            ProductListActivity.getBinding(this.activity).appBar.post(() -> onBarLayoutDone(this));
        }
    }

    public static void onBarLayoutDone(ProductListActivity$8 listener) {
        if (PatchProxy.isSupport(new Object[0], listener, changeQuickRedirect, false, "40d55c70e24676015a4ae49cf3ee5f62", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], listener, changeQuickRedirect, false, "40d55c70e24676015a4ae49cf3ee5f62", new Class[0], Void.TYPE);
        } else {
            // Runs from the posted task after the current dispatch returns, and removes the same
            // instance that toggleExpandFilter added.
            ProductListActivity.getBinding(listener.activity).appBar.removeOnOffsetChangedListener(listener);
        }
    }
}
