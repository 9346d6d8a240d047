/*
 * Keeps the activity's query in step with the search field and, after each edit, switches between
 * the tag view and the suggestion list.
 */
package com.meituan.android.phoenix.common.main.search;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PhxSearchActivity$4 implements TextWatcher {
  public static ChangeQuickRedirect changeRedirect;
  public final PhxSearchActivity activity;

  public PhxSearchActivity$4(PhxSearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public final void afterTextChanged(Editable s) {
    if (PatchProxy.isSupport(new Object[]{s}, this, changeRedirect, false, "304108da34f77bb95cc08f69f2f71992", 4611686018427387904L,
        new Class[]{Editable.class}, void.class)) {
      PatchProxy.accessDispatch(new Object[]{s}, this, changeRedirect, false, "304108da34f77bb95cc08f69f2f71992", new Class[]{Editable.class}, void.class);
      return;
    }
    // An empty field stores an empty string, never null.
    PhxSearchActivity.setQueryString(this.activity, TextUtils.isEmpty(s) ? "" : s.toString());
    if (TextUtils.isEmpty(s)) {
      PhxSearchActivity.resetTagContainer(this.activity);
    } else {
      // For non-empty text the suggestion list is shown at once, while emitQuery only pushes a
      // timestamp. The debounced request fires 500 ms after the last keystroke, so typing three
      // letters quickly sends one request.
      PhxSearchActivity.showSuggestions(this.activity);
      PhxSearchActivity.emitQuery(this.activity);
    }
  }
}
