/*
 * Closes the current page when JS calls this handler, after checking its parameters. exec reports
 * an error when there are no parameters or when they include rootTag, and only otherwise hands the
 * current activity to PageCloser.
 */
package com.meituan.android.mrn.module.jshandler;

import com.meituan.android.mrn.router.PageCloser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public class PageCloseJsHandler extends MRNBaseJsHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String KEY = "MRN.closePage";

    public PageCloseJsHandler() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8a351c3a57ea7b66731f8c30f26198c5", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8a351c3a57ea7b66731f8c30f26198c5", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void exec() {
        // When a Robust patch applies, it replaces exec entirely and the checks below are skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9944a699234dfdae609a63d80de77d0b", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9944a699234dfdae609a63d80de77d0b", new Class[0], Void.TYPE);
            return;
        }
        JSONObject jSONObject = getParamJSONObject();
        if (jSONObject == null) {
            jsCallbackErrorMsg("MRNToastJsHandler: params should not null");
        } else if (jSONObject.has("rootTag")) {
            jsCallbackErrorMsg("PageCloseJsHandler: finishActivityWithRootTag should in mrn environment");
        } else {
            new PageCloser().close(getCurrentActivity());
        }
    }

    @Override
    public String getSignature() {
        // Fixed signature string returned unchanged on every call.
        return "N6JfJT6E4DSbeUg3qw57gt2DAqO/TDzHpqtRpUPT9UtuI7mYKJ1kHqCrqkoILYe3vpll+eMWycAYHBQCv0AgeA==";
    }
}
