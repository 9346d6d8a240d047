package com.meituan.phoenix.guest.product.list.filter.codition.v2;

/**
 * The condition filter: the screen closes and keeps its toolbar, the presenter keeps the
 * conditions.
 */
public interface ConditionFilterContract {
    interface ConditionFilterView {
        void close();

        void initToolbar();
    }
}
