/*
 * Holds the gallery screen's tab bar and picture list. The list gets a vertical linear layout at
 * construction, and setPresenter attaches the presenter's adapter; this binding only looks up the
 * tab layout.
 */
package com.meituan.phoenix.guest.databinding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.product.list.gallery.ProductRoomGalleryPresenter;

/** Binding of layout activity_product_room_gallery: the category tabs and the picture list. */
public class ActivityProductRoomGalleryBinding extends ViewDataBinding {
    public final TabLayout tabLayout;
    public final RecyclerView mediaRecyclerView;

    public ActivityProductRoomGalleryBinding(View root) {
        super(root);
        tabLayout = root.findViewById(R.id.tab_layout);
        mediaRecyclerView = root.findViewById(R.id.media_recycler_view);
        mediaRecyclerView.setLayoutManager(new LinearLayoutManager(root.getContext()));
    }

    public void setPresenter(ProductRoomGalleryPresenter presenter) {
        // Only the adapter is set; nothing is registered and no rebind is requested.
        mediaRecyclerView.setAdapter(presenter.adapter);
    }
}
