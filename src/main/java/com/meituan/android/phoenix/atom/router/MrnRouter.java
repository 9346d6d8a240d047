/*
 * Opens pages by building a VIEW intent with an iaphx-scheme URI and starting it inside the
 * calling app. The URI names a business, an entry module and a component, and can carry extra
 * query parameters. buildIntent does all URI and Intent assembly, and openPage starts the result.
 * The other methods are fixed-target wrappers that prepare a parameter map and funnel into
 * openPage. The landlord chain runs openLandlordForProduct → openLandlordForPage →
 * openLandlordWithParams → openLandlord. Each method first asks PatchProxy whether to dispatch the
 * call and returns early if so.
 */
package com.meituan.android.phoenix.atom.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

// 通过 iaphx 协议跳转到 MRN 页面
public class MrnRouter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void openPage(@NonNull Context context, @NonNull String bizName,
                                 @NonNull String moduleName, @NonNull String methodName,
                                 @Nullable HashMap<String, String> params) {
        Object[] objects = {context, bizName, moduleName, methodName, params};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, null, redirect, 10858840)) {
            PatchProxy.accessDispatch(objects, null, redirect, 10858840);
            return;
        }
        Intent intent = buildIntent(context, bizName, moduleName, methodName, params);
        context.startActivity(intent);
    }

    public static Intent buildIntent(@NonNull Context context, @NonNull String bizName,
                                      @NonNull String moduleName, @NonNull String methodName,
                                      @Nullable HashMap<String, String> params) {
        Object[] objects = {context, bizName, moduleName, methodName, params};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, null, redirect, 2404363)) {
            return (Intent) PatchProxy.accessDispatch(objects, null, redirect, 2404363);
        }
        Uri.Builder builder = new Uri.Builder();
        // Scheme, host and the "mrn" path are fixed; only the query part varies between calls.
        builder.scheme("iaphx");
        builder.authority("router.app.example");
        builder.appendEncodedPath("mrn");
        Intent intent = new Intent();
        // These three keys go in first. If params holds one of the same keys, the URI carries that
        // key twice.
        builder.appendQueryParameter("mrn_biz", bizName);
        builder.appendQueryParameter("mrn_entry", moduleName);
        builder.appendQueryParameter("mrn_component", methodName);
        // Null params counts as no extras; only the local variable is replaced.
        if (params == null) {
            params = new HashMap<>();
        }
        Set<Map.Entry<String, String>> set = params.entrySet();
        Iterator<Map.Entry<String, String>> iterator = set.iterator();
        // HashMap iteration order is unspecified, so the order of the extra parameters in the
        // query is not fixed.
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            // Pairs with a null or empty key or value are dropped rather than sent blank.
            if (TextUtils.isEmpty(entry.getKey()) || TextUtils.isEmpty(entry.getValue())) {
                continue;
            }
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        intent.setData(builder.build());
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setAction("android.intent.action.VIEW");
        // Limiting the intent to this package means only this app's own activities can resolve it.
        intent.setPackage(context.getPackageName());
        return intent;
    }


    public static void openProduct(Context context, HashMap<String, String> params) {
        Object[] objects = {context, params};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, null, redirect, 16638862)) {
            PatchProxy.accessDispatch(objects, null, redirect, 16638862);
            return;
        }
        if (params == null) {
            params = new HashMap<>();
        }
        // A caller's own mrn_translucent value wins, even "false". Otherwise "true" is written
        // into the caller's map, which is changed in place.
        if (!params.containsKey("mrn_translucent")) {
            params.put("mrn_translucent", "true");
        }
        openPage(context, "zhenguo", "product", "zhenguo-product", params);
    }


    public static void openUserVerify(Context context, String entry, HashMap<String, String> params) {
        Object[] objects = {context, entry, params};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, null, redirect, 16522827)) {
            PatchProxy.accessDispatch(objects, null, redirect, 16522827);
            return;
        }
        // Unlike openProduct, the translucent default is added only when no map is passed. A
        // caller-supplied map is forwarded unchanged.
        if (params == null) {

            params = new HashMap<>();
            params.put("mrn_translucent", "true");
        }
        openPage(context, "zhenguo", "user-info", "zhenguo-user-verify", params);
    }


    public static void openLandlordForProduct(Context context, long productId, int isHost) {
        Object[] objects = {context, Long.valueOf(productId), Integer.valueOf(isHost)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, null, redirect, 7295799)) {
            PatchProxy.accessDispatch(objects, null, redirect, 7295799);
            return;
        }
        // The empty page source fails the isEmpty check later, so no pageName is sent.
        openLandlordForPage(context ,productId, isHost, "");
    }

    public static void openLandlordForPage(Context context, long productId, int isHost, String pageSource) {
        Object[] objects = {context, Long.valueOf(productId), Integer.valueOf(isHost), pageSource};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, null, redirect, 7175006)) {
            PatchProxy.accessDispatch(objects, null, redirect, 7175006);
            return;
        }
        // -1 fails the stewardHostId > 0 check and is left out.
        openLandlordWithParams(context, productId, isHost, pageSource, -1);
    }

    public static void openLandlordWithParams(Context context, long productId, int isHost, String pageName, long stewardHostId) {
        Object[] objects = {context, Long.valueOf(productId), Integer.valueOf(isHost), pageName, Long.valueOf(stewardHostId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, null, redirect, 12493514)) {
            PatchProxy.accessDispatch(objects, null, redirect, 12493514);
            return;
        }
        // Each argument goes in only if it passes its check. For example,
        // openLandlordForProduct(ctx, 42, 2) arrives here with pageName "" and stewardHostId -1,
        // and the map ends up holding only productId=42.
        HashMap<String, String> params = new HashMap<>();
        if (productId > 0) {
            params.put("productId", String.valueOf(productId));
        }
        // Only 0 and 1 are sent; any other value is left out.
        if (isHost == 0 || isHost == 1) {
            params.put("isHost", String.valueOf(isHost));
        }
        if (!TextUtils.isEmpty(pageName)) {
            params.put("pageName", pageName);
        }
        if (stewardHostId > 0) {
            params.put("stewardHostId", String.valueOf(stewardHostId));
        }
        openLandlord(context, params);
    }

    public static void openOrderDetail(Context context, long orderId) {
        Object[] objects = {context, Long.valueOf(orderId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, null, redirect, 9979382)) {
            PatchProxy.accessDispatch(objects, null, redirect, 9979382);
            return;
        }
        // A non-Activity context makes this call do nothing, with no error.
        if (!(context instanceof Activity)) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", String.valueOf(orderId));
        openPage(context, "zhenguo", "b-order", "order-detail", params);
    }

    public static void openFilyPage(Context context, HashMap<String, String> params) {
        Object[] objects = {context, params};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, null, redirect, 13142297)) {
            PatchProxy.accessDispatch(objects, null, redirect, 13142297);
            return;
        }
        // params may be null here; buildIntent treats that as no extras.
        openPage(context, "zhenguo", "filter", "zhenguo-filter", params);
    }

    public static void openLandlord(Context context, HashMap<String, String> params) {
        Object[] objects = {context, params};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, null, redirect, 1558763)) {
            PatchProxy.accessDispatch(objects, null, redirect, 1558763);
            return;
        }
        openPage(context, "zhenguo", "mrn-zhenguo-landlord", "zhenguo-landlord", params);
    }


    public static void openFilter(Context context, HashMap<String, String> params) {
        Object[] objects = {context, params};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, null, redirect, 8891110)) {
            PatchProxy.accessDispatch(objects, null, redirect, 8891110);
            return;
        }
        // A null context returns without opening anything, and null params becomes an empty map
        // before forwarding.
        if (context == null) {
            return;
        }
        if (params == null) {
            params = new HashMap<>();
        }
        openFilyPage(context, params);
    }


}
