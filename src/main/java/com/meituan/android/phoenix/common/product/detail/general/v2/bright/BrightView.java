/*
 * A FrameLayout that inflates the highlight layout through data binding, passes a BrightViewModel
 * to the binding, and chooses how the highlight list is arranged. The constructor creates the
 * binding and stores the context, and setViewModel and setColumnCount both rely on them, so
 * neither works before construction completes. setColumnCount uses a grid with that many columns
 * for 1 to 3 and a horizontal linear list otherwise. In both cases it adds a divider decoration.
 */
package com.meituan.android.phoenix.common.product.detail.general.v2.bright;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.android.phoenix.common.R;
import com.meituan.android.phoenix.common.databinding.BrightViewBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BrightView extends FrameLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Inflates the layout attached to this view (attachToRoot true) and keeps the context. If
     * PatchProxy takes over, neither field is set, and later calls that use them would fail.
     */
    public BrightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "2a11fcdf0c49d01d48bf711922f9533b", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "2a11fcdf0c49d01d48bf711922f9533b", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            this.context = context;
            this.binding = (BrightViewBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.phx_view_v2_general_bright, this, true);
        }
    }

    /**
     * Kept so that setColumnCount can build layout managers and load the divider drawable.
     */
    private Context context;
    private BrightViewBinding binding;

    public void setViewModel(BrightViewModel viewModel) {
        if (PatchProxy.isSupport(new Object[]{viewModel}, this, changeQuickRedirect, false, "c46e756907c2ba507146e96fe1de77ce", 4611686018427387904L, new Class[]{BrightViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, changeQuickRedirect, false, "c46e756907c2ba507146e96fe1de77ce", new Class[]{BrightViewModel.class}, Void.TYPE);
        } else {
            // Only passes the model to the binding; this view keeps no reference to it.
            this.binding.setViewModel(viewModel);
        }
    }

    // Up to three items are laid out as a grid, otherwise as a horizontal list.
    public final void setColumnCount(int columnCount) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(columnCount)}, this, changeQuickRedirect, false, "2cad70e3128e4c28c943c0606cf1b581", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(columnCount)}, this, changeQuickRedirect, false, "2cad70e3128e4c28c943c0606cf1b581", new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (columnCount <= 3 && columnCount > 0) {
            this.binding.brightList.setLayoutManager(new GridLayoutManager(this.context, columnCount));
            this.binding.brightList.addItemDecoration(new BrightDividerDecoration(android.support.v4.content.d.a(this.context, R.drawable.phx_bright_divider_99e9eef4)));
        } else {
            // Orientation 0 is LinearLayoutManager's horizontal value, and false keeps the normal,
            // unreversed item order.
            this.binding.brightList.setLayoutManager(new LinearLayoutManager(this.context, 0, false));
            this.binding.brightList.addItemDecoration(new BrightDividerDecoration(android.support.v4.content.d.a(this.context, R.drawable.phx_bright_divider_99e9eef4)));
        }
    }
}
