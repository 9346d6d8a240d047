/*
 * Supplies this WebViewActivity subclass's web view fragment: createFragment returns a new
 * WebPayFragment carrying the activity's fragment arguments, unless a Robust patch for the method
 * answers first.
 */
package com.meituan.android.paymentchannel.webpay;

import android.support.v4.app.Fragment;

import com.meituan.android.paybase.webview.WebViewActivity;
import com.meituan.android.paybase.webview.WebViewFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MTCPayWebActivity extends WebViewActivity {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public WebViewFragment createFragment() {
        // Robust hot-patch hook: a patched implementation takes over when present.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2761085)) {
            return (WebViewFragment) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2761085);
        }
        // Fragment.instantiate creates the fragment reflectively from its class name and sets
        // getFragmentArguments() as its arguments bundle, so WebPayFragment needs a public
        // no-argument constructor.
        WebPayFragment webPayFragment = (WebPayFragment) Fragment.instantiate(this, WebPayFragment.class.getName(), getFragmentArguments());
        return webPayFragment;
    }
}
