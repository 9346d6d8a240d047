/*
 * Shows the booking person screen by inflating a plain layout. There is no binding, view model,
 * toolbar setup or menu handling, so this class adds no logic of its own beyond the patch checks.
 */
package com.meituan.phoenix.guest.order.person;

import android.os.Bundle;

import com.meituan.android.phoenix.atom.base.BaseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BookingOrderPersonActivity extends BaseActivity {
    /**
     * Patch hook: when PatchProxy finds a replacement for one of these methods, that replacement
     * runs and the shown body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public BookingOrderPersonActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7fb437ff441fafe0d6a855dca9ffe872", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7fb437ff441fafe0d6a855dca9ffe872", new Class[0], Void.TYPE);
        }
    }

    @Override 
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "e61a648971dc4378354961c77d526066", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "e61a648971dc4378354961c77d526066", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        setContentView(com.meituan.phoenix.guest.R.layout.activity_booking_order_person);
    }
}
