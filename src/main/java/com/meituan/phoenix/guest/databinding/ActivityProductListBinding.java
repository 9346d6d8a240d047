/*
 * Wires a ProductListViewModel into the product list screen in one call to setViewModel and keeps
 * three views in step with it. The product and tag lists get their layout managers and the model's
 * adapters, and the filter bar gets the model's top filter. A new MapViewModel, built from the
 * card pager, the model and its area search, is stored back on the model and given to the map
 * view. Search taps and pull-to-refresh go to the model. A single callback watches keyword, empty
 * and refreshing, and any change redraws all three views.
 */
package com.meituan.phoenix.guest.databinding;

import android.databinding.Observable;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.product.list.ProductListViewModel;
import com.meituan.phoenix.guest.product.list.filter.TopFilterView;
import com.meituan.phoenix.guest.product.list.map.MapProductView;
import com.meituan.phoenix.guest.product.list.map.MapViewModel;
import com.meituan.phoenix.guest.product.list.view.ProductListRefreshLayout;

/**
 * Binding of layout activity_product_list: the app bar (city, search, list/map switch, filter bar,
 * tags), the list with its pull to refresh and empty hint, the map with its card pager, the bottom
 * bar and the floating ad icon.
 */
public class ActivityProductListBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final LinearLayout searchBar;
    public final LinearLayout cityLayout;
    public final TextView searchText;
    public final LinearLayout listTopBar;
    public final TopFilterView filterBar;
    public final LinearLayout tagBar;
    public final RecyclerView tagRecyclerView;
    public final RecyclerView quickFilterRecyclerView;
    public final FrameLayout listContainer;
    public final ProductListRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final TextView emptyView;
    public final FrameLayout mapContainer;
    public final MapProductView mapLayout;
    public final ViewPager mapItemPager;
    public final LinearLayout bottomBar;
    public final TextView bottomBarTitle;
    public final TextView bottomBarSubtitle;
    public final FrameLayout floatIconContainer;
    public final ImageView floatIcon;

    public ActivityProductListBinding(View root) {
        super(root);
        appBar = root.findViewById(R.id.app_bar);
        searchBar = root.findViewById(R.id.search_bar);
        cityLayout = root.findViewById(R.id.city_layout);
        searchText = root.findViewById(R.id.tv_search);
        listTopBar = root.findViewById(R.id.list_top_bar);
        filterBar = root.findViewById(R.id.filter_bar);
        tagBar = root.findViewById(R.id.tag_bar);
        tagRecyclerView = root.findViewById(R.id.tag_recycler_view);
        quickFilterRecyclerView = root.findViewById(R.id.quick_filter_recycler_view);
        listContainer = root.findViewById(R.id.list_container);
        refreshLayout = root.findViewById(R.id.refresh_layout);
        recyclerView = root.findViewById(R.id.recycler_view);
        emptyView = root.findViewById(R.id.tv_product_list_empty);
        mapContainer = root.findViewById(R.id.map_container);
        mapLayout = root.findViewById(R.id.map_layout);
        mapItemPager = root.findViewById(R.id.map_item_pager);
        bottomBar = root.findViewById(R.id.bottom_bar);
        bottomBarTitle = root.findViewById(R.id.tv_bottom_bar_title);
        bottomBarSubtitle = root.findViewById(R.id.tv_bottom_bar_subtitle);
        floatIconContainer = root.findViewById(R.id.float_icon_container);
        floatIcon = root.findViewById(R.id.float_icon);
    }

    /**
     * Each call adds a further callback to the three fields and replaces the model's map model, so
     * this is meant to be called once per model.
     */
    public void setViewModel(final ProductListViewModel viewModel) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(viewModel.adapter);
        // Tags scroll sideways, while the product list scrolls vertically.
        tagRecyclerView.setLayoutManager(new LinearLayoutManager(tagRecyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        tagRecyclerView.setAdapter(viewModel.tagAdapter);
        filterBar.setViewModel(viewModel.topFilter);
        // The map model is created here because it needs the pager view. It is stored on the view
        // model before the map view gets it, so code holding the view model reaches the same map
        // model.
        viewModel.mapViewModel = new MapViewModel(mapItemPager, viewModel, viewModel::searchArea);
        mapLayout.setViewModel(viewModel.mapViewModel);
        searchText.setOnClickListener(v -> viewModel.openSearch());
        // A user pull calls refresh; the spinner stops only when refreshing becomes false and the
        // callback below runs.
        refreshLayout.setOnRefreshListener(viewModel::refresh);
        // One callback serves all three fields and ignores which one changed, so the search text,
        // the empty hint and the spinner are always redrawn together.
        Observable.OnPropertyChangedCallback show = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                searchText.setText(viewModel.keyword.get());
                emptyView.setVisibility(viewModel.empty.get() ? View.VISIBLE : View.GONE);
                refreshLayout.setRefreshing(viewModel.refreshing.get());
            }
        };
        viewModel.keyword.addOnPropertyChangedCallback(show);
        viewModel.empty.addOnPropertyChangedCallback(show);
        viewModel.refreshing.addOnPropertyChangedCallback(show);
        // Running it once by hand, with a null sender, applies the current values now, since the
        // callbacks fire only on later changes.
        show.onPropertyChanged(null, 0);
    }
}
