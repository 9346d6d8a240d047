/*
 * Shows a place's room types in a vertical list. The constructor gives the RecyclerView a linear
 * layout manager, and setViewModel attaches the adapter held by the GoodsFlatInfoViewModel. The
 * model itself is not kept, so later changes reach the list only through that adapter.
 */
package com.meituan.phoenix.guest.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.product.detail.v2.detail.poi.room.GoodsFlatInfoViewModel;

/** Binding of layout phx_view_product_detail_poi_rooms: the place's room types. */
public class PhoenixProductDetailPoiRoomsBinding extends ViewDataBinding {
    public final RecyclerView roomList;

    public PhoenixProductDetailPoiRoomsBinding(View root) {
        super(root);
        roomList = root.findViewById(R.id.room_list);
        roomList.setLayoutManager(new LinearLayoutManager(root.getContext()));
    }

    public void setViewModel(GoodsFlatInfoViewModel viewModel) {
        roomList.setAdapter(viewModel.adapter);
    }
}
