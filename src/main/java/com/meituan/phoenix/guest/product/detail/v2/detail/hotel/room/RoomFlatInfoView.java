/*
 * Custom FrameLayout for a room list: it inflates its layout through data binding, then
 * setViewModel links a RoomFlatInfoViewModel both ways, giving it to the binding and storing this
 * view on the model. The binding must exist before setViewModel runs, since that call reads it,
 * and only the constructor's normal branch assigns it. PatchProxy may replace either method body
 * through roomFlatViewRedirect.
 */
package com.meituan.phoenix.guest.product.detail.v2.detail.hotel.room;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.android.phoenix.common.calendar.DateSelectWindow;
import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.databinding.PhxViewProductDetailRoomFlatinfoBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RoomFlatInfoView extends FrameLayout {
    public static ChangeQuickRedirect roomFlatViewRedirect;

    DateSelectWindow dateSelectWindow;
    private PhxViewProductDetailRoomFlatinfoBinding binding;
    private RoomFlatInfoViewModel viewModel;

    public RoomFlatInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, roomFlatViewRedirect, false, "2dd9cb1cfdd9ef3e48ea77debe152bdf", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, roomFlatViewRedirect, false, "2dd9cb1cfdd9ef3e48ea77debe152bdf", new Class[]{Context.class, AttributeSet.class}, void.class);
        } else {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.phx_view_product_detail_room_flatinfo, this, true);
            // Nested scrolling is off so the room list does not hand its scroll events to an
            // enclosing scrolling parent.
            binding.roomRecyclerView.setNestedScrollingEnabled(false);
        }
    }


    public void setViewModel(RoomFlatInfoViewModel viewModel) {
        if (PatchProxy.isSupport(new Object[]{viewModel}, this, roomFlatViewRedirect, false, "e75fa8bfa5490e44bc6a375bb45cffa2", 4611686018427387904L, new Class[]{RoomFlatInfoViewModel.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, roomFlatViewRedirect, false, "e75fa8bfa5490e44bc6a375bb45cffa2", new Class[]{RoomFlatInfoViewModel.class}, void.class);
        } else {
            binding.setViewModel(viewModel);
            // the view model keeps a reference back to its view
            viewModel.roomFlatInfoView = this;
            // The view also keeps the same model in a field, so view and model refer to each other
            // until a different model is set.
            this.viewModel = viewModel;
        }
    }
}
