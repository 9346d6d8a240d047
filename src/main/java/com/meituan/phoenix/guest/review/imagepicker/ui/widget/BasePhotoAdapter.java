/*
 * Base for list adapters over ImageResource items. It counts and returns the items from the list
 * given at construction, kept by reference. A subclass supplies the cell view through
 * createItemView.
 */
package com.meituan.phoenix.guest.review.imagepicker.ui.widget;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.meituan.phoenix.guest.review.imagepicker.image.bean.ImageResource;

import java.util.List;

/** An adapter over a review's pictures whose cells its subclass makes. */
public abstract class BasePhotoAdapter extends BaseAdapter {
    protected final Context context;
    protected final List<ImageResource> items;

    public BasePhotoAdapter(Context context, List<ImageResource> items) {
        this.context = context;
        this.items = items;
    }

    public abstract View createItemView(int position);

    @Override
    public int getCount() {
        // A null list gives an empty adapter, but getItem still indexes into it.
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever items are inserted or removed.
        return position;
    }
}
