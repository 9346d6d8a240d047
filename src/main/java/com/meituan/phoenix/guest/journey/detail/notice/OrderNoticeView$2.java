/*
 * Runnable posted by OrderNoticeView.refreshContent; it reaches the view's private state only
 * through that class's static accessors.
 */
package com.meituan.phoenix.guest.journey.detail.notice;

import android.graphics.drawable.Drawable;

import com.meituan.phoenix.guest.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Measures the whole notice and, when it needs more than eight lines, shows the
 * expand toggle and collapses the content.
 */
public final class OrderNoticeView$2 implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    public final OrderNoticeView view;

    public OrderNoticeView$2(OrderNoticeView orderNoticeView) {
        this.view = orderNoticeView;
    }

    @Override
    public final void run() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "533e429b64063bfee3e77857416c46ca", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "533e429b64063bfee3e77857416c46ca", new Class[0], Void.TYPE);
            return;
        }
        // Raises the content cap to 100 lines, replacing any earlier collapsed cap, before the
        // lines are counted.
        OrderNoticeView.getContentView(this.view).setMaxLines(100);
        OrderNoticeView.setTotalLineCount(this.view, OrderNoticeView.getTitleView(this.view).getLineCount() + OrderNoticeView.getContentView(this.view).getLineCount());
        // Example: a 2-line title and 10-line content give 12, which is over 8, so the toggle
        // shows and the content is capped at 8 - 2 = 6 lines. A total of exactly 8 hides the
        // toggle and leaves the content at the 100-line cap.
        if (OrderNoticeView.getTotalLineCount(this.view) > 8) {
            OrderNoticeView.getBinding(this.view).expandToggle.setVisibility(0);
            Drawable rightArrow2 = this.view.getResources().getDrawable(R.drawable.ic_arrow_down_yellow);
            OrderNoticeView.getBinding(this.view).expandToggle.setCompoundDrawablesWithIntrinsicBounds(null, null, rightArrow2, null);
            // Resets expanded to false so that the next toggle click expands the notice.
            OrderNoticeView.collapse(this.view, false);
            OrderNoticeView.getContentView(this.view).setMaxLines(8 - OrderNoticeView.getBinding(this.view).noticeTitle.getLineCount());
            return;
        }
        // 0 and 8 are the values of View.VISIBLE and View.GONE.
        OrderNoticeView.getBinding(this.view).expandToggle.setVisibility(8);
    }
}
