/*
 * Search screen with two modes, picked from the fromSource query parameter: city picking, which
 * hides the city label and search button and skips hot words, and keyword search. Parameters come
 * from the launching URI, then views, listeners and data are set up in that order. Each edit
 * updates queryString and pushes into querySubject, whose 500 ms debounce triggers loadSuggestions
 * to fill the SuggestAdapter. A chosen search ends in submitSearch, which may save a new city,
 * sets a RESULT_OK result, finishes, then adds the keyword to a stored history of at most ten
 * entries kept per mode.
 */
package com.meituan.android.phoenix.common.main.search;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.phoenix.atom.base.PhxBaseActivity;
import com.meituan.android.phoenix.atom.common.city.CityManager;
import com.meituan.android.phoenix.atom.common.FeatureSwitch;
import com.meituan.android.phoenix.atom.common.view.MultiChooseFlowMVVMLayout;
import com.meituan.android.phoenix.atom.dialog.DialogManager;
import com.meituan.android.phoenix.atom.router.PhxRouter;
import com.meituan.android.phoenix.atom.singleton.AppSingleton;
import com.meituan.android.phoenix.atom.utils.PhxAnalytics;
import com.meituan.android.phoenix.atom.utils.PhxLogger;
import com.meituan.android.phoenix.atom.utils.SearchRecorder;
import com.meituan.android.phoenix.atom.utils.SpHelper;
import com.meituan.android.phoenix.atom.utils.TimeUtils;
import com.meituan.android.phoenix.atom.utils.UrlConfig;
import com.meituan.android.phoenix.common.R;
import com.meituan.android.phoenix.common.main.search.bean.GoOnSearchItemBean;
import com.meituan.android.phoenix.common.main.search.bean.PhxSearchSuggestItemBean;
import com.meituan.android.phoenix.common.main.search.bean.PhxSearchSuggestParameter;
import com.meituan.android.phoenix.common.main.util.FilterUriBuilder;
import com.meituan.android.phoenix.model.product.detail.FilterParameter;
import com.sankuai.common.utils.DialogUtils;
import com.sankuai.model.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Notification;
import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * 房源搜索页
 */

public class PhxSearchActivity extends PhxBaseActivity
    implements View.OnClickListener, SuggestAdapter.SuggestItemListener {

  private ImageView backButton;
  private TextView searchButton;
  private TextView cityView;
  private EditText searchEditText;
  private ImageView clearButton;
  private RecyclerView suggestRecycler;
  private NestedScrollView tagContainer;
  private LinearLayout hotWordLayout;
  private LinearLayout historyWordLayout;
  private MultiChooseFlowMVVMLayout hotWordFlow;
  private MultiChooseFlowMVVMLayout historyWordFlow;
  private ImageView deleteButton;
  private SuggestAdapter suggestAdapter;

  /**
   * City from the launching URI, 0 when absent or unparsable. Values of 0 or below count as no
   * city, both in suggestion requests and in the city-mismatch checks.
   */
  private int cityId;
  private String cityName;
  /**
   * Current text of the search field, kept in step by the text watcher; read when the debounced
   * suggestion request runs and when a search is submitted.
   */
  private String queryString;
  private String fromSource;
  /**
   * Full history words, newest first and at most ten after a save; null until something is read
   * from storage.
   */
  private List<String> historyWords;

  /**
   * Only the timing of emitted values matters; their content is never read.
   */
  private final PublishSubject<Long> querySubject = PublishSubject.create();

  private SearchDataSource dataSource;

  /**
   * Keys in the history preference file: keyword mode and city mode each keep their own list.
   */
  public static final String historyWordsKey = "key_history_words";

  public static final String historyCitysKey = "key_history_citys";

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.phx_activity_product_search);
    // initParameters must run first, because the mode, city and initial text it reads drive
    // initData. initView must come before initEvent, which attaches listeners to the views it
    // finds.
    initParameters();
    initView();
    initEvent();
    initData();
  }

  @Override
  public void onResume() {
    PhxAnalytics.trackPageView(this, R.string.phx_cid_guest_search_page,
        "effect_trace_id", PhxAnalytics.getEffectTraceId());
    super.onResume();
  }

  @Override
  public void onStop() {
    super.onStop();
    // Closes any dialog shown through DialogManager, such as the change-city or clear-history
    // prompt, when the screen stops.
    DialogManager.getInstance().dismissAll();
  }

  private void initParameters() {
    Intent intent = getIntent();
    if (intent != null) {
      Uri uri = intent.getData();
      if (uri != null) {
        // A non-numeric cityId throws before cityName is read, so both stay unset. For example,
        // cityId=abc leaves cityId 0 and cityName null, while searchWord and fromSource are still
        // read below.
        try {
          String cityIdValue = uri.getQueryParameter("cityId");
          if (! TextUtils.isEmpty(cityIdValue)) {
            cityId = Integer.parseInt(cityIdValue);
          }
          cityName = uri.getQueryParameter("cityName");
        } catch (NumberFormatException ne) {
          ne.printStackTrace();
        }
        queryString = uri.getQueryParameter("searchWord");
        fromSource = uri.getQueryParameter("fromSource");
      }
    }
  }

  private void initView() {
    backButton = (ImageView) findViewById(R.id.iv_back);
    searchButton = (TextView) findViewById(R.id.tv_search);
    cityView = (TextView) findViewById(R.id.tv_city);
    searchEditText = (EditText) findViewById(R.id.et_search);
    clearButton = (ImageView) findViewById(R.id.iv_search_clear);
    suggestRecycler = (RecyclerView) findViewById(R.id.rcv_suggect);
    tagContainer = (NestedScrollView) findViewById(R.id.nsv_tag_container);
    hotWordLayout = (LinearLayout) findViewById(R.id.ll_hot_word);
    historyWordLayout = (LinearLayout) findViewById(R.id.ll_history_word);
    hotWordFlow = (MultiChooseFlowMVVMLayout) findViewById(R.id.fll_hot_word);
    historyWordFlow = (MultiChooseFlowMVVMLayout) findViewById(R.id.fll_history_word);
    deleteButton = (ImageView) findViewById(R.id.iv_delete);

    suggestRecycler.setLayoutManager(new LinearLayoutManager(this));
    // The activity is passed as the SuggestItemListener, so the row callbacks implemented below
    // receive taps from the list.
    suggestAdapter = new SuggestAdapter(this, this);
    suggestRecycler.setAdapter(suggestAdapter);
  }

  private void initEvent() {
    backButton.setOnClickListener(this);
    searchButton.setOnClickListener(this);
    clearButton.setOnClickListener(this);
    deleteButton.setOnClickListener(this);
    hotWordFlow.setOnItemClickListener(new PhxSearchActivity$1(this));
    historyWordFlow.setOnItemClickListener(new PhxSearchActivity$3(this));
    // The text watcher is added before initData sets the initial text, so that setText also runs
    // the watcher: a searchWord from the URI fills queryString and schedules a suggestion request
    // at once.
    searchEditText.addTextChangedListener(new PhxSearchActivity$4(this));
    searchEditText.setOnEditorActionListener(new PhxSearchActivity$5(this));

    // request suggestions once typing has paused for 500ms
    querySubject.debounce(500L, TimeUnit.MILLISECONDS)
        .compose(lifecycleTransformer())
        .subscribe(timestamp -> loadSuggestions(),
            throwable -> PhxLogger.error(PhxSearchActivity.class.getCanonicalName(), throwable.getMessage()));
  }

  private void initData() {
    // Must exist before the field text is set below, as that setText can start the debounced
    // request that uses dataSource.
    dataSource = new SearchDataSource(this);

    searchEditText.setText(queryString == null ? "" : queryString);
    // Puts the cursor after any preset text.
    searchEditText.setSelection(queryString == null ? 0 : queryString.length());

    if (isCityMode()) {
      searchEditText.setHint(getString(R.string.phx_city_search_placeholder));
      // City mode has no search action on the keyboard and hides the city label, the search
      // button, and their icon and divider.
      searchEditText.setImeOptions(EditorInfo.IME_ACTION_NONE);
      cityView.setVisibility(View.GONE);
      searchButton.setVisibility(View.GONE);
      findViewById(R.id.phx_city_icon).setVisibility(View.GONE);
      findViewById(R.id.phx_city_divider).setVisibility(View.GONE);
    } else {
      searchEditText.setHint(getString(R.string.phx_product_search_placeholder));
      searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
      cityView.setText(cityName == null ? "" : cityName);
      cityView.setVisibility(View.VISIBLE);
      searchButton.setVisibility(View.VISIBLE);
      findViewById(R.id.phx_city_icon).setVisibility(View.VISIBLE);
      findViewById(R.id.phx_city_divider).setVisibility(View.VISIBLE);
    }

    // History is shown in both modes; hot words are requested only in keyword mode, for the
    // current city.
    loadHistoryWords();
    if (! isCityMode()) {
      loadHotWords();
    }
  }

  private void loadHotWords() {
    Observable<Notification<List<String>>> observable = dataSource.requestHotWord(cityId);
    // The request's notifications are split by two subscriptions on the same observable: values
    // fill or hide the hot-word section, and an error hides it.
    observable.filter(Notification::isOnNext)
        .map(Notification::getValue)
        .subscribe(words -> {
          if (CollectionUtils.isEmpty(words)) {
            hotWordLayout.setVisibility(View.GONE);
          } else {
            hotWordLayout.setVisibility(View.VISIBLE);
            hotWordFlow.setList(words);
          }
        });
    observable.filter(Notification::isOnError)
        .subscribe(notification -> hotWordLayout.setVisibility(View.GONE));
  }

  private void loadSuggestions() {
    PhxSearchSuggestParameter parameter = new PhxSearchSuggestParameter();
    // A city of 0 or below is sent as null. Type is 1 in city mode and 0 otherwise, and prefix is
    // the text at the moment the debounce fired.
    parameter.cityId = cityId <= 0 ? null : Integer.valueOf(cityId);
    parameter.prefix = queryString;
    parameter.type = isCityMode() ? 1 : 0;
    Observable<Notification<List<PhxSearchSuggestItemBean>>> observable = dataSource.requestSuggestWord(parameter);
    // A fresh list per request, shared by the three subscriptions below, so rows from an earlier
    // request never mix into this one.
    List items = new ArrayList<>();
    // non-empty result: report the first suggestion and show the list
    observable.filter(Notification::isOnNext)
        .map(Notification::getValue)
        .filter(beans -> ! CollectionUtils.isEmpty(beans))
        .doOnNext(beans -> {
          PhxSearchSuggestItemBean first = beans.get(0);
          PhxAnalytics.trackView(this, R.string.phx_cid_guest_search_page,
              R.string.phx_mv_guest_search_page_suggestion,
              "city_name", first.cityName, "suggestion", first.query);
        })
        .subscribe(beans -> {
          for (PhxSearchSuggestItemBean item : beans) {
            // Row kind depends on the type and on the extra data being present: brand with
            // brandInfo gives 2, unofficial brand with brandInfo gives 3, city with hotAreasInfo
            // gives 4, anything else gives 0. For example, a CITY suggestion without hotAreasInfo
            // gets 0.
            if (item.getSuggestType() == PhxSearchSuggestItemBean.SuggestType.BRAND && item.brandInfo != null) {
              item.itemViewType = 2;
            } else if (item.getSuggestType() == PhxSearchSuggestItemBean.SuggestType.BRAND_NONE_OFFICIAL && item.brandInfo != null) {
              item.itemViewType = 3;
            } else if (item.getSuggestType() == PhxSearchSuggestItemBean.SuggestType.CITY && item.hotAreasInfo != null) {
              item.itemViewType = 4;
            } else {
              item.itemViewType = 0;
            }
          }
          items.addAll(beans);
          suggestAdapter.setItems(items);
        });
    // empty result: offer to keep searching the typed text
    observable.filter(Notification::isOnNext)
        .map(Notification::getValue)
        .filter(beans -> CollectionUtils.isEmpty(beans))
        .subscribe(beans -> {
          items.clear();
          // The field may have been emptied before the response arrived; then the tag view returns
          // instead of a keep-searching row for an empty query.
          if (TextUtils.isEmpty(queryString)) {
            showTagContainer();
          } else {
            items.add(new GoOnSearchItemBean(queryString));
            suggestAdapter.setItems(items);
          }
        });
    // request failed: same as an empty result
    observable.filter(Notification::isOnError)
        .subscribe(notification -> {
          items.clear();
          if (TextUtils.isEmpty(queryString)) {
            showTagContainer();
          } else {
            items.add(new GoOnSearchItemBean(queryString));
            suggestAdapter.setItems(items);
          }
        });
  }

  private void loadHistoryWords() {

    String historyWordsString = SpHelper.getString(getApplicationContext(),
        "phx_sp_product_search_history_word_file",
        isCityMode() ? historyCitysKey : historyWordsKey, "");
    if (! TextUtils.isEmpty(historyWordsString)) {
      try {
        // Unparsable JSON is ignored and leaves historyWords as it was, so on first load the
        // section is hidden.
        historyWords = new Gson().fromJson(historyWordsString, new TypeToken<List<String>>(){}.getType());
      } catch (Exception e) {
        //ignore
      }
    }
    if (CollectionUtils.isEmpty(historyWords)) {
      historyWordLayout.setVisibility(View.GONE);
    } else {
      // The chips show shortened copies while historyWords keeps the full text; history-chip taps
      // map the position back to the full word.
      List<String> shortTexts = new ArrayList<>();
      for (String historyWord : historyWords) {
        shortTexts.add(shortText(historyWord));
      }
      historyWordFlow.setList(shortTexts);
      historyWordLayout.setVisibility(View.VISIBLE);
      PhxAnalytics.trackView(this, R.string.phx_cid_guest_search_page,
          R.string.phx_mv_guest_search_page_history);
    }
  }

  private String shortText(String fullText) {
    // Null or empty gives an empty string, and up to ten characters stays as is. Longer text keeps
    // its first ten characters plus three dots, so a twelve-character word becomes ten characters
    // followed by an ellipsis.
    return TextUtils.isEmpty(fullText) ? "" :
        (fullText.length() <= 10) ? fullText : fullText.substring(0, 10) + "...";
  }

  private void showTagContainer() {
    // Hides the clear button and the suggestion list and shows the hot-word and history tags;
    // showSuggestions does the reverse.
    clearButton.setVisibility(View.GONE);
    suggestRecycler.setVisibility(View.GONE);
    tagContainer.setVisibility(View.VISIBLE);
  }

  private boolean isCityMode() {
    // Exactly these four fromSource values select city mode; any other value, including null,
    // selects keyword search.
    return TextUtils.equals(fromSource, "phx_home_page_city_pick") ||
        TextUtils.equals(fromSource, "phx_product_list_city_pick") ||
        TextUtils.equals(fromSource, "hotel_home_page_city_pick") ||
        TextUtils.equals(fromSource, "kingkong_home_page_city_pick");
  }

  @Override
  public void onClick(View view) {
    int id = view.getId();
    if(id == R.id.iv_back){
      PhxAnalytics.trackClick(this, R.string.phx_cid_guest_search_page, R.string.phx_act_click_guest_search_page_back,
          "effect_trace_id", PhxAnalytics.getEffectTraceId());
      finish();

    } else if(id == R.id.tv_search){
      performSearch();

    } else if(id == R.id.iv_search_clear){
      // Emptying the field also fires the text watcher, which stores an empty query and shows the
      // tags as well.
      searchEditText.setText("");
      queryString = "";
      showTagContainer();

    } else if(id == R.id.iv_delete){
      // Confirm clears the stored history for the current mode; cancel only closes the dialog.
      AlertDialog dialog = DialogUtils.createDialog(this, "提示", "确定清除搜索记录", 0, false,
          "确认", "取消", new PhxSearchActivity$7(this), new PhxSearchActivity$8(this));
      DialogManager.getInstance().show(dialog);
    }
  }

  private void search(final String queryString) {
    // No city is passed, so the current city is kept and the result carries no city extras.
    submitSearch(queryString, null, null);
  }

  private void submitSearch(String queryString, final String newCityName, final Integer newCityId) {

    // The city counts as changed only when an id is given, differs from cityId and comes with a
    // name. With cityId 10, a suggestion for city 20 named X saves city 20 and resets the search
    // record, while one for city 10 changes nothing. The cityName field is updated for
    // openFilterFragment; cityId is not.
    if (newCityId != null
        && newCityId != cityId
        && ! TextUtils.isEmpty(newCityName)) {
      CityManager cityManager = AppSingleton.getInstance().getCityManager();
      cityManager.saveCity(newCityId, newCityName);
      cityName = newCityName;
      SearchRecorder.reset();
    }

    SearchRecorder.record(queryString);

    // Only when the screen was opened from the home page is the filter page opened as well; the
    // result is still set and the screen still finishes.
    if (shouldJumpToFilter()) {
      openFilterFragment(queryString, newCityId);
    }

    Intent data = new Intent();
    // Same city-change test as above, so the city extras appear only when a new city was saved.
    if (newCityId != null && newCityId != cityId && ! TextUtils.isEmpty(newCityName)) {
      data.putExtra("cityId", newCityId);
      data.putExtra("cityName", newCityName);
    }
    if (! TextUtils.isEmpty(queryString)) {
      data.putExtra("searchKeyword", queryString);
    }
    setResult(RESULT_OK, data);
    finish();

    // finish() does not end this method, so the keyword is still saved to history after the screen
    // is asked to close. Empty queries, such as city picks, are skipped inside.
    saveSearchKeyword(queryString);
  }

  private boolean shouldJumpToFilter() {
    return TextUtils.equals(fromSource, "phx_home_page");
  }

  private void openFilterFragment(String queryString, Integer newCityId) {
    // The feature switch picks between the in-app filter/list route, built from a FilterParameter,
    // and the web selector page under UrlConfig.baseUrl.
    if (FeatureSwitch.isNewFilterEnabled()) {
      Uri.Builder builder = new Uri.Builder();
      builder.scheme("iaphx");
      builder.authority("iaphx.sankuai.com");
      builder.appendEncodedPath("filter/list");
      FilterParameter parameter = new FilterParameter();
      if (! TextUtils.isEmpty(queryString)) {
        parameter.queryString = queryString;
      }
      // Only a positive new city id is passed; a null id leaves the parameter's city unset.
      if (newCityId != null && newCityId > 0) {
        parameter.cityId = newCityId;
      }
      FilterUriBuilder.appendParameters(parameter, builder);
      PhxRouter.open(this, builder.toString());
    } else {
      Uri.Builder builder = Uri.parse(UrlConfig.baseUrl + "/filter-search/selector").buildUpon();
      // city and cityName are added only together. cityName is the field, which submitSearch
      // updates when the city changed, so it names the current city.
      if (newCityId != null && newCityId > 0 && ! TextUtils.isEmpty(cityName)) {
        builder.appendQueryParameter("city", String.valueOf(newCityId));
        builder.appendQueryParameter("cityName", cityName);
      }
      if (! TextUtils.isEmpty(queryString)) {
        builder.appendQueryParameter("queryString", queryString);
      }
      builder.appendQueryParameter("filterType", "search");
      PhxRouter.open(this, builder.toString(), "1");
    }
  }

  private void saveSearchKeyword(String keyword) {
    // Empty keywords, such as the empty query of a city pick, are never stored.
    if (TextUtils.isEmpty(keyword)) {
      return;
    }
    Gson gson = new Gson();
    // When nothing is in memory, for example after the list was cleared or never loaded, the
    // stored list is read again, with an empty list as the fallback.
    if (CollectionUtils.isEmpty(historyWords)) {
      String items = SpHelper.getString(AppSingleton.getInstance().context, "phx_sp_product_search_history_word_file",
          isCityMode() ? historyCitysKey : historyWordsKey, "");
      if (! TextUtils.isEmpty(items)) {
        try {
          historyWords = gson.fromJson(items, new TypeToken<List<String>>() {
          }.getType());
        } catch (Exception e) {
          //ignore
        }
      }
      if (historyWords == null) {
        historyWords = new ArrayList<>();
      }
    }
    // Move-to-front: with [b, a, c], saving a gives [a, b, c], and saving d gives [d, b, a, c]. A
    // one-element list that already holds the keyword is left as is.
    if (historyWords.contains(keyword)) {
      if (historyWords.size() > 1) {
        historyWords.remove(keyword);
        historyWords.add(0, keyword);
      }
    } else {
      historyWords.add(0, keyword);
    }
    // Caps the list at ten: an eleventh entry pushes out the oldest, which is the last one.
    if (historyWords.size() > 10) {
      historyWords = historyWords.subList(0, 10);
    }
    String items = gson.toJson(historyWords);
    // Written under the current mode's key, so city picks and keyword searches never share
    // history.
    SpHelper.putString(AppSingleton.getInstance().context, "phx_sp_product_search_history_word_file",
        isCityMode() ? historyCitysKey : historyWordsKey,items);
  }

  private void performSearch() {
    // The click is logged even in city mode, where no search runs from here.
    PhxAnalytics.trackClick(this, R.string.phx_cid_guest_search_page, R.string.phx_act_click_guest_search_page_search,
        "query", queryString,
        "effect_trace_id", PhxAnalytics.getEffectTraceId());
    if (isCityMode()) {
      return;
    }
    // When a city suggestion is listed and differs from a known current city, the user is asked to
    // switch. With cityId 10 and a suggested city 20 the dialog opens; with cityId 0 the query is
    // searched directly.
    PhxSearchSuggestItemBean suggestItemBean = suggestAdapter.getAnyCity();
    if (suggestItemBean != null && suggestItemBean.getSuggestType() == PhxSearchSuggestItemBean.SuggestType.CITY) {
      if (cityId > 0 && suggestItemBean.cityId != cityId) {
        showChangeCityDialog(suggestItemBean);
        return;
      }
    }
    search(queryString);
  }

  private void showChangeCityDialog(PhxSearchSuggestItemBean bean) {
    if (bean == null) {
      return;
    }
    CityManager cityManager = AppSingleton.getInstance().getCityManager();
    // The message names the city stored in CityManager and the suggested city. The switch button
    // submits the suggested city with an empty query, and the keep-searching button searches the
    // current text in the current city.
    AlertDialog dialog = DialogUtils.createDialog(this, "",
        String.format(Locale.CHINA, "您当前城市为%1$s，是否切换到%2$s?", cityManager.getCityName(), bean.cityName), 0, false,
        "切换城市", "继续搜索", new PhxSearchActivity$10(this, bean), new PhxSearchActivity$2(this, bean));
    DialogManager.getInstance().show(dialog);
    PhxAnalytics.trackView(PhxSearchActivity.this, R.string.phx_cid_guest_search_page,
        R.string.phx_bid_guest_search_page_mv_change_city_dialog,
        "city_name", bean.cityName);
  }

  @Override
  public void onSuggestItemClick(PhxSearchSuggestItemBean bean, int position) {

    // A city suggestion submits only its city. Other suggestions from a different city carry that
    // city along with the query, when the current city is known; otherwise the query runs in the
    // current city.
    if (bean.getSuggestType() == PhxSearchSuggestItemBean.SuggestType.CITY) {
      submitSearch("", bean.cityName, bean.cityId);
    } else if (cityId > 0 && bean.cityId != cityId) {
      submitSearch(bean.query, bean.cityName, bean.cityId);

    } else {
      search(bean.query);
    }
    // Logged after the submit call has already asked the screen to finish, together with the whole
    // suggestion list as JSON.
    PhxAnalytics.trackClick(this, R.string.phx_cid_guest_search_page, R.string.phx_act_click_guest_search_page_suggestion,
        "suggestion", bean.query,
        "user_input", queryString,
        "click_pos", String.valueOf(position),
        "effect_trace_id", PhxAnalytics.getEffectTraceId(),
        "suggestion_list", new Gson().toJson(suggestAdapter.getItems())
    );
  }

  @Override
  public void onHotAreaClick(PhxSearchSuggestItemBean bean, String subScope, int position) {
    // The chosen sub-area text becomes the query, searched in the suggestion's city.
    submitSearch(subScope, bean.cityName, bean.cityId);
    PhxAnalytics.trackClick(this, R.string.phx_cid_guest_search_page, R.string.phx_bid_click_guest_search_page_hot_area_suggestion);
  }

  @Override
  public void onGoOnSearchClick(GoOnSearchItemBean goOnSearchItemBean, int position) {
    PhxAnalytics.trackClick(this, R.string.phx_cid_guest_search_page, R.string.phx_bid_click_guest_search_page_go_on_search_item,
        "query", goOnSearchItemBean.query,
        "effect_trace_id", PhxAnalytics.getEffectTraceId());
    search(goOnSearchItemBean.query);
  }

  @Override
  public void onBrandClick(PhxSearchSuggestItemBean bean, int position) {
    if (bean.brandInfo != null) {
      // Opens the brand's link without finishing this screen; is_official below is 1 only when
      // brandInfo exists and is official.
      PhxRouter.open(this, bean.brandInfo.linkUrl);
    }
    PhxAnalytics.trackClick(this, R.string.phx_cid_guest_search_page, R.string.phx_bid_click_guest_search_page_brand_item,
        "suggestion", bean.query,
        "user_input", queryString,
        "click_pos", String.valueOf(position),
        "effect_trace_id", PhxAnalytics.getEffectTraceId(),
        "brand_name", bean.query,
        "is_official", bean.brandInfo != null ? (bean.brandInfo.official ? "1" : "0") : "0",
        "suggestion_list", new Gson().toJson(suggestAdapter.getItems())
    );
  }

  @Override
  public void onCityClick(PhxSearchSuggestItemBean bean, int position) {
    // Same as choosing a city suggestion: the city is submitted with an empty query.
    if (bean != null) {
      submitSearch("", bean.cityName, bean.cityId);
    }
  }

  @Override
  public void finish() {
    // Every exit, including the back button and the end of submitSearch, hides the soft keyboard
    // first.
    dismissKeyboard();
    super.finish();
  }

  private void dismissKeyboard() {
    try {
      InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
      if (manager != null) {
        // Hiding needs the focused view's window token, so nothing happens without a focused view;
        // any failure is only printed.
        if (manager.isActive() && getCurrentFocus() != null) {
          manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
      }
    } catch(Exception ex){
      ex.printStackTrace();
    }
  }

  /**
   * These static helpers let the separate listener classes read and call the activity's private
   * members.
   */
  public static List<String> getHistoryWords(PhxSearchActivity activity) {
    return activity.historyWords;
  }

  public static void startSearch(PhxSearchActivity activity, String query) {
    activity.search(query);
  }

  public static void submitSearchWithCity(PhxSearchActivity activity, String query, String newCityName,
      Integer newCityId) {
    activity.submitSearch(query, newCityName, newCityId);
  }

  public static String setQueryString(PhxSearchActivity activity, String queryString) {
    activity.queryString = queryString;
    return queryString;
  }

  public static void resetTagContainer(PhxSearchActivity activity) {
    activity.showTagContainer();
  }

  public static void showSuggestions(PhxSearchActivity activity) {
    // The reverse of showTagContainer: shows the clear button and the suggestion list and hides
    // the tags.
    activity.clearButton.setVisibility(View.VISIBLE);
    activity.suggestRecycler.setVisibility(View.VISIBLE);
    activity.tagContainer.setVisibility(View.GONE);
  }

  public static void emitQuery(PhxSearchActivity activity) {
    // The timestamp value is never read; each push only restarts the 500 ms debounce.
    activity.querySubject.onNext(TimeUtils.now());
  }

  public static void submitCurrentQuery(PhxSearchActivity activity) {
    activity.performSearch();
  }

  public static void hideKeyboard(PhxSearchActivity activity) {
    activity.dismissKeyboard();
  }

  public static boolean checkCityMode(PhxSearchActivity activity) {
    return activity.isCityMode();
  }

  public static LinearLayout getHistoryLayout(PhxSearchActivity activity) {
    return activity.historyWordLayout;
  }

  public static String getQueryString(PhxSearchActivity activity) {
    return activity.queryString;
  }
}
