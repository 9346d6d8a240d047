/*
 * Deprecated receiver for API error and business error reports; MTPerformance.buildApiError
 * creates one and then keeps handing out that same instance. The three-argument post forwards to
 * the four-argument post with null for the tags map. The four-argument postBusiness forwards to
 * the five-argument one with null for debugUrl. The constructor and these two short overloads
 * first ask PatchProxy whether changeQuickRedirect holds a replacement, and run their own body
 * only when it does not.
 */
package com.meituan.android.common.performance;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

@Deprecated
public class ApiErrorManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String LOG_TAG;

    public ApiErrorManager() {
        // When a replacement is dispatched, LOG_TAG stays null, because the else branch is the
        // only place that assigns it.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d79bb9e52ee4c3786f411093f9ad6f57", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d79bb9e52ee4c3786f411093f9ad6f57", new Class[0], Void.TYPE);
        } else {
            this.LOG_TAG = "MTPerformance.ApiErrorManager";
        }
    }

    public void post(String tag, int code, String msg) {
        if (PatchProxy.isSupport(new Object[]{tag, new Integer(code), msg}, this, changeQuickRedirect, false, "f06895f151757f75c1a94f811112d2a8", 6917529027641081856L, new Class[]{String.class, Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tag, new Integer(code), msg}, this, changeQuickRedirect, false, "f06895f151757f75c1a94f811112d2a8", new Class[]{String.class, Integer.TYPE, String.class}, Void.TYPE);
        } else {
            // Null means no extra tags, so post(tag, code, msg) reaches the longer overload with
            // the same three values and tags set to null.
            post(tag, code, msg, null);
        }
    }

    public void post(String tag, int code, String msg, Map<String, Object> tags) {
    }

    public void postBusiness(String key, int status, String msg, String requestUrl) {
        if (PatchProxy.isSupport(new Object[]{key, new Integer(status), msg, requestUrl}, this, changeQuickRedirect, false, "92c378866431d043f82a34c4f3f2e463", 6917529027641081856L, new Class[]{String.class, Integer.TYPE, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{key, new Integer(status), msg, requestUrl}, this, changeQuickRedirect, false, "92c378866431d043f82a34c4f3f2e463", new Class[]{String.class, Integer.TYPE, String.class, String.class}, Void.TYPE);
        } else {
            // key, status, msg and requestUrl pass through unchanged; only debugUrl is filled in,
            // with null.
            postBusiness(key, status, msg, requestUrl, null);
        }
    }

    public void postBusiness(String key, int status, String msg, String requestUrl, String debugUrl) {
    }
}
