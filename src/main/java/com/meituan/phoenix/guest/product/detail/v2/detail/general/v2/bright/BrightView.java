/*
 * A FrameLayout that inflates a layout holding a RecyclerView through data binding, hands a
 * BrightViewModel to the binding, and lets the caller choose how the list is laid out.
 * setSpanCount picks a grid for one to three columns and a horizontal list otherwise, adding the
 * same divider decoration in both cases. Both methods use the binding and context saved by the
 * constructor, so the constructor's normal branch must run first.
 */
package com.meituan.phoenix.guest.product.detail.v2.detail.general.v2.bright;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.databinding.PhxViewV2GeneralBrightBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BrightView extends FrameLayout {

    public static ChangeQuickRedirect patchRedirect;

    private PhxViewV2GeneralBrightBinding binding;
    /**
     * Kept from the constructor because setSpanCount needs it to build layout managers and to load
     * the divider drawable.
     */
    private Context context;

    public BrightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "c8d0b57967ce892d36ff9610c01c5284", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "c8d0b57967ce892d36ff9610c01c5284", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            this.context = context;
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.phx_view_v2_general_bright, this, true);
        }
    }

    public final void setSpanCount(int spanCount) {
        if (PatchProxy.isSupport(new Object[]{new Integer(spanCount)}, this, patchRedirect, false, "75e7055d80e4b694809d45bffd2ed554", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(spanCount)}, this, patchRedirect, false, "75e7055d80e4b694809d45bffd2ed554", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // A count of 2 gives a two-column grid. A count of 0, any negative value, and anything
        // above 3 (such as 4) all fall through to the horizontal list.
        if (spanCount <= 3 && spanCount > 0) {
            // 1 到 3 列时使用网格布局
            RecyclerView.LayoutManager gridLayoutManager = new GridLayoutManager(context, spanCount);
            binding.recyclerView.setLayoutManager(gridLayoutManager);
            /**
             * 装饰物
             */
            binding.recyclerView.addItemDecoration(new DividerDecoration(ContextCompat.getDrawable(context, R.drawable.phx_bright_divider_99e9eef4)));
        } else {
            // 其余情况使用横向列表
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            // The false argument leaves the layout unreversed, so items run left to right and the
            // list scrolls sideways.
            binding.recyclerView.setLayoutManager(layoutManager);
            // Uses the same divider drawable as the grid branch, so only the layout manager
            // differs between the two cases.
            binding.recyclerView.addItemDecoration(new DividerDecoration(ContextCompat.getDrawable(context, R.drawable.phx_bright_divider_99e9eef4)));
        }
    }

    public void setViewModel(BrightViewModel viewModel) {
        if (PatchProxy.isSupport(new Object[]{viewModel}, this, patchRedirect, false, "f553e41bfbd94465e89ad3e8490cb162", 4611686018427387904L, new Class[]{BrightViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, patchRedirect, false, "f553e41bfbd94465e89ad3e8490cb162", new Class[]{BrightViewModel.class}, Void.TYPE);
        } else {
            // Hands the view model to the generated binding, whose layout expressions read from
            // it.
            binding.setViewModel(viewModel);
        }
    }
}
