package com.meituan.phoenix.guest.product.list.filter;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

/**
 * The filter bar's tabs: location and sort, named by what is picked, and the condition filter,
 * marked while any condition is set. A tab's tap goes to the list's view model.
 */
public class TopFilterViewModel {
    public final ObservableField<String> locationTitle = new ObservableField<>("位置");
    public final ObservableField<String> sortTitle = new ObservableField<>("推荐排序");
    public final ObservableBoolean conditionSet = new ObservableBoolean(false);
    public final Runnable onLocationClick;
    public final Runnable onSortClick;
    public final Runnable onConditionClick;

    public TopFilterViewModel(Runnable onLocationClick, Runnable onSortClick, Runnable onConditionClick) {
        this.onLocationClick = onLocationClick;
        this.onSortClick = onSortClick;
        this.onConditionClick = onConditionClick;
    }
}
