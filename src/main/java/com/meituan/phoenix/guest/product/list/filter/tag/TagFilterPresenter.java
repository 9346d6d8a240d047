/*
 * Shows an expandable tag's groups as header rows, each followed by its tags, and works on its own
 * copy of the picked ids so taps change nothing until confirm. setData must run before postUpdate,
 * which reads the model and title that setData stores. A tag tap flips its id in the working copy
 * and rebuilds every row. Only the confirm row copies the working ids into the model, hides the
 * panel and passes the title with a fresh copy of the ids to onConfirm.
 */
package com.meituan.phoenix.guest.product.list.filter.tag;

import android.app.Activity;
import android.widget.TextView;

import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.product.list.filter.FilterPopupPresenter;
import com.meituan.phoenix.guest.product.list.filter.tag.bean.TagExpandList;
import com.meituan.phoenix.guest.product.list.filter.tag.bean.TagItem;
import com.meituan.phoenix.guest.product.list.filter.tag.bean.TagSelectResult;

import java.util.ArrayList;

/**
 * The panel of an expandable tag: its groups' tags, each toggled on a tap, and a confirm row that
 * hands the picked ids back under the tag's title.
 */
public class TagFilterPresenter extends FilterPopupPresenter {
    private TagFilterModel model;
    private String title;
    private final ArrayList<Long> picking = new ArrayList<>();

    public TagFilterPresenter(Activity activity) {
        super(activity);
    }

    public void setData(TagFilterModel model, String title) {
        this.model = model;
        this.title = title;
        // The working copy starts from the model's ids on each setData, so ids toggled before an
        // earlier panel was closed unconfirmed are dropped.
        picking.clear();
        picking.addAll(model.picked);
    }

    /** Builds the rows from the model and the ids being picked. */
    public void postUpdate() {
        rows.removeAllViews();
        if (model.item.values != null) {
            for (TagExpandList group : model.item.values) {
                TextView header = addRow(group.name, false, null);
                header.setTextColor(activity.getResources().getColor(R.color.phx_light_gray_999999));
                if (group.values != null) {
                    for (final TagItem tag : group.values) {
                        addRow(tag.value, picking.contains(tag.id), v -> {
                            // Here remove resolves to remove(Object), so it removes the id's value
                            // rather than an index. A false return means the id was absent, and
                            // one call both clears a picked id and decides when to add it.
                            if (!picking.remove(tag.id)) {
                                picking.add(tag.id);
                            }
                            postUpdate();
                        });
                    }
                }
            }
        }
        addRow(activity.getString(R.string.phx_product_list_filter_confirm), false, v -> {
            model.picked.clear();
            model.picked.addAll(picking);
            hide();
            if (model.onConfirm != null) {
                model.onConfirm.call(new TagSelectResult(title, new ArrayList<>(picking)));
            }
        });
    }
}
