// Stand-in for the MBC page engine's item view holder: binds an item to its view.
package com.sankuai.meituan.mbc.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sankuai.meituan.mbc.module.Item;

public abstract class ItemViewBinder<I extends Item> extends RecyclerView.ViewHolder {
    public ItemViewBinder(View itemView) {
        super(itemView);
    }

    /** The engine binds an item through this; it hands on to bind. */
    public void bindItem(I item, int position) {
        bind(item, position);
    }

    public void bind(I item, int position) {
    }

    public void unbindItem(I item, int position) {
    }
}
