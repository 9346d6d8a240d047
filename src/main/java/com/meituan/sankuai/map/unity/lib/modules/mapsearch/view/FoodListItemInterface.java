/*
 * Contract for a RecyclerView item provider: it creates and binds holders of type T, can build a
 * standalone view for a position and return its TextView, and takes data through setJson as a Gson
 * JsonElement along with a Location.
 */
package com.meituan.sankuai.map.unity.lib.modules.mapsearch.view;

import android.location.Location;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;

public interface FoodListItemInterface<T extends RecyclerView.ViewHolder> {

    public void bindHolder(@NonNull T holder, final int position);

    public T onCreateViewHolder(ViewGroup parent, int viewType);

    public View getSingleView(int position, ViewGroup parent); //获取单个显示框对象，直接获取页面

    public TextView getSingleViewText(int position);

    void setJson(JsonElement rootEle, boolean isFisrtPager, boolean flag, Location location);


}
