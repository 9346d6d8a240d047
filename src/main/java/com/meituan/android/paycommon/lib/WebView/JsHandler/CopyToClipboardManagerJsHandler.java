/*
 * Copies the text argument of a web page call to the system clipboard and answers the page with
 * success, or with a pay error when the host has no Context. Each method first asks PatchProxy
 * whether a hot patch replaces it and, if one does, runs the patch instead of its own body.
 */
package com.meituan.android.paycommon.lib.WebView.JsHandler;

import android.content.ClipData;
import android.content.ClipboardManager;

import com.meituan.android.paycommon.lib.WebView.PayBaseJSHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CopyToClipboardManagerJsHandler extends PayBaseJSHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CopyToClipboardManagerJsHandler() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6d468753642c8e004c7f96740f6a5f4f", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6d468753642c8e004c7f96740f6a5f4f", new Class[0], Void.TYPE);
        }
    }

    @Override // com.meituan.android.paycommon.lib.WebView.PayBaseJSHandler
    public void exec() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9bee92d1de449ba6fec28ea1e258fc55", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9bee92d1de449ba6fec28ea1e258fc55", new Class[0], Void.TYPE);
        } else if (jsHost().getContext() != null) {
            String strOptString = jsBean().argsJson.optString("text");
            ((ClipboardManager) jsHost().getContext().getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText(strOptString, strOptString));
            jsCallback();
        } else {
            jsCallbackPayError();
        }
    }
}
