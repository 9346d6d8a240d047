/*
 * Shows a room's introduction built from a ProductDetailBean passed in the intent. launch puts the
 * bean into an extra. onCreate inflates the layout through data binding, sets up the toolbar,
 * calls r.b with false on five bound views, then hands the bean to a RoomIntroPresenter attached
 * to the binding. onResume records a page view, and the toolbar home item closes the screen. Each
 * method first consults the static redirect hook.
 */
package com.meituan.phoenix.product.detail.room;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.view.r;
import android.view.MenuItem;

import com.meituan.phoenix.R;
import com.meituan.phoenix.base.BaseActivity;
import com.meituan.phoenix.databinding.RoomIntroBinding;
import com.meituan.phoenix.product.detail.service.ProductDetailBean;
import com.meituan.phoenix.utils.AnalyticsUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ProductRoomIntroActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private RoomIntroBinding binding;

    public static void launch(Context context, ProductDetailBean productDetailBean) {
        if (PatchProxy.isSupport(new Object[]{context, productDetailBean}, null, changeQuickRedirect, true, 27262, new Class[]{Context.class, ProductDetailBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, productDetailBean}, null, changeQuickRedirect, true, 27262, new Class[]{Context.class, ProductDetailBean.class}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(context, ProductRoomIntroActivity.class);
        // The bean travels as a Serializable extra under product_bean, the same key onCreate reads
        // it back with.
        intent.putExtra("product_bean", productDetailBean);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, 27263, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, 27263, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        // binding must be assigned here, because the block below reads its child views.
        this.binding = (RoomIntroBinding) DataBindingUtil.setContentView(this, R.layout.activity_room_intro);
        ProductDetailBean productDetailBean = null;
        setupToolbar();
        // When the hook accepts, it replaces only the five calls in the else branch, and onCreate
        // carries on either way.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 27264, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 27264, new Class[0], Void.TYPE);
        } else {
            r.b(this.binding.marketInfo, false);
            r.b(this.binding.priceView, false);
            r.b(this.binding.commentView, false);
            r.b(this.binding.ratingView, false);
            r.b(this.binding.favView, false);
        }
        // The bean is assigned inside the condition, so productDetailBean holds the extra only
        // when getIntent() is non-null. If there is no intent, or the extra is absent, finish() is
        // called.
        if (getIntent() == null || (productDetailBean = (ProductDetailBean) getIntent().getSerializableExtra("product_bean")) == null) {
            finish();
        }
        RoomIntroPresenter roomIntroPresenter = new RoomIntroPresenter(this, productDetailBean);
        this.binding.setPresenter(roomIntroPresenter);
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 27265, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 27265, new Class[0], Void.TYPE);
            return;
        }
        // The page view is tracked before super.onResume().
        AnalyticsUtils.trackPageView(this, R.string.phx_mpt_product_room_intro, new String[0]);
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (PatchProxy.isSupport(new Object[]{menuItem}, this, changeQuickRedirect, false, 27266, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menuItem}, this, changeQuickRedirect, false, 27266, new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        }
        // Only the home item finishes the activity, but every item, home included, is still passed
        // to the superclass and its result returned.
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
