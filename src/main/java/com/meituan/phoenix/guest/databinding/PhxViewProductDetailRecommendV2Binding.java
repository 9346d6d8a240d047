/*
 * Hands a RecommendViewModel's two adapters to two recycler views: the constructor gives each list
 * a vertical LinearLayoutManager, and setViewModel attaches the brand and common adapters. No
 * observables are registered, so changes to the rows reach the lists only through the adapters
 * themselves.
 */
package com.meituan.phoenix.guest.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.product.detail.v2.detail.general.v2.recommend.RecommendViewModel;

/** Binding of layout phx_view_product_detail_recommend_v2: the brand's and the city's recommended listings. */
public class PhxViewProductDetailRecommendV2Binding extends ViewDataBinding {
    public final RecyclerView brandRecyclerView;
    public final RecyclerView commonRecyclerView;

    public PhxViewProductDetailRecommendV2Binding(View root) {
        super(root);
        brandRecyclerView = root.findViewById(R.id.brand_recycler_view);
        commonRecyclerView = root.findViewById(R.id.common_recycler_view);
        // A RecyclerView lays out nothing without a layout manager; LinearLayoutManager's default
        // orientation is vertical.
        brandRecyclerView.setLayoutManager(new LinearLayoutManager(root.getContext()));
        commonRecyclerView.setLayoutManager(new LinearLayoutManager(root.getContext()));
    }

    public void setViewModel(RecommendViewModel viewModel) {
        brandRecyclerView.setAdapter(viewModel.brandAdapter);
        commonRecyclerView.setAdapter(viewModel.commonAdapter);
    }
}
