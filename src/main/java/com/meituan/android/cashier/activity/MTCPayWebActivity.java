/*
 * Supplies its web view activity with a PayWebFragment, created from the class name together with
 * the bundle returned by getFragmentArguments.
 */
package com.meituan.android.cashier.activity;

import android.support.v4.app.Fragment;

import com.meituan.android.cashier.fragment.PayWebFragment;
import com.meituan.android.paybase.webview.BaseWebViewFragment;
import com.meituan.android.paybase.webview.WebViewActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MTCPayWebActivity extends WebViewActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final BaseWebViewFragment createFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ab81dd2d4709f1323f29252f4b4ba585", 4611686018427387904L, new Class[0], BaseWebViewFragment.class)) {
            return (BaseWebViewFragment) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ab81dd2d4709f1323f29252f4b4ba585", new Class[0], BaseWebViewFragment.class);
        }
        // Fragment.instantiate builds the fragment through its public no-argument constructor and
        // attaches the bundle as arguments, so PayWebFragment must keep such a constructor; the
        // value is cast to PayWebFragment but returned as BaseWebViewFragment.
        return (PayWebFragment) Fragment.instantiate(this, PayWebFragment.class.getName(), getFragmentArguments());
    }

    public MTCPayWebActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "00a23c40e0f7cc7bfb820b32c79341b0", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "00a23c40e0f7cc7bfb820b32c79341b0", new Class[0], Void.TYPE);
        }
    }
}
