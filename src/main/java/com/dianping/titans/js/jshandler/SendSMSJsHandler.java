/*
 * Turns a script call into the system's compose-SMS screen. exec reads "recipients" and "content"
 * from the call's JSON arguments, builds a SENDTO intent and starts it through the JsHost, and
 * shows a toast when the activity cannot be started.
 */
package com.dianping.titans.js.jshandler;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.dianping.titans.js.JsHost;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.R;
import com.sankuai.meituan.android.knb.util.UIUtil;

public class SendSMSJsHandler extends BaseJsHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SendSMSJsHandler() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3edf9b165136de8158a567f7063d0768", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3edf9b165136de8158a567f7063d0768", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void exec() {
        // When a patch is registered for this method, the call is dispatched to it and the body
        // below is skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "53a8549fc93f3295b62d262e1a257383", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "53a8549fc93f3295b62d262e1a257383", new Class[0], Void.TYPE);
            return;
        }
        // optString yields an empty string when the key is absent, so both values are non-null
        // from here on.
        String recipients = jsBean().argsJson.optString("recipients");
        String content = jsBean().argsJson.optString("content");
        JsHost jsHost = jsHost();
        // Nothing happens without a host or message text; an empty recipient list is allowed.
        if (jsHost != null && !TextUtils.isEmpty(content)) {
            if (TextUtils.isEmpty(recipients)) {
                recipients = "";
            }
            // With recipients "123" the URI is "smsto:123"; with none it is "smsto:" and carries
            // no address.
            Intent intent = new Intent("android.intent.action.SENDTO", Uri.parse("smsto:" + recipients));
            intent.putExtra("sms_body", content);
            try {
                jsHost.startActivity(intent);
            } catch (Exception e) {
                UIUtil.showShortToast(jsHost.getActivity(), jsHost.getContext().getString(R.string.knb_not_install_message));
            }
        }
    }

    @Override
    public int jsHandlerType() {
        return 1;
    }
}
