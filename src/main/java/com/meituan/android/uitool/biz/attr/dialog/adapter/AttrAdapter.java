/*
 * Turns a selected view node into attribute rows for a RecyclerView. setMode stores the node, has
 * refreshAttrs ask each whitelisted provider for that node's rows, and notifies the list. Each row
 * picks its own view type, and a shared holder factory builds the matching holder.
 */
package com.meituan.android.uitool.biz.attr.dialog.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.meituan.android.uitool.UiToolManager;
import com.meituan.android.uitool.biz.attr.dialog.mode.PxeBaseAttr;
import com.meituan.android.uitool.biz.attr.dialog.provider.AttrProvider;
import com.meituan.android.uitool.biz.attr.dialog.viewholder.AttrViewHolder;
import com.meituan.android.uitool.biz.attr.dialog.viewholder.ViewHolderFactory;
import com.meituan.android.uitool.helper.mode.ViewNode;
import com.meituan.android.uitool.utils.ProviderFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class AttrAdapter extends RecyclerView.Adapter<AttrViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The node the rows were last built for; it is null until the first non-null setMode.
     */
    public ViewNode currentMode;
    /**
     * Rows in display order; the position in every adapter callback indexes this list.
     */
    public List<PxeBaseAttr> attrs;

    public AttrAdapter() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 12592591)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 12592591);
            return;
        }
        this.attrs = new ArrayList<>();
    }

    public void setMode(ViewNode node) {
        if (PatchProxy.isSupport(new Object[]{node}, this, changeQuickRedirect, 7289583)) {
            PatchProxy.accessDispatch(new Object[]{node}, this, changeQuickRedirect, 7289583);
            return;
        }
        // A null node is ignored, so the previous node and its rows stay on screen.
        if (node == null) {
            return;
        }
        this.currentMode = node;
        refreshAttrs();
        // The whole list is redrawn because refreshAttrs replaces every row.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect,
                16595450)) {
            return (int) PatchProxy
                    .accessDispatch(new Object[]{position}, this, changeQuickRedirect, 16595450);
        }
        PxeBaseAttr mAttr = attrs.get(position);
        // A null row falls back to the base adapter's type, which is 0.
        return mAttr != null ? mAttr.getViewType() : super.getItemViewType(position);
    }

    public final void refreshAttrs() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 10122119)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 10122119);
            return;
        }
        // The list is rebuilt from scratch. Rows follow whitelist order, then each provider's own
        // order.
        attrs.clear();
        Set<String> enableProviders = UiToolManager.getWhitelist();
        for (String identification : enableProviders) {
            // An identifier for which the factory gives no provider is skipped rather than failing
            // the whole list.
            AttrProvider provider = ProviderFactory.getProvider(identification);
            if (provider == null) {
                continue;
            }
            // Every provider receives the same current node and appends its rows in the order it
            // returns them.
            attrs.addAll(provider.getAttrs(currentMode));
        }
    }

    @Override
    public void onBindViewHolder(AttrViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, position}, this, changeQuickRedirect, 5432369)) {
            PatchProxy.accessDispatch(new Object[]{holder, position}, this, changeQuickRedirect,
                    5432369);
            return;
        }
        // The row passed on may be null, a case getItemViewType also allows for.
        holder.bind(attrs.get(position));
    }

    @Override
    public AttrViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, viewType}, this, changeQuickRedirect,
                15665492)) {
            return (AttrViewHolder) PatchProxy
                    .accessDispatch(new Object[]{parent, viewType}, this, changeQuickRedirect,
                            15665492);
        }
        // One shared factory instance maps the view type from getItemViewType to a holder.
        ViewHolderFactory factory = ViewHolderFactory.getInstance();
        return factory.createViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 11084602)) {
            return (int) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 11084602);
        }
        // Zero before the first setMode, or when no whitelisted provider yields rows.
        return attrs.size();
    }

}
