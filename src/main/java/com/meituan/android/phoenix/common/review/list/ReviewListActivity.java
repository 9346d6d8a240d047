/*
 * Shows a product's review list on a data-bound screen. launch builds the intent and starts it.
 * initData creates and binds a ReviewListViewModel, reads productId and isHost from the intent URI
 * query and poiId from an extra, then passes productId and isHost to the view model's init.
 * onResume reports a page view with the current ids. Each method first asks PatchProxy whether
 * changeQuickRedirect handles it and, if so, dispatches there and skips its own body.
 */
package com.meituan.android.phoenix.common.review.list;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.meituan.android.phoenix.atom.base.BaseBindingActivity;
import com.meituan.android.phoenix.atom.router.PhxRouter;
import com.meituan.android.phoenix.common.R;
import com.meituan.android.phoenix.common.databinding.PhxActivityReviewListBinding;
import com.meituan.android.phoenix.common.review.ReviewStatistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ReviewListActivity extends BaseBindingActivity<PhxActivityReviewListBinding, ReviewListViewModel> implements ReviewListContract.View {
    /**
     * Consulted through PatchProxy at the start of every method below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void launch(Context context, long productId, long poiId) {
        Object[] args = new Object[]{context, new Long(productId), new Long(0L)};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "2fb8f1e71623685574d6920b281b043d", 4611686018427387904L, new Class[]{Context.class, Long.TYPE, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "2fb8f1e71623685574d6920b281b043d", new Class[]{Context.class, Long.TYPE, Long.TYPE}, Void.TYPE);
            return;
        }
        // PhxRouter builds the intent from productId and false; productId is also copied into an
        // extra before the given context starts it.
        Intent intent = PhxRouter.getReviewListIntent(productId, false);
        intent.putExtra("key_extra_product_id", productId);
        intent.putExtra("key_extra_poi_id", 0L);
        context.startActivity(intent);
    }

    /**
     * The defaults of 0 and false stay in place when the intent has no URI data or lacks a query
     * parameter, and onResume reports whatever values are held.
     */
    public long productId;
    public long poiId;
    public boolean isHost;

    public ReviewListActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1c97454932cca5c7c1c021534269e3aa", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1c97454932cca5c7c1c021534269e3aa", new Class[0], Void.TYPE);
            return;
        }
        this.productId = 0;
        this.poiId = 0;
        this.isHost = false;
    }

    @Override
    public final int getLayoutId() {
        // By data-binding naming, this layout generates PhxActivityReviewListBinding, the binding
        // type the base class is parameterised with.
        return R.layout.phx_activity_review_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "711de60197844ad71bef3531496f3be5", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "711de60197844ad71bef3531496f3be5", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setupContentView();
    }

    @Override
    public final void initData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "48635aca8d81e889a5214f0f734d5ea0", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "48635aca8d81e889a5214f0f734d5ea0", new Class[0], Void.TYPE);
        } else {
            // The view model is created and bound before the intent is parsed, so it exists even
            // without intent data; init runs only after the ids are read.
            this.viewModel = new ReviewListViewModel(this);
            this.binding.setViewModel(this.viewModel);
            // read product id, host flag and poi id from the launching intent
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5a627792bf042e064f3786c50ebcb3b9", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5a627792bf042e064f3786c50ebcb3b9", new Class[0], Void.TYPE);
            } else if (getIntent() != null && getIntent().getData() != null) {
                // A URI is required before any id is read; without one, poiId is not taken from
                // the extra either.
                Uri data = getIntent().getData();
                if (data.getQueryParameter("productId") != null) {
                    // Long.valueOf throws NumberFormatException on a non-numeric value, so a
                    // productId such as 12345 parses, but abc fails.
                    this.productId = Long.valueOf(data.getQueryParameter("productId"));
                }
                if (data.getQueryParameter("isHost") != null) {
                    // Boolean.valueOf gives true only for "true" in any letter case; "1" or "yes"
                    // give false.
                    this.isHost = Boolean.valueOf(data.getQueryParameter("isHost"));
                }
                // poiId comes from the extra that launch writes, not from the URI, and is 0 when
                // absent.
                this.poiId = getIntent().getLongExtra("key_extra_poi_id", 0L);
            }
            this.viewModel.init(this.productId, this.isHost);
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bb97207dbc1f52ff922e51715a2923f6", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bb97207dbc1f52ff922e51715a2923f6", new Class[0], Void.TYPE);
            return;
        }
        // Tracking runs before super.onResume, using the productId and poiId fields as they
        // currently stand.
        ReviewStatistics.trackReviewListPage(this, this.productId, this.poiId);
        super.onResume();
    }
}
