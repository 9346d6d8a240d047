/*
 * Keeps the condition filter's state in currentCondition, which the price range and the option
 * adapters edit in place, while start holds the list's whole filter and is only read. init reads
 * the starting filter from the intent, shows its conditions, asks for the city's facilities, then
 * counts. Every edit, whether a price slide, an option tap or a clear, reruns count. count merges
 * the conditions into a copy of start and replaces any request still running. confirm posts a copy
 * of the conditions only and closes the view.
 */
package com.meituan.phoenix.guest.product.list.filter.codition.v2;

import com.meituan.robust.ChangeQuickRedirect;
import android.databinding.ObservableField;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kelin.mvvmlight.command.ReplyCommand;
import com.meituan.android.phoenix.atom.base.BaseActivity;
import com.meituan.android.phoenix.atom.messenger.Messenger;
import com.meituan.android.phoenix.model.product.detail.FilterParameter;
import com.meituan.phoenix.PhoenixApplication;
import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.product.list.ProductListService;
import com.meituan.phoenix.guest.product.list.filter.codition.bean.ProductListCountBean;
import com.meituan.phoenix.guest.product.list.filter.codition.bean.ServiceFacilityItem;
import com.meituan.phoenix.guest.product.list.filter.codition.view.PhxRangeSeekBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The condition filter's conditions, started from the list's filter: the nightly price range, the
 * rent type (0 a whole home, 1 a room), the least guests, the bedrooms, the city's facilities (as
 * the search service lists them) and product types. Each change asks the search how many listings
 * match; confirming hands the conditions to the list (resultKey), clearing drops them all.
 */
public class ConditionFilterPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /** Posted on leaving: whether any condition is set. */
    public static final String eventKey = "token_condition_filter_set";
    /** Posted on confirming: the conditions (a FilterParameter). */
    public static final String resultKey = "token_condition_filter_result";
    /** The price steps in yuan; the last is no upper limit. */
    static final int[] PRICES = {0, 100, 200, 300, 500, 800, -1};
    /**
     * Kept as the concrete activity because init and count cast it to BaseActivity for
     * bindToLifecycle, and showCondition reaches its binding.
     */
    public final ConditionFilterActivity view;
    /**
     * Adapters read this through picked() on every bind and write it in toggle. clear and init
     * replace the whole object, so nothing may keep an old reference to it. Prices are PRICES
     * steps times 100, and maxPrice -1 means no upper limit.
     */
    public FilterParameter currentCondition = new FilterParameter();
    /**
     * Stays an empty FilterParameter when the intent has no start filter. Its cityId is then null
     * and no facilities are asked for.
     */
    private FilterParameter start = new FilterParameter();
    public final ObservableField<String> countText = new ObservableField<>("");
    public final PhxRangeSeekBar.RangeModel priceRange = new PhxRangeSeekBar.RangeModel();
    public final OptionAdapter rentTypes = new OptionAdapter(false);
    /**
     * Only guests is single-pick, because the condition holds one least-guest number; the other
     * adapters allow several picks.
     */
    public final OptionAdapter guests = new OptionAdapter(true);
    public final OptionAdapter rooms = new OptionAdapter(false);
    public final OptionAdapter facilities = new OptionAdapter(false);
    public final OptionAdapter productTypes = new OptionAdapter(false);
    public final ReplyCommand clearAction = new ReplyCommand(this::clear);
    public final ReplyCommand confirmAction = new ReplyCommand(this::confirm);
    /**
     * The last count request. It is unsubscribed before the next one starts, so a slow older reply
     * cannot overwrite countText.
     */
    private Subscription counting;

    public ConditionFilterPresenter(ConditionFilterActivity view) {
        this.view = view;
        rentTypes.set(Arrays.asList(new Option(0, "整套房子"), new Option(1, "独立单间")));
        guests.set(Arrays.asList(new Option(1, "1人"), new Option(2, "2人"), new Option(3, "3人"), new Option(4, "4人"), new Option(5, "5人"), new Option(6, "6人及以上")));
        rooms.set(Arrays.asList(new Option(1, "1居"), new Option(2, "2居"), new Option(3, "3居"), new Option(4, "4居及以上")));
        priceRange.labels = new ArrayList<>();
        for (int price : PRICES) {
            priceRange.labels.add(price < 0 ? "不限" : "¥" + price);
        }
        // min and max are indexes into PRICES. For example, min 1 and max 4 give minPrice 10000
        // and maxPrice 50000, while max 6 lands on the -1 step and gives maxPrice -1.
        priceRange.rangeChangeListener = (bar, min, max) -> {
            currentCondition.minPrice = PRICES[min] * 100;
            currentCondition.maxPrice = PRICES[max] < 0 ? -1 : PRICES[max] * 100;
            count();
        };
    }

    /** The list's filter as the start; its conditions shown picked; the city's facilities asked for. */
    public void init() {
        FilterParameter given = (FilterParameter) view.getIntent().getSerializableExtra("extra_key_start_param");
        if (given != null) {
            start = given;
            // Only the conditions are copied, with fresh lists, so later edits never change start.
            currentCondition = toFilterParameter(given);
        }
        showCondition();
        // Without a city no facility request is made, and the facility adapter keeps no options.
        if (start.cityId != null) {
            service().getServiceFacilityList(String.valueOf(start.cityId))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .compose(((BaseActivity) view).<List<ServiceFacilityItem>>bindToLifecycle())
                    .subscribe(items -> {
                        List<Option> options = new ArrayList<>();
                        // A null reply counts as no facilities, and an error also empties the
                        // adapter.
                        for (ServiceFacilityItem item : items == null ? new ArrayList<ServiceFacilityItem>() : items) {
                            options.add(new Option(item.id, item.value));
                        }
                        facilities.set(options);
                    }, error -> facilities.set(new ArrayList<>()));
        }
        // Runs after showCondition, so the count matches the conditions the screen starts with.
        count();
    }

    private void showCondition() {
        // Defaults to the full range, from the first step to the no-limit step, whenever a stored
        // price matches no step.
        int min = 0;
        int max = PRICES.length - 1;
        for (int i = 0; i < PRICES.length; i++) {
            if (currentCondition.minPrice != null && PRICES[i] * 100 == currentCondition.minPrice) {
                min = i;
            }
            // The PRICES[i] >= 0 guard keeps the no-limit step from ever matching, so maxPrice -1
            // falls back to the last index. For example, maxPrice 30000 maps to index 3.
            if (currentCondition.maxPrice != null && PRICES[i] >= 0 && PRICES[i] * 100 == currentCondition.maxPrice) {
                max = i;
            }
        }
        priceRange.minIndex = min;
        priceRange.maxIndex = max;
        // Rebinds the seek bar so it redraws at the new indexes.
        view.binding.priceSeekBar.setViewModel(priceRange);
        rentTypes.notifyDataSetChanged();
        guests.notifyDataSetChanged();
        rooms.notifyDataSetChanged();
        facilities.notifyDataSetChanged();
        productTypes.notifyDataSetChanged();
    }

    /** Only the conditions of a filter (the rest is the list's). */
    public FilterParameter toFilterParameter(FilterParameter condition) {
        FilterParameter out = new FilterParameter();
        if (condition == null) {
            // A null input gives null, so count and confirm depend on currentCondition never being
            // null. Neither init nor clear ever sets it to null.
            return null;
        }
        out.minPrice = condition.minPrice;
        out.maxPrice = condition.maxPrice;
        out.minCheckInNumber = condition.minCheckInNumber;
        // The lists are copied, so the posted result, start and the edited condition share no
        // list.
        out.rentTypeList = condition.rentTypeList == null ? null : new ArrayList<>(condition.rentTypeList);
        out.layoutRoomList = condition.layoutRoomList == null ? null : new ArrayList<>(condition.layoutRoomList);
        out.productTypeList = condition.productTypeList == null ? null : new ArrayList<>(condition.productTypeList);
        out.facilities = condition.facilities == null ? null : new ArrayList<>(condition.facilities);
        return out;
    }

    /** How many listings the list's filter with these conditions finds. */
    private void count() {
        if (counting != null) {
            counting.unsubscribe();
        }
        // A Gson round trip gives a separate object holding start's serialized fields. Setting the
        // conditions on query therefore leaves start unchanged.
        FilterParameter query = (FilterParameter) copy(start);
        FilterParameter conditions = toFilterParameter(currentCondition);
        query.minPrice = conditions.minPrice;
        query.maxPrice = conditions.maxPrice;
        query.minCheckInNumber = conditions.minCheckInNumber;
        query.rentTypeList = conditions.rentTypeList;
        query.layoutRoomList = conditions.layoutRoomList;
        query.productTypeList = conditions.productTypeList;
        query.facilities = conditions.facilities;
        // bindToLifecycle ties the request to the activity's lifecycle.
        counting = service().getProductListCountBySearch(query)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(((BaseActivity) view).<ProductListCountBean>bindToLifecycle())
                .subscribe(bean -> countText.set(bean == null ? "" : bean.countDesc), error -> countText.set(""));
    }

    private static Object copy(FilterParameter filter) {
        com.google.gson.Gson gson = new com.google.gson.Gson();
        return gson.fromJson(gson.toJson(filter), FilterParameter.class);
    }

    private void clear() {
        // A fresh FilterParameter leaves every condition null but keeps start, so the count covers
        // the list's filter alone. showCondition then resets the slider to its full range and
        // redraws every pick.
        currentCondition = new FilterParameter();
        showCondition();
        count();
    }

    private void confirm() {
        // The list receives a copy of the conditions only, never start's other fields.
        Messenger.getInstance().post(toFilterParameter(currentCondition), resultKey);
        view.close();
    }

    private ProductListService service() {
        // A new service is created from the app's Retrofit on each call.
        return PhoenixApplication.getInstance().component.getRetrofit().create(ProductListService.class);
    }

    /** An option of a condition: its code and its name. */
    static final class Option {
        /**
         * A long, so it can hold the Long codes of facilities as well as the Integer codes of the
         * other conditions.
         */
        final long code;
        final String name;

        Option(long code, String name) {
            this.code = code;
            this.name = name;
        }
    }

    /** A condition's options; a tap picks or drops one (one only where single). */
    public final class OptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final boolean single;
        private final List<Option> options = new ArrayList<>();

        OptionAdapter(boolean single) {
            this.single = single;
        }

        void set(List<Option> list) {
            options.clear();
            options.addAll(list);
            notifyDataSetChanged();
        }

        /**
         * Rebuilt from currentCondition on every call instead of being stored. guests reads its
         * single minCheckInNumber, and the others read their own list. Integer and Long lists both
         * widen to long, so contains(option.code) compares boxed Longs.
         */
        private List<Long> picked() {
            List<Long> codes = new ArrayList<>();
            if (this == guests && currentCondition.minCheckInNumber != null) {
                codes.add((long) currentCondition.minCheckInNumber);
            }
            List<? extends Number> list = this == rentTypes ? currentCondition.rentTypeList : this == rooms ? currentCondition.layoutRoomList
                    : this == facilities ? currentCondition.facilities : this == productTypes ? currentCondition.productTypeList : null;
            if (list != null) {
                for (Number code : list) {
                    codes.add(code.longValue());
                }
            }
            return codes;
        }

        private void toggle(Option option) {
            List<Long> codes = picked();
            // option.code is boxed to a Long, so this removes by value, not by index. For example,
            // with guests at 2, tapping 3 fails to remove, the single pick clears 2 and adds 3,
            // and minCheckInNumber becomes 3. Tapping 3 again removes it and sets the condition to
            // null.
            if (!codes.remove(option.code)) {
                if (single) {
                    codes.clear();
                }
                codes.add(option.code);
            }
            // Rent types, rooms and guests are stored as Integer, facilities and product types as
            // Long. An empty pick is stored as null, so an unset condition is always null and
            // never an empty list.
            ArrayList<Integer> ints = new ArrayList<>();
            ArrayList<Long> longs = new ArrayList<>(codes);
            for (Long code : codes) {
                ints.add(code.intValue());
            }
            if (this == guests) {
                currentCondition.minCheckInNumber = ints.isEmpty() ? null : ints.get(0);
            } else if (this == rentTypes) {
                currentCondition.rentTypeList = ints.isEmpty() ? null : ints;
            } else if (this == rooms) {
                currentCondition.layoutRoomList = ints.isEmpty() ? null : ints;
            } else if (this == facilities) {
                currentCondition.facilities = longs.isEmpty() ? null : longs;
            } else {
                currentCondition.productTypeList = longs.isEmpty() ? null : longs;
            }
            // Rebinds every row, so a single-pick adapter also clears the highlight on the option
            // it just dropped.
            notifyDataSetChanged();
            count();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.phx_listitem_product_list_tag, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final Option option = options.get(position);
            TextView view = (TextView) holder.itemView;
            view.setText(option.name);
            // Picked state is recomputed for each row from currentCondition, so it also follows
            // clear and init.
            view.setSelected(picked().contains(option.code));
            view.setOnClickListener(v -> toggle(option));
        }

        @Override
        public int getItemCount() {
            return options.size();
        }
    }
}
