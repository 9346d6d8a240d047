/*
 * Handles a tap on a hot-word chip: logs the click with the tapped text as the query, then runs
 * that text as a keyword search through the activity, which returns the result and closes the
 * screen.
 */
package com.meituan.android.phoenix.common.main.search;

import com.meituan.android.phoenix.atom.common.view.MultiChooseFlowMVVMLayout;
import com.meituan.android.phoenix.atom.utils.PhxAnalytics;
import com.meituan.android.phoenix.common.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PhxSearchActivity$1 implements MultiChooseFlowMVVMLayout.OnItemClickListener {
  public static ChangeQuickRedirect changeRedirect;
  public final PhxSearchActivity activity;

  public PhxSearchActivity$1(PhxSearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(int position, String content) {
    // If changeRedirect supplies a replacement for this method, PatchProxy.accessDispatch runs it
    // and the body below is skipped.
    if (PatchProxy.isSupport(new Object[]{new Integer(position), content}, this, changeRedirect,
        false, "865600af7b4a60f185c86bc6a20ea0b5", 4611686018427387904L,
        new Class[]{int.class, String.class}, void.class)) {
      PatchProxy.accessDispatch(new Object[]{new Integer(position), content}, this,
          changeRedirect, false, "865600af7b4a60f185c86bc6a20ea0b5", new Class[]{int.class,
              String.class}, void.class);
      return;
    }
    PhxAnalytics.trackClick(this.activity,
        R.string.phx_cid_guest_search_page,
        R.string.phx_act_click_guest_search_page_hot_word,
        "query", content,
        "effect_trace_id", PhxAnalytics.getEffectTraceId());
    // No city is passed, so the current city is kept.
    PhxSearchActivity.startSearch(this.activity, content);
  }
}
