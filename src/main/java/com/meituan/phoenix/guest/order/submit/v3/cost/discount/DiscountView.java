/*
 * Shows the discount row inside the cost section: the constructor inflates a data-binding layout
 * into this relative layout, and setViewModel binds the discount view model to it. Both methods
 * defer to the patch proxy when it reports a replacement and skip their own body then.
 * CostView.setViewModel is the caller shown that supplies the model.
 */
package com.meituan.phoenix.guest.order.submit.v3.cost.discount;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.databinding.DiscountBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DiscountView extends RelativeLayout {
    public static ChangeQuickRedirect quickRedirect;
    private DiscountBinding binding;

    public DiscountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, quickRedirect, false, "a9265b4452332ce1e067bdcdf7f55756", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, quickRedirect, false, "a9265b4452332ce1e067bdcdf7f55756", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            // The cast narrows the generic binding that DataBindingUtil returns, and the layout is
            // attached to this view as its child.
            this.binding = (DiscountBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.phx_view_submit_order_discount_v3, this, true);
        }
    }

    public void setViewModel(DiscountViewModel discountViewModel) {
        if (PatchProxy.isSupport(new Object[]{discountViewModel}, this, quickRedirect, false, "3bb43ee8dc639246202610c42f73063e", 4611686018427387904L, new Class[]{DiscountViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{discountViewModel}, this, quickRedirect, false, "3bb43ee8dc639246202610c42f73063e", new Class[]{DiscountViewModel.class}, Void.TYPE);
        } else {
            // Only the binding is updated; this view keeps no reference to the view model itself.
            this.binding.setViewModel(discountViewModel);
        }
    }
}
