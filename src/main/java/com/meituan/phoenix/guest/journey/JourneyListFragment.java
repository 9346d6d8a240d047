/*
 * Loads the guest's journeys into a pull-to-refresh list. onViewCreated and each pull call load,
 * which requests page 1 with a page size of 100 from JourneyService off the main thread and hands
 * the result, or null on error, to show. show replaces the shared journeys list that the inner
 * Adapter reads, refreshes the rows and toggles the empty view. Tapping a row calls open, which
 * passes the order's id and status to MrnRouter.
 */
package com.meituan.phoenix.guest.journey;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.phoenix.atom.base.BaseFragment;
import com.meituan.android.phoenix.atom.router.MrnRouter;
import com.meituan.android.phoenix.atom.utils.NumberUtils;
import com.meituan.phoenix.PhoenixApplication;
import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.journey.model.JourneyListBean;
import com.meituan.phoenix.guest.journey.model.JourneyListItemBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The signed-in guest's journeys (orders), newest first, from the journey service; pull to
 * refresh. A journey opens its order detail page, the app's guest order page, as the app's
 * downgrade links open it. The order list screen flags it through its arguments
 * ("attachToOrderList" "1"), which shows its own title bar.
 */
public class JourneyListFragment extends BaseFragment {
    /**
     * Shared between show, which replaces its contents, and Adapter, which reads it by position.
     * Change it only on the main thread, and follow each change with a notify.
     */
    public final List<JourneyListItemBean> journeys = new ArrayList<>();
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView list;
    public TextView emptyView;
    private final Adapter adapter = new Adapter();

    public static JourneyListFragment newInstance() {
        return new JourneyListFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.phx_fragment_journey_list, container, false);
        refreshLayout = root.findViewById(R.id.refresh_layout);
        list = root.findViewById(R.id.journey_list);
        emptyView = root.findViewById(R.id.tv_empty);
        // Only the exact string "1" under attachToOrderList shows the toolbar; missing arguments
        // or any other value hide it.
        boolean attached = getArguments() != null && "1".equals(getArguments().getString("attachToOrderList"));
        root.findViewById(R.id.toolbar).setVisibility(attached ? View.VISIBLE : View.GONE);
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this::load);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has assigned refreshLayout, which load uses at once.
        load();
    }

    public void load() {
        // The spinner is turned on before the request and turned off only in show, which both the
        // success and the error path reach.
        refreshLayout.setRefreshing(true);
        HashMap<String, String> params = new HashMap<>();
        // Only page 1 with size 100 is requested; no later page is ever fetched.
        params.put("pageNow", "1");
        params.put("pageSize", "100");
        // The request runs on the io scheduler and results arrive on the main thread, where show
        // touches views; BaseFragment's bindToLifecycle is composed in before subscribing.
        PhoenixApplication.getInstance().component.getRetrofit().create(JourneyService.class).getJourneyListBean(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(this.<JourneyListBean>bindToLifecycle())
                .subscribe(this::show, error -> show(null));
    }

    void show(JourneyListBean bean) {
        refreshLayout.setRefreshing(false);
        // Old rows stay visible during a refresh and are cleared only here; on error or a null
        // list the result is an empty list with the empty view shown.
        journeys.clear();
        if (bean != null && bean.list != null) {
            journeys.addAll(bean.list);
        }
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(journeys.isEmpty() ? View.VISIBLE : View.GONE);
    }

    void open(JourneyListItemBean journey) {
        HashMap<String, String> params = new HashMap<>();
        // Both values are turned into strings with String.valueOf, because the params map holds
        // strings.
        params.put("orderId", String.valueOf(journey.orderId));
        params.put("orderStatus", String.valueOf(journey.userStatus));
        params.put("goBackType", "0");
        params.put("mrn_translucent", "true");
        MrnRouter.openPage(getContext(), "zhenguo", "c-order", "guest-order", params);
    }

    /** Rows: the listing's title and city, the stay, the order's status and amount. */
    class Adapter extends RecyclerView.Adapter<Adapter.Holder> {
        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.phx_listitem_guest_journey, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            JourneyListItemBean journey = journeys.get(position);
            // A journey with no productFlat shows a blank title and city instead of failing.
            holder.title.setText(journey.productFlat == null ? "" : journey.productFlat.title);
            holder.city.setText(journey.productFlat == null ? "" : journey.productFlat.cityName);
            // Dates are joined as given, so checkinDate A and checkoutDate B show as "A - B".
            holder.dates.setText(journey.checkinDate + " - " + journey.checkoutDate);
            holder.status.setText(journey.userStatusMessage);
            // The output of formatPrice gets a ¥ prefix.
            holder.money.setText("¥" + NumberUtils.formatPrice(journey.orderMoney));
            // The listener captures this row's journey and is reset on every bind, so a recycled
            // holder opens the journey it now shows.
            holder.itemView.setOnClickListener(v -> open(journey));
        }

        @Override
        public int getItemCount() {
            return journeys.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final TextView title;
            final TextView city;
            final TextView dates;
            final TextView status;
            final TextView money;

            Holder(View view) {
                super(view);
                title = view.findViewById(R.id.tv_journey_title);
                city = view.findViewById(R.id.tv_journey_city);
                dates = view.findViewById(R.id.tv_journey_dates);
                status = view.findViewById(R.id.tv_journey_status);
                money = view.findViewById(R.id.tv_journey_money);
            }
        }
    }
}
