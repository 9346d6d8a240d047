/*
 * Hosts the wallet home screen and picks one of two fragments to show in it. onCreate reads the
 * backURL and scene query parameters from the launch URI. It then computes two "1"/"0" flags and
 * decides useNewWallet, either through a patch hook or from a DowngradeManager config value. The
 * chosen value picks WalletNewFragment or WalletHomeFragment and also changes getPageName. A
 * launch timer runs from onCreate until onDestroy. Pressing back opens the stored back URL before
 * the default handling, and a new intent flagged to finish closes the activity.
 */
package com.meituan.android.wallet.index;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.android.library.R;
import com.meituan.android.paybase.common.activity.PayBaseActivity;
import com.meituan.android.paybase.common.analyse.AnalyseManager;
import com.meituan.android.paybase.downgrading.DowngradeManager;
import com.meituan.android.paybase.metrics.LaunchMetrics;
import com.meituan.android.paybase.utils.DeviceUtils;
import com.meituan.android.paybase.utils.SubmitOrderViewModelImpl;
import com.meituan.android.paybase.utils.UrlOpener;
import com.meituan.android.paycommon.lib.utils.PayIntentUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.net.URLDecoder;

/**
 * 钱包主页
 */
public class WalletActivity extends PayBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the decoded backURL value from the launch intent. A null or empty value means pressing
     * back opens nothing extra.
     */
    private String backUrl;

    /**
     * Chooses between the two fragments and adds a suffix to the page name. It starts true and is
     * assigned again in onCreate.
     */
    private boolean useNewWallet;

    public WalletActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e7f6f65130ac4e2e8c87ad8663d5381f", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e7f6f65130ac4e2e8c87ad8663d5381f", new Class[0], Void.TYPE);
        } else {
            // This default applies before onCreate runs, so an earlier call to getPageName reports
            // the new-wallet name.
            this.useNewWallet = true;
        }
    }

    @Override
    public final String getPageName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b3553a6d8ae3eb47b0848bbe98f40b38", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b3553a6d8ae3eb47b0848bbe98f40b38", new Class[0], String.class);
        }
        // A base name P becomes P + "_new_wallet" while useNewWallet is true.
        return this.useNewWallet ? super.getPageName() + "_new_wallet" : super.getPageName();
    }

    private String getBackUrl(Uri uri) {
        if (PatchProxy.isSupport(new Object[]{uri}, this, changeQuickRedirect, false, "7475f654eb06f4711ef4bf37a205797c", 4611686018427387904L, new Class[]{Uri.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{uri}, this, changeQuickRedirect, false, "7475f654eb06f4711ef4bf37a205797c", new Class[]{Uri.class}, String.class);
        } else if (uri == null) {
            return null;
        } else {
            // A missing parameter gives null and an empty one gives "", and both are returned as
            // is without decoding. A non-empty value is decoded once with the single-argument
            // URLDecoder.decode. For example, "a%2Fb%3Fx%3D1" becomes "a/b?x=1", and '+' becomes a
            // space.
            String queryParameter = uri.getQueryParameter("backURL");
            return !TextUtils.isEmpty(queryParameter) ? URLDecoder.decode(queryParameter) : queryParameter;
        }
    }

    private String getScene(Uri uri) {
        if (PatchProxy.isSupport(new Object[]{uri}, this, changeQuickRedirect, false, "52f5a391f50411017d369c91e5337dff", 4611686018427387904L, new Class[]{Uri.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{uri}, this, changeQuickRedirect, false, "52f5a391f50411017d369c91e5337dff", new Class[]{Uri.class}, String.class);
        } else if (uri == null) {
            return null;
        } else {
            // Same handling as getBackUrl, applied to the scene parameter.
            String queryParameter = uri.getQueryParameter("scene");
            return !TextUtils.isEmpty(queryParameter) ? URLDecoder.decode(queryParameter) : queryParameter;
        }
    }

    public final void openBackUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6e2ecbe08901bd3bd1da6c92ffe1ea4a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6e2ecbe08901bd3bd1da6c92ffe1ea4a", new Class[0], Void.TYPE);
        } else if (!TextUtils.isEmpty(this.backUrl)) {
            UrlOpener.open(this, this.backUrl);
        }
    }

    @Override // android.app.Activity
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "76190d4485a7878b3adf1360d619d8b6", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "76190d4485a7878b3adf1360d619d8b6", new Class[0], Void.TYPE);
            return;
        }
        // The back URL is opened before super.onBackPressed, so it starts while this activity is
        // still active; super then runs the normal back handling.
        openBackUrl();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "c8aede9b2d8711b54f4df1eb9d786b59", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "c8aede9b2d8711b54f4df1eb9d786b59", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // Started before super.onCreate so the timing covers the whole setup. The matching stop is
        // in onDestroy under the same key.
        LaunchMetrics.start("Wallet_launch_time", getClass().getName() + " onCreate");
        super.onCreate(bundle);
        // Set before the transactions below, which place a fragment into R.id.content.
        setContentView(R.layout.wallet__index_activity);
        // getSupportActionBar can return null when the theme has no action bar, so it is checked
        // before hide is called.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        DowngradeManager.getInstance().register(this);
        // getData is null when the intent carries no URI, and both helpers then return null.
        this.backUrl = getBackUrl(getIntent().getData());
        String scene = getScene(getIntent().getData());
        // "1"/"0" flags handed to the new wallet fragment
        String deviceFlag = DeviceUtils.isSupported(this) ? "1" : "0";
        String submitOrderFlag = SubmitOrderViewModelImpl.isEnabled() ? "1" : "0";
        // A second patch point with a null target and the static flag set lets a patch decide
        // useNewWallet on its own. When it fires, the report and config read below do not run.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "1fa81947f8087e57817eb9eb38faf31a", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            this.useNewWallet = ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "1fa81947f8087e57817eb9eb38faf31a", new Class[0], Boolean.TYPE)).booleanValue();
        } else {
            // The horn_performance_test value is only sent with the analytics event and does not
            // affect which fragment is chosen.
            String hornValue = DowngradeManager.getInstance().getValue("horn_performance_test");
            AnalyseManager.reportEvent("b_7ofc8cxy", new AnalyseManager.ParamsBuilder().add("horn_performance_test", hornValue).params);
            // Only the exact value "a" selects WalletHomeFragment. Null, "", "b" or any other
            // value keeps the new wallet, because TextUtils.equals accepts null and a missing
            // config value yields true here.
            this.useNewWallet = !TextUtils.equals("a", DowngradeManager.getInstance().getValue("dynamic_layout_wallet_index"));
        }
        if (this.useNewWallet) {
            // The flags and scene go only to WalletNewFragment; WalletHomeFragment is created
            // without arguments. replace swaps out any fragment already in R.id.content, and
            // commit runs the transaction asynchronously.
            getSupportFragmentManager().beginTransaction().replace(R.id.content, WalletNewFragment.create(submitOrderFlag, deviceFlag, scene)).commit();
        } else {
            getSupportFragmentManager().beginTransaction().replace(R.id.content, WalletHomeFragment.create()).commit();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4b699f5406c5454b7af1e9162b0a91f1", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4b699f5406c5454b7af1e9162b0a91f1", new Class[0], Void.TYPE);
            return;
        }
        // Ends the launch timer started in onCreate.
        LaunchMetrics.stop("Wallet_launch_time");
        super.onDestroy();
    }

    @Override // android.app.Activity
    public void onNewIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, "f69360e0da72963fc55477250c30652f", 4611686018427387904L, new Class[]{Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, "f69360e0da72963fc55477250c30652f", new Class[]{Intent.class}, Void.TYPE);
            return;
        }
        super.onNewIntent(intent);
        // The activity closes when the new intent is flagged to finish. backUrl and scene are not
        // re-read here, so they keep the values parsed at creation.
        if (PayIntentUtils.isFinish(intent)) {
            finish();
        }
    }
}
