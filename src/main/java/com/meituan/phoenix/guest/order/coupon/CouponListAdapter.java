/*
 * Keeps its own copy of the coupon rows and binds each one into a four-view row. setItems replaces
 * the whole list and redraws every row. The amount, name and status texts come from the bean
 * unchanged.
 */
package com.meituan.phoenix.guest.order.coupon;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.phoenix.guest.R;
import com.meituan.android.phoenix.model.guest.order.coupon.bean.CouponListItemBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Rows of the coupon lists: amount, name, validity and status of each coupon.
 */
public class CouponListAdapter extends RecyclerView.Adapter<CouponListAdapter.Holder> {
    /**
     * Written by setItems; since it is public, any outside change also needs a notify call.
     */
    public final List<CouponListItemBean> items = new ArrayList<>();

    /**
     * Copies the elements, so later changes to the caller's list do not reach the adapter; a null
     * list just empties it.
     */
    public void setItems(List<CouponListItemBean> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        // A full redraw with no per-item change events, so no item animations run.
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.phx_listitem_guest_coupon, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        CouponListItemBean item = items.get(position);
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
        holder.amount.setText(item.couponAmountDesc);
        holder.name.setText(item.couponName);
        // startTime and endTime are taken as epoch milliseconds and formatted with the pattern
        // yyyy.MM.dd in the device's default time zone; the row reads start, a hyphen, then end.
        holder.date.setText(format.format(new Date(item.startTime)) + "-" + format.format(new Date(item.endTime)));
        holder.status.setText(item.couponStatusName);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView amount;
        final TextView name;
        final TextView date;
        final TextView status;

        Holder(View view) {
            super(view);
            amount = view.findViewById(R.id.tv_coupon_amount);
            name = view.findViewById(R.id.tv_coupon_name);
            date = view.findViewById(R.id.tv_coupon_date);
            status = view.findViewById(R.id.tv_coupon_status);
        }
    }
}
