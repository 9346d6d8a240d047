/*
 * Confirm button of the clear-history dialog: logs the click, deletes the stored history for the
 * current mode, hides the history section and empties the in-memory list.
 */
package com.meituan.android.phoenix.common.main.search;

import android.content.DialogInterface;
import android.view.View;

import com.meituan.android.phoenix.atom.dialog.DialogManager;
import com.meituan.android.phoenix.atom.utils.PhxAnalytics;
import com.meituan.android.phoenix.atom.utils.SpHelper;
import com.meituan.android.phoenix.common.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PhxSearchActivity$7 implements DialogInterface.OnClickListener {
  public static ChangeQuickRedirect changeRedirect;
  public final PhxSearchActivity activity;

  public PhxSearchActivity$7(PhxSearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // A replacement supplied through changeRedirect runs instead of the body and ends the call.
    if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeRedirect, false, "0d55bf480789ea70406e934327e1afad", 4611686018427387904L,
        new Class[]{DialogInterface.class, int.class}, void.class)) {
      PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeRedirect, false, "0d55bf480789ea70406e934327e1afad",
          new Class[]{DialogInterface.class, int.class}, void.class);
      return;
    }
    PhxAnalytics.trackClick(this.activity, R.string.phx_cid_guest_search_page, R.string.phx_act_click_guest_search_page_clear_history,
        "effect_trace_id", PhxAnalytics.getEffectTraceId());
    // City mode and keyword mode keep separate history lists, so only the key of the current mode
    // is removed.
    SpHelper.remove(this.activity.getApplicationContext(),
        "phx_sp_product_search_history_word_file",
        PhxSearchActivity.checkCityMode(this.activity) ? PhxSearchActivity.historyCitysKey : PhxSearchActivity.historyWordsKey);
    PhxSearchActivity.getHistoryLayout(this.activity).setVisibility(View.GONE);
    // The list is null when nothing was stored. Emptying it instead of dropping it means a later
    // saveSearchKeyword finds it empty, rereads the removed key, gets nothing and builds the
    // history from that keyword alone.
    if (PhxSearchActivity.getHistoryWords(this.activity) != null) PhxSearchActivity.getHistoryWords(this.activity).clear();
    DialogManager.getInstance().dismiss(dialog);
  }
}
