package com.meituan.phoenix.guest.product.list.search;

/**
 * The search screen and its view model: the screen scrolls the word list back to the top when new
 * words come; the view model loads the city's hot words.
 */
public interface ProductSearchContract {
    interface ProductSearchView {
        void scrollToTop();
    }

    interface ProductSearchPresenter {
        void load();
    }
}
