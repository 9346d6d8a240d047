/*
 * Screen that lists product reviews. start() puts a product id and an external comment summary
 * into the launching Intent. onCreate injects the presenter, binds the layout with that presenter
 * as its view model, adds row dividers and then starts the presenter. onResume reports a page
 * view, and the home button closes the screen. An installed patch redirect can replace each method
 * body.
 */
package com.meituan.phoenix.review.list;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.MenuItem;

import com.meituan.phoenix.R;
import com.meituan.android.phoenix.atom.base.BaseActivity;
import android.support.v7.widget.DividerItemDecoration;
import com.meituan.phoenix.databinding.ActivityReviewListBinding;
import com.meituan.phoenix.review.list.service.ReviewService;
import com.meituan.android.phoenix.atom.utils.AnalyticsHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ReviewListActivity extends BaseActivity implements
        ReviewListActions.ReviewListActionListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Must be set before onCreate binds the layout, and the cast there requires it to be a
     * ReviewListViewModel.
     */
    ReviewListActions.Presenter presenter;
    private ActivityReviewListBinding binding;

    public static void start(Context context, long productId, ReviewService.ExtComment extComment) {
        if (PatchProxy.isSupport(new Object[]{context, new Long(productId), extComment}, null, changeQuickRedirect, true, 31020, new Class[]{Context.class, Long.TYPE, ReviewService.ExtComment.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Long(productId), extComment}, null, changeQuickRedirect, true, 31020, new Class[]{Context.class, Long.TYPE, ReviewService.ExtComment.class}, Void.TYPE);
            return;
        }
        // ExtComment is Serializable, so it goes into the Intent as a Serializable extra beside
        // the long product id.
        Intent intent = new Intent(context, ReviewListActivity.class);
        intent.putExtra("key_extra_product_id", productId);
        intent.putExtra("key_extra_product_ext_comment", extComment);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 31021, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 31021, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // Must run before the binding below, which reads and casts presenter.
        ReviewListInjector.inject(this);
        this.binding = (ActivityReviewListBinding) DataBindingUtil.setContentView(this, R.layout.activity_review_list);
        this.binding.setViewModel((ReviewListViewModel) this.presenter);
        initToolbar();
        // A second patch check that guards only the divider setup; when a redirect takes it,
        // onCreate still goes on to presenter.start().
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 31023, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 31023, new Class[0], Void.TYPE);
        } else {
            DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
            // Draws this drawable between the rows of the vertical list.
            divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.phx_divider_99e9eef4));
            this.binding.recyclerView.addItemDecoration(divider);
        }
        // Called last, once the view model is bound and the list decorated.
        this.presenter.start();
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 31022, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 31022, new Class[0], Void.TYPE);
            return;
        }
        // The page-view event is sent before super.onResume.
        AnalyticsHelper.sendContextPageViewWithParams(this, R.string.phx_mpt_review_list);
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 31024, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, 31024, new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        }
        switch (item.getItemId()) {
            case android.R.id.home:
                // Closes the screen on the home button; the call still falls through to super and
                // returns its result.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 31025, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 31025, new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
    }
}
