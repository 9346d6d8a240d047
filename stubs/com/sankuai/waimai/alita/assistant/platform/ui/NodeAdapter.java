// Stand-in for the Alita assistant platform's tree view (not served): the rows of one kind of node.
package com.sankuai.waimai.alita.assistant.platform.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class NodeAdapter<VH extends NodeAdapter.NodeViewHolder> {
    public static class NodeViewHolder extends RecyclerView.ViewHolder {
        public NodeViewHolder(View itemView) {
            super(itemView);
        }
    }

    public abstract int getLayoutId();

    public abstract VH createViewHolder(View view);

    public abstract void bindViewHolder(VH holder, int position, ItemNode node);
}
