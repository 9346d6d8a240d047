// Stand-in for the ride notice bar kit's callback (its package is in no file): the page's notice
// bar, its context, and the notice data it is told of.
package com.meituan.android.qcsc.business.basebizmodule.noticebar.callback;

import android.content.Context;

import com.meituan.android.qcsc.business.order.model.trip.NoticeBarData;
import com.meituan.android.qcsc.widget.QcscNoticeBar;

public interface NoticeBarCallback {
    default void onNoticeBarUpdated(NoticeBarData noticeBarData) {
    }

    /** The same, under the name the on-road page hears it by. */
    default void onNoticeBarData(NoticeBarData noticeBarData) {
    }

    Context getContext();

    QcscNoticeBar getNoticeBar();
}
