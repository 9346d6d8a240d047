/*
 * Shows a city list screen. It requests cities through PhxCityService and builds the adapter rows:
 * location, current city, any stored history, hot cities, then the cities sorted by
 * PinyinComparator under letter headers. Loading, empty and failed states share one overlay, and
 * tapping its error area repeats the request. The side letter bar jumps to the first row whose
 * name matches the letter; moveToPosition and CityListScrollListener share scrollPending and
 * targetPosition so that a jump to a row below the screen is finished once scrolling stops. A
 * search result that comes back to onActivityResult is passed on to the caller, and the screen
 * then finishes.
 */
package com.meituan.android.phoenix.common.main.city.picker;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.phoenix.atom.base.PhxBaseActivity;
import com.meituan.android.phoenix.atom.singleton.AppSingleton;
import com.meituan.android.phoenix.atom.utils.PhxAnalytics;
import com.meituan.android.phoenix.atom.utils.SpHelper;
import com.meituan.android.phoenix.common.PhxResourceIds.PhxIdRes;
import com.meituan.android.phoenix.common.PhxResourceIds.PhxLayoutIds;
import com.meituan.android.phoenix.common.PhxResourceIds.PhxTrackingIds;
import com.meituan.android.phoenix.common.main.city.picker.adapter.PhxCityPickerAdapter;
import com.meituan.android.phoenix.common.main.city.picker.bean.CityItem;
import com.meituan.android.phoenix.common.main.city.picker.bean.CityPickerItem;
import com.meituan.android.phoenix.common.main.city.picker.bean.CurrentCityItem;
import com.meituan.android.phoenix.common.main.city.picker.bean.HistoryItem;
import com.meituan.android.phoenix.common.main.city.picker.bean.HotCityItem;
import com.meituan.android.phoenix.common.main.city.picker.bean.LetterItem;
import com.meituan.android.phoenix.common.main.city.picker.bean.LocationItem;
import com.meituan.android.phoenix.common.main.city.picker.compare.PinyinComparator;
import com.meituan.android.phoenix.common.main.city.picker.view.PhxCityPickerSideLetterBar;
import com.meituan.android.phoenix.model.city.CityBean;
import com.meituan.android.phoenix.model.city.PhxCityService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.model.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

public class PhxCommonCityPickerActivity extends PhxBaseActivity {
    public static ChangeQuickRedirect patchRedirect;
    private RecyclerView recyclerView;
    private PhxCityPickerAdapter adapter;
    private PhxCityPickerSideLetterBar sideLetterBar;
    private View loadingView;
    private LinearLayout errorArea;
    private ImageView loadingProgress;
    /**
     * Holds the same list object passed to onCitiesLoaded, so the in-place pinyin sort done there
     * also reorders this field.
     */
    private List<CityBean> cities;
    /**
     * Read from the launch URI's fromSource query parameter; it stays null when the intent has no
     * data URI.
     */
    private String fromSource;
    /**
     * Set by moveToPosition when the target lies below the last visible row, and cleared by
     * CityListScrollListener before it retries the move.
     */
    private boolean scrollPending;
    private int targetPosition;
    /**
     * Starts at 3 and is set to 3 again whenever onCitiesLoaded finds a non-empty stored history.
     */
    public int maxHistorySize;

    public PhxCommonCityPickerActivity() {
        // Most methods here open with this guard: when PatchProxy.isSupport reports a replacement,
        // accessDispatch runs it instead and the body below is skipped, so here the field defaults
        // are not assigned.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "c67446b6d076f360c2a699e94ab6df6f", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "c67446b6d076f360c2a699e94ab6df6f", new Class[0], Void.TYPE);
            return;
        }
        this.scrollPending = false;
        this.targetPosition = 0;
        this.maxHistorySize = 3;
    }

    /**
     * A position of -1 means no match and is ignored, as is a call before the list exists. A
     * target inside the visible range, including the first visible row, is aligned with
     * scrollBy, which stops at the end of the list. Rows further down take the pending path and
     * are finished by CityListScrollListener.
     */
    private void moveToPosition(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, patchRedirect, false, "eb3e1a029897536fc7f1104bb1122198", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, patchRedirect, false, "eb3e1a029897536fc7f1104bb1122198", new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (i != -1 && this.recyclerView != null) {
            // Both bounds come from the first and last attached children, so they describe only
            // the rows on screen at the moment. Example: rows 10 to 18 are visible and the target
            // is 14, so offset is 4 and the list scrolls by the top of child 4.
            int firstPosition = RecyclerView.f(this.recyclerView.getChildAt(0));
            int lastPosition = RecyclerView.f(this.recyclerView.getChildAt(this.recyclerView.getChildCount() - 1));
            boolean canScrollVertically = this.recyclerView.canScrollVertically(1);
            if (i < firstPosition) {
                this.recyclerView.a(i);
            } else if (i > lastPosition) {
                // Scroll towards the target and align it once the list becomes idle.
                this.recyclerView.c(i);
                // Recording the target lets the scroll listener call this method again; the
                // listener may land here a second time if the row is still below the screen.
                this.scrollPending = true;
                this.targetPosition = i;
            } else {
                // Target is visible: move it to the top of the list.
                int offset = i - firstPosition;
                if (offset >= 0 && offset < this.recyclerView.getChildCount()) {
                    this.recyclerView.scrollBy(0, this.recyclerView.getChildAt(offset).getTop());
                }
            }
        }
    }

    /**
     * Retry handler for the error area; it reruns the same request, and that request shows the
     * spinner again first.
     */
    public static void onErrorAreaClicked(PhxCommonCityPickerActivity phxCommonCityPickerActivity, View view) {
        if (PatchProxy.isSupport(new Object[]{view}, phxCommonCityPickerActivity, patchRedirect, false, "692c2559cc4d9a752b9f9018055f8950", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, phxCommonCityPickerActivity, patchRedirect, false, "692c2559cc4d9a752b9f9018055f8950", new Class[]{View.class}, Void.TYPE);
        } else {
            phxCommonCityPickerActivity.loadOnSaleCities();
        }
    }

    public static void onLetterChanged(PhxCommonCityPickerActivity phxCommonCityPickerActivity, String str) {
        if (PatchProxy.isSupport(new Object[]{str}, phxCommonCityPickerActivity, patchRedirect, false, "706a206b01a351d248fa3af923f47572", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str}, phxCommonCityPickerActivity, patchRedirect, false, "706a206b01a351d248fa3af923f47572", new Class[]{String.class}, Void.TYPE);
            return;
        }
        // Stays -1 when the adapter has no items, the letter is empty or no row matches, and
        // moveToPosition ignores -1.
        int position = -1;
        if (PatchProxy.isSupport(new Object[]{str}, phxCommonCityPickerActivity, patchRedirect, false, "630d000e1ac4b97e3909b23697fc3f11", 4611686018427387904L, new Class[]{String.class}, Integer.TYPE)) {
            position = ((Integer) PatchProxy.accessDispatch(new Object[]{str}, phxCommonCityPickerActivity, patchRedirect, false, "630d000e1ac4b97e3909b23697fc3f11", new Class[]{String.class}, Integer.TYPE)).intValue();
        } else if (!CollectionUtils.isEmpty(phxCommonCityPickerActivity.adapter.items) && !TextUtils.isEmpty(str)) {
            List list = phxCommonCityPickerActivity.adapter.items;
            // Linear scan that stops at the first item whose getName() equals the letter, ignoring
            // case, so a header that appears earlier wins over any later item with the same name.
            for (int i2 = 0; i2 < list.size(); i2++) {
                if (str.equalsIgnoreCase(((CityPickerItem) list.get(i2)).getName())) {
                    position = i2;
                    break;
                }
            }
        }
        phxCommonCityPickerActivity.moveToPosition(position);
    }

    /**
     * Leaves the overlay in front, stops showing the spinner and shows the error area, so a tap
     * can retry through onErrorAreaClicked.
     */
    public static void onLoadFailed(PhxCommonCityPickerActivity phxCommonCityPickerActivity, Throwable th) {
        if (PatchProxy.isSupport(new Object[]{th}, phxCommonCityPickerActivity, patchRedirect, false, "17eef03167ac37f0e487e5434ad241bc", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{th}, phxCommonCityPickerActivity, patchRedirect, false, "17eef03167ac37f0e487e5434ad241bc", new Class[]{Throwable.class}, Void.TYPE);
            return;
        }
        phxCommonCityPickerActivity.loadingView.setVisibility(0);
        phxCommonCityPickerActivity.loadingProgress.setVisibility(8);
        phxCommonCityPickerActivity.errorArea.setVisibility(0);
    }

    /**
     * Turns the loaded cities into adapter rows. An empty result shows the error state and leaves
     * both cities and the adapter items as they were.
     */
    public static void onCitiesLoaded(PhxCommonCityPickerActivity phxCommonCityPickerActivity, List list) {
        if (PatchProxy.isSupport(new Object[]{list}, phxCommonCityPickerActivity, patchRedirect, false, "96782c5c2ffaf3ab12436f6f0ad3eb12", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list}, phxCommonCityPickerActivity, patchRedirect, false, "96782c5c2ffaf3ab12436f6f0ad3eb12", new Class[]{List.class}, Void.TYPE);
        } else if (CollectionUtils.isEmpty(list)) {
            phxCommonCityPickerActivity.loadingView.setVisibility(0);
            phxCommonCityPickerActivity.loadingProgress.setVisibility(8);
            phxCommonCityPickerActivity.errorArea.setVisibility(0);
        } else {
            // All three views are hidden before the rows are built, so the list shows through even
            // while the adapter still holds its earlier items.
            phxCommonCityPickerActivity.loadingView.setVisibility(8);
            phxCommonCityPickerActivity.loadingProgress.setVisibility(8);
            phxCommonCityPickerActivity.errorArea.setVisibility(8);
            phxCommonCityPickerActivity.cities = list;
            if (PatchProxy.isSupport(new Object[]{list}, phxCommonCityPickerActivity, patchRedirect, false, "160b0ce1e83fc85fd2c8d1ce8ab67a53", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{list}, phxCommonCityPickerActivity, patchRedirect, false, "160b0ce1e83fc85fd2c8d1ce8ab67a53", new Class[]{List.class}, Void.TYPE);
                return;
            }
            // Row order: location, current city, history only when present, hot cities, then the
            // letter sections.
            List arrayList = new ArrayList();
            arrayList.add(new LocationItem());
            arrayList.add(new CurrentCityItem());
            // History is a JSON array of CityBean kept in SharedPreferences; a missing key returns
            // the empty default and no history row is added. Malformed JSON makes Gson throw, and
            // nothing here catches it.
            String historyJson = SpHelper.getString(phxCommonCityPickerActivity, "phx_sp_file_city", "phx_sp_key_history_list", "");
            if (!TextUtils.isEmpty(historyJson)) {
                List list2 = (List) new Gson().fromJson(historyJson, new TypeToken<List<CityBean>>() {
                }.getType());
                if (!CollectionUtils.isEmpty(list2)) {
                    arrayList.add(new HistoryItem(list2));
                    phxCommonCityPickerActivity.maxHistorySize = 3;
                }
            }
            // Hot cities are collected before the sort below, so they keep the order the server
            // sent. The hot row is added even when no city has hot == 1.
            List arrayList2 = new ArrayList();
            for (int i = 0; i < list.size(); i++) {
                if (((CityBean) list.get(i)).hot == 1) {
                    arrayList2.add(list.get(i));
                }
            }
            arrayList.add(new HotCityItem(arrayList2));
            // Sorts the caller's list in place, which also reorders the cities field that shares
            // it.
            Collections.sort(list, new PinyinComparator());
            // str holds the current section letter. It starts empty, so cities whose letter comes
            // out empty before any Latin letter appears get no header row.
            String str = "";
            CityItem previousCityItem = null;
            for (CityBean cityBean : (List<CityBean>) list) {
                String substring;
                String str2;
                CityItem cityItem;
                // Section letter: upper-cased first pinyin letter, or empty when it is not a Latin letter.
                if (PatchProxy.isSupport(new Object[]{cityBean.chineseNamePinYin}, phxCommonCityPickerActivity, patchRedirect, false, "43b2cb9783491a2b400c831b7cb4705d", 4611686018427387904L, new Class[]{String.class}, String.class)) {
                    substring = (String) PatchProxy.accessDispatch(new Object[]{cityBean.chineseNamePinYin}, phxCommonCityPickerActivity, patchRedirect, false, "43b2cb9783491a2b400c831b7cb4705d", new Class[]{String.class}, String.class);
                } else if (TextUtils.isEmpty(cityBean.chineseNamePinYin)) {
                    substring = "";
                } else {
                    // Example: pinyin "beijing" gives "b", which matches and becomes "B"; a first
                    // character that is not A to Z or a to z gives "", and a null or empty pinyin
                    // also gives "".
                    substring = cityBean.chineseNamePinYin.substring(0, 1);
                    if (Pattern.compile("^[A-Za-z]+$").matcher(substring).matches()) {
                        substring = substring.toUpperCase();
                    } else {
                        substring = "";
                    }
                }
                // A new header is added only when the letter differs from the previous city's. For
                // example, Beijing, Baoding and Chengdu give B, Beijing, Baoding marked
                // lastInSection, C, Chengdu.
                if (!TextUtils.equals(substring, str)) {
                    // The previous city closes its letter section.
                    if (previousCityItem != null) {
                        previousCityItem.lastInSection = true;
                    }
                    arrayList.add(new LetterItem(substring));
                    str2 = substring;
                } else {
                    str2 = str;
                }
                cityItem = new CityItem(cityBean);
                arrayList.add(cityItem);
                str = str2;
                previousCityItem = cityItem;
            }
            PhxCityPickerAdapter cityPickerAdapter = phxCommonCityPickerActivity.adapter;
            if (PatchProxy.isSupport(new Object[]{arrayList}, cityPickerAdapter, PhxCityPickerAdapter.patchRedirect, false, "8bb91f1d936c50a4b0a421a000867a13", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{arrayList}, cityPickerAdapter, PhxCityPickerAdapter.patchRedirect, false, "8bb91f1d936c50a4b0a421a000867a13", new Class[]{List.class}, Void.TYPE);
                return;
            }
            // Replaces the whole item list and redraws every row; onLetterChanged searches this
            // same list.
            cityPickerAdapter.items = arrayList;
            cityPickerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Applies the same error state as onLoadFailed: the overlay stays, the spinner is hidden and
     * the retry area is shown.
     */
    public static void onLoadError(PhxCommonCityPickerActivity phxCommonCityPickerActivity, Throwable th) {
        if (PatchProxy.isSupport(new Object[]{th}, phxCommonCityPickerActivity, patchRedirect, false, "9983c9cc2a4f101878c096a391e23af5", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{th}, phxCommonCityPickerActivity, patchRedirect, false, "9983c9cc2a4f101878c096a391e23af5", new Class[]{Throwable.class}, Void.TYPE);
            return;
        }
        phxCommonCityPickerActivity.loadingView.setVisibility(0);
        phxCommonCityPickerActivity.loadingProgress.setVisibility(8);
        phxCommonCityPickerActivity.errorArea.setVisibility(0);
    }

    private void loadOnSaleCities() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "d77795a5b72a08f8ecb4ef460f5ebc34", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "d77795a5b72a08f8ecb4ef460f5ebc34", new Class[0], Void.TYPE);
            return;
        }
        // Shows the spinner and hides the error area before the request, so a retry from the error
        // state looks like a fresh load.
        this.loadingView.setVisibility(0);
        this.loadingProgress.setVisibility(0);
        this.errorArea.setVisibility(8);
        Retrofit retrofit = AppSingleton.getInstance().getRetrofit();
        // Without a Retrofit instance no request is made, and the spinner stays up.
        if (retrofit != null) {
            // The request observable is composed with bindToLifecycle() and is then subscribed
            // twice: once with OnSaleSuccessAction and OnSaleErrorAction, and once with
            // HistoryErrorAction.
            rx.Observable observable = retrofit.create(PhxCityService.class).getOnSaleCity().a(bindToLifecycle()).e().g();
            observable.c(OnSaleIoScheduler.create()).e(OnSaleMainScheduler.create()).a(OnSaleSuccessAction.create(this), OnSaleErrorAction.create(this));
            observable.c(HistoryIoScheduler.create()).e(HistoryMainScheduler.create()).c(HistoryErrorAction.create(this));
        }
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), new Integer(i2), intent}, this, patchRedirect, false, "ae18d3efc40675e330bf9deedd428927", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), new Integer(i2), intent}, this, patchRedirect, false, "ae18d3efc40675e330bf9deedd428927", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(i, i2, intent);
        // Handles only request code 8788 when it returns RESULT_OK (-1); any other result leaves
        // this screen open.
        if (i == 8788 && i2 == -1) {
            Intent intent2 = new Intent();
            if (intent != null) {
                String stringExtra = intent.getStringExtra("searchKeyword");
                // The keyword is copied only when it is non-empty, so the caller may get RESULT_OK
                // with no searchKeyword extra.
                if (!TextUtils.isEmpty(stringExtra)) {
                    intent2.putExtra("searchKeyword", stringExtra);
                }
            }
            setResult(-1, intent2);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "486ee0aa1cccf640290c81ad7fb8fd54", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "486ee0aa1cccf640290c81ad7fb8fd54", new Class[0], Void.TYPE);
            return;
        }
        // Records the same back event as the toolbar home button, but this path sets no result of
        // its own.
        PhxAnalytics.track(this, PhxTrackingIds.phx_cid_common_city_picker_page, PhxTrackingIds.phx_act_common_click_city_page_back);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, "bd754ee5643cec8c5faa1fd8deb40cbf", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect, false, "bd754ee5643cec8c5faa1fd8deb40cbf", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        setContentView(PhxLayoutIds.phx_activity_common_city_picker);
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "4dca2d6655bed7fe8902fd7cb861aaa6", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "4dca2d6655bed7fe8902fd7cb861aaa6", new Class[0], Void.TYPE);
        } else {
            // fromSource has to be read before the adapter is created below, because it is copied
            // into the adapter at that point.
            Intent intent = getIntent();
            if (!(intent == null || intent.getData() == null)) {
                this.fromSource = intent.getData().getQueryParameter("fromSource");
            }
        }
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "41d5047fc36a2ae5f19e84ad2ea8e4af", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "41d5047fc36a2ae5f19e84ad2ea8e4af", new Class[0], Void.TYPE);
        } else {
            initToolbar();
            this.recyclerView = (RecyclerView) findViewById(PhxIdRes.phx_rv_city_list);
            this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
            this.adapter = new PhxCityPickerAdapter(this);
            this.adapter.fromSource = this.fromSource;
            this.recyclerView.setAdapter(this.adapter);
            // Registers the listener that finishes pending jumps started by moveToPosition.
            this.recyclerView.a(new CityListScrollListener(this));
            this.sideLetterBar = (PhxCityPickerSideLetterBar) findViewById(PhxIdRes.phx_side_letter_bar);
            this.sideLetterBar.setOverlay((TextView) findViewById(PhxIdRes.phx_tv_letter_overlay));
            // The side bar reports a letter, and the static handler turns it into a list position.
            this.sideLetterBar.setOnLetterChangedListener(letter -> onLetterChanged(this, letter));
            this.loadingView = findViewById(PhxIdRes.phx_cp_loading);
            // The error area and the progress image are looked up inside the loading overlay, not
            // in the whole layout.
            this.errorArea = (LinearLayout) this.loadingView.findViewById(PhxIdRes.phx_ll_error_area);
            this.errorArea.setOnClickListener(view -> onErrorAreaClicked(this, view));
            this.loadingProgress = (ImageView) this.loadingView.findViewById(PhxIdRes.phx_iv_progress_loading);
            ((AnimationDrawable) this.loadingProgress.getBackground()).start();
        }
        // Runs after the view lookups because it changes the visibility of loadingView,
        // loadingProgress and errorArea.
        loadOnSaleCities();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (PatchProxy.isSupport(new Object[]{menuItem}, this, patchRedirect, false, "68249e043a63bbe0d48cf091d2784c26", 4611686018427387904L, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menuItem}, this, patchRedirect, false, "68249e043a63bbe0d48cf091d2784c26", new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        }
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                // The home button records the back event, sets RESULT_CANCELED (0) and finishes,
                // but it still falls through to super and returns whatever super returns.
                PhxAnalytics.track(this, PhxTrackingIds.phx_cid_common_city_picker_page, PhxTrackingIds.phx_act_common_click_city_page_back);
                setResult(0);
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "cb9c24e22409b908a0db3483a6dade98", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "cb9c24e22409b908a0db3483a6dade98", new Class[0], Void.TYPE);
            return;
        }
        // Records a page view with no extra ids each time the screen resumes.
        PhxAnalytics.track(this, PhxTrackingIds.phx_cid_common_city_picker_page, new String[0]);
        super.onResume();
    }

    // Finishes a pending scroll to the target position once the list comes to rest.
    static final class CityListScrollListener extends RecyclerView.l {
        public static ChangeQuickRedirect patchRedirect;
        /**
         * The owning activity, whose scrollPending and targetPosition this listener reads and
         * clears.
         */
        private final PhxCommonCityPickerActivity activity;

        CityListScrollListener(PhxCommonCityPickerActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void a(RecyclerView recyclerView, int i) {
            if (PatchProxy.isSupport(new Object[]{recyclerView, new Integer(i)}, this, patchRedirect, false, "261ae104cfe887662311be0eb042b4c4", 4611686018427387904L, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{recyclerView, new Integer(i)}, this, patchRedirect, false, "261ae104cfe887662311be0eb042b4c4", new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE);
                return;
            }
            super.a(recyclerView, i);
            // The flag is cleared before moveToPosition runs, so that call can set it again if the
            // target is still below the screen and no stale retry is left behind.
            if (i == 0 && activity.scrollPending) {
                activity.scrollPending = false;
                activity.moveToPosition(activity.targetPosition);
            }
        }
    }
}
