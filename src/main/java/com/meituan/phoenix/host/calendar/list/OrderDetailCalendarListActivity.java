/*
 * Shows a calendar screen inside a PhxMRNFragment. onCreate takes a product id from the intent
 * extra, and falls back to the "productId" query parameter of the launch URI when that extra is
 * missing or negative. createCalendarFragment then builds a router URI that carries the id and
 * hands it to the fragment as its "mrn_arg" argument. Each method first asks PatchProxy whether to
 * dispatch the call elsewhere, and returns early if so.
 */
package com.meituan.phoenix.host.calendar.list;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.meituan.android.phoenix.atom.base.BaseActivity;
import com.meituan.android.phoenix.atom.mrn.PhxMRNFragment;
import com.meituan.android.phoenix.atom.router.MrnRouter;
import com.meituan.android.phoenix.atom.utils.ParseUtils;
import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public class OrderDetailCalendarListActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 13058646)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 13058646);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_order_detail_calendar);
        long productId = getIntent().getLongExtra("key_extra_product_id", -1);
        // The extra defaults to -1, so the URI is consulted only when no usable id came in as an
        // extra.
        if (productId < 0 && getIntent() != null && getIntent().getData() != null) {
            // An absent or unparseable parameter is meant to yield the -1 default passed here,
            // which keeps productId negative.
            productId = ParseUtils.parseLongOrDefault(this, getIntent().getData().getQueryParameter("productId"), -1);
        }
        // On recreation the fragment manager restores the existing fragment, so replacing it again
        // would discard that restored instance.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.content, createCalendarFragment(productId)).commit();
        }
    }

    public final Fragment createCalendarFragment(long productId) {
        if (PatchProxy.isSupport(new Object[]{new Long(productId)}, this, changeQuickRedirect, 9419324)) {
            return (Fragment) PatchProxy.accessDispatch(new Object[]{new Long(productId)}, this, changeQuickRedirect, 9419324);
        }
        PhxMRNFragment fragment = new PhxMRNFragment();
        HashMap<String, String> params = new HashMap<>();
        params.put("mrn_translucent", "true");
        params.put("noTab", "1");
        // Ids of zero or below, such as the -1 default, are left out entirely, so the page gets no
        // productId at all.
        if (productId > 0) {
            params.put("productId", String.valueOf(productId));
        }
        Intent intent = MrnRouter.buildIntent(this, "zhenguo", "calendar-manager", "zhenguo-calendar-manager", params);

        Bundle bundle = new Bundle();
        // Only the URI of the built intent is used, and the intent itself is never started.
        bundle.putParcelable("mrn_arg", intent.getData());
        fragment.setArguments(bundle);
        return fragment;
    }
}
