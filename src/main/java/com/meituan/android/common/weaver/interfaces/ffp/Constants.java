/*
 * Collects integer view ids, each copied one to one from the matching FFPViewIds field, together
 * with two empty annotation types that are kept only in source.
 */
package com.meituan.android.common.weaver.interfaces.ffp;

import com.meituan.android.common.weaver.interfaces.FFPViewIds;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface Constants {

    /**
     * SOURCE retention means FFPLogType and TECH_STACK leave nothing in compiled classes and serve
     * only as markers for tooling.
     */
    @Retention(value = RetentionPolicy.SOURCE)
    @interface FFPLogType {
    }

    @Retention(value = RetentionPolicy.SOURCE)
    @interface TECH_STACK {
    }

    int ROOT_VIRTUAL_NODE = FFPViewIds.ffp_root_virtual_node;
    int VIRTUAL_NODE_TREE = FFPViewIds.ffp_virtual_node_tree;
    int VIRTUAL_NODE_LAYOUT_MONITOR = FFPViewIds.ffp_virtual_node_layout_monitor;

    int INSPECT_VIEW = FFPViewIds.ffp_inspect_view;
    int INSPECT_VIEW_GRAVITY = FFPViewIds.ffp_inspect_view_gravity;

    int PLACEHOLDER_VIEW = FFPViewIds.ffp_placeholder_view;

    int MARK_VIEW = FFPViewIds.ffp_mark_view;

    int LITHO_VIEW = FFPViewIds.ffp_litho_view;
}
