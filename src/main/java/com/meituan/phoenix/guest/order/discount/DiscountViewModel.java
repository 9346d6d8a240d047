/*
 * Reads the booking preview and product identifiers from the start intent and builds one campaign
 * query from them. The returned discounts go into the inner adapter. The market type both picks
 * the title and is sent as orderMarketType, so one screen serves host, platform and coupon
 * discounts. refreshing and empty follow each request, with a failure shown as an empty list. Each
 * row tap goes back to select, which returns the item only when it is available.
 */
package com.meituan.phoenix.guest.order.discount;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.phoenix.atom.utils.NumberUtils;
import com.meituan.phoenix.PhoenixApplication;
import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.order.discount.bean.DiscountListBean;
import com.meituan.phoenix.guest.order.discount.bean.DiscountListItemBean;
import com.meituan.phoenix.guest.order.discount.bean.QueryMarketCampaignParam;
import com.meituan.phoenix.guest.order.submit.model.DiscountInfo;
import com.meituan.phoenix.guest.order.submit.model.OrderPreviewInfoBean;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The discounts of one market (the start's market type) that the order being booked may take,
 * asked from the discount service with the order's stay; picking an available one closes the
 * screen with it ("discount_info", RESULT_OK).
 */
public class DiscountViewModel {
    public final DiscountListActivity activity;
    /**
     * Defaults to the coupon type when the start intent has no market type.
     */
    public final int discountType;
    public final ObservableBoolean refreshing = new ObservableBoolean(false);
    public final ObservableBoolean empty = new ObservableBoolean(false);
    public final Adapter adapter = new Adapter();
    /**
     * May be null; then the query goes out without the order id, stay, guest count or the
     * discounts already chosen.
     */
    private final OrderPreviewInfoBean preview;
    private final long productId;
    private final long goodsId;
    private final int goodsNum;
    private final int category;

    public DiscountViewModel(DiscountListActivity activity) {
        this.activity = activity;
        Intent intent = activity.getIntent();
        preview = (OrderPreviewInfoBean) intent.getSerializableExtra("order_preview_bean");
        // Missing extras default to 0, except goodsNum, which defaults to 1.
        productId = intent.getLongExtra("extra_key_discount_product_id", 0);
        goodsId = intent.getLongExtra("extra_key_discount_goods_id", 0);
        goodsNum = intent.getIntExtra("extra_key_discount_goods_num", 1);
        category = intent.getIntExtra("extra_key_product_category", 0);
        discountType = intent.getIntExtra("extra_key_market_type", DiscountInfo.DISCOUNT_TYPE_COUPON);
    }

    /**
     * Host discounts have their own title, both platform types share one, and every other value,
     * the coupon default included, falls to the coupon title.
     */
    public String getTitleName() {
        switch (discountType) {
            case DiscountInfo.DISCOUNT_TYPE_HOST:
                return activity.getString(R.string.phx_discount_title_host);
            case DiscountInfo.DISCOUNT_TYPE_PANDORA:
            case DiscountInfo.DISCOUNT_TYPE_PRIVILEGE:
                return activity.getString(R.string.phx_discount_title_platform);
            default:
                return activity.getString(R.string.phx_discount_title_coupon);
        }
    }

    public void loadData() {
        QueryMarketCampaignParam param = new QueryMarketCampaignParam();
        param.productId = productId;
        param.goodsId = goodsId;
        param.goodsNum = goodsNum;
        param.category = category;
        param.orderMarketType = discountType;
        // Only with a preview does the query carry the stay and the preview's discounts, so the
        // service can weigh the new discount against those already applied.
        if (preview != null) {
            param.orderId = preview.orderId;
            param.checkinDate = preview.checkinDate;
            param.checkoutDate = preview.checkoutDate;
            param.checkinGuests = preview.checkinGuests;
            param.discountInfos = preview.discountInfos;
        }
        // Raised once the query is built and lowered in show whatever the outcome.
        refreshing.set(true);
        PhoenixApplication.getInstance().component.getRetrofit().create(DiscountService.class).getDiscountList(param)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(activity.<DiscountListBean>bindToLifecycle())
                .subscribe(this::show, error -> show(null));
    }

    void show(DiscountListBean bean) {
        refreshing.set(false);
        // The list is cleared before refilling, so a failed reload also wipes rows shown earlier.
        adapter.items.clear();
        if (bean != null && bean.list != null) {
            adapter.items.addAll(bean.list);
        }
        adapter.notifyDataSetChanged();
        // Read after refilling: a null bean, a null list and an empty list all show the empty
        // view.
        empty.set(adapter.items.isEmpty());
    }

    public void select(DiscountListItemBean item) {
        // Unavailable rows still receive taps but do nothing here; the adapter's dimming is their
        // only cue.
        if (!item.available) {
            return;
        }
        // The chosen item travels back to the opener as the "discount_info" extra of the result
        // intent.
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("discount_info", item));
        // finish follows setResult so the opener receives RESULT_OK with the item.
        activity.finish();
    }

    /** Rows: name, description and amount of each discount; unavailable ones are dimmed. */
    public class Adapter extends RecyclerView.Adapter<Adapter.Holder> {
        /**
         * Written by show; since it is public, outside edits need their own notify call.
         */
        public final List<DiscountListItemBean> items = new ArrayList<>();

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.phx_listitem_guest_discount, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            DiscountListItemBean item = items.get(position);
            holder.name.setText(item.discountName);
            holder.desc.setText(item.discountDesc);
            // A null discount shows no amount; otherwise the row reads "-¥" plus NumberUtils'
            // formatting of it, e.g. a value formatted as 20 shows "-¥20".
            holder.amount.setText(item.discount == null ? "" : "-¥" + NumberUtils.formatPrice(item.discount));
            // Alpha is set on every bind, so a recycled view never keeps another row's dimming;
            // 0.4 marks an unavailable discount.
            holder.itemView.setAlpha(item.available ? 1f : 0.4f);
            // Each bind attaches a fresh listener capturing this row's item, and the outer select
            // makes the availability check.
            holder.itemView.setOnClickListener(v -> select(item));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final TextView name;
            final TextView desc;
            final TextView amount;

            Holder(View view) {
                super(view);
                name = view.findViewById(R.id.tv_discount_name);
                desc = view.findViewById(R.id.tv_discount_desc);
                amount = view.findViewById(R.id.tv_discount_amount);
            }
        }
    }
}
