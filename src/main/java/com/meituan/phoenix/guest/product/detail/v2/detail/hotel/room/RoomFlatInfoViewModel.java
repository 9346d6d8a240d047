/*
 * Lists a hotel's rooms in a RecyclerView. setDetail copies the bean's rooms into the rooms list,
 * and the inline adapter binds each room with the shared static bindRow. The recommend and place
 * lists use the same helper for their rows.
 */
package com.meituan.phoenix.guest.product.detail.v2.detail.hotel.room;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.phoenix.atom.utils.NumberUtils;
import com.meituan.android.phoenix.model.product.detail.HotelProductDetailBean;
import com.meituan.phoenix.guest.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A hotel's rooms, a row each: its name, the guests it takes, its cancel rule and its average price.
 */
public class RoomFlatInfoViewModel {
    /**
     * Set by the view; nothing in this class reads it.
     */
    public RoomFlatInfoView roomFlatInfoView;
    public final List<HotelProductDetailBean.RoomFlatInfo> rooms = new ArrayList<>();
    /**
     * The adapter reads the rooms list directly, so rooms may only change together with a
     * notifyDataSetChanged call, as setDetail does.
     */
    public final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.phx_listitem_product_detail_room, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            HotelProductDetailBean.RoomFlatInfo room = rooms.get(position);
            // For a room for 2 with cancel rule "X", the description is "宜住2人 · X"; without a rule
            // it is only "宜住2人".
            String desc = "宜住" + room.maxCheckInGuests + "人";
            // A null average price shows an empty price instead of a formatted one.
            bindRow(holder.itemView, room.roomName, TextUtils.isEmpty(room.cancelRuleStr) ? desc : desc + " · " + room.cancelRuleStr,
                    room.avgSalePrice == null ? "" : "¥" + NumberUtils.formatPrice(room.avgSalePrice));
        }

        @Override
        public int getItemCount() {
            return rooms.size();
        }
    };

    /**
     * The rooms are replaced on each call, and a null roomFlatInfos empties the list.
     */
    public void setDetail(HotelProductDetailBean hotel) {
        rooms.clear();
        if (hotel.roomFlatInfos != null) {
            rooms.addAll(hotel.roomFlatInfos);
        }
        adapter.notifyDataSetChanged();
    }

    /** A room or goods row: its name, what it is, and its price. */
    public static void bindRow(View row, String title, String desc, String price) {
        ((TextView) row.findViewById(R.id.tv_room_title)).setText(title);
        ((TextView) row.findViewById(R.id.tv_room_desc)).setText(desc);
        ((TextView) row.findViewById(R.id.tv_room_price)).setText(price);
    }
}
