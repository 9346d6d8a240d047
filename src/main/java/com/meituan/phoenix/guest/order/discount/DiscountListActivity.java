/*
 * Shows a list of discounts for an order and is opened for a result by its caller. A caller
 * launches it with start, which packs the order preview, product, goods, market type and category
 * into the intent. onCreate binds the layout, prepares the list, then creates a DiscountViewModel,
 * hands it to the binding and asks it to load data. onPause stops the pull-to-refresh indicator,
 * and onResume logs a page view with the view model's discount type and title.
 */
package com.meituan.phoenix.guest.order.discount;

import android.support.v7.widget.LinearLayoutManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.meituan.android.phoenix.atom.base.BaseActivity;
import com.meituan.android.phoenix.atom.utils.AnalyticsHelper;
import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.databinding.DiscountListBinding;
import com.meituan.phoenix.guest.order.submit.model.OrderPreviewInfoBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DiscountListActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private DiscountListBinding binding;
    private DiscountViewModel viewModel;

    public DiscountListActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ef577636345f2ae3e218624c3b7b37fa", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ef577636345f2ae3e218624c3b7b37fa", new Class[0], Void.TYPE);
        }
    }

    /**
     * context must be an Activity, since it is cast in order to call startActivityForResult; any
     * other Context throws ClassCastException, and requestCode comes back to that activity's
     * onActivityResult.
     */
    public static void start(Context context, OrderPreviewInfoBean orderPreviewInfoBean, long productId, long goodsId, int goodsNum, int category, int marketType, int requestCode) {
        // Every factory and lifecycle method here first offers the call to PatchProxy and returns
        // early if it takes over.
        if (PatchProxy.isSupport(new Object[]{context, orderPreviewInfoBean, new Long(productId), new Long(goodsId), new Integer(goodsNum), new Integer(category), new Integer(marketType), new Integer(requestCode)}, null, changeQuickRedirect, true, "482b1aefddcbe00dfd7b61614a22b7ad", 4611686018427387904L, new Class[]{Context.class, OrderPreviewInfoBean.class, Long.TYPE, Long.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, orderPreviewInfoBean, new Long(productId), new Long(goodsId), new Integer(goodsNum), new Integer(category), new Integer(marketType), new Integer(requestCode)}, null, changeQuickRedirect, true, "482b1aefddcbe00dfd7b61614a22b7ad", new Class[]{Context.class, OrderPreviewInfoBean.class, Long.TYPE, Long.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // These extra keys are the contract with whatever reads the intent; renaming one on this
        // side alone drops that value.
        Intent intent = new Intent(context, DiscountListActivity.class);
        intent.putExtra("order_preview_bean", orderPreviewInfoBean);
        intent.putExtra("extra_key_discount_product_id", productId);
        intent.putExtra("extra_key_discount_goods_id", goodsId);
        intent.putExtra("extra_key_discount_goods_num", goodsNum);
        intent.putExtra("extra_key_market_type", marketType);
        intent.putExtra("extra_key_product_category", category);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "ce196adfbe9fb65a4244664adb8f9a2d", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "ce196adfbe9fb65a4244664adb8f9a2d", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // The binding must exist first, because initViews reaches the list through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_discount_list);
        initViews();
        // The view model is attached to the binding before loadData, so the layout is bound before
        // any data is requested.
        viewModel = new DiscountViewModel(this);
        binding.setViewModel(viewModel);
        viewModel.loadData();
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7df7b52eb87b618b2635b85d04661378", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7df7b52eb87b618b2635b85d04661378", new Class[0], Void.TYPE);
            return;
        }
        super.onPause();
        // Clearing the refresh state on pause keeps the indicator from spinning while the page is
        // hidden or when it returns.
        if (binding.refreshLayout != null) {
            binding.refreshLayout.setRefreshing(false);
            binding.refreshLayout.destroyDrawingCache();
            binding.refreshLayout.clearAnimation();
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b247a766d1bf85e45f6d29976f678b16", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b247a766d1bf85e45f6d29976f678b16", new Class[0], Void.TYPE);
            return;
        }
        // viewModel is assigned only in onCreate; if that never happened, no page view is sent.
        if (viewModel != null) {
            // discountType is appended to an empty string so that it can sit as a String among the
            // alternating key and value pairs.
            AnalyticsHelper.sendContextPageViewWithParams(this, R.string.phx_mpt_discount_list, new String[]{"discount_type", viewModel.discountType + "", "title_name", viewModel.getTitleName()});
        }
        super.onResume();
    }

    /** The toolbar, and the discounts in a vertical list. */
    private void initViews() {
        initToolbar();
        // RecyclerView lays out no items until it has a layout manager, so this is set before
        // loadData can deliver any.
        binding.discountList.setLayoutManager(new LinearLayoutManager(this));
    }
}
