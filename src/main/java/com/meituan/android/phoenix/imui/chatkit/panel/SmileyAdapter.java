/*
 * Backs one grid page of smileys. The constructors copy the given keys into the adapter's own
 * list; onCreateViewHolder picks one of three layouts from the small and textMode flags, and
 * onBindViewHolder fills the icon and the optional name from the menu item's resources and
 * attaches click handlers that forward the key. BigSmileyPanel uses the two-argument form; the
 * three-argument form marks the adapter small, can append the delete key and fixes textMode once
 * from the first key.
 */
package com.meituan.android.phoenix.imui.chatkit.panel;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.phoenix.imui.chatkit.panel.entity.PanelMenuItem;
import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of smileys shown as a grid. Each row is a smiley key, and a click or long click passes
 * that key and the menu item to the listeners. Built with the delete flag, it is a page of small
 * smileys: an empty key at the end stands for the delete button, and the cells show names when
 * the first smiley has one.
 */
public class SmileyAdapter extends RecyclerView.Adapter<SmileyAdapter.SmileyViewHolder> {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The adapter's own copy, so later edits to the caller's list do not reach the grid; input is
     * copied only when CollectionUtils reports it non-empty.
     */
    public List<String> smileys;
    public PanelMenuItem menuItem;
    public BigSmileyPanel.SmileyClickListener smileyClickListener;
    public BigSmileyPanel.SmileyLongClickListener smileyLongClickListener;
    /**
     * Stays false with the two-argument constructor, which selects the big smiley layout.
     */
    public boolean small;
    /**
     * Set once in the three-argument constructor; false otherwise.
     */
    public boolean textMode;

    public SmileyAdapter(List<String> smileyList, PanelMenuItem item) {
        Object[] args = {smileyList, item};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 9635130)) {
            PatchProxy.accessDispatch(args, this, redirect, 9635130);
            return;
        }
        this.smileys = new ArrayList();
        if (!CollectionUtils.isEmpty(smileyList)) {
            this.smileys.addAll(smileyList);
        }
        this.menuItem = item;
    }

    public SmileyAdapter(List<String> items2, PanelMenuItem dataProvider2, boolean useDeleteRes) {
        Object[] objArr = {items2, dataProvider2, new Byte(useDeleteRes ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6059449)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6059449);
            return;
        }
        this.smileys = new ArrayList();
        if (!CollectionUtils.isEmpty(items2)) {
            this.smileys.addAll(items2);
        }
        // An empty item stands for the delete button
        if (useDeleteRes) {
            this.smileys.add("");
        }
        this.menuItem = dataProvider2;
        // Example: 20 keys with useDeleteRes true give 21 cells, the last one the delete button;
        // no keys give a single delete cell.
        this.small = true;
        // When there are items, isTextOnly dereferences menuItem.resources, so both must be
        // non-null at construction.
        this.textMode = isTextOnly();
    }

    @Override
    public SmileyViewHolder onCreateViewHolder(ViewGroup parent, int pos) {
        Object[] args = {parent, new Integer(pos)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 13270714)) {
            return (SmileyViewHolder) PatchProxy.accessDispatch(args, this, redirect, 13270714);
        }
        // Inflated without a parent, so the layout attributes on the layout's root are not
        // applied. Small smileys use one layout per adapter; in text mode the one with a name view.
        int layout = !this.small ? R.layout.xmui_big_smiley : this.textMode ? R.layout.xmui_small_smiley_text : R.layout.xmui_small_smiley;
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layout, null);
        return new SmileyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SmileyViewHolder holder, int pos) {
        Object[] args = {holder, new Integer(pos)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 13741017)) {
            PatchProxy.accessDispatch(args, this, redirect, 13741017);
            return;
        }
        // Final so each cell's handlers carry the key they were bound with; rebinding a recycled
        // holder replaces both handlers with ones for the new key.
        final String smiley = this.smileys.get(pos);
        // Without a menu item or its resources, icon and name keep whatever a recycled holder last
        // showed; only the click handlers are set.
        if (!(this.menuItem == null || this.menuItem.resources == null)) {
            // The empty key shows the delete drawable instead of a resource lookup.
            if ("".equals(smiley)) {
                holder.icon.setImageResource(R.drawable.xmui_ic_del_btn_normal);
                if (holder.name != null) {
                    holder.name.setVisibility(View.GONE);
                }
            } else {
                holder.icon.setImageDrawable(this.menuItem.resources.getDrawable(smiley));
            }
            // Layouts without a smiley_name view leave holder.name null, so names are set only
            // when that view exists.
            if (holder.name != null) {
                holder.name.setText(this.menuItem.resources.getText(smiley));
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Read at click time, so a listener set after binding still gets the click.
                if (SmileyAdapter.this.smileyClickListener != null) {
                    SmileyAdapter.this.smileyClickListener.onSmileyClick(smiley, SmileyAdapter.this.menuItem);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                if (SmileyAdapter.this.smileyLongClickListener == null) {
                    return false;
                }
                SmileyAdapter.this.smileyLongClickListener.onSmileyLongClick(smiley, SmileyAdapter.this.menuItem);
                // Returns false in both branches, so the long click counts as unconsumed whatever
                // the listener returns.
                return false;
            }
        });
    }

    public final boolean isTextOnly() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15886815)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15886815)).booleanValue();
        } else if (CollectionUtils.isEmpty(this.smileys)) {
            return false;
        } else {
            return !TextUtils.isEmpty(this.menuItem.resources.getText(this.smileys.get(0)));
        }
    }

    @Override
    public int getItemCount() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Counts the delete key too when it was appended.
        return PatchProxy.isSupport(args, this, redirect, 9733085) ? ((Integer) PatchProxy.accessDispatch(args, this, redirect, 9733085)).intValue() : this.smileys.size();
    }

    public static class SmileyViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public ImageView icon;
        public TextView name;

        public SmileyViewHolder(View itemView) {
            super(itemView);
            Object[] args = {itemView};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 4160201)) {
                PatchProxy.accessDispatch(args, this, redirect, 4160201);
                return;
            }
            this.icon = (ImageView) itemView.findViewById(R.id.smiley_icon);
            // name is null when the inflated layout has no smiley_name view; onBindViewHolder
            // checks for that.
            this.name = (TextView) itemView.findViewById(R.id.smiley_name);
        }
    }

    public void setOnSmileyClickListener(BigSmileyPanel.SmileyClickListener listener) {
        this.smileyClickListener = listener;
    }

    public void setOnSmileyLongClickListener(BigSmileyPanel.SmileyLongClickListener listener) {
        this.smileyLongClickListener = listener;
    }
}
