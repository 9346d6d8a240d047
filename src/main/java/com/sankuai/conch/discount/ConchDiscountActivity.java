/*
 * Hosts the discount page in one DiscountFragment. onCreate reads highlighted_poiId, scene and
 * bankId from the launch URI, hands them to the fragment as arguments when any is non-empty, and
 * registers DiscountUrlProvider with EHWebViewManager. It then places the fragment in
 * R.id.content. onStart drives the fragment's loading: a one-time first-start hook, then a load
 * when it has no data or a refresh when one is pending. appendDeviceParams is a separate static
 * helper that adds common and device query parameters to a URL.
 */
package com.sankuai.conch.discount;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.android.paybase.config.PayBaseConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.conch.discount.base.BaseActivity;
import com.sankuai.conch.discount.webview.DiscountWebViewHelper;
import com.sankuai.ehwebview.EHWebViewManager;

public class ConchDiscountActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private DiscountFragment discountFragment;

    public ConchDiscountActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2d2a0ad5969b2f72617c549432726ce7", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2d2a0ad5969b2f72617c549432726ce7", new Class[0], Void.TYPE);
        }
    }

    /**
     * Adds the common parameters through DiscountWebViewHelper, then adds os_model and os_version
     * only where the URL has no non-empty value for them. A value supplied by the caller is
     * therefore kept. For example, a URL already carrying os_model=X keeps X and only gains
     * os_version.
     */
    public static String appendDeviceParams(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, null, changeQuickRedirect, true, "c6131a52daef94a99ee6a6890193f800", 4611686018427387904L, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{str}, null, changeQuickRedirect, true, "c6131a52daef94a99ee6a6890193f800", new Class[]{String.class}, String.class);
        }
        // The helper's own PatchProxy check sits here. A redirect returns its result without the
        // device parameters being added.
        if (PatchProxy.isSupport(new Object[]{str}, null, DiscountWebViewHelper.changeQuickRedirect, true, "5c53254825ee5c1626a9a9a9fad02f9a", 4611686018427387904L, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{str}, null, DiscountWebViewHelper.changeQuickRedirect, true, "5c53254825ee5c1626a9a9a9fad02f9a", new Class[]{String.class}, String.class);
        }
        Uri parse = Uri.parse(DiscountWebViewHelper.appendCommonParams(str, PayBaseConfig.getProvider()));
        // buildUpon starts from a copy of the parsed URI's parts, so appending leaves parse
        // unchanged and both checks below see the original query.
        Uri.Builder buildUpon = parse.buildUpon();
        if (TextUtils.isEmpty(parse.getQueryParameter("os_model"))) {
            buildUpon.appendQueryParameter("os_model", Build.MODEL);
        }
        if (TextUtils.isEmpty(parse.getQueryParameter("os_version"))) {
            buildUpon.appendQueryParameter("os_version", PayBaseConfig.getProvider().getOsVersion());
        }
        return buildUpon.toString();
    }

    @Override
    public void onCreate(Bundle bundle) {
        Uri parse;
        String str = null;
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "820ef201606b080165c87bdfb1ff7543", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "820ef201606b080165c87bdfb1ff7543", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.conch_discount_activity_layout);
        Intent intent = getIntent();
        String str2 = null;
        String str3 = null;
        // Without intent data all three values stay null, and getQueryParameter also gives null
        // for any key the URI lacks.
        if (!(intent.getData() == null || (parse = Uri.parse(intent.getData().toString())) == null)) {
            str3 = parse.getQueryParameter("highlighted_poiId");
            str2 = parse.getQueryParameter("scene");
            str = parse.getQueryParameter("bankId");
        }
        EHWebViewManager.getInstance().setUrlProvider(DiscountUrlProvider.create());
        this.discountFragment = DiscountFragment.newInstance();
        // Arguments are set only when at least one value is non-empty. In that case all three keys
        // are written, null ones included. With none, the fragment gets no arguments Bundle at
        // all.
        if (!TextUtils.isEmpty(str3) || !TextUtils.isEmpty(str) || !TextUtils.isEmpty(str2)) {
            Bundle bundle2 = new Bundle();
            bundle2.putString("highlighted_poiId", str3);
            bundle2.putString("scene", str2);
            bundle2.putString("bankId", str);
            this.discountFragment.setArguments(bundle2);
        }
        // commit schedules the transaction, so the fragment is attached after onCreate returns,
        // not during it.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, this.discountFragment).commit();
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "605fb0e284ab5a80029561cb58f0748a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "605fb0e284ab5a80029561cb58f0748a", new Class[0], Void.TYPE);
            return;
        }
        super.onStart();
        // discountFragment is assigned in onCreate, so it is null here only when onCreate was
        // redirected by PatchProxy.
        if (this.discountFragment != null) {
            DiscountFragment fragment = this.discountFragment;
            // This block runs the fragment's start handling with its own PatchProxy check. A
            // redirect ends onStart here.
            if (PatchProxy.isSupport(new Object[0], fragment, DiscountFragment.changeQuickRedirect, false, "dd36aa39c4fe3fd66586d9d2d6e42306", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], fragment, DiscountFragment.changeQuickRedirect, false, "dd36aa39c4fe3fd66586d9d2d6e42306", new Class[0], Void.TYPE);
                return;
            }
            // firstStartHandled makes onFirstStart run once per fragment instance, on the first
            // onStart only.
            if (!fragment.firstStartHandled) {
                fragment.firstStartHandled = true;
                fragment.onFirstStart();
            }
            // A fragment without data always loads. One with data refreshes only when
            // pendingRefresh is set, and the flag is cleared before the call so one request yields
            // one refresh.
            if (!fragment.hasData()) {
                fragment.loadData();
            } else if (fragment.pendingRefresh) {
                fragment.pendingRefresh = false;
                fragment.refreshData();
            }
        }
    }
}
