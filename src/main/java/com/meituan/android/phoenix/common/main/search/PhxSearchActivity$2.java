/*
 * Negative button of the change-city dialog: logs the refusal with the suggested city's name and
 * searches the current input text in the current city, ignoring the suggestion's city. Of the
 * captured bean, only the city name is used, and only for the log.
 */
package com.meituan.android.phoenix.common.main.search;

import android.content.DialogInterface;

import com.meituan.android.phoenix.atom.dialog.DialogManager;
import com.meituan.android.phoenix.atom.utils.PhxAnalytics;
import com.meituan.android.phoenix.common.R;
import com.meituan.android.phoenix.common.main.search.bean.PhxSearchSuggestItemBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PhxSearchActivity$2 implements DialogInterface.OnClickListener {
  public static ChangeQuickRedirect changeRedirect;
  public final PhxSearchActivity activity;
  public final PhxSearchSuggestItemBean bean;

  public PhxSearchActivity$2(PhxSearchActivity activity, PhxSearchSuggestItemBean bean) {
    this.activity = activity;
    this.bean = bean;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // A replacement supplied through changeRedirect runs instead of the body and ends the call.
    if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeRedirect, false,
        "11f96c9bc55353296ba43a2da17ee1d7", 4611686018427387904L, new Class[]{DialogInterface.class,
            int.class}, void.class)) {
      PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeRedirect,
          false, "11f96c9bc55353296ba43a2da17ee1d7", new Class[]{DialogInterface.class, int.class},
          void.class);
      return;
    }
    PhxAnalytics.trackClick(this.activity, R.string.phx_cid_guest_search_page,
        R.string.phx_bid_guest_search_page_click_change_city_dialog_cancel, "city_name",
        this.bean.cityName);
    // The query is read at click time, so it is whatever the text field held when the button was
    // pressed; search passes no city, so no city change is saved.
    PhxSearchActivity.startSearch(this.activity, PhxSearchActivity.getQueryString(this.activity));
    DialogManager.getInstance().dismiss(dialog);
  }
}
