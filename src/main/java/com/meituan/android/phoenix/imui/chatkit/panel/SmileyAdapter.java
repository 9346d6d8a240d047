package com.meituan.android.phoenix.imui.chatkit.panel;

import android.support.v7.widget.RecyclerView;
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
 * that key and the menu item to the listeners.
 */
public class SmileyAdapter extends RecyclerView.Adapter<SmileyAdapter.SmileyViewHolder> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public List<String> smileys;
    public PanelMenuItem menuItem;
    public BigSmileyPanel.SmileyClickListener smileyClickListener;
    public BigSmileyPanel.SmileyLongClickListener smileyLongClickListener;

    public SmileyAdapter(List<String> smileyList, PanelMenuItem item) {
        Object[] args = {smileyList, item};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When PatchProxy reports support for a method, the call goes to its dispatch and the body
        // is skipped. Every guarded method here follows this pattern.
        if (PatchProxy.isSupport(args, this, redirect, 9635130)) {
            PatchProxy.accessDispatch(args, this, redirect, 9635130);
            return;
        }
        // The caller's list is copied, so later changes to it don't reach the adapter. If
        // CollectionUtils reports it empty, the adapter has zero rows.
        this.smileys = new ArrayList();
        if (!CollectionUtils.isEmpty(smileyList)) {
            this.smileys.addAll(smileyList);
        }
        this.menuItem = item;
    }

    @Override
    public SmileyViewHolder onCreateViewHolder(ViewGroup parent, int pos) {
        Object[] args = {parent, new Integer(pos)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 13270714)) {
            return (SmileyViewHolder) PatchProxy.accessDispatch(args, this, redirect, 13270714);
        }
        // Inflated without a parent, so the layout attributes on the layout's root are not
        // applied.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.xmui_big_smiley, null);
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
        final String smiley = this.smileys.get(pos);
        // Icon and name are filled only when the menu item has resources. The smiley key is used
        // to look up both.
        if (!(this.menuItem == null || this.menuItem.resources == null)) {
            holder.icon.setImageDrawable(this.menuItem.resources.getDrawable(smiley));
            holder.name.setText(this.menuItem.resources.getText(smiley));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The listener is read at click time, so a listener set after binding still
                // receives clicks.
                if (SmileyAdapter.this.smileyClickListener != null) {
                    SmileyAdapter.this.smileyClickListener.onSmileyClick(smiley, SmileyAdapter.this.menuItem);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                // The listener's return value is not used. False is returned either way, so the
                // long press is never reported as consumed.
                if (SmileyAdapter.this.smileyLongClickListener == null) {
                    return false;
                }
                SmileyAdapter.this.smileyLongClickListener.onSmileyLongClick(smiley, SmileyAdapter.this.menuItem);
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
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
