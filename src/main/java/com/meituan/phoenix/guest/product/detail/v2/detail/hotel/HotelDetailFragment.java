/*
 * Shows a hotel's detail from a HotelProductDetailBean carried in the fragment's arguments.
 * onCreateView inflates the hotel layout and reads the bean back. It builds three view models:
 * base info, introduction and rooms. Each is handed to its custom view found by id in the layout.
 */
package com.meituan.phoenix.guest.product.detail.v2.detail.hotel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.phoenix.atom.base.BaseFragment;
import com.meituan.android.phoenix.model.product.detail.HotelProductDetailBean;
import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.product.detail.v2.detail.hotel.information.BaseInfoView;
import com.meituan.phoenix.guest.product.detail.v2.detail.hotel.information.HotelBaseInfoViewModel;
import com.meituan.phoenix.guest.product.detail.v2.detail.hotel.introduce.IntroduceInfoView;
import com.meituan.phoenix.guest.product.detail.v2.detail.hotel.introduce.IntroduceInfoViewModel;
import com.meituan.phoenix.guest.product.detail.v2.detail.hotel.room.RoomFlatInfoView;
import com.meituan.phoenix.guest.product.detail.v2.detail.hotel.room.RoomFlatInfoViewModel;

/**
 * A hotel's detail: its name, star rating, area and times, its own description, then its rooms.
 */
public class HotelDetailFragment extends BaseFragment {
    /**
     * The key under which newInstance stores the bean and onCreateView reads it back.
     */
    private static final String ARG_DETAIL = "hotel_detail";

    /**
     * The bean travels as a Serializable fragment argument, so the framework restores it when the
     * fragment is recreated.
     */
    public static HotelDetailFragment newInstance(HotelProductDetailBean detail) {
        HotelDetailFragment fragment = new HotelDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_DETAIL, detail);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.phx_fragment_product_detail_hotel, container, false);
        // getArguments is assumed to be set; creating the fragment without newInstance leaves it
        // null here.
        HotelProductDetailBean hotel = (HotelProductDetailBean) getArguments().getSerializable(ARG_DETAIL);
        HotelBaseInfoViewModel baseInfo = new HotelBaseInfoViewModel();
        // Base info and introduction get their data before their views bind them, so their fields
        // are already set when binding happens.
        baseInfo.setDetail(hotel);
        ((BaseInfoView) root.findViewById(R.id.detail_base_info)).setViewModel(baseInfo);
        IntroduceInfoViewModel introduce = new IntroduceInfoViewModel();
        introduce.setDetail(hotel);
        ((IntroduceInfoView) root.findViewById(R.id.detail_introduce)).setViewModel(introduce);
        // The rooms view model is handed to its view before setDetail. setDetail's
        // notifyDataSetChanged then reaches an adapter that the view already holds.
        RoomFlatInfoViewModel rooms = new RoomFlatInfoViewModel();
        ((RoomFlatInfoView) root.findViewById(R.id.detail_rooms)).setViewModel(rooms);
        rooms.setDetail(hotel);
        return root;
    }
}
