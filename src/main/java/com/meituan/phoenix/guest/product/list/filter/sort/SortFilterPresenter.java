/*
 * Lists the sort model's items as rows with the picked one marked. A tap records the item as
 * picked, hides the panel and, when onPick is set, passes the item to it.
 */
package com.meituan.phoenix.guest.product.list.filter.sort;

import android.app.Activity;

import com.meituan.phoenix.guest.product.list.filter.FilterPopupPresenter;
import com.meituan.phoenix.guest.product.list.op.SelectItem;

/**
 * The sort panel: the orders of the model; a pick goes to the model.
 */
public class SortFilterPresenter extends FilterPopupPresenter {
    public SortFilterPresenter(Activity activity) {
        super(activity);
    }

    public void setData(final SortFilterModel model) {
        rows.removeAllViews();
        for (final SelectItem item : model.items) {
            // The picked row is found by reference, so picked must be one of the items list's own
            // objects.
            addRow(item.title, item == model.picked, v -> {
                model.picked = item;
                hide();
                if (model.onPick != null) {
                    model.onPick.call(item);
                }
            });
        }
    }
}
