/*
 * Fetches a place's room types from the place service and lists them. load posts the place id.
 * show replaces the goods list, and the inline adapter binds each item with the shared bindRow. A
 * tap on a row opens that listing's detail through the router.
 */
package com.meituan.phoenix.guest.product.detail.v2.detail.poi.room;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.meituan.android.phoenix.atom.router.UriRouter;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.NumberUtils;
import com.meituan.android.phoenix.model.product.detail.poi.POIDetailBean;
import com.meituan.android.phoenix.model.product.detail.poi.POIService;
import com.meituan.android.phoenix.model.product.detail.poi.PoiGoodsFlat;
import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.product.detail.v2.detail.hotel.room.RoomFlatInfoViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A place's room types (its listings, from the place service), a row each; a row opens that
 * listing's detail.
 */
public class GoodsFlatInfoViewModel {
    /**
     * Set by the view; nothing here reads it.
     */
    public GoodsFlatInfoView view;
    public final List<PoiGoodsFlat> goods = new ArrayList<>();
    /**
     * The adapter reads goods directly, so goods is changed only in show, followed by
     * notifyDataSetChanged.
     */
    public final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.phx_listitem_product_detail_room, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final PoiGoodsFlat item = goods.get(position);
            // Each row shows title, guest capacity as "宜住N人" and the formatted price; for
            // maxGuestNumber 3 the middle text is "宜住3人".
            RoomFlatInfoViewModel.bindRow(holder.itemView, item.title, "宜住" + item.maxGuestNumber + "人", "¥" + NumberUtils.formatPrice(item.price));
            // The handler captures this row's item, so the tap opens the listing bound here, by
            // its productId.
            holder.itemView.setOnClickListener(v -> {
                HashMap<String, String> params = new HashMap<>();
                params.put("productId", String.valueOf(item.productId));
                UriRouter.openPage(v.getContext(), "product/detail", params);
            });
        }

        @Override
        public int getItemCount() {
            return goods.size();
        }
    };

    public void load(POIDetailBean poi) {
        HashMap<String, String> body = new HashMap<>();
        // The request body carries only the place id, as a string.
        body.put("phxPoiId", String.valueOf(poi.phxPoiId));
        PhoenixAtom.peekInstance().getRetrofit().create(POIService.class).getPOIGoodsList(body, null)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::show, error -> show(Collections.emptyList()));
    }

    /**
     * A null list empties the rows as well.
     */
    void show(List<PoiGoodsFlat> list) {
        goods.clear();
        if (list != null) {
            goods.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }
}
