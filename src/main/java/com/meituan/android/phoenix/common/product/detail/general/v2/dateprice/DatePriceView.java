/*
 * A FrameLayout that inflates the date-and-price item layout through data binding and links itself
 * to a DatePriceViewModel in both directions. The binding receives the model, the model's view
 * field is pointed at this view, and the public viewModel field keeps the model. The public
 * listener field holds a DatePriceCallback that outside code sets; nothing in this class reads it.
 */
package com.meituan.android.phoenix.common.product.detail.general.v2.dateprice;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.android.phoenix.common.R;
import com.meituan.android.phoenix.common.databinding.DatePriceViewBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DatePriceView extends FrameLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    private DatePriceViewBinding binding;
    public DatePriceViewModel viewModel;
    public DatePriceCallback listener;

    public DatePriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "367efec257f8dc16371b74d3ba321c4f", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "367efec257f8dc16371b74d3ba321c4f", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            this.binding = (DatePriceViewBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.phx_listitem_product_detail_date_price, this, true);
        }
    }

    /**
     * The model must be non-null because its view field is written. The binding is updated before
     * the two references are stored, and a PatchProxy replacement skips all three steps.
     */
    public void setViewModel(DatePriceViewModel viewModel) {
        if (PatchProxy.isSupport(new Object[]{viewModel}, this, changeQuickRedirect, false, "fda0023aa102b8966970aab117097790", 4611686018427387904L, new Class[]{DatePriceViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, changeQuickRedirect, false, "fda0023aa102b8966970aab117097790", new Class[]{DatePriceViewModel.class}, Void.TYPE);
            return;
        }
        this.binding.setViewModel(viewModel);
        viewModel.view = this;
        this.viewModel = viewModel;
    }
}
