/*
 * Attaches a RoomFlatInfoViewModel's adapter to one vertical recycler view; the layout manager is
 * set once in the constructor and setViewModel only swaps the adapter, with no observables
 * watched.
 */
package com.meituan.phoenix.guest.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.product.detail.v2.detail.hotel.room.RoomFlatInfoViewModel;

/** Binding of layout phx_view_product_detail_room_flatinfo: the hotel's room list. */
public class PhxViewProductDetailRoomFlatinfoBinding extends ViewDataBinding {
    public final RecyclerView roomRecyclerView;

    public PhxViewProductDetailRoomFlatinfoBinding(View root) {
        super(root);
        roomRecyclerView = root.findViewById(R.id.room_recycler_view);
        roomRecyclerView.setLayoutManager(new LinearLayoutManager(root.getContext()));
    }

    public void setViewModel(RoomFlatInfoViewModel viewModel) {
        // Calling again replaces the previous adapter; row updates come through the adapter's own
        // notifications.
        roomRecyclerView.setAdapter(viewModel.adapter);
    }
}
