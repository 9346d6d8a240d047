/*
 * Receives a deep-link Uri, logs it to analytics, and picks a handler by exact match on the Uri
 * path. Most handlers read query parameters, parse the numeric ones with a fallback, put them into
 * a string map and ask MrnRouter to open a page. Every branch ends in finish(), so the activity
 * shows nothing of its own. That includes a missing intent, missing data and an unknown path.
 * Because parsed numbers are turned back into strings, a missing or malformed id reaches the
 * target page as "-1" rather than being absent.
 */
package com.meituan.phoenix.downgrade;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.android.phoenix.atom.base.BaseActivity;
import com.meituan.android.phoenix.atom.common.city.City2;
import com.meituan.android.phoenix.atom.router.MrnRouter;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.AnalyticsHelper;
import com.meituan.android.phoenix.atom.utils.NumberUtils;
import com.meituan.android.phoenix.atom.utils.ParseUtils;
import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public class PhxDowngradeActivity extends BaseActivity {

    /**
     * Static hook read by every PatchProxy check in this class. When PatchProxy.isSupport matches
     * a method's id, accessDispatch runs and that method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 6310815)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 6310815);
            return;
        }
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Without an intent there is nothing to route, so the activity closes at once.
        if (intent == null) {
            finish();
            return;
        }
        Uri uri = intent.getData();
        if (uri != null) {
            // The whole Uri string is logged before dispatch, so paths that match no handler are
            // still recorded.
            AnalyticsHelper.sendClickByIdWithParams(this, R.string.phx_cid_custom, R.string.phx_act_group_custom_native_downgrade, "url", uri.toString());
            // Only the path is matched; scheme, host and query play no part in the choice. A null
            // path makes TextUtils.equals return false for every case, so it falls through to
            // finish().
            final String path = uri.getPath();
            if (TextUtils.equals(path, "/product/detail")) {
                openProductDetail(uri);
            } else if (TextUtils.equals(path, "/filter/list")) {
                openFilterList(uri);
            } else if (TextUtils.equals(path, "/host/order/detail")) {
                openHostOrderDetail(uri);
            } else if (TextUtils.equals(path, "/guest/order/detail")) {
                openGuestOrderDetail(uri);
            } else if (TextUtils.equals(path, "/order/purchaseResult")) {
                openPurchaseResult(uri);
            } else if (TextUtils.equals(path, "/guest/order/list")) {
                openGuestOrderList(uri);
            } else if (TextUtils.equals(path, "/product/gallery")) {
                openProductGallery(uri);
            } else if (TextUtils.equals(path, "/product/map")) {
                openProductMap(uri);
            } else {
                // An unrecognized path closes the activity without opening anything.
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * The orderId is parsed with -1 as the default, and that value is passed on unchanged. For
     * example, ?orderId=abc still calls openOrderDetail with -1.
     */
    public final void openHostOrderDetail(Uri uri) {
        if (PatchProxy.isSupport(new Object[]{uri}, this, changeQuickRedirect, 6580669)) {
            PatchProxy.accessDispatch(new Object[]{uri}, this, changeQuickRedirect, 6580669);
            return;
        }
        String orderIdStr = uri.getQueryParameter("orderId");
        long orderId = NumberUtils.parseLongOrDefault(orderIdStr, -1);
        // The whole Uri is sent as page_info under the host order detail analytics ids.
        AnalyticsHelper.sendClickByIdWithParams(this, R.string.phx_cid_host_order_detail_page,
                R.string.phx_bid_host_order_detail_jump_uri, "page_info", String.valueOf(uri));
        MrnRouter.openOrderDetail(this, orderId);
        // finish() comes after the route call so this activity does not remain in the back stack
        // under the opened page.
        finish();
    }

    /**
     * Three values are parsed with defaults -1, -1 and 0 and written back as strings. For example,
     * ?orderId=42 sends orderId "42", orderStatus "-1" and goBackType "0".
     */
    public final void openGuestOrderDetail(Uri uri) {
        if (PatchProxy.isSupport(new Object[]{uri}, this, changeQuickRedirect, 14496982)) {
            PatchProxy.accessDispatch(new Object[]{uri}, this, changeQuickRedirect, 14496982);
            return;
        }
        String orderIdStr = uri.getQueryParameter("orderId");
        String orderStatusStr = uri.getQueryParameter("orderStatus");
        String goBackTypeStr = uri.getQueryParameter("goBackType");
        long orderId = ParseUtils.parseLongOrDefault(this, orderIdStr, -1);
        int orderStatus = ParseUtils.parseIntOrDefault(this, orderStatusStr, -1);
        int goBackType = ParseUtils.parseIntOrDefault(this, goBackTypeStr, 0);
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", String.valueOf(orderId));
        params.put("orderStatus", String.valueOf(orderStatus));
        params.put("goBackType", String.valueOf(goBackType));
        // mrn_translucent "true" is also set for the order list, purchase result, gallery and map
        // pages, but not for product detail or filter.
        params.put("mrn_translucent", "true");
        MrnRouter.openPage(this, "zhenguo", "c-order", "guest-order", params);

        finish();
    }

    /**
     * The Uri is not read here; the list always opens with only the translucent flag.
     */
    public final void openGuestOrderList(Uri uri) {
        if (PatchProxy.isSupport(new Object[]{uri}, this, changeQuickRedirect, 12108950)) {
            PatchProxy.accessDispatch(new Object[]{uri}, this, changeQuickRedirect, 12108950);
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("mrn_translucent", "true");
        MrnRouter.openPage(this, "zhenguo", "c-order-list", "guest-order-list", params);
        finish();
    }

    /**
     * orderType is parsed as an int with default -1 and widened to long. goBackType is fixed at 1
     * here, whereas guest order detail reads it from the query. For example,
     * ?productId=7&orderId=9 sends productId "7", orderId "9", orderType "-1" and goBackType "1".
     */
    public final void openPurchaseResult(Uri uri) {
        if (PatchProxy.isSupport(new Object[]{uri}, this, changeQuickRedirect, 2620416)) {
            PatchProxy.accessDispatch(new Object[]{uri}, this, changeQuickRedirect, 2620416);
            return;
        }
        String productIdStr = uri.getQueryParameter("productId");
        String orderIdStr = uri.getQueryParameter("orderId");
        String orderTypeStr = uri.getQueryParameter("orderType");
        long productId = ParseUtils.parseLongOrDefault(this, productIdStr, -1);
        long orderId = ParseUtils.parseLongOrDefault(this, orderIdStr, -1);
        long orderType = ParseUtils.parseIntOrDefault(this, orderTypeStr, -1);
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", String.valueOf(orderId));
        params.put("productId", String.valueOf(productId));
        params.put("orderType", String.valueOf(orderType));
        params.put("goBackType", String.valueOf(1));
        params.put("mrn_translucent", "true");
        MrnRouter.openPage(this, "zhenguo", "submit-order-secondary", "zhenguo-submit-order-result", params);
        finish();
    }

    /**
     * productId only decides whether to route: a missing, unparsable, zero or negative id finishes
     * without opening anything. Otherwise every query parameter is copied as a raw string, not the
     * parsed id. For a repeated key only the first value is kept, because getQueryParameter
     * returns the first occurrence.
     */
    public final void openProductDetail(Uri uri) {
        if (PatchProxy.isSupport(new Object[]{uri}, this, changeQuickRedirect, 3397732)) {
            PatchProxy.accessDispatch(new Object[]{uri}, this, changeQuickRedirect, 3397732);
            return;
        }
        String productIdStr = uri.getQueryParameter("productId");
        long productId = ParseUtils.parseLongOrDefault(this, productIdStr, -1);
        if (productId > 0) {
            HashMap<String, String> params = new HashMap<>();
            for (String key : uri.getQueryParameterNames()) {
                params.put(key, uri.getQueryParameter(key));
            }
            MrnRouter.openProduct(this, params);
        }
        finish();
    }

    /**
     * Unlike product detail there is no id check here, so a missing productId is sent as "-1".
     */
    public final void openProductGallery(Uri uri) {
        if (PatchProxy.isSupport(new Object[]{uri}, this, changeQuickRedirect, 1977954)) {
            PatchProxy.accessDispatch(new Object[]{uri}, this, changeQuickRedirect, 1977954);
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        String productIdStr = uri.getQueryParameter("productId");
        long productId = ParseUtils.parseLongOrDefault(this, productIdStr, -1);
        params.put("mrn_translucent", "true");
        params.put("productId", String.valueOf(productId));
        MrnRouter.openPage(this, "zhenguo", "product-secondary", "zhenguo-product-album", params);
        finish();
    }

    public final void openFilterList(Uri uri) {
        if (PatchProxy.isSupport(new Object[]{uri}, this, changeQuickRedirect, 14432218)) {
            PatchProxy.accessDispatch(new Object[]{uri}, this, changeQuickRedirect, 14432218);
            return;
        }
        // cityId and cityName are filled from the app singleton's current city first. The query
        // loop runs afterwards, so a cityId or cityName in the Uri overrides the current city.
        City2 currentCity = PhoenixAtom.peekInstance().getCityManager();
        HashMap<String, String> params = new HashMap<>();
        params.put("cityId", String.valueOf(currentCity.getCityId()));
        params.put("cityName", currentCity.getCityName());
        for (String key : uri.getQueryParameterNames()) {
            params.put(key, uri.getQueryParameter(key));
        }
        MrnRouter.openFilter(this, params);
        finish();
    }

    /**
     * Same steps as the gallery handler; only the target page name differs.
     */
    public final void openProductMap(Uri uri) {
        if (PatchProxy.isSupport(new Object[]{uri}, this, changeQuickRedirect, 3923739)) {
            PatchProxy.accessDispatch(new Object[]{uri}, this, changeQuickRedirect, 3923739);
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        String productIdStr = uri.getQueryParameter("productId");
        long productId = ParseUtils.parseLongOrDefault(this, productIdStr, -1);
        params.put("mrn_translucent", "true");
        params.put("productId", String.valueOf(productId));
        MrnRouter.openPage(this, "zhenguo", "product-secondary", "zhenguo-product-map", params);
        finish();
    }
}
