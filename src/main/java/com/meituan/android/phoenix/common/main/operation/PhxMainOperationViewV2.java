/*
 * Acts as a vertical LinearLayout container behind the OperationContainerView interface. Other
 * code can use it to add, clear and check child views and to get a Context without handling the
 * layout directly. Views stack top to bottom in the order addChildView receives them. Every method
 * first checks PatchProxy; when it dispatches, the call is handed off and the rest of the body is
 * skipped.
 */
package com.meituan.android.phoenix.common.main.operation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PhxMainOperationViewV2 extends LinearLayout implements OperationContainerView {
  public static ChangeQuickRedirect patchRedirect;

  public OperationListener listener;

  public OperationTopView topView;

  public PhxMainOperationViewV2(Context context) {
    super(context);
    if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "802adb61196dffacabd2f4bf15516bce", 4611686018427387904L, new Class[]{Context.class}, void.class)) {
      PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "802adb61196dffacabd2f4bf15516bce", new Class[]{Context.class}, void.class);
      return;
    }
    // Set in code in both constructors, so it overrides any orientation read from XML attributes.
    setOrientation(LinearLayout.VERTICAL);
  }

  public PhxMainOperationViewV2(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "5a3fe931dc4f48169ea5616f77ffc6da", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, void.class)) {
      PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "5a3fe931dc4f48169ea5616f77ffc6da", new Class[]{Context.class, AttributeSet.class}, void.class);
      return;
    }
    setOrientation(LinearLayout.VERTICAL);
  }

  @Override
  public final Context provideContext() {
    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "d26d527e72d30aa66170c34aad8fea55", 4611686018427387904L, new Class[0], Context.class)) {
      return (Context) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "d26d527e72d30aa66170c34aad8fea55", new Class[0], Context.class);
    }
    return getContext();
  }

  @Override
  public final void addChildView(View view) {
    if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "b3bac5c66af48c4d15b487900aba9c9c", 4611686018427387904L, new Class[]{View.class}, void.class)) {
      PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "b3bac5c66af48c4d15b487900aba9c9c", new Class[]{View.class}, void.class);
      return;
    }
    // A null view is ignored rather than passed to addView; any other view is appended after the
    // existing children.
    if (view != null) {
      addView(view);
    }
  }

  @Override
  public final void clearChildViews() {
    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "0145c445e46276ffa7d794b7c49df17b", 4611686018427387904L, new Class[0], void.class)) {
      PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "0145c445e46276ffa7d794b7c49df17b", new Class[0], void.class);
      return;
    }
    removeAllViews();
  }

  @Override
  public final boolean hasChildViews() {
    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "3818e4576baa1b4503e5f41fadb3ef95", 4611686018427387904L, new Class[0], boolean.class)) {
      return (boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "3818e4576baa1b4503e5f41fadb3ef95", new Class[0], boolean.class);
    }
    // True when at least one child is attached, false for an empty container.
    return getChildCount() == 0 ? false : true;
  }
}
