/*
 * Base adapter that shows a flat list of tree nodes in a ListView, where clicking a parent shows
 * or hides its children. The constructor keeps the full node list, derives the shown subset
 * through VisibleItemFilter, and attaches click and long-click listeners to the ListView. A click
 * first flips the node's children and rebuilds the shown list, then hands the node to the optional
 * click callback. Subclasses build each row in createView, and getView adds a left indent from the
 * node's depth. Every position argument indexes visibleItems, not allItems.
 */
package com.sankuai.waimai.alita.assistant.platform.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.alita.assistant.platform.config.TreeItem;

import java.util.List;

/**
 * 树形结构ListView的Adapter基类
 */
public abstract class BaseTreeAdapter<T> extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Flat list of every node in display order; filtering scans only this list and never walks
     * children, so any node that should ever appear must already be in it.
     */
    public List<TreeItem> allItems;
    /**
     * Nodes currently shown; toggleItem replaces this list rather than editing it.
     */
    public List<TreeItem> visibleItems;
    public LayoutInflater inflater;
    public Context context;
    public OnItemClickCallback clickCallback;
    public OnItemLongClickCallback longClickCallback;


    public BaseTreeAdapter(ListView listView, Context context, List<TreeItem> dataList, int defaultExpandLevel) throws IllegalArgumentException, IllegalAccessException {
        // When PatchProxy reports support for this call, the call is dispatched there and none of
        // the setup below runs.
        if (PatchProxy.isSupport(new Object[]{listView, context, dataList, defaultExpandLevel}, this, changeQuickRedirect, 539125)) {
            PatchProxy.accessDispatch(new Object[]{listView, context, dataList, defaultExpandLevel}, this, changeQuickRedirect, 539125);
            return;
        }
        this.context = context;
        this.allItems = dataList;
        this.visibleItems = VisibleItemFilter.filterVisible(dataList);
        inflater = LayoutInflater.from(context);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Toggling happens before the callback, so the callback reads the rebuilt list;
                // the node at this position stays the same only while each node's descendants come
                // after it in allItems, since only those can appear or vanish.
                toggleItem(position);
                if (clickCallback != null) {
                    clickCallback.onItemClick2(visibleItems.get(position), position);
                }
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (longClickCallback != null) {
                    longClickCallback.onItemLongClick2(visibleItems.get(position), position);
                }
                // Returning false leaves the long press unconsumed by this listener.
                return false;
            }
        });
    }

    /**
     * 点击Item的折叠效果
     */
    public void toggleItem(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, 14729908)) {
            PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, 14729908);
            return;
        }
        TreeItem item = visibleItems.get(position);
        // Null entries and childless nodes are ignored, so clicking a leaf triggers no refresh.
        if (item == null || item.isLeaf()) return;
        // isExpandable is true while the first child is shown, so this closes an open node and
        // opens a closed one; closing also hides all deeper descendants.
        item.setChildrenExpanded(!item.isExpandable());

        visibleItems = VisibleItemFilter.filterVisible(allItems);

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 427958)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 427958);
        }
        return visibleItems.size();
    }

    @Override
    public Object getItem(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, 347069)) {
            return PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, 347069);
        }
        return visibleItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift as nodes are shown or hidden.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{position, convertView, parent}, this, changeQuickRedirect, 13537630)) {
            return (View) PatchProxy.accessDispatch(new Object[]{position, convertView, parent}, this, changeQuickRedirect, 13537630);
        }
        TreeItem dataBean = visibleItems.get(position);
        View view = createView(dataBean, position, convertView, parent);
        // Indent of 40 px per level: a root gets 0 and a grandchild 80; this replaces any padding
        // createView set on the row.
        view.setPadding(dataBean.getDepth() * 40, 3, 3, 3);
        return view;
    }

    /**
     * Called by getView for each shown row; convertView is either a recycled row to reuse or null.
     */
    public abstract View createView(TreeItem item, int position, View convertView, ViewGroup parent);

    /**
     * 设置点击回调
     */
    public void setClickCallback(OnItemClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    /**
     * 设置长按回调
     */
    public void setLongClickCallback(OnItemLongClickCallback longClickCallback) {
        this.longClickCallback = longClickCallback;
    }

    public interface OnItemClickCallback {
        void onItemClick2(TreeItem item, int position);
    }

    public interface OnItemLongClickCallback {
        void onItemLongClick2(TreeItem item, int position);
    }
}
