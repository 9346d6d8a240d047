/*
 * Shows each given string unchanged in the row's name view. The list is held by reference, so
 * callers that change it must notify the adapter themselves. Taps go to a listener that can be set
 * or replaced at any time after construction.
 */
package com.meituan.phoenix.guest.like.v2.cityselect;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.phoenix.guest.R;

import java.util.List;

/**
 * The favourites' city rows ("城市(count)"); a tap tells the listener the row's position.
 */
public class CityAdapter extends RecyclerView.Adapter<CityAdapter.Holder> {
    public interface OnCityClickListener {
        void onCityClick(View view, TextView textView, int position);
    }

    private final Context context;
    private final List<String> cityNames;
    /**
     * Public and nullable; it is read at tap time, so a listener set after binding still receives
     * taps.
     */
    public OnCityClickListener onCityClickListener;

    public CityAdapter(Context context, List<String> cityNames) {
        this.context = context;
        this.cityNames = cityNames;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.phx_listitem_like_city, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.name.setText(cityNames.get(position));
        holder.itemView.setOnClickListener(view -> {
            if (onCityClickListener != null) {
                // getAdapterPosition is read when tapped rather than using the bound position, so
                // a moved row reports its current index; it may be RecyclerView.NO_POSITION (-1)
                // while a layout is pending.
                onCityClickListener.onCityClick(view, holder.name, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return cityNames.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_city_name);
        }
    }
}
