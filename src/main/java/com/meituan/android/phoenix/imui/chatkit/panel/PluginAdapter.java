/*
 * Grid adapter for one page of plugin entries: each cell shows an icon, a label and a red dot
 * whose visibility comes from the RedDotManager singleton, looked up by the entry's order. Clicks
 * and long clicks go to the two listeners set through setClickListener and setLongClickListener,
 * together with the cell's position inside this adapter. Turning that into a position across all
 * pages is left to the caller, which PluginPanelLayout does.
 */
package com.meituan.android.phoenix.imui.chatkit.panel;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.phoenix.imui.chatkit.panel.entity.PanelEntry;
import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class PluginAdapter extends RecyclerView.Adapter<PluginAdapter.PluginViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<PanelEntry> plugins;
    public PluginPanelLayout.OnPluginClickListener onPluginClickListener;
    public PluginPanelLayout.OnPluginLongClickListener onPluginLongClickListener;

    /**
     * The entries are copied into a new list that the adapter owns, so later edits to the caller's
     * list do not change what is shown. When CollectionUtils.isEmpty reports the input empty, the
     * adapter starts with no items. If PatchProxy handles the call, the method returns before the
     * list is created.
     */
    public PluginAdapter(List<PanelEntry> plugins) {
        Object[] objArr = {plugins};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6583396)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6583396);
            return;
        }
        this.plugins = new ArrayList();
        if (!CollectionUtils.isEmpty(plugins)) {
            this.plugins.addAll(plugins);
        }
    }

    @Override
    public PluginViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Object[] objArr = {parent, new Integer(viewType)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2262407)) {
            return (PluginViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2262407);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.xmui_plugin_item, parent, false);
        // Each item takes half of the parent's height, so two rows fill a page
        int centerHeight = parent.getHeight() / 2;
        // Width -1 is MATCH_PARENT. The height is half the parent's height at the moment the
        // holder is created, so a 400px-tall grid gives 200px cells, and a parent that has not
        // been laid out yet has height 0, which gives 0-high cells. With the four-column grid that
        // PluginPanelLayout sets, this makes eight cells per page.
        view.setLayoutParams(new AbsListView.LayoutParams(-1, centerHeight));
        return new PluginViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PluginViewHolder holder, final int position) {
        Object[] objArr = {holder, new Integer(position)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10787254)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10787254);
            return;
        }
        // The red dot is read again on every bind, so a changed RedDotManager state only shows
        // once a cell is rebound or a new adapter is built.
        final PanelEntry entry = this.plugins.get(position);
        boolean hasRedDot = RedDotManager.getInstance().hasRedDot(entry.order);
        holder.redDot.setVisibility(hasRedDot ? View.VISIBLE : View.GONE);
        holder.icon.setImageResource(entry.resId);
        holder.name.setText(entry.label);
        // Both listeners capture the position at bind time, which is the index within this page's
        // list. When no click listener is set, a tap does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (PluginAdapter.this.onPluginClickListener != null) {
                    PluginAdapter.this.onPluginClickListener.onClick(position);
                }
            }
        });
        // When no long-click listener is set this returns false, which leaves the press unconsumed
        // for the view's normal click handling.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                if (PluginAdapter.this.onPluginLongClickListener != null) {
                    return PluginAdapter.this.onPluginLongClickListener.onLongClick(position);
                }
                return false;
            }
        });
    }

    public void setClickListener(PluginPanelLayout.OnPluginClickListener listener) {
        this.onPluginClickListener = listener;
    }

    public void setLongClickListener(PluginPanelLayout.OnPluginLongClickListener listener) {
        this.onPluginLongClickListener = listener;
    }

    @Override
    public int getItemCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16612720)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16612720)).intValue();
        }
        // The count is the size of the copied list, including any placeholder entries the caller
        // padded it with.
        return this.plugins.size();
    }

    /**
     * Holds the icon, name and red-dot views of the xmui_plugin_item layout, looked up by id once
     * per holder so that binding needs no further lookups.
     */
    public static class PluginViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public ImageView icon;
        public TextView name;
        public View redDot;

        public PluginViewHolder(View itemView) {
            super(itemView);
            Object[] objArr = {itemView};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9909736)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9909736);
                return;
            }
            this.icon = (ImageView) itemView.findViewById(R.id.plugin_icon);
            this.name = (TextView) itemView.findViewById(R.id.plugin_name);
            this.redDot = itemView.findViewById(R.id.red_dot);
        }
    }
}
