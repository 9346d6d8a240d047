/*
 * Holds the product list's search in one FilterParameter and runs it again whenever part of it
 * changes. City changes arrive through the Messenger and reset the city's tags and landmark. The
 * filter bar's panels, the tag row, the search screen, date broadcasts, condition filter results
 * and map area searches each write their part of the filter, then call refresh or load. load sends
 * the filter to the list service, cancels any request still running, and feeds the page to the
 * list adapter and the map result. start must run first, and onDestroy unregisters the listeners
 * and cancels the request.
 */
package com.meituan.phoenix.guest.product.list;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.phoenix.atom.base.BaseActivity;
import com.meituan.android.phoenix.atom.common.date.CheckInOutDateController;
import com.meituan.android.phoenix.atom.common.glide.ImageLoader;
import com.meituan.android.phoenix.atom.messenger.Messenger;
import com.meituan.android.phoenix.atom.router.UriRouter;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.CoordinateUtils;
import com.meituan.android.phoenix.atom.utils.NumberUtils;
import com.meituan.android.phoenix.model.product.detail.FilterParameter;
import com.meituan.android.phoenix.model.product.detail.ProductBean;
import com.meituan.phoenix.PhoenixApplication;
import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.product.list.filter.FilterController;
import com.meituan.phoenix.guest.product.list.filter.TopFilterViewModel;
import com.meituan.phoenix.guest.product.list.filter.codition.v2.ConditionFilterActivity;
import com.meituan.phoenix.guest.product.list.filter.codition.v2.ConditionFilterPresenter;
import com.meituan.phoenix.guest.product.list.filter.location.LocationFilterModel;
import com.meituan.phoenix.guest.product.list.filter.location.model.LandmarkInfoBean;
import com.meituan.phoenix.guest.product.list.filter.location.service.LocationService;
import com.meituan.phoenix.guest.product.list.filter.sort.SortFilterModel;
import com.meituan.phoenix.guest.product.list.filter.tag.TagFilterModel;
import com.meituan.phoenix.guest.product.list.filter.tag.bean.ExpandTagOpenCloseStatus;
import com.meituan.phoenix.guest.product.list.filter.tag.bean.NewFilterTagInfo;
import com.meituan.phoenix.guest.product.list.filter.tag.bean.TagExpandItem;
import com.meituan.phoenix.guest.product.list.filter.tag.bean.TagItem;
import com.meituan.phoenix.guest.product.list.map.MapViewModel;
import com.meituan.phoenix.guest.product.list.map.ProductSearchResult;
import com.meituan.phoenix.guest.product.list.search.ProductSearchActivity;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The product list's state: the search's filter (city, keyword, stay, location, order, tags and the
 * condition filter's conditions), its listings a page at a time, the tags of the city, the filter
 * bar's panels and the map of the listings. Every change of the filter searches again from its first
 * page.
 */
public class ProductListViewModel implements ProductListContract.ViewModel, FilterController {
    /**
     * Request code for the search screen, matched again in onActivityResult.
     */
    public static final int REQUEST_SEARCH = 1001;
    /**
     * Also the last-page threshold: a page with fewer rows than this means there is no next page.
     */
    private static final int PAGE_SIZE = 20;
    public final ProductListContract.Screen screen;
    public final BaseActivity activity;
    /**
     * The single search request. Each handler changes its fields in place and the next load sends
     * it as is, so a value stays until something clears it.
     */
    public final FilterParameter filter = new FilterParameter();
    public final ObservableField<String> keyword = new ObservableField<>("");
    public final ObservableBoolean empty = new ObservableBoolean(false);
    public final ObservableBoolean refreshing = new ObservableBoolean(false);
    public final ProductAdapter adapter = new ProductAdapter();
    public final TagAdapter tagAdapter = new TagAdapter();
    public final TopFilterViewModel topFilter;
    /**
     * Set from outside; while null, map updates are skipped, but the result is still kept for
     * switchShowMode.
     */
    public MapViewModel mapViewModel;
    private final LocationFilterModel locationModel = new LocationFilterModel();
    private final SortFilterModel sortModel = new SortFilterModel();
    /**
     * Ids of the plain tags toggled on in the tag row; cleared when the city changes.
     */
    private final ArrayList<Long> normalTagIds = new ArrayList<>();
    /**
     * One TagFilterModel per expandable tag name. It is created on first bind and kept, so picks
     * survive rebinding; it is cleared when the city changes.
     */
    private final HashMap<String, TagFilterModel> expandTags = new HashMap<>();
    /** The city's facility tags, and the facilities that the condition filter picked. */
    private TagExpandItem facilitiesItem;
    private ArrayList<Long> conditionFacilities;
    /** The panel to open once the app bar is expanded: 1 location, 2 sort. */
    private int pendingPanel;
    /**
     * 0 for the list and 1 for the map, as switchShowMode sets it; only map mode pushes results to
     * the map.
     */
    private int showMode;
    /**
     * True when the last page came back full, which is what allows loadMore.
     */
    private boolean hasMore;
    /**
     * The running list request, kept so that a newer load or onDestroy can cancel it.
     */
    private Subscription request;
    /**
     * The last snapshot of listings and map center, rebuilt after each page and shown when the map
     * is switched on.
     */
    private ProductSearchResult result = new ProductSearchResult();

    public ProductListViewModel(ProductListContract.Screen screen) {
        this.screen = screen;
        // The screen's host context is cast to BaseActivity, whose bindToLifecycle every request
        // here uses.
        this.activity = (BaseActivity) screen.getHostContext();
        // Location taps open panel 1 and sort taps panel 2. The condition button opens the
        // condition filter screen with the current filter.
        topFilter = new TopFilterViewModel(() -> openPanel(1), () -> openPanel(2),
                () -> ConditionFilterActivity.start(activity, filter));
        locationModel.onPick = this::onLandmarkPicked;
        // A sort pick writes the sort type and its title, then searches again from the first page.
        sortModel.onPick = item -> {
            filter.sortType = item.type;
            topFilter.sortTitle.set(item.title);
            refresh();
        };
    }

    @Override
    public void start() {
        // A queryString in the launching Uri becomes the starting keyword.
        Uri data = screen.getHostIntent().getData();
        if (data != null && !TextUtils.isEmpty(data.getQueryParameter("queryString"))) {
            keyword.set(data.getQueryParameter("queryString"));
        }
        filter.pageSize = PAGE_SIZE;
        // An empty keyword is sent as null, so the search carries no query string.
        filter.queryString = TextUtils.isEmpty(keyword.get()) ? null : keyword.get();
        String checkIn = CheckInOutDateController.getInstance().getCheckInDate();
        String checkOut = CheckInOutDateController.getInstance().getCheckOutDate();
        // Stored dates are copied in, and empty ones are sent as null.
        filter.dateBegin = TextUtils.isEmpty(checkIn) ? null : checkIn;
        filter.dateEnd = TextUtils.isEmpty(checkOut) ? null : checkOut;
        // City changes rerun onCityChanged; condition results go to onConditions; the
        // condition-set flag goes straight to the top filter bar.
        Messenger.getInstance().register(this, "CITYTOKEN_CITY_CHANGED", this::onCityChanged);
        Messenger.getInstance().subscribe(this, ConditionFilterPresenter.resultKey, FilterParameter.class, this::onConditions);
        Messenger.getInstance().subscribe(this, ConditionFilterPresenter.eventKey, Boolean.class, topFilter.conditionSet::set);
        // Runs the first search; nothing is loaded before start.
        onCityChanged();
    }

    /** A new city: its name, landmarks and tags, and its listings with the city's filters cleared. */
    private void onCityChanged() {
        // The city id comes from the city manager and is cast to int for the filter.
        filter.cityId = (int) PhoenixAtom.peekInstance().getCityManager().getCityId();
        screen.setLocateText(PhoenixAtom.peekInstance().getCityManager().getCityName());
        // The landmark, tags and facilities are cleared before onLandmarkPicked(null). That call
        // clears location and map area and refreshes, so the new city's first page carries none of
        // the old city's filters.
        locationModel.picked = null;
        normalTagIds.clear();
        expandTags.clear();
        filter.tagIds = null;
        filter.facilities = null;
        onLandmarkPicked(null);
        // Only after that search starts are the new city's landmarks and tags fetched.
        loadCityFilters();
    }

    private void loadCityFilters() {
        PhoenixApplication.getInstance().component.getRetrofit().create(LocationService.class).getLocationInfo(filter.cityId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(activity.<com.meituan.phoenix.guest.product.list.filter.location.model.LocationInfoBean>bindToLifecycle())
                .subscribe(info -> {
                    // Landmarks are replaced on success; an error leaves the location panel with
                    // none.
                    locationModel.landmarks.clear();
                    if (info != null && info.landmarkInfoList != null) {
                        locationModel.landmarks.addAll(info.landmarkInfoList);
                    }
                }, error -> locationModel.landmarks.clear());
        // The city's tags feed the tag row; an error empties it through setTags(null).
        service().getNewFilterTagList(String.valueOf(filter.cityId))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(activity.<NewFilterTagInfo>bindToLifecycle())
                .subscribe(tagAdapter::setTags, error -> tagAdapter.setTags(null));
    }

    /**
     * The service is created from the application's Retrofit on each call.
     */
    private ProductListService service() {
        return PhoenixApplication.getInstance().component.getRetrofit().create(ProductListService.class);
    }

    @Override
    public void refresh() {
        // Every refresh restarts at page 1 and expands the app bar before loading.
        filter.pageNow = 1;
        screen.expandAppBar(true);
        load();
    }

    /** The next page, once the list has been scrolled to its end. */
    public void loadMore() {
        // A next page is asked for only when the last page was full and no request is running. A
        // finished Rx subscription counts as unsubscribed.
        if (hasMore && (request == null || request.isUnsubscribed())) {
            // pageNow 1 becomes 2, and a null pageNow also becomes 2.
            filter.pageNow = filter.pageNow == null ? 2 : filter.pageNow + 1;
            load();
        }
    }

    private void load() {
        // The old request is cancelled, so the response of an older search cannot land after a
        // newer one.
        if (request != null) {
            request.unsubscribe();
        }
        refreshing.set(true);
        // Whether this is the first page is fixed before the request, so the response knows
        // whether to replace or append.
        final boolean firstPage = filter.pageNow == null || filter.pageNow <= 1;
        request = service().getProductListBySearch(filter)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(activity.<ProductListBean>bindToLifecycle())
                .subscribe(bean -> {
                    refreshing.set(false);
                    // A null response or list is treated as an empty page.
                    List<ProductBean> page = bean == null || bean.list == null ? new ArrayList<>() : bean.list;
                    // A page of 20 rows allows another loadMore; a page of 13 ends paging.
                    hasMore = page.size() >= PAGE_SIZE;
                    adapter.show(page, !firstPage);
                    // Empty is judged on the whole list, so an empty later page does not show the
                    // empty state.
                    empty.set(adapter.products.isEmpty());
                    // Fit is true only for the first page of a search without a map area.
                    showOnMap(bean, firstPage && filter.mapLatitudeWidth == null);
                }, error -> {
                    refreshing.set(false);
                    // A failed first page clears the list and shows the empty state.
                    if (firstPage) {
                        adapter.show(new ArrayList<>(), false);
                        empty.set(true);
                    } else {
                        // A failed later page steps pageNow back. If page 3 fails, pageNow returns
                        // to 2 and the next loadMore asks for page 3 again.
                        filter.pageNow = filter.pageNow - 1;
                    }
                });
    }

    private void showOnMap(ProductListBean bean, boolean fit) {
        // A fresh result each time, holding every row loaded so far, not just the last page.
        result = new ProductSearchResult();
        result.products.addAll(adapter.products);
        if (bean != null && bean.mapInfo != null) {
            result.location = new LatLng(CoordinateUtils.toDouble(bean.mapInfo.centerLatitude), CoordinateUtils.toDouble(bean.mapInfo.centerLongitude));
        } else {
            result.location = new LatLng(0, 0);
        }
        // The map is updated only in map mode with a map model set; otherwise the result just
        // waits for switchShowMode.
        if (showMode == 1 && mapViewModel != null) {
            mapViewModel.show(result, !fit);
            // The picked landmark is marked again after each show.
            if (locationModel.picked != null) {
                mapViewModel.mapProductView.addLandmarkMarker(locationModel.picked.name, locationModel.picked.latitude, locationModel.picked.longitude);
            }
        }
    }

    /** A search of the area that the map shows, in place of the city's location filter. */
    public void searchArea(LatLng center, int longitudeSpan, int latitudeSpan, int radius) {
        // The map center is stored as micro-degree ints, beside the spans as given.
        filter.mapCenterLatitude = CoordinateUtils.toMicroDegreeInt(center.latitude);
        filter.mapCenterLongitude = CoordinateUtils.toMicroDegreeInt(center.longitude);
        filter.mapLongitudeWidth = longitudeSpan;
        filter.mapLatitudeWidth = latitudeSpan;
        // searchMode 1 marks an area search; clearArea sets it and the four area fields back to
        // null.
        filter.searchMode = 1;
        filter.pageNow = 1;
        // Loads from page 1 but, unlike refresh, does not expand the app bar.
        load();
    }

    private void clearArea() {
        filter.mapCenterLatitude = null;
        filter.mapCenterLongitude = null;
        filter.mapLongitudeWidth = null;
        filter.mapLatitudeWidth = null;
        filter.searchMode = null;
    }

    private void onLandmarkPicked(LandmarkInfoBean landmark) {
        // Any landmark pick or clear drops the map area search first.
        clearArea();
        if (landmark == null) {
            filter.locationName = null;
            filter.locationLatitude = null;
            filter.locationLongitude = null;
            filter.locationType = null;
            filter.locationRadius = null;
            topFilter.locationTitle.set("位置");
        } else {
            filter.locationName = landmark.name;
            filter.locationLatitude = landmark.latitude;
            filter.locationLongitude = landmark.longitude;
            filter.locationType = landmark.type;
            // Each landmark is searched with a fixed radius of 3000.
            filter.locationRadius = 3000;
            topFilter.locationTitle.set(landmark.name);
        }
        refresh();
    }

    /** The condition filter's conditions, as its screen hands them back. */
    private void onConditions(FilterParameter conditions) {
        // Only these condition fields are copied. Facilities are kept apart so that applyTags can
        // merge them with the tag facilities.
        filter.minPrice = conditions.minPrice;
        filter.maxPrice = conditions.maxPrice;
        filter.minCheckInNumber = conditions.minCheckInNumber;
        filter.rentTypeList = conditions.rentTypeList;
        filter.layoutRoomList = conditions.layoutRoomList;
        filter.productTypeList = conditions.productTypeList;
        conditionFacilities = conditions.facilities;
        // applyTags rebuilds tag ids and facilities and then refreshes, so a condition result is
        // one new search.
        applyTags();
    }

    private void openPanel(int panel) {
        // The panel is remembered, the location panel is closed and the filter is expanded. The
        // panel itself opens when the app bar reports EXPANDED.
        pendingPanel = panel;
        screen.toggleLocationFilter(false, locationModel);
        screen.toggleExpandFilter(true, this);
    }

    @Override
    public void onAppBarStateChanged(AppBarStateChangeListener.State state) {
        if (state == AppBarStateChangeListener.State.EXPANDED) {
            // With pendingPanel 2 the sort panel opens. The reset to 0 keeps later expansions from
            // opening it again.
            if (pendingPanel == 1) {
                screen.toggleLocationFilter(true, locationModel);
            } else if (pendingPanel == 2) {
                screen.toggleSortFilter(true, sortModel);
            }
            pendingPanel = 0;
        }
    }

    /** The search screen, for the city and the keyword. */
    public void openSearch() {
        Intent intent = new Intent(activity, ProductSearchActivity.class);
        // A null city id is sent to the search screen as 0.
        intent.putExtra("key_extra_city_id", filter.cityId == null ? 0 : filter.cityId);
        intent.putExtra("key_extra_search_word", keyword.get());
        activity.startActivityForResult(intent, REQUEST_SEARCH);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful search result with data changes the keyword; a cancel leaves it as it
        // was.
        if (requestCode == REQUEST_SEARCH && resultCode == Activity.RESULT_OK && data != null) {
            String word = data.getStringExtra("key_extra_search_word");
            // A null word shows as an empty keyword and is sent as a null query.
            keyword.set(word == null ? "" : word);
            filter.queryString = TextUtils.isEmpty(word) ? null : word;
            screen.sendFilterDataBroadcast(keyword.get(), "list", "native");
            refresh();
        }
    }

    @Override
    public void onDateChanged(Intent intent) {
        try {
            // A missing or unparsable data extra throws and is caught, so neither the filter nor
            // the list changes.
            JSONObject dates = new JSONObject(intent.getStringExtra("data"));
            // optString gives "" for a missing key, so an absent date is sent as null.
            filter.dateBegin = TextUtils.isEmpty(dates.optString("dateBegin")) ? null : dates.optString("dateBegin");
            filter.dateEnd = TextUtils.isEmpty(dates.optString("dateEnd")) ? null : dates.optString("dateEnd");
            refresh();
        } catch (Exception ignored) {
            // a broadcast without dates changes nothing
        }
    }

    @Override
    public void switchShowMode(int mode) {
        showMode = mode;
        if (mode == 1 && mapViewModel != null) {
            // Map mode shows the kept result with false as its second argument, without searching
            // again.
            mapViewModel.show(result, false);
        } else if (mode == 0 && filter.mapLatitudeWidth != null) {
            // Going back to the list after an area search clears the area and searches the whole
            // city again.
            clearArea();
            refresh();
        }
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onDestroy() {
        // Unregisters every Messenger listener registered in start and cancels any running list
        // request.
        Messenger.getInstance().unregister(this);
        if (request != null) {
            request.unsubscribe();
        }
    }

    /** Fills a listing's row or card: cover, title, what and where, and the nightly price. */
    public void bindProduct(View row, final ProductBean product) {
        ((TextView) row.findViewById(R.id.tv_product_title)).setText(product.title);
        // A layout "A" and location "B" give "A · B"; a location alone gives "B"; neither gives
        // "".
        String desc = TextUtils.isEmpty(product.rentLayoutDesc) ? "" : product.rentLayoutDesc;
        if (!TextUtils.isEmpty(product.locationDesc)) {
            desc = TextUtils.isEmpty(desc) ? product.locationDesc : desc + " · " + product.locationDesc;
        }
        ((TextView) row.findViewById(R.id.tv_product_desc)).setText(desc);
        ((TextView) row.findViewById(R.id.tv_product_price)).setText("¥" + NumberUtils.formatPrice(product.price));
        // A cover is loaded only when the listing has a URL.
        if (!TextUtils.isEmpty(product.coverImage)) {
            ImageLoader.loadImage(row.getContext(), product.coverImage, (ImageView) row.findViewById(R.id.iv_product_cover));
        }
        row.setOnClickListener(v -> {
            HashMap<String, String> params = new HashMap<>();
            params.put("productId", String.valueOf(product.productId));
            // Opens the detail route with the listing's productId.
            UriRouter.openPage(activity, "product/detail", params);
        });
    }

    /** The listings, a row each; its end asks for the next page. */
    public class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final List<ProductBean> products = new ArrayList<>();

        void show(List<ProductBean> page, boolean append) {
            // Later pages are appended; the first page replaces the rows.
            if (!append) {
                products.clear();
            }
            products.addAll(page);
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.phx_listitem_product_list, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindProduct(holder.itemView, products.get(position));
            // Binding the last row asks for the next page. post runs loadMore after this bind
            // pass, not inside it.
            if (position == products.size() - 1) {
                holder.itemView.post(ProductListViewModel.this::loadMore);
            }
        }

        @Override
        public int getItemCount() {
            return products.size();
        }
    }

    /**
     * The city's tags over the list: a plain tag toggles itself in the search, an expandable one
     * (facilities, new listings) opens its panel of tags.
     */
    public class TagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<Object> tags = new ArrayList<>();

        /**
         * The facilities item is remembered for applyTags even when it has no values and so gets
         * no entry in the row.
         */
        void setTags(NewFilterTagInfo info) {
            tags.clear();
            facilitiesItem = info == null ? null : info.facilities;
            if (info != null) {
                if (info.normalTags != null) {
                    // Plain tags come first, then the facilities and on-sale items, each only when
                    // it has values.
                    tags.addAll(info.normalTags);
                }
                for (TagExpandItem item : new TagExpandItem[]{info.facilities, info.onSaleTags}) {
                    if (item != null && item.values != null && !item.values.isEmpty()) {
                        tags.add(item);
                    }
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.phx_listitem_product_list_tag, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextView view = (TextView) holder.itemView;
            Object tag = tags.get(position);
            if (tag instanceof TagItem) {
                final TagItem item = (TagItem) tag;
                view.setText(item.value);
                // A plain tag shows as selected while its id is in normalTagIds.
                view.setSelected(normalTagIds.contains(item.id));
                view.setOnClickListener(v -> {
                    // remove returns false when the id was not picked, so the tap adds it; a
                    // second tap removes it.
                    if (!normalTagIds.remove(item.id)) {
                        normalTagIds.add(item.id);
                    }
                    applyTags();
                    notifyDataSetChanged();
                });
            } else {
                final TagExpandItem item = (TagExpandItem) tag;
                // Models are looked up by tag name, so one item keeps one model, and its picks,
                // across binds.
                TagFilterModel model = expandTags.get(item.name);
                if (model == null) {
                    model = new TagFilterModel(item);
                    expandTags.put(item.name, model);
                }
                final TagFilterModel expand = model;
                // onConfirm is set again on each bind. A confirm rebuilds the search and redraws
                // the row's selected states.
                expand.onConfirm = picked -> {
                    applyTags();
                    notifyDataSetChanged();
                };
                view.setText(item.name);
                view.setSelected(!expand.picked.isEmpty());
                // The tap hands the screen an open status for this tag and the model that holds
                // its picks.
                view.setOnClickListener(v -> screen.onExpandTagToggle(new ExpandTagOpenCloseStatus(item.name, true), expand));
            }
        }

        @Override
        public int getItemCount() {
            return tags.size();
        }
    }

    /** The picked tags into the search: plain and expanded tags as tag ids, facilities as facilities. */
    private void applyTags() {
        // Plain tag ids form the base; the condition filter's facilities start the facility list.
        ArrayList<Long> tagIds = new ArrayList<>(normalTagIds);
        ArrayList<Long> facilities = conditionFacilities == null ? new ArrayList<>() : new ArrayList<>(conditionFacilities);
        // A model whose item is the same object as the city's facilities item adds its picks to
        // facilities; every other model adds to tag ids. Tag ids [1] plus a facility pick 7 send
        // tagIds [1] and facilities [7].
        for (TagFilterModel model : expandTags.values()) {
            (model.item == facilitiesItem ? facilities : tagIds).addAll(model.picked);
        }
        // Empty lists are sent as null, so the search omits them.
        filter.tagIds = tagIds.isEmpty() ? null : tagIds;
        filter.facilities = facilities.isEmpty() ? null : facilities;
        refresh();
    }
}
