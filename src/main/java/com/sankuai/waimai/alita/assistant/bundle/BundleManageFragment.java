/*
 * Holds a tree of ItemNodes built from what a subclass reports through isDirectory2 and
 * listChildren. It flattens the open part of that tree into items, and one RecyclerView adapter
 * draws those rows, passing folder rows to dirAdapter and file rows to fileAdapter. Control runs
 * onViewCreated, then initRecyclerView, then refresh. refresh calls loadChildren, which walks the
 * tree recursively, and then showItems, which uses addVisible. A tap goes to onNodeClick, which
 * either re-flattens the tree or calls onFileClick. rootNode, items and recyclerView are shared by
 * all these steps.
 */
package com.sankuai.waimai.alita.assistant.bundle;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.waimai.alita.assistant.LayoutIds;
import com.sankuai.waimai.alita.assistant.ResIds;
import com.sankuai.waimai.alita.assistant.platform.ui.ItemNode;
import com.sankuai.waimai.alita.assistant.platform.ui.NodeAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A browser of a folder tree: folders open and close on a tap, a file is handed to onFileClick.
 * Subclasses name the tree by the paths they list; the root is the path "".
 */
public abstract class BundleManageFragment extends Fragment {
    /**
     * Rebuilt by each refresh. Its data is the "" path. Only its children become rows, so the root
     * itself is never shown.
     */
    public ItemNode<BundleDirItem> rootNode;
    /**
     * The visible rows in display order. A RecyclerView position is an index into this list.
     */
    public List<ItemNode> items = new ArrayList<>();
    public RecyclerView recyclerView;
    public final FileItemAdapter fileAdapter = new FileItemAdapter();
    /**
     * Uses the same layout and the same holder type as fileAdapter, so onCreateViewHolder can hand
     * either one a row.
     */
    public final NodeAdapter<FileItemAdapter.FileViewHolder> dirAdapter = new NodeAdapter<FileItemAdapter.FileViewHolder>() {
        @Override
        public int getLayoutId() {
            return LayoutIds.wm_page_alita_item_file;
        }

        @Override
        public FileItemAdapter.FileViewHolder createViewHolder(View view) {
            // FileViewHolder is an inner class of FileItemAdapter, so its holders are created
            // through the fileAdapter instance.
            return fileAdapter.new FileViewHolder(view);
        }

        @Override
        public void bindViewHolder(FileItemAdapter.FileViewHolder holder, int position, ItemNode node) {
            // A trailing separator marks folders: a folder named "b" is shown as "b/".
            holder.nameView.setText(((BundleDirItem) node.getData()).name + File.separator);
        }
    };

    /**
     * Called with "" for the root and with each path that listChildren returns.
     */
    public abstract boolean isDirectory2(String dir);

    /**
     * The returned paths are passed back into isDirectory2 and listChildren, so each must be a
     * full path under the root rather than a bare name. A null result means the folder has no
     * children.
     */
    public abstract String[] listChildren(String parentFile);

    /**
     * Receives the path of the BundleFileItem that was tapped.
     */
    public abstract void onFileClick(String path);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.wm_page_alita_bundle_manage, container, false);
    }

    /** Once a subclass has added its views: the list, then its rows. */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView(view);
        refresh();
    }

    public void initRecyclerView(View view) {
        recyclerView = (RecyclerView) view.findViewById(ResIds.alita_bundle_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recyclerView.setAdapter(new RecyclerView.Adapter<NodeAdapter.NodeViewHolder>() {
            @Override
            public int getItemViewType(int position) {
                // Type 1 marks a folder row and type 0 a file row; onCreateViewHolder picks the
                // adapter by this value.
                return items.get(position).getData() instanceof BundleDirItem ? 1 : 0;
            }

            @Override
            public NodeAdapter.NodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                NodeAdapter<FileItemAdapter.FileViewHolder> adapter = viewType == 1 ? dirAdapter : fileAdapter;
                View row = LayoutInflater.from(parent.getContext()).inflate(adapter.getLayoutId(), parent, false);
                return adapter.createViewHolder(row);
            }

            @Override
            public void onBindViewHolder(NodeAdapter.NodeViewHolder holder, int position) {
                // Declared final so the click listener below can capture the node that was bound
                // at this position.
                final ItemNode node = items.get(position);
                // The row's root view must be a TextView. Indent is (depth − 1) × 40 + 24 px, so a
                // node at depth 1 gets 24 px and one at depth 3 gets 104 px.
                FileItemAdapter.FileViewHolder row = (FileItemAdapter.FileViewHolder) holder;
                ((TextView) row.itemView).setPadding((node.getDepth() - 1) * 40 + 24, 24, 24, 24);
                (node.getData() instanceof BundleDirItem ? dirAdapter : fileAdapter).bindViewHolder(row, position, node);
                // The listener is set again on every bind because holders are recycled and would
                // otherwise keep an older node.
                row.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onNodeClick(node);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
    }

    /** Reads the tree again from the root and shows the folders that were open. */
    public void refresh() {
        // Each call replaces the whole tree, so nodes from the previous refresh are dropped.
        rootNode = new ItemNode<>(new BundleDirItem(""));
        rootNode.setExpanded(true);
        // If the root is not a directory, the tree stays empty and the list shows no rows.
        if (isDirectory2("")) {
            loadChildren(rootNode, "");
        }
        showItems();
    }

    /**
     * Loads the whole subtree depth-first, whether or not a folder is open, so opening a folder
     * later does not read storage again. Children keep the order listChildren gives them.
     */
    public final void loadChildren(ItemNode<BundleDirItem> parent, String path) {
        String[] children = listChildren(path);
        if (children == null) {
            return;
        }
        for (String child : children) {
            if (isDirectory2(child)) {
                ItemNode<BundleDirItem> dir = new ItemNode<>(new BundleDirItem(child));
                parent.addChild(dir);
                loadChildren(dir, child);
            } else {
                parent.addChild(new ItemNode<>(new BundleFileItem(child)));
            }
        }
    }

    public final void onNodeClick(ItemNode node) {
        // A folder only flips its open state and re-flattens the rows; a file goes on to the
        // subclass.
        if (node.getData() instanceof BundleDirItem) {
            node.setExpanded(!node.isExpanded());
            showItems();
        } else {
            onFileClick(((BundleFileItem) node.getData()).path);
        }
    }

    /** The rows: the root's children, and under each open folder its own. */
    public final void showItems() {
        // Cleared first because addVisible only appends.
        items.clear();
        addVisible(rootNode);
        // Lets showItems run before the list exists; items is rebuilt even then. The whole list is
        // redrawn because rows are rebuilt from scratch rather than changed one by one.
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Pre-order walk. With the root open, folder A open holding a1, and folder B closed holding
     * b1, the rows come out as A, a1, B.
     */
    private void addVisible(ItemNode parent) {
        if (!parent.isExpanded()) {
            return;
        }
        for (Object child : parent.getChildren()) {
            items.add((ItemNode) child);
            addVisible((ItemNode) child);
        }
    }
}
