/*
 * Adds horizontal gaps around RecyclerView items. The first item gets edgeLeft on its left side.
 * The last item gets spacing on its left and edgeRight on its right. Every other item gets spacing
 * on its left, so each gap between neighbours is spacing wide.
 */
package com.meituan.android.uitool.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
  public static ChangeQuickRedirect changeQuickRedirect;
  public int edgeLeft;
  public int edgeRight;
  public int spacing;

  public SpaceItemDecoration(int edgeLeft, int edgeRight, int spacing) {
    if (PatchProxy.isSupport(new Object[]{new Integer(edgeLeft), new Integer(edgeRight), new Integer(spacing)}, this, changeQuickRedirect, 13288442)) {
      PatchProxy.accessDispatch(new Object[]{new Integer(edgeLeft), new Integer(edgeRight), new Integer(spacing)}, this, changeQuickRedirect, 13288442);
      return;
    }
    this.edgeLeft = edgeLeft;
    this.edgeRight = edgeRight;
    this.spacing = spacing;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    if (PatchProxy.isSupport(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, 409162)) {
      PatchProxy.accessDispatch(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, 409162);
      return;
    }
    int position = parent.getChildAdapterPosition(view);
    RecyclerView.Adapter adapter = parent.getAdapter();
    // A missing adapter counts as zero items. Then size - 1 is -1, and no position of 0 or above
    // reaches the last-item branch.
    int size = null == adapter ? 0 : adapter.getItemCount();
    // Example with edgeLeft 16, spacing 8, edgeRight 12 and three items: the left insets are 16, 8
    // and 8, and only the third item gets a right inset of 12. With a single item, position 0
    // matches this first branch, so edgeRight is never applied.
    if (position == 0) {
      outRect.left = edgeLeft;
    } else if (position == size - 1) {
      outRect.right = edgeRight;
      outRect.left = spacing;
    } else {
      outRect.left = spacing;
    }
  }
}
