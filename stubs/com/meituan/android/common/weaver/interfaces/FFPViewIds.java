package com.meituan.android.common.weaver.interfaces;

import com.meituan.phoenix.R;

/**
 * Stand-in for the page-performance SDK's FFP view id holder: the tag ids that its measurement sets on
 * views (its virtual nodes, inspected and marked views), as app ids.
 */
public final class FFPViewIds {
    public static final int ffp_root_virtual_node = R.id.ffp_root_virtual_node;
    public static final int ffp_virtual_node_tree = R.id.ffp_virtual_node_tree;
    public static final int ffp_virtual_node_layout_monitor = R.id.ffp_virtual_node_layout_monitor;
    public static final int ffp_inspect_view = R.id.ffp_inspect_view;
    public static final int ffp_inspect_view_gravity = R.id.ffp_inspect_view_gravity;
    public static final int ffp_placeholder_view = R.id.ffp_placeholder_view;
    public static final int ffp_mark_view = R.id.ffp_mark_view;
    public static final int ffp_litho_view = R.id.ffp_litho_view;
}
