/*
 * Adapter for file rows in the node tree: it supplies the row layout, creates holders that look up
 * the name TextView once, and binds each node by showing its file name.
 */
package com.sankuai.waimai.alita.assistant.bundle;

import android.view.View;
import android.widget.TextView;

import com.sankuai.waimai.alita.assistant.LayoutIds;
import com.sankuai.waimai.alita.assistant.ResIds;
import com.sankuai.waimai.alita.assistant.platform.ui.ItemNode;
import com.sankuai.waimai.alita.assistant.platform.ui.NodeAdapter;

public class FileItemAdapter extends NodeAdapter<FileItemAdapter.FileViewHolder> {

    public class FileViewHolder extends NodeAdapter.NodeViewHolder {

        public TextView nameView;

        /**
         * Looks up the TextView once per holder, so binding does not need to search the view tree
         * again.
         */
        public FileViewHolder(View v) {
            super(v);
            nameView = (TextView) v.findViewById(ResIds.tv_name);
        }
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.wm_page_alita_item_file;
    }

    @Override
    public FileItemAdapter.FileViewHolder createViewHolder(View view) {
        return new FileViewHolder(view);
    }

    @Override
    public void bindViewHolder(FileViewHolder holder, int position, ItemNode node) {
        // Nodes bound here must carry BundleFileItem data; any other data type fails the cast with
        // a ClassCastException.
        BundleFileItem fileItem = (BundleFileItem) node.getData();
        holder.nameView.setText(fileItem.name);
    }
}
