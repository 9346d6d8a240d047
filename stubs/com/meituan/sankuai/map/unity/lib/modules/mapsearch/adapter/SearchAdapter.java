// Stand-in for the map search's list adapter as the loading skeleton (FishBoneView) uses it: the
// given number of placeholder rows, a grey bar each, until the results come.
package com.meituan.sankuai.map.unity.lib.modules.mapsearch.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.sankuai.map.unity.lib.R;

public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final int placeholderCount;

    public SearchAdapter(Context context, int placeholderCount) {
        this.context = context;
        this.placeholderCount = placeholderCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View bar = new View(context);
        bar.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                context.getResources().getDimensionPixelSize(R.dimen.fish_bone_height)));
        bar.setBackgroundColor(0xFFEEEEEE);
        return new RecyclerView.ViewHolder(bar) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return placeholderCount;
    }
}
