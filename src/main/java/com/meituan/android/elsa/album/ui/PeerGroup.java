/*
 * Keeps a set of page-change listeners in step: when one peer reports a new position, the group
 * passes it on to every other registered peer. The sender is skipped by reference, so it is not
 * told about its own change. Peers are called in the order they were added, and a peer added twice
 * is notified twice.
 */
package com.meituan.android.elsa.album.ui;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class PeerGroup implements PageChangeListener {
  public static ChangeQuickRedirect changeQuickRedirect;
  public List<PageChangeListener> peers;

  public PeerGroup() {
    if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4946668 )) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4946668);
    }else {
      peers = new ArrayList<>();
    }

  }

  @Override
  public void onPageChanged(PageChangeListener listener, int position) {
    if(PatchProxy.isSupport(new Object[]{listener, new Integer(position)}, this, changeQuickRedirect, 4563640)) {
      PatchProxy.accessDispatch(new Object[]{listener, new Integer(position)}, this, changeQuickRedirect, 4563640);
    }else {
      for(PageChangeListener peer: peers) {
        if(peer != listener) {
          peer.onPageChanged(listener, position);
        }

      }
    }

  }

  public void addPeer(PageChangeListener listener) {
    if(PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, 1718873)) {
      PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, 1718873);
    }else {
      peers.add(listener);
    }

  }
}
