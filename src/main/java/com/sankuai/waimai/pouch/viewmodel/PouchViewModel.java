/*
 * Keeps a pending counter that starts at zero and a list of observers. The CopyOnWriteArrayList
 * lets callers iterate the list while other code adds or removes entries.
 */
package com.sankuai.waimai.pouch.viewmodel;

import android.arch.lifecycle.ViewModel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.CopyOnWriteArrayList;

public class PouchViewModel extends ViewModel {

  public int pendingCount;
  public CopyOnWriteArrayList observers;
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * When PatchProxy reports a redirect for this constructor, the call is dispatched there and the
   * body is skipped, so pendingCount stays 0 and observers stays null.
   */
  public PouchViewModel() {
    Object[] objArr = new Object[0];
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14418526)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14418526);
      return;
    }
    this.pendingCount = 0;
    this.observers = new CopyOnWriteArrayList<>();
  }
}
