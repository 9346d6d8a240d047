/*
 * Hosts a product search screen built on data binding. onCreate injects the presenter, binds the
 * layout, hands the presenter to the binding as a ProductSearchViewModel and then asks it to load,
 * so the presenter must be of that concrete type. The presenter can call scrollToTop back through
 * the ProductSearchView contract to return the result list to its start. onResume reports a page
 * view for analytics each time the screen returns to the foreground.
 */
package com.meituan.phoenix.guest.product.list.search;

import com.meituan.phoenix.guest.R;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;

import com.meituan.android.phoenix.atom.base.BaseActivity;
import com.meituan.android.phoenix.atom.utils.AnalyticsHelper;
import com.meituan.phoenix.guest.databinding.ActivityProductSearchBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import javax.inject.Inject;

@Deprecated
public class ProductSearchActivity extends BaseActivity implements ProductSearchContract.ProductSearchView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned in onCreate; scrollToTop and the list setup both use it, so neither may run before
     * onCreate has set it.
     */
    public ActivityProductSearchBinding binding;
    /**
     * Filled by ProductSearchInjector.inject in onCreate, not by the constructor, so it is null
     * until then.
     */
    @Inject
    public ProductSearchContract.ProductSearchPresenter viewModel;

    public ProductSearchActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d50823ae4bb022169e7b3df0cfcdf6c1", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d50823ae4bb022169e7b3df0cfcdf6c1", new Class[0], Void.TYPE);
        }
    }

    @Override // com.meituan.phoenix.guest.product.list.search.ProductSearchContract.ProductSearchView
    public final void scrollToTop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7a3b5a481832caeb6b17c38776b2ff2a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7a3b5a481832caeb6b17c38776b2ff2a", new Class[0], Void.TYPE);
        } else {
            // Posting runs the scroll on a later pass of the UI thread's message queue, not inside
            // the caller's current step. The cast assumes a LinearLayoutManager, and offset 0 puts
            // item 0's top flush with the list's top edge.
            this.binding.recyclerView.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "95c4fd0e2674afbc05cb6c9e6bccfe43", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "95c4fd0e2674afbc05cb6c9e6bccfe43", new Class[0], Void.TYPE);
                    } else {
                        ((LinearLayoutManager) ProductSearchActivity.this.binding.recyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
                    }
                }
            });
        }
    }

    @Override // android.app.Activity
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "cdcf029142189b207b09d037a80202aa", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "cdcf029142189b207b09d037a80202aa", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        // Injection has to come before the binding and load calls below, because both of them use
        // viewModel.
        ProductSearchInjector.inject(this);
        this.binding = (ActivityProductSearchBinding) DataBindingUtil.setContentView(this, R.layout.activity_product_search);
        // The presenter is cast to ProductSearchViewModel; an injected presenter of any other type
        // would throw ClassCastException here.
        this.binding.setViewModel((ProductSearchViewModel) this.viewModel);
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5aea677d7ac69baa9737d34964c6235c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5aea677d7ac69baa9737d34964c6235c", new Class[0], Void.TYPE);
        } else {
            // Gives the result list the default add, remove and move animations.
            this.binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        }
        // Loading starts last, after the binding and the list are ready to show what it produces.
        this.viewModel.load();
    }

    @Override // android.app.Activity, android.view.KeyEvent.Callback
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Key handling falls through to the default Activity behaviour unless a patch takes the
        // call.
        return PatchProxy.isSupport(new Object[]{Integer.valueOf(i), keyEvent}, this, changeQuickRedirect, false, "599eed27df64ce4bd05e7723a3596249", 4611686018427387904L, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), keyEvent}, this, changeQuickRedirect, false, "599eed27df64ce4bd05e7723a3596249", new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE)).booleanValue() : super.onKeyDown(i, keyEvent);
    }

    @Override // android.app.Activity
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4e9fa698390310a8029b7ea126493d0a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4e9fa698390310a8029b7ea126493d0a", new Class[0], Void.TYPE);
            return;
        }
        // The page view is sent before super.onResume, with the current effect trace id attached
        // as the effect_trace_id parameter.
        AnalyticsHelper.sendContextPageViewWithParams(this, R.string.phx_cid_guest_search_page, new String[]{"effect_trace_id", AnalyticsHelper.getEffectTraceId()});
        super.onResume();
    }
}
