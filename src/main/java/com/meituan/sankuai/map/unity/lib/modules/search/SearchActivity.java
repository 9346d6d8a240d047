/*
 * Lets the user pick a start or end point and returns it to the caller as a POI plus a flag saying
 * whether it lies in the search city. Typing asks for suggestions and Enter runs a full search;
 * both go through SearchViewModel, and one LiveData observer either shows a first page or appends
 * a further page when the list is scrolled to its end. While the box is empty the list shows
 * recent picks. These live in a static list that is read from preferences as JSON in initView and
 * written back on state save and destroy. A header offers the current location and a map point
 * picker, started by a deep link whose answer comes back in onActivityResult. mShowDataMode,
 * firstLoad and isLoading are the shared state that decide which request a retry or scroll repeats
 * and whether an answer replaces or extends the list.
 */
package com.meituan.sankuai.map.unity.lib.modules.search;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.Loader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.sankuai.map.unity.lib.R;
import com.meituan.sankuai.map.unity.lib.base.BaseMapActivity;
import com.meituan.sankuai.map.unity.lib.interfaces.ErrorCallback;
import com.meituan.sankuai.map.unity.lib.interfaces.OnItemClickListener;
import com.meituan.sankuai.map.unity.lib.models.poi.POI;
import com.meituan.sankuai.map.unity.lib.modules.search.adapter.SearchResultAdapter;
import com.meituan.sankuai.map.unity.lib.modules.search.model.POISearchResultModel;
import com.meituan.sankuai.map.unity.lib.modules.search.viewmodel.SearchViewModel;
import com.meituan.sankuai.map.unity.lib.network.httpmanager.NetworkStateHelper;
import com.meituan.sankuai.map.unity.lib.preference.PreferenceHelper;
import com.meituan.sankuai.map.unity.lib.statistics.StatisticsHelper;
import com.meituan.sankuai.map.unity.lib.theme.ThemeManager;
import com.meituan.sankuai.map.unity.lib.utils.ToastUtils;
import com.meituan.sankuai.map.unity.lib.utils.watcher.BackspaceInputConnection;
import com.meituan.sankuai.map.unity.lib.utils.watcher.TEditText;
import com.meituan.sankuai.map.unity.lib.views.ExceptionView;
import com.meituan.sankuai.map.unity.lib.views.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.meituan.sankuai.map.unity.lib.views.recyclerview.RecyclerViewUtils;
import com.sankuai.meituan.mapsdk.maps.MapUtils;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseMapActivity implements View.OnClickListener {

    /**
     * Intent extra keys: launch and parsingIntent must use the same ones, and the caller reads the
     * two result keys from the returned intent.
     */
    public static final String KEY_SEARCH_CITY = "key_search_city";
    public static final String KEY_ORIGINAL_POI = "key_original_poi";
    public static final String KEY_RESULT_POI = "key_result_poi";
    public static final String KEY_RESULT_ISSAMECITY = "key_same_city";
    public static final String KEY_SEARCH_LOCATION = "key_search_location";
    public static final String KEY_ANOTHER_LOCATION = "key_another_location";
    public static final String KEY_CURRENT_LOCATION_POI = "key_current_location_poi";
    public static final String KEY_IS_START_POINT = "key_is_start_point";
    public static final String KEY_MAP_SOURCE = "map_source";


    //存放历史的数量限制
    public static final int HISTORY_MAX_SIZE = 10;


    /**
     * Display modes kept in mShowDataMode; SHOW_DATA_HISTORY has the same value 1 as MODE_LIST, so
     * code that compares mShowDataMode with MODE_LIST is testing for history mode.
     */
    public static final int SHOW_DATA_HISTORY = 1;
    public static final int SHOW_DATA_SEARCH_RESULT = 2;
    public static final int SHOW_DATA_SUGGEST_RESULT = 3;


    /**
     * First page of search or suggestion results; the observer replaces it on a first load, while
     * later pages go straight into the adapter.
     */
    public List<POISearchResultModel> poiResultList;

    public RecyclerView searchResultRecyclerView;
    public Button retryBtn;
    public TEditText keywordET;
    public View backIcon;
    public View layoutLocation;
    public View layoutPointSelect;
    public View clearIV;
    public String searchCity;
    public LatLng searchPoint;
    public LatLng antherPoint;
    public POI selectPOI = null;
    public POI currentLocationPoi = null;
    /**
     * Last text seen by the text watcher; retry and paging re-run their request with it.
     */
    public String keyword;
    public boolean isStartPoint;
    /**
     * Set when scrolling requests another page and cleared by the results observer, so one scroll
     * to the bottom fires at most one page request until an answer arrives.
     */
    public boolean isLoading = false;
    /**
     * True means the next answer replaces the list (Enter, typing); false means it is a further
     * page to append.
     */
    public boolean firstLoad = true;
    /**
     * Last visible position, refreshed on every scroll and compared with the wrapper's last
     * position to detect the bottom.
     */
    public int lastVisibleItem = 0;
    public SearchViewModel searchViewModel;
    public HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter;
    public SearchResultAdapter poiSearchResultAdapter;
    /**
     * Starts in history mode; until a search or suggestion sets another mode, answers from the
     * observer are ignored.
     */
    public int mShowDataMode = SHOW_DATA_HISTORY;

    public ExceptionView exceptionView;

    /**
     * View states for updateState; they form a separate set from the SHOW_DATA_ values even though
     * the numbers overlap.
     */
    public static final int MODE_LIST = 1;
    public static final int MODE_NO_NETWORK = 2;
    public static final int MODE_NO_DATA = 3;
    public static final int MODE_LOADING_FAILED = 4;
    public View mSearchHeader;
    public View mSearchFooter;
    public View vLine;
    public View tvHistoryText;
    public View vHistoryLine;
    public View placeHolder;
    public int mTheme;

    /**
     * Static, so every instance in the process shares one history list; readHistory replaces it on
     * each initView.
     */
    public static List<POISearchResultModel> mHistoryList = new ArrayList<POISearchResultModel>();

    /**
     * The context must be an Activity, since it is cast to start for a result; the answer comes
     * back under requestCode carrying KEY_RESULT_POI and KEY_RESULT_ISSAMECITY.
     */
    public static void launch(@NonNull Context context, String searchCity,
                              @Nullable POI originalPoi,
                              POI currentLocPoi,
                              LatLng searchPoint,
                              LatLng another,
                              boolean isStartPoint, int requestCode, String source) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(KEY_SEARCH_CITY, searchCity);
        intent.putExtra(KEY_ORIGINAL_POI, originalPoi);
        intent.putExtra(KEY_IS_START_POINT, isStartPoint);
        intent.putExtra(KEY_SEARCH_LOCATION, searchPoint);
        intent.putExtra(KEY_ANOTHER_LOCATION, another);
        intent.putExtra(KEY_CURRENT_LOCATION_POI, currentLocPoi);
        intent.putExtra(KEY_MAP_SOURCE, source);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    public void parsingIntent() {
        // A missing city becomes "", which later makes searches use the nearby scope and
        // isSameCity return false.
        searchCity = getIntent().getStringExtra(KEY_SEARCH_CITY);
        if (searchCity == null) {
            searchCity = "";
        }
        selectPOI = getIntent().getParcelableExtra(KEY_ORIGINAL_POI);
        searchPoint = getIntent().getParcelableExtra(KEY_SEARCH_LOCATION);
        antherPoint = getIntent().getParcelableExtra(KEY_ANOTHER_LOCATION);
        currentLocationPoi = getIntent().getParcelableExtra(KEY_CURRENT_LOCATION_POI);
        // Defaults to true, so without the extra the screen behaves as start-point input, with the
        // start hint and select mode 1.
        isStartPoint = getIntent().getBooleanExtra(KEY_IS_START_POINT, true);
        mMapSource = getIntent().getStringExtra(KEY_MAP_SOURCE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDataBinding(this, R.layout.activity_search);

        // With history turned off, this overwrites any stored history with an empty string.
        if (!isShowHistory()) {
            saveHistory();
        }
        mTheme = PreferenceHelper.getInstance(mContext).getMapTheme();
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Views must be bound before anything below touches them, and history must be read before
        // initRecyclerView, which shows it through showData.
        findViewById();
        searchViewModel = ViewModelProviders.of(this).get(SearchViewModel.class);
        readHistory();
        initRecyclerView();
        showKeyBoard(keywordET);

        // A POI passed in pre-fills the box with its name fully selected, so the first keystroke
        // replaces it. The text watcher is added further down, so this setText sends no suggestion
        // request and the clear icon has to be shown by hand.
        if (selectPOI != null) {
            keywordET.setText(selectPOI.getName());

            if (selectPOI != null && selectPOI.getName() != null) {
                keywordET.setSelection(0, selectPOI.getName().length());
            }
            clearIV.setVisibility(View.VISIBLE);
        }
        keywordET.setHint(getString(isStartPoint ? R.string.input_start_point : R.string.input_end_point));

        keywordET.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter acts only on key release: it resets paging to a first load and runs a full
                // search, and returning true consumes the event.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    removeKeyBoard();
                    firstLoad = true;
                    onSearch(keywordET.getText().toString());

                    return true;
                }

                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    }
                }
                return false;
            }
        });

        keywordET.setBackSpaceLisetener(new BackspaceInputConnection.BackSpaceListener() {
            @Override
            public boolean onBackSpace() {
                Editable text = keywordET.getText();
                // When the whole text is selected, as after the pre-fill above, one backspace
                // clears all of it.
                if (text != null && keywordET.getSelectionStart() == 0 && keywordET.getSelectionEnd() == text.length()) {
                    // empty the whole edittext
                    text.clear();// remove all
                }
                return false;
            }
        });

        keywordET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box hides the clear icon and goes back to the history list; non-empty
                // text starts a fresh suggestion request. Example: deleting the last character
                // leaves "", so history is shown and no request is sent.
                if (!s.toString().isEmpty()) {
                    //有字符
                    clearIV.setVisibility(View.VISIBLE);
                } else {
                    clearIV.setVisibility(View.GONE);
                    showData(MODE_LIST);
                }
                keyword = s.toString();
                if (!TextUtils.isEmpty(keyword)) {
                    firstLoad = true;
                    onSuggest(keyword);
                }
            }
        });

        addSearchResultObserver();
    }

    @Override
    public boolean shouldSaveMapState() {
        return true;
    }

    @Override
    public void onLoadComplete(Loader<Location> loader, Location loc) {
        super.onLoadComplete(loader, loc);
        if (loc == null) {
            return;
        }
        // Each non-null fix rewrites the my-location POI, storing coordinates as
        // "longitude,latitude" and the address from the fix's "detail" extra; a null fix leaves
        // the previous POI as it was.
        if (currentLocationPoi == null) {
            currentLocationPoi = new POI();
        }
        currentLocationPoi.setName(getString(R.string.my_location));
        currentLocationPoi.setLocation(loc.getLongitude() + "," + loc.getLatitude());
        currentLocationPoi.setAddress(loc.getExtras().getString("detail"));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.setResult(RESULT_CANCELED);
    }

    /**
     * Binds the fixed views, sends their clicks to onClick and themes the retry button; the header
     * and footer are built last because they are separate views that are added to the list later.
     */
    private void findViewById() {
        searchResultRecyclerView = findViewById(R.id.searchResultRecyclerView);
        retryBtn = findViewById(R.id.retryBtn);
        retryBtn.setOnClickListener(this);

        keywordET = findViewById(R.id.keywordET);
        backIcon = findViewById(R.id.back_icon);
        backIcon.setOnClickListener(this);
        clearIV = findViewById(R.id.clearIV);
        clearIV.setOnClickListener(this);
        exceptionView = (ExceptionView) findViewById(R.id.noneResultLayout);
        retryBtn.setBackgroundResource(ThemeManager.getInstance().getTheme(mContext).getButtonBackground());
        retryBtn.setTextColor(ThemeManager.getInstance().getTheme(mContext).getButtonTextColor(mContext));

        initHeader();
    }

    private void initHeader() {
        // The header holds the my-location row, the select-point row, a divider, the history title
        // and a placeholder; its two rows send clicks to onClick like the other views.
        mSearchHeader = new SearchHeader(this);
        layoutLocation = mSearchHeader.findViewById(R.id.layout_mylocation);
        layoutPointSelect = mSearchHeader.findViewById(R.id.layout_selectpoint);
        layoutLocation.setOnClickListener(this);
        layoutPointSelect.setOnClickListener(this);
        vLine = mSearchHeader.findViewById(R.id.search_view_line);
        tvHistoryText = mSearchHeader.findViewById(R.id.tv_search_history_text);
        vHistoryLine = mSearchHeader.findViewById(R.id.search_history_line);
        placeHolder = mSearchHeader.findViewById(R.id.place_holder);
        mSearchFooter = new SearchFooter(this);
        // The footer appears only under a non-empty history, and tapping it asks before clearing.
        mSearchFooter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_selectpoint) {
            selectPointClick();
            StatisticsHelper.reportSelectPointClick(pageInfoKey, mMapSource);
        } else if (id == R.id.retryBtn) {
            // Retry repeats whichever request ran last, using the stored keyword and the current
            // firstLoad; in history mode it does nothing.
            if (mShowDataMode == SHOW_DATA_SEARCH_RESULT) {
                onSearch(keyword);
            } else if (mShowDataMode == SHOW_DATA_SUGGEST_RESULT) {
                onSuggest(keyword);
            }
        } else if (id == R.id.back_icon) {
            finish();
        } else if (id == R.id.clearIV) {
            // Setting "" also fires the text watcher, which shows the history again and sets
            // keyword to "".
            clearIV.setVisibility(View.GONE);
            showData(MODE_LIST);
            keywordET.setText("");

        } else if (id == R.id.layout_mylocation) {
            StatisticsHelper.reportMyLocationClick(pageInfoKey, mMapSource);
            //再次检测定位信息是否可用
            if (!checkLocationInfoEnable()) {
                return;
            }

            if (currentLocationPoi != null) {
                setResult(currentLocationPoi);
            } else {
                ToastUtils.showToast(this, getString(R.string.search_no_location), false);
            }
        }
    }


    private void initRecyclerView() {
        // The result adapter is wrapped in a header/footer adapter, so the wrapper's positions
        // include the header, while item clicks report positions in the inner adapter.
        searchResultRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        poiResultList = new ArrayList<POISearchResultModel>();
        poiSearchResultAdapter = new SearchResultAdapter(searchResultRecyclerView);
        mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(poiSearchResultAdapter);
        searchResultRecyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
        updateHeader();
        showData(MODE_LIST);
        searchResultRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (mShowDataMode == MODE_LIST) {
                    return;
                }
                // Loads the next page only when the server reports more results than the adapter
                // holds, the wrapper's last position is visible and no page is in flight. Example:
                // totalCount 45 with 20 rows loaded, scrolled to the bottom, requests one more
                // page with firstLoad false.
                if (searchViewModel.totalCount > poiSearchResultAdapter.getItemCount()
                        && lastVisibleItem == mHeaderAndFooterRecyclerViewAdapter.getItemCount() - 1
                        && !isLoading) {
                    firstLoad = false;
                    isLoading = true;
                    if (mShowDataMode == SHOW_DATA_SEARCH_RESULT) {
                        onSearch(keyword);
                    } else if (mShowDataMode == SHOW_DATA_SUGGEST_RESULT) {
                        onSuggest(keyword);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The cast holds because a LinearLayoutManager is set at the top of this method.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            }
        });

        poiSearchResultAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // poi stays null if the position has no item, and it is still passed to setResult.
                POI poi = null;
                if (poiSearchResultAdapter != null && poiSearchResultAdapter.getItem(position) != null) {
                    poi = poiSearchResultAdapter.getItem(position).poi;
                }

                // A picked result is recorded at the top of the history, and a picked history
                // entry is moved to the top; either way the screen then closes with that POI.
                if (mShowDataMode == SHOW_DATA_SEARCH_RESULT || mShowDataMode == SHOW_DATA_SUGGEST_RESULT) {
                    StatisticsHelper.reportSearchResultClick(pageInfoKey, mMapSource);
                    addPOIToHistory(poi);
                } else {
                    StatisticsHelper.reportHistoryItemClick(pageInfoKey, mMapSource);
                    updateHistoryPosition(position);
                }
                setResult(poi);
            }
        });
    }

    /**
     * Puts the POI, and whether it lies in searchCity, into the result with RESULT_OK and closes
     * the screen; list picks, my location and the point picker all return through here. The POI's
     * id is blanked before it is sent back.
     */
    private void setResult(POI poi) {
        if (poi != null) {
            poi.setId("");
        }
        boolean sameCity = isSameCity(poi, searchCity);
        Intent in = new Intent();
        in.putExtra(KEY_RESULT_POI, poi);
        in.putExtra(KEY_RESULT_ISSAMECITY, sameCity);
        setResult(RESULT_OK, in);
        finish();
    }

    /**
     * False for a null POI or an empty city, so an unknown city never counts as the same;
     * otherwise POI.isSameCity decides.
     */
    private boolean isSameCity(POI poi, String cityName) {
        if (poi == null) {
            return false;
        }
        if (cityName == null || "".equals(cityName)) {
            return false;
        }
        return poi.isSameCity(cityName);
    }

    /**
     * An empty query only shows a toast. A non-blank searchCity limits the search to that city;
     * otherwise it runs nearby searchPoint. Results come through the LiveData observer, not from
     * this call.
     */
    private void onSearch(String name) {
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast(this, getString(R.string.search_content_empty), false);
            return;
        }
        mShowDataMode = SHOW_DATA_SEARCH_RESULT;
        String searchScope = "NEARBY";
        if (searchCity != null && !"".equals(searchCity.trim())) {
            searchScope = "CITY";
        }
        // The error is handled on the UI thread through runOnUiThread: no connectivity gives the
        // no-network state, anything else gives the loading-failed state, and both show the retry
        // button.
        searchViewModel.searchPois(firstLoad, name, searchPoint, searchCity, searchScope, 50000, "weight", "GENERAL", false, false, getLifecycle(), mTheme, new ErrorCallback() {
            @Override
            public void onError(final String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 0: no network connection
                        if (NetworkStateHelper.getNetworkType(SearchActivity.this) == 0) {
                            updateState(MODE_NO_NETWORK);
                        } else {
                            updateState(MODE_LOADING_FAILED);
                        }
                    }
                });
            }
        });
    }

    /**
     * Same flow as onSearch but for suggestions; an empty name is ignored without a toast, because
     * the text watcher already shows history for empty text.
     */
    private void onSuggest(String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }

        mShowDataMode = SHOW_DATA_SUGGEST_RESULT;
        String searchScope = "NEARBY";
        if (searchCity != null && !"".equals(searchCity.trim())) {
            searchScope = "CITY";
        }
        searchViewModel.searchSuggestions(firstLoad, name, searchPoint, searchCity, searchScope, 50000, "weight", false, getLifecycle(), mTheme, new ErrorCallback() {
            @Override
            public void onError(final String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 0: no network connection
                        if (NetworkStateHelper.getNetworkType(SearchActivity.this) == 0) {
                            updateState(MODE_NO_NETWORK);
                        } else {
                            updateState(MODE_LOADING_FAILED);
                        }
                    }
                });
            }
        });
    }

    /**
     * Row visibility is set before the header is attached, and then the wrapper is refreshed so
     * the header appears.
     */
    private void updateHeader() {
        updateLocationAndSelectState();
        RecyclerViewUtils.setHeaderView(searchResultRecyclerView, mSearchHeader);
        if (mHeaderAndFooterRecyclerViewAdapter != null) {
            mHeaderAndFooterRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets the mode first, so the observer and the scroll listener see it, and always switches
     * back to the list, hiding any error view.
     */
    private void showData(int ModeFlag) {
        mShowDataMode = ModeFlag;
        updateState(MODE_LIST);
        switch (ModeFlag) {
            case MODE_LIST:
                // With history disabled, the shared list is emptied before it is shown, so no old
                // entries appear.
                if (!isShowHistory()) {
                    mHistoryList.clear();
                }
                setDataToAdapter(mHistoryList, ModeFlag, true);
                // The history title and the clear-history footer appear only when there is at
                // least one entry.
                if (mHistoryList != null && mHistoryList.size() > 0) {
                    setHistoryTextVisible(true);
                    updateFooter(true);
                    StatisticsHelper.reportHistoryShow(pageInfoKey, mMapSource);
                } else {
                    setHistoryTextVisible(false);
                    updateFooter(false);
                }
                break;


            // Both result modes show poiResultList, without the history title or footer.
            case SHOW_DATA_SEARCH_RESULT:
            case SHOW_DATA_SUGGEST_RESULT:
                StatisticsHelper.reportSearchResultShow(pageInfoKey, mMapSource);
                setHistoryTextVisible(false);
                updateFooter(false);
                setDataToAdapter(poiResultList, ModeFlag, true);
                break;
            default:
        }

    }

    private void updateFooter(boolean isShowFooter) {
        if (isShowFooter) {
            RecyclerViewUtils.setFooterView(searchResultRecyclerView, mSearchFooter);
        } else {
            RecyclerViewUtils.removeFooterView(searchResultRecyclerView);
        }
    }

    private void setHistoryTextVisible(boolean isShow) {
        if (isShow) {
            tvHistoryText.setVisibility(View.VISIBLE);
            vHistoryLine.setVisibility(View.VISIBLE);
        } else {
            tvHistoryText.setVisibility(View.GONE);
            vHistoryLine.setVisibility(View.GONE);
        }
    }

    /**
     * Gives the list and mode to the adapter; the wrapper is told to redraw only when showFootView
     * is true, and addToHistory passes false.
     */
    private void setDataToAdapter(List<POISearchResultModel> poiList, int flag, boolean showFootView) {
        poiSearchResultAdapter.setData(poiList, flag);

        if (showFootView) {
            if (mHeaderAndFooterRecyclerViewAdapter != null) {
                mHeaderAndFooterRecyclerViewAdapter.notifyDataSetChanged();
            }
        }
    }

    private void addSearchResultObserver() {
        searchViewModel.getSearchResults().observe(this, new Observer<List<POISearchResultModel>>() {
            @Override
            public void onChanged(@Nullable List<POISearchResultModel> pois) {
                // An answer that arrives after the user went back to history, for example by
                // clearing the box, is dropped.
                if (mShowDataMode == MODE_LIST) {
                    return;
                }
                // Any answer ends the in-flight page load, so paging can trigger again.
                isLoading = false;
                if (firstLoad) {
                    // A first page that is null, empty or starts with a no-more marker counts as
                    // no results; otherwise it replaces the list and the view scrolls to the top.
                    if (pois == null || pois.isEmpty() || pois.get(0).noMoreFooter) {
                        updateState(MODE_NO_DATA);
                    } else {
                        poiResultList = pois;
                        showData(mShowDataMode);
                        if (searchResultRecyclerView != null) {
                            searchResultRecyclerView.scrollToPosition(0);
                        }
                    }
                } else {

                    // Later pages are appended to what the adapter already holds.
                    addDataToAdapter(pois);
                }
            }
        });
    }

    /**
     * Switches between the list and the error view; the error states make the list INVISIBLE
     * rather than GONE, and only the no-network and failed states show retry.
     */
    private void updateState(int state) {
        switch (state) {
            case MODE_LIST:
                searchResultRecyclerView.setVisibility(View.VISIBLE);
                exceptionView.setVisibility(View.GONE);
                retryBtn.setVisibility(View.GONE);
                break;
            case MODE_NO_NETWORK:
                setHistoryTextVisible(false);
                retryBtn.setVisibility(View.VISIBLE);
                exceptionView.setVisibility(View.VISIBLE);
                exceptionView.initView(9);
                searchResultRecyclerView.setVisibility(View.INVISIBLE);
                break;
            case MODE_NO_DATA:
                setHistoryTextVisible(false);
                exceptionView.setVisibility(View.VISIBLE);
                retryBtn.setVisibility(View.GONE);
                exceptionView.initView(6);
                searchResultRecyclerView.setVisibility(View.INVISIBLE);
                break;
            case MODE_LOADING_FAILED:
                setHistoryTextVisible(false);
                exceptionView.setVisibility(View.VISIBLE);
                retryBtn.setVisibility(View.VISIBLE);
                exceptionView.initView(5);
                searchResultRecyclerView.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * An empty page changes nothing. A trailing entry flagged loadingFooter is removed from the
     * adapter's list before the new page is appended, so the new rows follow the real results.
     */
    private void addDataToAdapter(List<POISearchResultModel> poiList) {
        if (poiList == null || poiList.isEmpty()) {
            return;
        }
        if (poiSearchResultAdapter != null) {
            List<POISearchResultModel> tmpListAll;
            tmpListAll = poiSearchResultAdapter.getDataList();
            if (tmpListAll != null && tmpListAll.size() > 0 && tmpListAll.get(tmpListAll.size() - 1).loadingFooter) {
                tmpListAll.remove(tmpListAll.get(tmpListAll.size() - 1));
            }
            poiSearchResultAdapter.addData(poiList);
            if (mHeaderAndFooterRecyclerViewAdapter != null) {
                mHeaderAndFooterRecyclerViewAdapter.notifyDataSetChanged();
            }
        }
    }


    private void readHistory() {
        // With history disabled, the list starts empty. Otherwise the JSON stored in preferences
        // is parsed, and unreadable JSON falls back to an empty list. An empty stored string makes
        // Gson return null, and the add methods re-create the list in that case.
        if (!isShowHistory()) {
            mHistoryList = new ArrayList<POISearchResultModel>();
            return;
        }
        try {
            Gson gson = new Gson();
            mHistoryList = gson.fromJson(PreferenceHelper.getInstance(mContext).getSearchHistory(), new TypeToken<List<POISearchResultModel>>() {
            }.getType());
        } catch (Exception e) {
            mHistoryList = new ArrayList<POISearchResultModel>();
        }
    }

    private void saveHistory() {
        // With history off, the stored value is reset to ""; otherwise the whole list is written
        // as JSON, replacing the previous value.
        if (!isShowHistory()) {
            PreferenceHelper.getInstance(mContext).setSearchHistory("");
            return;
        }
        Gson gson = new Gson();
        String json = gson.toJson(mHistoryList);
        PreferenceHelper.getInstance(mContext).setSearchHistory(json);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving here as well as in onDestroy keeps the stored history current even if the process
        // ends without onDestroy.
        saveHistory();
    }

    /**
     * Builds the point-picker deep link from the map centre, zoom, overseas flag and select mode,
     * and starts it with request code 1002, which onActivityResult handles. The second point is
     * added only when both of its coordinates are non-zero.
     */
    private void jumpToSelectPoint(String mapSource, String latitude, String longitude, float zoomLevel, LatLng another, int isOverseas) {
        String uri = "mapapp://www.mapapp.example/mapchannel/mappoint/selector";
        String param = "?mapsource=" + mapSource
                + "&latitude=" + latitude
                + "&longitude=" + longitude;
        param += "&zoomlevel=" + zoomLevel;
        param += "&overseas=" + isOverseas;

        if (another != null) {
            if (another.longitude != 0 && another.latitude != 0) {
                param += "&extra_latitude=" + another.latitude;
                param += "&extra_longitude=" + another.longitude;
            }
        }
        param += "&mode=" + getSelectMode();

        uri += param;
        Intent inten = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        inten.putExtra("methodcall", 1);
        startActivityForResult(inten, 1002);
    }

    /**
     * 1 when picking a start point, 2 for an end point.
     */
    private int getSelectMode() {
        if(isStartPoint){
            return 1;
        }
        return 2;
    }

    private void selectPointClick() {
        String latitude = "";
        String longitude = "";

        // Without a readable map centre, latitude and longitude are sent as empty strings.
        if (!TextUtils.isEmpty(getMapCenter())) {
            LatLng point = MapUtils.strToLatlng(getMapCenter());

            if (point != null) {
                latitude = "" + point.latitude;
                longitude = "" + point.longitude;
            }
        }
        jumpToSelectPoint(mMapSource, latitude, longitude, getZoomLevel(), antherPoint, isOverseas() ? 1 : 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful answer from the point picker that carries data is handled, and missing
        // coordinates read as 0. The picked point is added to history and returned at once.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1002 && data != null) {
                String name = data.getStringExtra("name");
                String address = data.getStringExtra("address");
                double latitude = data.getDoubleExtra("latitude", 0);
                double longitude = data.getDoubleExtra("longitude", 0);
                String cityName = data.getStringExtra("cityname");

                POI poi = addSelectPointToHistory(name, address, latitude, longitude, cityName);
                setResult(poi);
            }
        }
    }

    /**
     * Builds a POI from the picker's answer with location "longitude,latitude"; for example
     * latitude 39.9 and longitude 116.4 give "116.4,39.9", the same order onLoadComplete uses. An
     * existing entry with the same name is dropped first, and only the first match is removed. The
     * POI is returned even when history is off, since addToHistory checks that itself.
     */
    private POI addSelectPointToHistory(String name, String address, double latitude, double longitude, String cityName) {
        POI original = new POI();
        original.setName(name);
        original.setAddress(address);
        original.setLocation(longitude + "," + latitude);
        original.setCityName(cityName);

        POISearchResultModel pModel = new POISearchResultModel("", original, mTheme);
        if (mHistoryList == null) {
            mHistoryList = new ArrayList<POISearchResultModel>();
        }
        for (int i = 0; i < mHistoryList.size(); i++) {
            POISearchResultModel m = mHistoryList.get(i);
            POI p = m.poi;
            /** remove duplicate **/
            if (p != null) {
                if (name.equals(p.getName())) {
                    mHistoryList.remove(i);
                    break;
                }
            }
        }
        addToHistory(pModel);
        return original;
    }

    /**
     * Only POIs with a location are recorded. An older entry matching by id or by name is removed
     * first (the first match only), so the POI appears once, at the top.
     */
    private void addPOIToHistory(POI poi) {
        if (!isShowHistory()) {
            return;
        }
        if (poi == null || TextUtils.isEmpty(poi.getLocation())) {
            return;
        }
        POISearchResultModel pModel = new POISearchResultModel("", poi, mTheme);
        if (mHistoryList == null) {
            mHistoryList = new ArrayList<POISearchResultModel>();
        }
        for (int i = 0; i < mHistoryList.size(); i++) {
            POISearchResultModel m = mHistoryList.get(i);
            POI p = m.poi;
            /** remove duplicate **/
            if (p != null) {
                if ((poi.getId() != null && poi.getId().equals(p.getId())) || (poi.getName() != null && poi.getName().equals(p.getName()))) {
                    mHistoryList.remove(i);
                    break;
                }
            }
        }
        addToHistory(pModel);
    }

    /**
     * Inserts at the front and trims the oldest. Example: 10 entries plus a new one makes 11, so
     * the last is removed to stay at HISTORY_MAX_SIZE; one removal is enough because each call
     * adds one entry. If history is on screen, the adapter gets the new list.
     */
    private void addToHistory(POISearchResultModel model) {
        if (!isShowHistory()) {
            return;
        }
        mHistoryList.add(0, model);
        if (mHistoryList.size() > HISTORY_MAX_SIZE) {
            mHistoryList.remove(mHistoryList.size() - 1);
        }
        if (mShowDataMode == SHOW_DATA_HISTORY) {
            setDataToAdapter(mHistoryList, mShowDataMode, false);
        }
    }

    /**
     * Moves a tapped history entry to the front; the adapter position equals the history index
     * because the adapter shows mHistoryList in this mode. Example: tapping index 3 makes it index
     * 0 and shifts entries 0 to 2 down by one. Positions beyond the list are ignored.
     */
    private void updateHistoryPosition(int selectedPosition) {
        if (!isShowHistory()) {
            return;
        }
        if (mHistoryList != null && mHistoryList.size() > selectedPosition) {
            POISearchResultModel searchResultModel = mHistoryList.remove(selectedPosition);
            mHistoryList.add(0, searchResultModel);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        // The statistics page identifier is set before super.onResume().
        mCid = "c_ditu_ebelyzzg";
        Statistics.resetPageName(pageInfoKey, "c_ditu_ebelyzzg");
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Last write of the history to preferences.
        saveHistory();
    }

    /**
     * Shows or hides the my-location row, reporting an exposure each time it is shown.
     */
    private void setMyLocationVisible(boolean isShow) {
        if (isShow) {
            StatisticsHelper.reportMyLocationShow(pageInfoKey, mMapSource);
            layoutLocation.setVisibility(View.VISIBLE);
        } else {
            layoutLocation.setVisibility(View.GONE);
        }
    }

    private void setSelectPointVisible(boolean isShow) {
        if (isShow) {
            layoutPointSelect.setVisibility(View.VISIBLE);
        } else {
            layoutPointSelect.setVisibility(View.GONE);
        }
    }

    /**
     * The divider is hidden only when both rows are hidden, and the placeholder appears only when
     * exactly one of them is visible.
     */
    private void updateLocationAndSelectState() {
        setMyLocationVisible(isShowLocation());
        setSelectPointVisible(isShowSelectPoint());
        if (!isShowLocation() && !isShowSelectPoint()) {
            vLine.setVisibility(View.GONE);
        } else {
            vLine.setVisibility(View.VISIBLE);
        }
        if (isShowLocation() != isShowSelectPoint()) {
            placeHolder.setVisibility(View.VISIBLE);
        } else {
            placeHolder.setVisibility(View.GONE);
        }
    }

    /**
     * Cancel does nothing; confirm empties the shared history and redraws it, which also removes
     * the footer. The cleared list reaches preferences on the next saveHistory.
     */
    private void showDialog() {
        showAlertDialog("", getString(R.string.dialog_history_clear), getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }, getString(R.string.dialog_history_clear_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mHistoryList.clear();
                showData(MODE_LIST);
            }
        });
    }
}
