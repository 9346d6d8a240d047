/*
 * Shows the activity_booking_order_person layout, with no further setup in onCreate unless a
 * PatchProxy redirect handles the call.
 */
package com.meituan.phoenix.order.person;

import android.os.Bundle;

import com.meituan.phoenix.R;
import com.meituan.phoenix.base.BaseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 预定人信息
 */
public class BookingOrderPersonActivity extends BaseActivity {
	public static ChangeQuickRedirect redirectPatch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // With a redirect installed the method returns here, so super.onCreate runs only if the
        // redirect calls it. Android requires that call.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, redirectPatch, false, 22931, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, redirectPatch, false, 22931, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_order_person);
    }
}
