/*
 * Handles a tap on a search-history chip and runs the stored history word at that position as a
 * keyword search.
 */
package com.meituan.android.phoenix.common.main.search;

import com.meituan.android.phoenix.atom.common.view.MultiChooseFlowMVVMLayout;
import com.meituan.android.phoenix.atom.utils.PhxAnalytics;
import com.meituan.android.phoenix.common.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PhxSearchActivity$3 implements MultiChooseFlowMVVMLayout.OnItemClickListener {
  public static ChangeQuickRedirect changeRedirect;
  public final PhxSearchActivity activity;

  public PhxSearchActivity$3(PhxSearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(int position, String content) {
    // A replacement supplied through changeRedirect runs instead of the body and ends the call.
    if (PatchProxy.isSupport(new Object[]{new Integer(position), content}, this, changeRedirect,
        false, "6423ae73928d63942cfb8253fd0a0f0c", 4611686018427387904L,
        new Class[]{int.class, String.class}, void.class)) {
      PatchProxy.accessDispatch(new Object[]{new Integer(position), content}, this,
          changeRedirect, false, "6423ae73928d63942cfb8253fd0a0f0c", new Class[]{int.class,
              String.class}, void.class);
      return;
    }
    // The chips show entries cut to ten characters plus an ellipsis, so the full word is looked up
    // by position in the activity's history list. A null list, or a position outside it such as
    // after the list was cleared, ends the call without searching.
    if (PhxSearchActivity.getHistoryWords(this.activity) == null || position < 0
        || position >= PhxSearchActivity.getHistoryWords(this.activity).size()) {
      return;
    }
    PhxAnalytics.trackClick(this.activity,
        R.string.phx_cid_guest_search_page,
        R.string.phx_act_click_guest_search_page_history,
        "history", PhxSearchActivity.getHistoryWords(this.activity).get(position),
        "effect_trace_id", PhxAnalytics.getEffectTraceId());
    PhxSearchActivity.startSearch(this.activity, PhxSearchActivity.getHistoryWords(this.activity).get(position));
  }
}
