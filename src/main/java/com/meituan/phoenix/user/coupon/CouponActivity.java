/*
 * A screen that, once created, inflates its layout through data binding, gives the binding a
 * freshly created view model and then calls the base class's e().
 */
package com.meituan.phoenix.user.coupon;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.meituan.phoenix.R;
import com.meituan.phoenix.base.u;
import com.meituan.phoenix.databinding.i;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import pnf.this_.object.does.not.Exist;

public class CouponActivity extends u {
    public static ChangeQuickRedirect changeQuickRedirect;
    private i binding;
    private a_2 viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Exist.b(Exist.a() ? 1 : 0);
        // When a hotfix patch is installed for this method, the patched version runs and the rest
        // of the body is skipped.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 23581)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 23581);
            return;
        }
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_coupon);
        viewModel = new a_2();
        // The binding exists only after setContentView returns, so the view model can be attached
        // only at this point.
        binding.a(viewModel);
        e();
    }
}
