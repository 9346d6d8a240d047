/*
 * Carries the search-suggestion request posted as the body of getSuggestWord: the typed prefix, a
 * city id and a type. The fields are public and set directly.
 */
package com.meituan.android.phoenix.common.main.search.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class PhxSearchSuggestParameter implements Serializable {
  public static ChangeQuickRedirect changeQuickRedirect;

  public String prefix;

  /**
   * Boxed Integer rather than int, so this field and type stay null until assigned.
   */
  public Integer cityId;

  public Integer type;

  public PhxSearchSuggestParameter() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0617a047163c3848a7aa76ef580479e7", 4611686018427387904L, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0617a047163c3848a7aa76ef580479e7", new Class[0], Void.TYPE);
    }
  }
}
