/*
 * Lists the host's orders of one type in a RecyclerView, fetching them from the server a page at a
 * time. onCreateView resets the paging state and loads the first page, and scrolling to the last
 * row asks for the next one. loadMore allows one request at a time and none once a short page has
 * come back. onPage appends the rows and updates the empty view; onError only clears the request,
 * so a later scroll retries the same page.
 */
package com.meituan.phoenix.host.hostorder.tab.order.all.tab.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.phoenix.atom.common.exception.ApiExceptionParser;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.ToastUtils;
import com.meituan.phoenix.host.R;
import com.meituan.phoenix.host.hostorder.tab.order.model.BaseOrderListInfo;
import com.meituan.phoenix.host.hostorder.tab.order.model.OrderListItemInfo;
import com.meituan.phoenix.host.hostorder.tab.order.service.LandlordOrderService;
import com.meituan.phoenix.host.order.detail.HostOrderDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The host's orders of one type, a page at a time (the next page when the list is scrolled to its
 * end, until a page comes back short); an order opens its detail.
 */
public class OrderListFragment extends Fragment {
    /**
     * A page shorter than this ends paging. If the last page is exactly full, one more request
     * comes back empty before paging stops.
     */
    public static final int PAGE_SIZE = 20;
    private final List<OrderListItemInfo> orders = new ArrayList<>();
    private int type;
    /**
     * Pages loaded so far. The next request asks for pageNow + 1, so the first request is for page
     * 1.
     */
    private int pageNow;
    private boolean hasMore = true;
    /**
     * The request in flight, or null. While it is set, loadMore does nothing.
     */
    private Subscription loading;
    private TextView empty;

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_host_order_list, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Missing user or product info leaves that text empty. The stay line joins the dates
            // and the guest count, as "checkin 至 checkout · 2位".
            OrderListItemInfo order = orders.get(position);
            View row = holder.itemView;
            ((TextView) row.findViewById(R.id.tv_guest_nickname)).setText(order.userInfo == null ? null : order.userInfo.getNickName());
            ((TextView) row.findViewById(R.id.tv_order_status)).setText(order.userStatusMessage);
            ((TextView) row.findViewById(R.id.tv_product_title)).setText(order.productFlat == null ? null : order.productFlat.title);
            ((TextView) row.findViewById(R.id.tv_order_stay)).setText(order.checkinDate + " 至 " + order.checkoutDate + " · " + order.checkinGuests + "位");
            row.setOnClickListener(v -> HostOrderDetailActivity.start(v.getContext(), order.orderId));
        }

        @Override
        public int getItemCount() {
            return orders.size();
        }
    };

    public static OrderListFragment newInstance(int type) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The type comes from the arguments that newInstance stored, so the fragment must be
        // created through it.
        type = getArguments().getInt("type");
        View root = inflater.inflate(R.layout.fragment_host_order_list, container, false);
        empty = root.findViewById(R.id.tv_empty);
        RecyclerView list = root.findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // With no rows, size - 1 is -1, so any scroll calls loadMore. The guard in
                // loadMore keeps that from sending more than one request.
                if (((LinearLayoutManager) view.getLayoutManager()).findLastVisibleItemPosition() >= orders.size() - 1) {
                    loadMore();
                }
            }
        });
        // The fragment's fields outlive its view, so a recreated view starts again from page 1
        // instead of appending to the old rows.
        orders.clear();
        pageNow = 0;
        hasMore = true;
        loadMore();
        return root;
    }

    private void loadMore() {
        if (loading != null || !hasMore) {
            return;
        }
        HashMap<String, String> request = new HashMap<>();
        request.put("type", String.valueOf(type));
        request.put("pageNow", String.valueOf(pageNow + 1));
        request.put("pageSize", String.valueOf(PAGE_SIZE));
        loading = PhoenixAtom.peekInstance().getRetrofit().create(LandlordOrderService.class)
                .getOrderListByType(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPage, this::onError);
    }

    private void onPage(BaseOrderListInfo page) {
        loading = null;
        // This is counted even for an empty page, so the next request asks for the page after it.
        pageNow++;
        int size = page == null || page.list == null ? 0 : page.list.size();
        if (size > 0) {
            int start = orders.size();
            orders.addAll(page.list);
            adapter.notifyItemRangeInserted(start, size);
        }
        // For example, a page of 20 rows keeps paging on, and a page of 7 rows stops it.
        hasMore = size == PAGE_SIZE;
        empty.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void onError(Throwable throwable) {
        // pageNow is left as it was, so the next scroll asks for the same page again.
        loading = null;
        if (getContext() != null) {
            ToastUtils.showShortToast(getContext(), ApiExceptionParser.parse(throwable).message);
        }
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing keeps a late result from reaching the empty text of a view that is already
        // gone.
        if (loading != null) {
            loading.unsubscribe();
            loading = null;
        }
        super.onDestroyView();
    }
}
