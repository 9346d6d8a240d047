/*
 * Custom FrameLayout that inflates a base-info layout through data binding and hands a
 * HotelBaseInfoViewModel to the binding. setViewModel relies on hotelInfoBinding, which only the
 * constructor's normal branch assigns, so the view must be built before a model is set.
 */
package com.meituan.phoenix.guest.product.detail.v2.detail.hotel.information;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.databinding.PhxViewDistProductDetailBaseInfoBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BaseInfoView extends FrameLayout {
    public static ChangeQuickRedirect hotelInfoRedirect;

    private PhxViewDistProductDetailBaseInfoBinding hotelInfoBinding;

    public BaseInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A replacement registered on hotelInfoRedirect for this method id takes over when
        // PatchProxy.isSupport returns true, and the inflation below is skipped.
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, hotelInfoRedirect, false, "7a32aa2a8aeb907755b79eca0cfbd8c4", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, hotelInfoRedirect, false, "7a32aa2a8aeb907755b79eca0cfbd8c4", new Class[]{Context.class, AttributeSet.class}, void.class);
        } else {
            // The layout is attached to this view at once, so the returned binding already points
            // at live child views.
            hotelInfoBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.phx_view_dist_product_detail_base_info, this, true);
        }
    }

    public void setViewModel(HotelBaseInfoViewModel viewModel) {
        if (PatchProxy.isSupport(new Object[]{viewModel}, this, hotelInfoRedirect, false, "4c12acfcb5413a6966820e6627a463b7", 4611686018427387904L, new Class[]{HotelBaseInfoViewModel.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, hotelInfoRedirect, false, "4c12acfcb5413a6966820e6627a463b7", new Class[]{HotelBaseInfoViewModel.class}, void.class);
        } else {
            // The binding keeps the model, and the layout's expressions take their values from it.
            hotelInfoBinding.setViewModel(viewModel);
        }
    }
}
