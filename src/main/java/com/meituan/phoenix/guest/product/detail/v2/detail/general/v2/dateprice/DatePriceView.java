/*
 * A FrameLayout that inflates the date-and-price layout through data binding and links itself with
 * a DatePriceViewModel in both directions. setViewModel gives the model to the binding, stores
 * this view in the model's view field and keeps the model in its own package-private field.
 */
package com.meituan.phoenix.guest.product.detail.v2.detail.general.v2.dateprice;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.android.phoenix.common.calendar.price.DatePriceSelectionWindow;
import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.databinding.PhxListitemProductDetailDatePriceBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DatePriceView extends FrameLayout {

    public static ChangeQuickRedirect patchRedirect;

    private PhxListitemProductDetailDatePriceBinding binding;

    /**
     * Package-private, so classes in the same package can reach the current model through this
     * view.
     */
    DatePriceViewModel viewModel;
    DatePriceSelectionWindow selectionWindow;

    public DatePriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "0c17049fd0d650c0168a77f1b22a5277", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "0c17049fd0d650c0168a77f1b22a5277", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            // Attached as a child of this view, and created only when PatchProxy does not take the
            // constructor.
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.phx_listitem_product_detail_date_price, this, true);
        }
    }

    public void setViewModel(DatePriceViewModel viewModel) {
        if (PatchProxy.isSupport(new Object[]{viewModel}, this, patchRedirect, false, "f62010750a475bf8831f2494302fd778", 4611686018427387904L, new Class[]{DatePriceViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, patchRedirect, false, "f62010750a475bf8831f2494302fd778", new Class[]{DatePriceViewModel.class}, Void.TYPE);
        } else {
            binding.setViewModel(viewModel);
            // This back reference lets the model reach the view that shows it. A null argument
            // throws NullPointerException here, after binding.setViewModel has already run with
            // it.
            viewModel.view = this;
            this.viewModel = viewModel;
        }
    }
}
