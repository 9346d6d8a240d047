/*
 * Node of a settings tree that holds its title, text, switch data and listeners, plus links to its
 * parent and children. A node is shown only when its own expanded flag is true and every ancestor
 * is shown, so that flag means the node is visible under an open parent, not that the node itself
 * is open. Opening a node flags only its direct children, while closing clears the flag on every
 * descendant, so reopening shows one level. Depth is derived by walking parent links, and setters
 * return the node so calls can be chained.
 */
package com.sankuai.waimai.alita.assistant.platform.config;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class TreeItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 是否展开或折叠
     */
    public boolean expanded;
    /**
     * Set only by addChild; null marks a root.
     */
    public TreeItem parent;
    public List<TreeItem> children;
    public int level;
    public String title;
    public String description;
    /**
     * Storage key for the node's switch; setValue pairs it with checked, which acts as the
     * default.
     */
    public String value;
    public boolean checkable;
    public boolean checked;
    public ToggleCallback callback;
    public View.OnClickListener clickListener;
    public View.OnLongClickListener longClickListener;

    public TreeItem(String title) {
        if (PatchProxy.isSupport(new Object[]{title}, this, changeQuickRedirect, 8303800)) {
            PatchProxy.accessDispatch(new Object[]{title}, this, changeQuickRedirect, 8303800);
            return;
        }
        this.children = new ArrayList<>();
        this.title = title;
    }

    public TreeItem addChild(TreeItem child) {
        if (PatchProxy.isSupport(new Object[]{child}, this, changeQuickRedirect, 14223099)) {
            return (TreeItem) PatchProxy.accessDispatch(new Object[]{child}, this, changeQuickRedirect, 14223099);
        }
        // A null child is skipped and the node is returned unchanged.
        if (child == null) return this;

        children.add(child);
        child.parent = this;
        return this;
    }

    public boolean isVisible() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4138707)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4138707);
        }
        // Recurses to the root: a child of a root shows only if both have the flag set. A root
        // needs setExpanded(true) to appear, since the flag starts false.
        if (parent != null) {
            return expanded && parent.isVisible();
        } else {
            return expanded;
        }
    }

    public TreeItem setChildrenExpanded(boolean isExpanded) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isExpanded ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 7971872)) {
            return (TreeItem) PatchProxy.accessDispatch(new Object[]{new Byte(isExpanded ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 7971872);
        }
        // A leaf has nothing to change.
        if (children.size() <= 0) {
            return this;
        }

        // Opening flags only direct children; their own children keep the flag cleared by the last
        // collapse, so reopening shows children but not grandchildren.
        if (isExpanded) {
            for (TreeItem child : children) {
                child.setExpanded(true);
            }
        } else {
            for (TreeItem child : children) {
                child.setExpanded(false);
            }
        }

        return this;
    }

    public TreeItem setValue(String value, boolean checked) {
        this.value = value;
        this.checked = checked;
        return this;
    }

    public void setExpanded(boolean expanded) {
        if (PatchProxy.isSupport(new Object[]{new Byte(expanded ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 3735150)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(expanded ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 3735150);
            return;
        }
        this.expanded = expanded;
        // Hiding cascades through the whole subtree, so no grandchild stays flagged under a hidden
        // child.
        if (!expanded && children.size() > 0) {
            for (TreeItem child : children) {
                child.setExpanded(false);
            }
        }
    }

    public List<TreeItem> getChildren() {
        return children;
    }

    public int getDepth() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9081723)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9081723);
        }
        // A root is depth 0, its child 1 and a grandchild 2; each call walks every ancestor.
        if (parent != null) {
            return parent.getDepth() + 1;
        } else {
            return 0;
        }
    }

    public String getDescription() {
        return description;
    }

    public String getValue() {
        return value;
    }


    public ToggleCallback getCallback() {
        return callback;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public View.OnLongClickListener getLongClickListener() {
        return longClickListener;
    }

    public String getTitle() {
        return title;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isExpandable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9528924)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9528924);
        }
        // Reads the open state from the first child alone: true means the children are shown, and
        // false means a leaf or a closed node.
        return children.size() > 0 && children.get(0).isVisible();
    }

    public boolean isLeaf() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14201214)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14201214);
        }
        // A node with children is never a leaf, even when those children are hidden.
        return children.size() == 0;
    }

    public boolean isCheckable() {
        return checkable;
    }

    public TreeItem setDescription(String description) {
        this.description = description;
        return this;
    }

    public TreeItem setLevel(int level) {
        // Stored as given; getDepth does not read it.
        this.level = level;
        return this;
    }

    public TreeItem setCheckable(boolean checkable) {
        this.checkable = checkable;
        return this;
    }

    public TreeItem setCallback(ToggleCallback callback) {
        this.callback = callback;
        return this;
    }

    public TreeItem setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public TreeItem setLongClickListener(View.OnLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
        return this;
    }


    /**
     * 开关变化回调接口
     */
    public interface ToggleCallback {
        /**
         * @return if return true, intercept adapter's default logic
         */
        boolean onToggle(String key, boolean isChecked, boolean defaultValue);
    }
}
