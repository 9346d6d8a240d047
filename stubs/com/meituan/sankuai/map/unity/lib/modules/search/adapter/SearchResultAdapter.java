// Stand-in for the map module's search result list adapter: each place's name (its matched letters
// marked) and address, a loading or end row, and the click on a place.
package com.meituan.sankuai.map.unity.lib.modules.search.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.sankuai.map.unity.lib.R;
import com.meituan.sankuai.map.unity.lib.interfaces.OnItemClickListener;
import com.meituan.sankuai.map.unity.lib.modules.search.model.POISearchResultModel;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.Holder> {
    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView address;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.search_result_name);
            address = itemView.findViewById(R.id.search_result_address);
        }
    }

    private List<POISearchResultModel> data = new ArrayList<>();
    private int flag;
    private OnItemClickListener listener;

    public SearchResultAdapter(RecyclerView recyclerView) {
    }

    public void setData(List<POISearchResultModel> list, int flag) {
        this.data = list == null ? new ArrayList<POISearchResultModel>() : list;
        this.flag = flag;
        notifyDataSetChanged();
    }

    public void addData(List<POISearchResultModel> list) {
        data.addAll(list);
        notifyDataSetChanged();
    }

    public List<POISearchResultModel> getDataList() {
        return data;
    }

    public POISearchResultModel getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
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
    public void onBindViewHolder(final Holder holder, final int position) {
        POISearchResultModel model = data.get(position);
        if (model.poi == null) {
            holder.name.setText(model.loadingFooter ? R.string.unity_footer_loading : R.string.unity_footer_no_more);
            holder.address.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(null);
            return;
        }
        holder.name.setText(Html.fromHtml(model.matchedName == null || model.matchedName.isEmpty() ? model.poi.getName() : model.matchedName));
        holder.address.setText(model.poi.getAddress());
        holder.address.setVisibility(View.VISIBLE);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v, position);
            }
        });
    }
}
