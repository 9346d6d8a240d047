/*
 * Acts as a redirect to the product order list page. It reads the product id, sale time and show
 * type from intent extras, and lets non-empty query parameters of the launch URI override them. It
 * passes the three values as strings to MrnRouter.openPage and calls finish within the same
 * onCreate. onResume sends a page-view event and onDestroy unregisters the activity from
 * Messenger.
 */
package com.meituan.phoenix.host.calendar.orderlist;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.android.phoenix.atom.base.BaseActivity;
import com.meituan.android.phoenix.atom.messenger.Messenger;
import com.meituan.android.phoenix.atom.router.MrnRouter;
import com.meituan.android.phoenix.atom.utils.AnalyticsHelper;
import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public class CalendarOrderListActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 7308671)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 7308671);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_order_list);
        initToolbar();
        long productId = getIntent().getLongExtra("key_extra_product_id", -1);
        long productSaleTime = getIntent().getLongExtra("key_extra_product_sale_time", -1);
        // The show type defaults to 1 when neither the extra nor the URI supplies one.
        int showType = getIntent().getIntExtra("key_extra_show_type", 1);
        if (getIntent().getData() != null) {
            Uri data = getIntent().getData();
            // The parameters are parsed in order, and the first parse failure skips the rest. For
            // example, "productId=12&firstOnSaleTime=abc&showType=2" yields productId 12, while
            // the sale time and show type keep their extra values.
            try {
                String productIdString = data.getQueryParameter("productId");
                if (!TextUtils.isEmpty(productIdString)) {
                    productId = Long.parseLong(productIdString);
                }

                // The URI name firstOnSaleTime is forwarded to the page under the key
                // productSaleTime.
                String productSaleTimeString = data.getQueryParameter("firstOnSaleTime");
                if (!TextUtils.isEmpty(productSaleTimeString)) {
                    productSaleTime = Long.parseLong(productSaleTimeString);
                }

                String showTypeString = data.getQueryParameter("showType");
                if (!TextUtils.isEmpty(showTypeString)) {
                    showType = Integer.parseInt(showTypeString);
                }
            } catch (Exception e) {
                // malformed query parameters leave the values parsed so far in place
            }
        }

        HashMap<String, String> params = new HashMap<>();
        // Missing values are not omitted but sent as the string "-1", so the page must treat
        // negative ids and times as absent.
        params.put("productId", String.valueOf(productId));
        params.put("productSaleTime", String.valueOf(productSaleTime));
        params.put("showType", String.valueOf(showType));
        MrnRouter.openPage(this, "zhenguo", "b-order-list", "product-order-list", params);
        // The activity closes right after opening the page, so it never stays on the back stack
        // beneath the order list.
        finish();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11911657)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11911657);
            return;
        }
        super.onDestroy();
        // Drops this activity from the shared Messenger instance so it is no longer held there
        // after destruction.
        Messenger.getInstance().unregister(this);
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3487110)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3487110);
            return;
        }
        super.onResume();
        // The page-view event is identified by a string resource rather than a literal.
        AnalyticsHelper.sendContextPageViewWithParams(this, R.string.phx_bid_new_user_calendar_order_list);
    }
}
