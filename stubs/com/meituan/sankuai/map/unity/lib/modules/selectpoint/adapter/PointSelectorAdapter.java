// Stand-in for the map module's point selector list adapter: the places around the chosen point, the
// selected one marked, and the click on a place.
package com.meituan.sankuai.map.unity.lib.modules.selectpoint.adapter;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.sankuai.map.unity.lib.R;
import com.meituan.sankuai.map.unity.lib.interfaces.ItemClickListener;
import com.sankuai.meituan.mapsdk.services.poi.POI;

import java.util.ArrayList;
import java.util.List;

public class PointSelectorAdapter extends RecyclerView.Adapter<PointSelectorAdapter.Holder> {
    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView address;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.search_result_name);
            address = itemView.findViewById(R.id.search_result_address);
        }
    }

    private List<POI> data = new ArrayList<>();
    private int selectedPosition;
    private ItemClickListener listener;

    public PointSelectorAdapter(RecyclerView recyclerView) {
    }

    public void setData(List<POI> list) {
        data = list == null ? new ArrayList<POI>() : list;
        selectedPosition = 0;
        notifyDataSetChanged();
    }

    public POI getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.unity_search_result_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        POI poi = data.get(position);
        holder.name.setText(poi.getName());
        holder.name.setTypeface(null, position == selectedPosition ? Typeface.BOLD : Typeface.NORMAL);
        holder.address.setText(poi.getAddress());
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v, position);
            }
        });
    }
}
