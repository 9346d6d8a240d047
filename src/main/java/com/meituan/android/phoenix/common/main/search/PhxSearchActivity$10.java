/*
 * Positive button of the change-city dialog built in PhxSearchActivity.showChangeCityDialog. It
 * logs the choice with the suggested city's name, then submits an empty query with that city, so
 * the activity can save the city, return it in the result and finish. The bean captured at
 * construction is the city suggestion that opened the dialog.
 */
package com.meituan.android.phoenix.common.main.search;

import android.content.DialogInterface;

import com.meituan.android.phoenix.atom.dialog.DialogManager;
import com.meituan.android.phoenix.atom.utils.PhxAnalytics;
import com.meituan.android.phoenix.common.R;
import com.meituan.android.phoenix.common.main.search.bean.PhxSearchSuggestItemBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PhxSearchActivity$10 implements DialogInterface.OnClickListener {
  public static ChangeQuickRedirect changeRedirect;
  public final PhxSearchActivity activity;
  public final PhxSearchSuggestItemBean bean;

  public PhxSearchActivity$10(PhxSearchActivity activity, PhxSearchSuggestItemBean bean) {
    this.activity = activity;
    this.bean = bean;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // A replacement supplied through changeRedirect runs instead of the body and ends the call.
    if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeRedirect, false,
        "994357b3269cbe247fb301366c2516df", 4611686018427387904L, new Class[]{DialogInterface.class,
            int.class}, void.class)) {
      PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeRedirect,
          false, "994357b3269cbe247fb301366c2516df", new Class[]{DialogInterface.class, int.class},
          void.class);
      return;
    }
    PhxAnalytics.trackClick(this.activity, R.string.phx_cid_guest_search_page,
        R.string.phx_bid_guest_search_page_click_change_city_dialog_ok, "city_name",
        this.bean.cityName);
    // The empty query means the result carries only the new city, with no search keyword.
    PhxSearchActivity.submitSearchWithCity(this.activity, "", this.bean.cityName, Integer.valueOf(this.bean.cityId));
    DialogManager.getInstance().dismiss(dialog);
  }
}
