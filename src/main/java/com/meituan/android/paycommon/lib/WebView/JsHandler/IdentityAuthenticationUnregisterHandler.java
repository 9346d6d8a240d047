/*
 * Passes an integer result from a web page call back to the hosting Activity as that Activity's
 * result. The value goes in an Intent extra under the key result, with RESULT_OK (-1). Nothing is
 * sent back to the page, whether or not the host has an Activity.
 */
package com.meituan.android.paycommon.lib.WebView.JsHandler;

import android.content.Intent;

import com.meituan.android.paycommon.lib.WebView.PayBaseJSHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class IdentityAuthenticationUnregisterHandler extends PayBaseJSHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    public IdentityAuthenticationUnregisterHandler() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ba0851009d879a926fd70f9c8af8dbd4", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ba0851009d879a926fd70f9c8af8dbd4", new Class[0], Void.TYPE);
        }
    }

    @Override // com.meituan.android.paycommon.lib.WebView.PayBaseJSHandler
    public void exec() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "eee628d4f99781b3060d89fe872ad721", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "eee628d4f99781b3060d89fe872ad721", new Class[0], Void.TYPE);
        } else if (jsHost().getActivity() != null) {
            // optInt returns 0 when the argument is absent or not numeric, so in that case the
            // Activity receives result 0.
            int iOptInt = jsBean().argsJson.optInt("result");
            Intent intent = new Intent();
            intent.putExtra("result", iOptInt);
            jsHost().getActivity().setResult(-1, intent);
        }
    }
}
