/*
 * Screen for searching products in one city, opened through start() so that the caller receives a
 * result. onCreate runs injection, binds the layout, gives the presenter to the binding, sets up
 * the list, and only then starts the presenter. Each resume also logs a page view.
 */
package com.meituan.phoenix.product.list.search;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;

import com.meituan.phoenix.R;
import com.meituan.phoenix.base.BaseActivity;
import com.meituan.phoenix.construction.view.DividerItemDecoration;
import com.meituan.phoenix.databinding.ProductSearchBinding;
import com.meituan.phoenix.global.GlobalInfo;
import com.meituan.phoenix.utils.AnalyticsUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ProductSearchActivity extends BaseActivity implements ProductSearchContract.View {

    /**
     * Checked by each method's PatchProxy guard: when PatchProxy.isSupport is true, the call goes
     * to accessDispatch and the body below it is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    ProductSearchBinding binding;
    ProductSearchContract.Presenter presenter;

    /**
     * Packs the city id and the keyword into the intent, turning a null keyword into an empty
     * string, and starts the screen for a result with request code 103.
     */
    public static void start(Activity activity, int cityId, String keyword) {
        if (PatchProxy.isSupport(new Object[]{activity, new Integer(cityId), keyword}, null, changeQuickRedirect, true, 27754, new Class[]{Activity.class, Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, new Integer(cityId), keyword}, null, changeQuickRedirect, true, 27754, new Class[]{Activity.class, Integer.TYPE, String.class}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(activity, ProductSearchActivity.class);
        intent.putExtra("key_extra_city_id", cityId);
        intent.putExtra("key_extra_search_word", keyword == null ? "" : keyword);
        activity.startActivityForResult(intent, 103);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 27755, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 27755, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // Must run before the binding step below, which reads presenter; if presenter is still
        // null there, presenter.start() throws.
        ProductSearchInjector.inject(this);
        binding = (ProductSearchBinding) DataBindingUtil.setContentView(this, R.layout.activity_product_search);
        // The cast requires the injected presenter to be a ProductSearchPresenter; any other
        // Contract implementation throws ClassCastException here.
        binding.setPresenter((ProductSearchPresenter) presenter);
        initView();
        // Started last, after initView, so the recycler view already has its animator and divider.
        presenter.start();
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 27756, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 27756, new Class[0], Void.TYPE);
        } else {
            binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
            binding.recyclerView.addItemDecoration(new DividerItemDecoration(ContextCompat.getDrawable(this, R.drawable.phx_divider_f2f5f8)));
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 27757, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 27757, new Class[0], Void.TYPE);
            return;
        }
        // Logs a page view tagged with the current effect trace id on every resume, before the
        // superclass resume runs.
        AnalyticsUtils.trackPageView(this, R.string.phx_mpt_product_search, new String[]{"effect_trace_id", GlobalInfo.getEffectTraceId()});
        super.onResume();
    }
}
