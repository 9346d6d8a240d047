/*
 * Loads a product's reviews twenty at a time into an observable list that the screen binds to.
 * start clears the list and resets paging, then loadMore asks the review service for page pageNow
 * + 1 on an IO thread and handles the answer on the main thread. The loading and hasMore flags
 * keep one request in flight and stop once a page comes back with fewer than PAGE_SIZE reviews. A
 * failed page only shows a toast.
 */
package com.meituan.phoenix.review.list;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.meituan.android.phoenix.atom.common.exception.ApiExceptionParser;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.ToastUtils;
import com.meituan.phoenix.review.list.service.CommentBean;
import com.meituan.phoenix.review.list.service.ReviewService;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The product review list: loads the product's reviews a page at a time (the next page when the
 * list is scrolled to its end, until a page comes back short) and sums up its reviews on other
 * platforms.
 */
public class ReviewListViewModel implements ReviewListActions.Presenter {
    public static final int PAGE_SIZE = 20;
    public final ReviewListActivity activity;
    public final long productId;
    public final ObservableArrayList<CommentBean> comments = new ObservableArrayList<>();
    public final ObservableField<String> extSummary = new ObservableField<>();
    public final ObservableBoolean empty = new ObservableBoolean(false);
    /**
     * Pages loaded so far; requests are 1-based, so the first one asks for page 1.
     */
    public int pageNow;
    public boolean hasMore = true;
    public boolean loading;

    public ReviewListViewModel(ReviewListActivity activity, long productId, ReviewService.ExtComment extComment) {
        this.activity = activity;
        this.productId = productId;
        // The summary stays null when there are no reviews on other platforms.
        if (extComment != null && extComment.extCommentNumber > 0) {
            extSummary.set("其他平台评分 " + extComment.extOverallRating + "（" + extComment.extCommentNumber + "条评价）");
        }
    }

    @Override
    public void start() {
        comments.clear();
        pageNow = 0;
        hasMore = true;
        loadMore();
    }

    public void loadMore() {
        // Drops calls while a page is in flight or after the last page.
        if (loading || !hasMore) {
            return;
        }
        loading = true;
        PhoenixAtom.peekInstance().getRetrofit().create(ReviewService.class)
                .getCommentList(productId, pageNow + 1, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.<ReviewService.CommentList>getTransformer())
                .subscribe(this::onPage, this::onError);
    }

    private void onPage(ReviewService.CommentList page) {
        loading = false;
        // Advanced only on success, so after an error the next loadMore asks for the same page
        // again.
        pageNow++;
        int size = page == null || page.list == null ? 0 : page.list.size();
        if (size > 0) {
            comments.addAll(page.list);
        }
        // A full page of 20 means there may be more, while 13 ends paging; with exactly 40 reviews
        // a third, empty page is fetched before hasMore turns false.
        hasMore = size == PAGE_SIZE;
        // Set after each page, so it is true only when no page has brought a review.
        empty.set(comments.isEmpty());
    }

    private void onError(Throwable throwable) {
        // Clears the flag so the same page can be retried.
        loading = false;
        ToastUtils.showShortToast(activity, ApiExceptionParser.parse(throwable).message);
    }
}
