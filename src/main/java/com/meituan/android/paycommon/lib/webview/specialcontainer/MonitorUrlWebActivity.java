/*
 * MonitorUrlWebActivity is a web view activity whose content fragment is a
 * SpecialContainerFragment. That fragment gets the launching Intent's extras unchanged as its
 * arguments. createFragment gets those arguments by calling getFragmentArguments, and both methods
 * are final, so subclasses cannot change this pairing. Every method first asks PatchProxy whether
 * a replacement is registered through the static changeQuickRedirect. If one is, the method
 * returns that result instead of running its own body.
 */
package com.meituan.android.paycommon.lib.webview.specialcontainer;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.meituan.android.paybase.webview.WebViewActivity;
import com.meituan.android.paybase.webview.WebViewFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MonitorUrlWebActivity extends WebViewActivity {

    /**
     * Shared by all instances. Every PatchProxy check in this class reads it to decide whether a
     * method's replacement runs instead of its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public MonitorUrlWebActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d3b7661812a1387f045e60228c8ea3f8", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d3b7661812a1387f045e60228c8ea3f8", new Class[0], Void.TYPE);
        }
    }

    @Override // com.meituan.android.paybase.webview.WebViewActivity
    public final WebViewFragment createFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "da346d9a83790b4cd82409e457d63033", 4611686018427387904L, new Class[0], WebViewFragment.class)) {
            return (WebViewFragment) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "da346d9a83790b4cd82409e457d63033", new Class[0], WebViewFragment.class);
        }
        // Fragment.instantiate attaches getFragmentArguments() as the fragment's arguments.
        return (SpecialContainerFragment) Fragment.instantiate(this, SpecialContainerFragment.class.getName(), getFragmentArguments());
    }

    @Override // com.meituan.android.paybase.webview.WebViewActivity
    public final Bundle getFragmentArguments() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "91ec7699f3c666d6b1762a63cc932fd0", 4611686018427387904L, new Class[0], Bundle.class)) {
            return (Bundle) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "91ec7699f3c666d6b1762a63cc932fd0", new Class[0], Bundle.class);
        }
        // Intent.getExtras returns null when the Intent carries no extras, so in that case the
        // fragment is instantiated without arguments.
        return getIntent().getExtras();
    }

    @Override // com.meituan.android.paybase.webview.WebViewActivity, android.app.Activity
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "ac156de31522e291bd038c03879eaaf7", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "ac156de31522e291bd038c03879eaaf7", new Class[]{Bundle.class}, Void.TYPE);
            // Returning here skips super.onCreate, so when a replacement handles onCreate, only
            // that replacement decides whether the base activity setup runs.
            return;
        }
        super.onCreate(bundle);
    }
}
