/*
 * Hosts a DowngradeFragment in a plain activity and passes it the launching intent's data and the
 * activity's callbacks. onCreate turns the intent into fragment arguments through buildArguments
 * and places the fragment in the stub container. It also turns on WebView debugging when the
 * DowngradeManager config is in debug. Activity results and permission results go first to the
 * superclass and then to that same fragment, so downgradeFragment must already be set by onCreate
 * when either arrives. Each method first asks PatchProxy whether a replacement exists for its id;
 * if one does, the call is delegated to it and the method's own body is skipped.
 */
package com.meituan.android.savior.downgrade;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.qcs.downgrade.DowngradeIds;
import com.qcs.downgrade.DowngradeLayouts;
import com.sankuai.meituan.android.knb.util.UriUtil;

/**
 * 网页跳转 Activity，使用 WebView
 */
public class WebViewActivity extends FragmentActivity {

    public static ChangeQuickRedirect changeQuickRedirect;
    public DowngradeFragment downgradeFragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect,
                13324988)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect,
                    13324988);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(DowngradeLayouts.qcsc_activity_webview);
        // Arguments are attached when the fragment is instantiated, so it sees the intent's extras
        // and Uri query data as its arguments. The field keeps this instance for the two
        // forwarding methods below.
        downgradeFragment = (DowngradeFragment) Fragment.instantiate(this, DowngradeFragment.class.getName(), buildArguments(getIntent()));
        // replace rather than add, so any fragment already in fragment_stub is removed before this
        // one is put there.
        getSupportFragmentManager().beginTransaction().replace(DowngradeIds.fragment_stub, downgradeFragment).commit();
        if (DowngradeManager.getInstance().getConfig().isDebug()) {
            // This static switch applies to the whole process, so every WebView in the app becomes
            // debuggable, not only this activity's.
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

    /**
     * Returns a new Bundle every time; a null intent gives an empty bundle rather than null.
     */
    public static Bundle buildArguments(final Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, null, changeQuickRedirect,
                13710673)) {
            return (Bundle) PatchProxy.accessDispatch(
                    new Object[]{intent}, null, changeQuickRedirect, 13710673);
        }
        Bundle args = new Bundle();
        if (intent == null) {
            return args;
        }
        Bundle extras = intent.getExtras();
        if (extras != null) {
            try {
                // A failure while copying is swallowed, so the bundle may hold some, all or none
                // of the extras, and the Uri step below still runs.
                args.putAll(extras);
            } catch (Exception ignore) {
                // ignore
            }
        }
        Uri data = intent.getData();
        if (data != null) {
            try {
                // This runs after the extras are copied, so if it writes a key already set from an
                // extra, the Uri's value replaces it; a Bundle keeps one value per key.
                UriUtil.fillQueryParameterInBundle(data, args);
            } catch (Exception ignore) {
                // ignore
            }
        }
        return args;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Enter and exit calls are paired, so each of the two return paths calls
        // exitActivityResult before leaving.
        com.meituan.android.privacy.aop.PrivacyAop.enterActivityResult();
        if (PatchProxy.isSupport(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect,
                8067704)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect,
                    8067704);
            com.meituan.android.privacy.aop.PrivacyAop.exitActivityResult();
            return;
        } else {
            super.onActivityResult(requestCode, resultCode, data);
            // The fragment receives the result only after the superclass has handled it.
            downgradeFragment.onActivityResult(requestCode, resultCode, data);
            com.meituan.android.privacy.aop.PrivacyAop.exitActivityResult();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (PatchProxy.isSupport(new Object[]{requestCode, permissions, grantResults}, this, changeQuickRedirect,
                13430363)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, permissions, grantResults}, this, changeQuickRedirect,
                    13430363);
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            downgradeFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
