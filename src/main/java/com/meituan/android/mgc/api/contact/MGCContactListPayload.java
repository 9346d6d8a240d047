/*
 * Carries a page of contacts: a list of name and phone entries, with count and total integers. The
 * constructor sets only the view id, leaving the list null and both integers at 0 until they are
 * assigned.
 */
package com.meituan.android.mgc.api.contact;

import android.support.annotation.Keep;

import com.meituan.android.mgc.api.framework.payload.MGCBasePayload;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

@Keep
public class MGCContactListPayload extends MGCBasePayload {

    /**
     * Each entry holds a first name, a last name and a phone number as plain strings, which are
     * set by direct assignment.
     */
    @Keep
    public static class MGCContact {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String firstName;
        public String lastName;
        public String phone;
    }

    // Robust hot-patch hook
    public static ChangeQuickRedirect changeQuickRedirect;

    public List<MGCContact> contactList;
    public int count;
    public int total;

    public MGCContactListPayload(String viewId) {
        super(viewId);
        Object[] args = {viewId};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5893115)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5893115);
        }
    }
}
