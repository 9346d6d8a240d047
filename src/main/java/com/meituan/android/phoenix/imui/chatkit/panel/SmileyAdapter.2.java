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
 * Adapter for one grid of smileys named by string keys. Images and names come from
 * dataProvider.resources.
 */
public class SmileyAdapter extends RecyclerView.Adapter<SmileyAdapter.SmileyViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public PanelMenuItem dataProvider;
    public BigSmileyPanel.SmileyClickListener clickListener;
    public BigSmileyPanel.SmileyLongClickListener longClickListener;
    public List<String> items;
    public boolean textMode;

    public SmileyAdapter(List<String> items2, PanelMenuItem dataProvider2, boolean useDeleteRes) {
        Object[] objArr = {items2, dataProvider2, new Byte(useDeleteRes ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6059449)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6059449);
            return;
        }
        this.items = new ArrayList();
        // The keys are copied into the adapter's own list. Keys passed in stay in the caller's
        // order, and the delete entry, if any, comes last.
        if (!CollectionUtils.isEmpty(items2)) {
            this.items.addAll(items2);
        }
        // An empty item stands for the delete button
        if (useDeleteRes) {
            this.items.add("");
        }
        this.dataProvider = dataProvider2;
        // When there are items, isTextOnly dereferences dataProvider.resources, so both must be
        // non-null at construction.
        this.textMode = isTextOnly();
    }

    public SmileyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Object[] objArr = {parent, new Integer(viewType)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4697119)) {
            return (SmileyViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4697119);
        }
        // The layout is chosen once per adapter, so every cell uses the same layout. In text mode
        // the cells use the layout that has a name view.
        return new SmileyViewHolder(this.textMode ? LayoutInflater.from(parent.getContext()).inflate(R.layout.xmui_small_smiley_text, (ViewGroup) null) : LayoutInflater.from(parent.getContext()).inflate(R.layout.xmui_small_smiley, (ViewGroup) null));
    }

    public void onBindViewHolder(SmileyViewHolder holder, int position) {
        Object[] objArr = {holder, new Integer(position)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13135325)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13135325);
            return;
        }
        final String item = this.items.get(position);
        // Without a provider or its resources, nothing is drawn into the cell, but its click
        // listeners are still set.
        if (!(this.dataProvider == null || this.dataProvider.resources == null)) {
            if ("".equals(item)) {
                holder.icon.setImageResource(R.drawable.xmui_ic_del_btn_normal);
                // name is null when the inflated layout has no name view.
                if (holder.name != null) {
                    holder.name.setVisibility(View.GONE);
                }
            } else {
                holder.icon.setImageDrawable(this.dataProvider.resources.getDrawable(item));
            }
            if (holder.name != null) {
                holder.name.setText(this.dataProvider.resources.getName(item));
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (SmileyAdapter.this.clickListener != null) {
                    // The delete cell is reported through the same listener, with its empty key,
                    // together with the provider.
                    SmileyAdapter.this.clickListener.onSmileyClick(item, SmileyAdapter.this.dataProvider);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                if (SmileyAdapter.this.longClickListener != null) {
                    // false is returned even after notifying the listener, so the long press is
                    // not consumed and the release can still be handled as a click.
                    SmileyAdapter.this.longClickListener.onSmileyLongClick(item, SmileyAdapter.this.dataProvider);
                    return false;
                }
                return false;
            }
        });
    }

    public final boolean isTextOnly() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15886815)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15886815)).booleanValue();
        } else if (CollectionUtils.isEmpty(this.items)) {
            return false;
        } else {
            // The whole grid counts as text mode when the first item has a non-empty name.
            return !TextUtils.isEmpty(this.dataProvider.resources.getName(this.items.get(0)));
        }
    }

    public void setClickListener(BigSmileyPanel.SmileyClickListener listener) {
        this.clickListener = listener;
    }

    public void setLongClickListener(BigSmileyPanel.SmileyLongClickListener listener) {
        this.longClickListener = listener;
    }

    public int getItemCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16563154)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16563154)).intValue();
        }
        // The count includes the delete entry when one was added.
        return this.items.size();
    }

    public static class SmileyViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public ImageView icon;
        public TextView name;

        public SmileyViewHolder(View itemView) {
            super(itemView);
            Object[] objArr = {itemView};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1007703)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1007703);
                return;
            }
            this.icon = (ImageView) itemView.findViewById(R.id.smiley_icon);
            this.name = (TextView) itemView.findViewById(R.id.smiley_name);
        }
    }
}
