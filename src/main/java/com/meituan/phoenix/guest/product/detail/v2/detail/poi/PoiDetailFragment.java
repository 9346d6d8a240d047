/*
 * Shows a place's detail from a POIDetailBean carried in the fragment's arguments. It fills the
 * base info at once. The place's room types are fetched from the place service after the rooms
 * view has its view model.
 */
package com.meituan.phoenix.guest.product.detail.v2.detail.poi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.phoenix.atom.base.BaseFragment;
import com.meituan.android.phoenix.model.product.detail.poi.POIDetailBean;
import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.product.detail.v2.detail.poi.information.BaseInfoView;
import com.meituan.phoenix.guest.product.detail.v2.detail.poi.information.PoiBaseInfoViewModel;
import com.meituan.phoenix.guest.product.detail.v2.detail.poi.room.GoodsFlatInfoView;
import com.meituan.phoenix.guest.product.detail.v2.detail.poi.room.GoodsFlatInfoViewModel;

/**
 * A place's detail: its name, brand, address and description, then its room types.
 */
public class PoiDetailFragment extends BaseFragment {
    /**
     * The key under which newInstance stores the bean and onCreateView reads it.
     */
    private static final String ARG_DETAIL = "poi_detail";

    /**
     * The bean is passed as a Serializable argument, so the framework keeps it when the fragment
     * is recreated.
     */
    public static PoiDetailFragment newInstance(POIDetailBean detail) {
        PoiDetailFragment fragment = new PoiDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_DETAIL, detail);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.phx_fragment_product_detail_poi, container, false);
        // getArguments is assumed to be set by newInstance.
        POIDetailBean poi = (POIDetailBean) getArguments().getSerializable(ARG_DETAIL);
        PoiBaseInfoViewModel baseInfo = new PoiBaseInfoViewModel();
        baseInfo.setDetail(poi);
        ((BaseInfoView) root.findViewById(R.id.detail_base_info)).setViewModel(baseInfo);
        // The goods view model goes to its view before load starts, so the view is bound when the
        // response lands.
        GoodsFlatInfoViewModel goods = new GoodsFlatInfoViewModel();
        ((GoodsFlatInfoView) root.findViewById(R.id.detail_rooms)).setViewModel(goods);
        goods.load(poi);
        return root;
    }
}
