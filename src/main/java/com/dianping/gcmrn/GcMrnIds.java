/*
 * Gives five R.id values as constants of their own, used by the SSR container as view ids and tag
 * keys. Each holds the id the resource build assigns.
 */
package com.dianping.gcmrn;

/**
 * The view ids and view tag keys of the server-side-rendered container.
 */
public final class GcMrnIds {
    public static final int gc_mrn_ssr_manager_id = R.id.gc_mrn_ssr_manager_id;
    public static final int gc_mrn_ssr_dev_kit_tag_id = R.id.gc_mrn_ssr_dev_kit_tag_id;
    public static final int gc_mrn_ssr_dev_kit_pop_id = R.id.gc_mrn_ssr_dev_kit_pop_id;
    public static final int gc_mrn_ssr_dev_kit_tag_pop_info = R.id.gc_mrn_ssr_dev_kit_tag_pop_info;
    public static final int gc_mrn_ssr_dev_kit_tag_layout_change_listener = R.id.gc_mrn_ssr_dev_kit_tag_layout_change_listener;

    private GcMrnIds() {
    }
}
