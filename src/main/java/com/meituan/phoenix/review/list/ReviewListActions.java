package com.meituan.phoenix.review.list;

/**
 * The product review list's contract: its presenter starts loading the reviews; the screen listens
 * to the list.
 */
public interface ReviewListActions {
    interface Presenter {
        void start();
    }

    interface ReviewListActionListener {
    }
}
