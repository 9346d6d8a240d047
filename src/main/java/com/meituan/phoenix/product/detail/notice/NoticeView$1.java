/*
 * Runs after the notice text is laid out, stores the title-plus-content line count in
 * NoticeView.totalLineCount for the toggle handler, and sets the view model's visibleFlag and
 * expanded flags to match.
 */
package com.meituan.phoenix.product.detail.notice;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NoticeView$1 implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    final NoticeView noticeView;

    NoticeView$1(NoticeView noticeView) {
        this.noticeView = noticeView;
    }

    @Override
    public final void run() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 27247, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 27247, new Class[0], Void.TYPE);
        } else if (PatchProxy.isSupport(new Object[0], this.noticeView, NoticeView.patchRedirect, false, 27254, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this.noticeView, NoticeView.patchRedirect, false, 27254, new Class[0], Void.TYPE);
        } else {
            // Title and content share a budget of eight lines; beyond that the content is collapsed
            this.noticeView.totalLineCount = this.noticeView.titleView.getLineCount() + this.noticeView.contentView.getLineCount();
            // Example: a 2-line title and 9-line content total 11, so the toggle shows, expanded
            // resets to false and content is capped at 8 - 2 = 6 lines (marketInfo is the same
            // view as titleView); a total of exactly 8 hides the toggle.
            if (this.noticeView.totalLineCount > 8) {
                this.noticeView.binding.viewModel.visibleFlag.a(true);
                this.noticeView.binding.viewModel.expanded.a(false);
                this.noticeView.contentView.setMaxLines(8 - this.noticeView.binding.marketInfo.getLineCount());
                return;
            }
            this.noticeView.binding.viewModel.visibleFlag.a(false);
        }
    }
}
