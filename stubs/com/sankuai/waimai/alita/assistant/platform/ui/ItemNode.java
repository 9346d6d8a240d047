// Stand-in for the Alita assistant platform's tree view (not served): a node, its data, parent and children.
package com.sankuai.waimai.alita.assistant.platform.ui;

import java.util.ArrayList;
import java.util.List;

public class ItemNode<T extends NodeData> {
    private final T data;
    private ItemNode parent;
    private final List<ItemNode> children = new ArrayList<>();
    private boolean expanded;

    public ItemNode(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public ItemNode getParent() {
        return parent;
    }

    public List<ItemNode> getChildren() {
        return children;
    }

    public void addChild(ItemNode child) {
        child.parent = this;
        children.add(child);
    }

    public void removeChild(ItemNode child) {
        if (children.remove(child)) {
            child.parent = null;
        }
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /** 0 for a root. */
    public int getDepth() {
        return parent == null ? 0 : parent.getDepth() + 1;
    }
}
