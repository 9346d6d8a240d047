/*
 * A pass-through activity that works out which order to show, forwards to the order detail page
 * through MrnRouter and closes itself, all within onCreate. It supports two launch paths: a URI
 * with an orderId query parameter, which also sends a click analytics event, and a plain intent
 * carrying a long extra. On either path -1 is supplied as the fallback id before routing.
 */
package com.meituan.phoenix.host.order.detail;

import android.net.Uri;
import android.os.Bundle;

import com.meituan.android.phoenix.atom.base.BaseActivity;
import com.meituan.android.phoenix.atom.router.MrnRouter;
import com.meituan.android.phoenix.atom.utils.NumberUtils;
import com.meituan.android.phoenix.atom.utils.AnalyticsHelper;
import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HostOrderDetailStandbyActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    public HostOrderDetailStandbyActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c0e52b22c87297cbc7f84c988cc9dd27", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c0e52b22c87297cbc7f84c988cc9dd27", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // A patched onCreate replaces the whole method, super call included, hence the early
        // return.
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "cdb37314a2c0336ff7d19af80dff49a1", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "cdb37314a2c0336ff7d19af80dff49a1", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        // Take the order id from the deep link if present, else from the intent extra, then forward to the detail page.
        long orderId;
        if (getIntent().getData() != null) {
            Uri data = getIntent().getData();
            // getQueryParameter gives null when the URI has no orderId, and -1 is passed as the
            // parse fallback; a link ending in ?orderId=123 yields 123.
            String queryParameter = data.getQueryParameter("orderId");
            orderId = NumberUtils.parseLongOrDefault(queryParameter, -1L);
            // The whole URI string goes into page_info, so the event records exactly which link
            // opened the page.
            AnalyticsHelper.sendClickByIdWithParams(this, R.string.phx_cid_host_order_detail_page, R.string.phx_bid_host_order_detail_jump_uri, new String[]{"page_info", String.valueOf(data)});
        } else {
            // -1 is used when the extra is absent.
            orderId = getIntent().getLongExtra("key_extra_order_id", -1L);
        }
        MrnRouter.openOrderDetail(this, orderId);
        // Finishing right after routing keeps this activity out of the back stack, so Back from
        // the detail page skips it.
        finish();
    }
}
