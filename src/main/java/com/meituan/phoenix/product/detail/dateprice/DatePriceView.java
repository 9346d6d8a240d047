/*
 * Shows a product's dates and prices through data binding. The constructor inflates the date-price
 * layout into this frame and keeps the binding, and setViewModel passes a model to it.
 */
package com.meituan.phoenix.product.detail.dateprice;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.phoenix.R;
import com.meituan.phoenix.databinding.DatePriceBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DatePriceView extends FrameLayout {

    public static ChangeQuickRedirect patchRedirect;
    private DatePriceBinding binding;

    public DatePriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Because the binding is created at construction, setViewModel may be called at any point
        // after the view exists.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_product_detail_date_price, this,
                true);
    }

    public void setViewModel(DatePriceViewModel viewModel) {

        // If PatchProxy supports this method, the call and its argument are dispatched there, and
        // the early return below skips the binding update.
        if (PatchProxy.isSupport(new Object[]{viewModel}, this, patchRedirect, false, 27427,
                new Class[]{DatePriceViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, patchRedirect, false, 27427,
                    new Class[]{DatePriceViewModel.class}, Void.TYPE);

            return;
        }
        binding.setViewModel(viewModel);

    }
}
