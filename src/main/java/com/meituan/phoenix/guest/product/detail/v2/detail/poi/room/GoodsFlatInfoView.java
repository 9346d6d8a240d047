/*
 * Shows the list of room types as a FrameLayout backed by data binding. The constructor inflates
 * the rooms layout into this view and stops its room list from nested scrolling. setViewModel then
 * hands a GoodsFlatInfoViewModel to that binding, so it must only be called after the constructor
 * has inflated it. The model and the view end up linked both ways, because the model's view field
 * is pointed back at this instance.
 */
package com.meituan.phoenix.guest.product.detail.v2.detail.poi.room;

import com.meituan.phoenix.guest.R;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.android.phoenix.common.calendar.DateSelectWindow;
import com.meituan.phoenix.guest.databinding.PhoenixProductDetailPoiRoomsBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 房型列表
 */
public class GoodsFlatInfoView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    DateSelectWindow dateSelectWindow;
    private PhoenixProductDetailPoiRoomsBinding binding;
    private GoodsFlatInfoViewModel viewModel;

    public GoodsFlatInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // When PatchProxy reports a redirect for this constructor, the call is dispatched through
        // it and the return skips the inflation below.
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "a5fc7162e49b3ad35963ee344bfde845", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "a5fc7162e49b3ad35963ee344bfde845", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }

        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.phx_view_product_detail_poi_rooms, this, true);
        // With nested scrolling turned off, the list does not pass its scrolls on to an enclosing
        // scrolling parent.
        binding.roomList.setNestedScrollingEnabled(false);

    }

    public void setViewModel(GoodsFlatInfoViewModel viewModel) {
        if (PatchProxy.isSupport(new Object[]{viewModel}, this, changeQuickRedirect, false, "79078cf7e41f330ef59561f86d2a5967", 4611686018427387904L, new Class[]{GoodsFlatInfoViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, changeQuickRedirect, false, "79078cf7e41f330ef59561f86d2a5967", new Class[]{GoodsFlatInfoViewModel.class}, Void.TYPE);
            return;
        }
        binding.setViewModel(viewModel);
        viewModel.view = this;
        this.viewModel = viewModel;
    }

}
