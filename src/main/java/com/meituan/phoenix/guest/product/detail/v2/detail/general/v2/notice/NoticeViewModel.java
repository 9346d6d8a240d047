/*
 * Joins the check-in and check-out times and the host's notices into one text, one line each, and
 * hides the block when that text is empty. setDetail does all of this in one pass, so it can be
 * called again to rebuild the text.
 */
package com.meituan.phoenix.guest.product.detail.v2.detail.general.v2.notice;

import android.databinding.ObservableField;
import android.text.TextUtils;

import com.meituan.android.phoenix.model.product.detail.ProductDetailBean;

/**
 * What the guest is to know: the check-in and check-out times and the host's notices, a line each.
 */
public class NoticeViewModel {
    public NoticeView noticeView;
    public final ObservableField<String> notices = new ObservableField<>("");

    public void setDetail(ProductDetailBean detail) {
        StringBuilder text = new StringBuilder();
        if (detail.productRpInfo != null) {
            if (!TextUtils.isEmpty(detail.productRpInfo.earliestCheckinTime)) {
                text.append("入住时间：").append(detail.productRpInfo.earliestCheckinTime).append("以后");
            }
            if (!TextUtils.isEmpty(detail.productRpInfo.latestCheckoutTime)) {
                // A line break goes in only when something already precedes it, so the text never
                // starts with an empty line. With a check-in time and one notice, the result is
                // two lines.
                text.append(text.length() > 0 ? "\n" : "").append("退房时间：").append(detail.productRpInfo.latestCheckoutTime).append("以前");
            }
        }
        if (detail.guestNoticeList != null) {
            for (ProductDetailBean.MetaBean notice : detail.guestNoticeList) {
                // Notices with empty values are skipped, so they add no blank lines.
                if (!TextUtils.isEmpty(notice.value)) {
                    text.append(text.length() > 0 ? "\n" : "").append(notice.value);
                }
            }
        }
        notices.set(text.toString());
        // The block's visibility follows the text, so it is shown only when it has at least one
        // line; with noticeView unset, only the text is set.
        if (noticeView != null) {
            noticeView.setVisibility(text.length() > 0 ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
}
