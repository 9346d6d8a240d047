package com.meituan.phoenix.guest.journey.detail.notice;

import android.view.View;

/** The notice's expand toggle: expands or folds its content. */
final class ExpandClickListener {
    private ExpandClickListener() {
    }

    static View.OnClickListener create(OrderNoticeView view) {
        return clicked -> OrderNoticeView.toggleExpanded(view, clicked);
    }
}
