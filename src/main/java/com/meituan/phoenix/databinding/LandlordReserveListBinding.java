/*
 * Finds the header, toolbar, tab and pager views once in the inflated layout and keeps them as
 * fields. It registers on no observables and has no executeBindings, so the screen fills and
 * connects these views itself.
 */
package com.meituan.phoenix.databinding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.phoenix.R;

/** Binding of layout activity_landlord_reserve_list: the listing's header, its tabs and their pager. */
public class LandlordReserveListBinding extends ViewDataBinding {
    public final View rootLayout;
    public final AppBarLayout appBarLayout;
    public final View headerBackgroundView;
    public final Toolbar toolbar;
    public final ImageView productImageView;
    public final TextView titleText;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    public LandlordReserveListBinding(View root) {
        super(root);
        // This is the root view itself, not a view found inside it.
        rootLayout = root;
        appBarLayout = root.findViewById(R.id.app_bar_layout);
        headerBackgroundView = root.findViewById(R.id.header_background_view);
        toolbar = root.findViewById(R.id.toolbar);
        productImageView = root.findViewById(R.id.product_image_view);
        titleText = root.findViewById(R.id.title_text);
        // Tabs and pager are separate fields; nothing here links them, so the screen has to do
        // that.
        tabLayout = root.findViewById(R.id.tab_layout);
        viewPager = root.findViewById(R.id.view_pager);
    }
}
