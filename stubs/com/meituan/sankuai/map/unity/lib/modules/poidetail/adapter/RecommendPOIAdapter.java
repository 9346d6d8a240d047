// Stand-in for the map POI screen's list of recommended places (or stations): a row a place, its
// number and name, the selected one marked; a tap on the row or on its route button goes to the
// listener with the row's position. Null entries are empty rows shown while the list loads.
package com.meituan.sankuai.map.unity.lib.modules.poidetail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.sankuai.map.unity.lib.IdRes;
import com.meituan.sankuai.map.unity.lib.LayoutRes2;
import com.meituan.sankuai.map.unity.lib.interfaces.ContentChangeListener;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.POIDetail;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.PoiLocation;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.RecommendPOI;

import java.util.ArrayList;
import java.util.List;

public class RecommendPOIAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    public List<RecommendPOI> dataList;
    private int useColor;
    private ContentChangeListener listener;

    public RecommendPOIAdapter(Context context, List<RecommendPOI> dataList, int useColor) {
        this.context = context;
        this.dataList = dataList;
        this.useColor = useColor;
    }

    @SuppressWarnings("unchecked")
    public void setItems(List items) {
        dataList = items == null ? null : new ArrayList<RecommendPOI>(items);
        notifyDataSetChanged();
    }

    public void setData(List<?> items) {
        setItems(items);
    }

    public void clearData() {
        setItems(null);
    }

    public void setUseColor(int useColor) {
        this.useColor = useColor;
        notifyDataSetChanged();
    }

    public RecommendPOI getItem(int position) {
        return dataList == null || position < 0 || position >= dataList.size() ? null : dataList.get(position);
    }

    public void setOnItemClickListener(ContentChangeListener listener) {
        this.listener = listener;
    }

    /** Nothing plays in a row, so there is nothing to stop. */
    public void onPause() {
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(LayoutRes2.item_recommend_poi, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        RecommendPOI item = getItem(position);
        String name = item instanceof POIDetail ? ((POIDetail) item).name : item instanceof PoiLocation ? ((PoiLocation) item).title : "";
        ((TextView) holder.itemView.findViewById(IdRes.item_title)).setText(item == null ? "" : (position + 1) + ". " + name);
        holder.itemView.setSelected(item != null && item.isSelected);
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null && getItem(holder.getAdapterPosition()) != null) {
                    listener.onChildClick(view, holder.getAdapterPosition());
                }
            }
        };
        holder.itemView.setOnClickListener(click);
        holder.itemView.findViewById(IdRes.item_viewRoadTV).setOnClickListener(click);
    }
}
