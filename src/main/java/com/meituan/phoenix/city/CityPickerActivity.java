/*
 * Shows the on-sale cities, lets the user pick one and returns it to the caller as an activity
 * result. onCreate sets up a page-status view whose retry reloads the list, starts loadOnSaleCity,
 * and binds the current-city label and the side letter bar. When the list arrives, onCitiesLoaded
 * builds the adapter and starts locating; onLocated then updates the adapter's locate state and
 * may record a matching located city. Picking a city stores it in the city manager, broadcasts
 * cityChangedToken and finishes, while touching a letter scrolls the list to that letter's
 * section. Each named method first checks for a redirect registered under its own number and, when
 * one exists, dispatches to it and skips its body.
 */
package com.meituan.phoenix.city;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.meituan.android.pay.utils.CollectionUtils;
import com.meituan.phoenix.PhoenixApplication;
import com.meituan.phoenix.R;
import com.meituan.phoenix.base.BasePageStatusView;
import com.meituan.phoenix.base.BaseActivity;
import com.meituan.phoenix.base.PageViewModel;
import com.meituan.phoenix.city.adapter.CityListAdapter;
import com.meituan.phoenix.city.model.CityBean;
import com.meituan.phoenix.city.view.SideLetterBar;
import com.meituan.phoenix.construction.city.CityManager;
import com.meituan.phoenix.construction.city.DefaultCityManager;
import com.meituan.phoenix.construction.locate.LocateManager;
import com.meituan.phoenix.utils.AnalyticsUtils;
import com.meituan.phoenix.utils.CityUtils;
import com.meituan.phoenix.utils.LocationUtils;
import com.meituan.phoenix.utils.RxSchedulers;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Retrofit;

import java.util.HashMap;
import java.util.List;

public class CityPickerActivity extends BaseActivity {
    /**
     * Redirect consulted by every PatchProxy.isSupport check in this class; when it holds a
     * handler for a method's number, that handler runs instead of the method body.
     */
    public static ChangeQuickRedirect redirectPatch;
    /**
     * Messenger token sent after a city is picked, for example
     * "CityPickerActivityTOKEN_CITY_CHANGED"; listeners must register with this same string.
     */
    public static final String cityChangedToken = CityPickerActivity.class.getSimpleName() + "TOKEN_CITY_CHANGED";

    private Retrofit retrofit;
    private TextView currentCityView;
    /**
     * Holds the last non-empty list passed to onCitiesLoaded.
     */
    List<CityBean> cityList;
    /**
     * Assigned in onCreate; it must be set before onCitiesLoaded attaches the adapter to it and
     * before onLetterChanged scrolls it.
     */
    ListView cityListView;
    private SideLetterBar letterBar;
    /**
     * Null until a non-empty city list arrives; onLetterChanged returns early while it is null,
     * and onLocated uses it without a check because it only runs after the adapter is built.
     */
    CityListAdapter cityAdapter;
    private BasePageStatusView pageStatusView;
    private PageViewModel pageViewModel;

    /**
     * Launches the picker for a result; context is cast to Activity, so a non-Activity context
     * throws ClassCastException. The picked city comes back under "city_bean" with RESULT_OK.
     */
    public static void start(Context context, String curCityName, int requestCode) {
        if (PatchProxy.isSupport(new Object[]{context, curCityName, new Integer(requestCode)}, null, redirectPatch, true, 20638, new Class[]{Context.class, String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, curCityName, new Integer(requestCode)}, null, redirectPatch, true, 20638, new Class[]{Context.class, String.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(context, CityPickerActivity.class);
        intent.putExtra("current_city_name", curCityName);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, redirectPatch, false, 20639, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, redirectPatch, false, 20639, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_picker);
        initToolbar();
        // A redirect under this number replaces the whole status-view setup below.
        if (PatchProxy.isSupport(new Object[0], this, redirectPatch, false, 20640, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectPatch, false, 20640, new Class[0], Void.TYPE);
        } else {
            this.pageStatusView = (BasePageStatusView) findViewById(R.id.base_page_status);
            this.pageViewModel = new PageViewModel() {
                @Override
                public final void onLoadStart() {
                    if (PatchProxy.isSupport(new Object[0], this, redirectPatch, false, 20653, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, redirectPatch, false, 20653, new Class[0], Void.TYPE);
                    } else {
                        super.onLoadStart();
                    }
                }

                @Override
                public final void onRetry() {
                    if (PatchProxy.isSupport(new Object[0], this, redirectPatch, false, 20654, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, redirectPatch, false, 20654, new Class[0], Void.TYPE);
                    } else {
                        // Retry from the status view repeats the same on-sale city request.
                        CityPickerActivity.this.loadOnSaleCity();
                    }
                }
            };
            this.pageStatusView.setViewModel(this.pageViewModel.presenter);
        }
        // The request starts before the views below are looked up; onCitiesLoaded later needs
        // cityListView, which is assigned further down.
        loadOnSaleCity();
        // A redirect here skips binding the current-city label and the letter bar, leaving
        // cityListView and letterBar unset.
        if (PatchProxy.isSupport(new Object[0], this, redirectPatch, false, 20645, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectPatch, false, 20645, new Class[0], Void.TYPE);
            return;
        }
        CityManager cityManager = PhoenixApplication.from(this).presenter.getCityManager();
        this.currentCityView = (TextView) findViewById(R.id.tv_current_city);
        TextView currentCityView = this.currentCityView;
        String cityName = cityManager.getCityName();
        // An empty or null stored name shows a fixed placeholder instead.
        if (TextUtils.isEmpty(cityName)) {
            cityName = "未选择城市";
        }
        currentCityView.setText(cityName);
        this.cityListView = (ListView) findViewById(R.id.listview_all_city);
        TextView overlay = (TextView) findViewById(R.id.tv_letter_overlay);
        this.letterBar = (SideLetterBar) findViewById(R.id.side_letter_bar);
        this.letterBar.setOverlay(overlay);
        // Letter touches are forwarded to onLetterChanged, which does nothing until the adapter
        // exists.
        this.letterBar.setOnLetterChangedListener(letter -> onLetterChanged(letter));
    }

    final void loadOnSaleCity() {
        if (PatchProxy.isSupport(new Object[0], this, redirectPatch, false, 20642, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectPatch, false, 20642, new Class[0], Void.TYPE);
            return;
        }
        // Retrofit is fetched again on every call, so a retry uses the application's current
        // instance; with no instance nothing is requested and the page keeps its current status.
        this.retrofit = PhoenixApplication.from(this).presenter.getRetrofit();
        if (this.retrofit != null) {
            // The response runs through the shared schedulers, is tied to this activity's
            // lifecycle, is handed to OnSaleCityLoadAction for this page, then passes through
            // OnSaleCityFilter and OnSaleCityMapper before onCitiesLoaded receives the list.
            this.retrofit.create(CityService.class).getOnSaleCity().a(RxSchedulers.applySchedulers()).a(bindToLifecycle()).a(OnSaleCityLoadAction.create(this)).f().h().c(OnSaleCityFilter.create()).e(OnSaleCityMapper.create()).c(cities -> onCitiesLoaded(cities));
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, redirectPatch, false, 20643, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectPatch, false, 20643, new Class[0], Void.TYPE);
            return;
        }
        // The page view is recorded on every resume, not only the first, and before the base class
        // resumes.
        AnalyticsUtils.trackPageView(this, R.string.phx_mpt_city_picker_page, new HashMap());
        super.onResume();
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, redirectPatch, false, 20646, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectPatch, false, 20646, new Class[0], Void.TYPE);
        } else {
            super.onStop();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, redirectPatch, false, 20647, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, redirectPatch, false, 20647, new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        }
        switch (item.getItemId()) {
            // The toolbar back arrow records a click and finishes; the item still goes on to the
            // base handler, whose result is returned.
            case android.R.id.home:
                AnalyticsUtils.trackClick(this, getString(R.string.phx_cid_guest_city_picker_page), getString(R.string.phx_act_click_guest_city_page_back));
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPrepare() {
        // Without a redirect this hook does nothing.
        if (PatchProxy.isSupport(new Object[0], this, redirectPatch, false, 20648, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectPatch, false, 20648, new Class[0], Void.TYPE);
        }
    }

    private void onLocated(Location location) {
        if (PatchProxy.isSupport(new Object[]{location}, this, redirectPatch, false, 20652, new Class[]{Location.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{location}, this, redirectPatch, false, 20652, new Class[]{Location.class}, Void.TYPE);
            return;
        }
        // Matching uses the locally cached city list rather than cityList; if that cache is null
        // or empty the method returns without changing the adapter's locate state, which stays at
        // 100.
        List<CityBean> cities = CityUtils.getCachedCities(this);
        if (com.sankuai.model.CollectionUtils.isEmpty(cities)) {
            return;
        }
        CityManager cityManager = PhoenixApplication.from(this).presenter.getCityManager();
        // A null location is treated as denied permission: a short toast is shown and the state is
        // set to 200.
        if (location != null) {
            String cityName = LocationUtils.getCityName(location);
            // A resolved name sets state 300 with that name; an empty one sets 200 and stops.
            if (!TextUtils.isEmpty(cityName)) {
                this.cityAdapter.updateLocateState(300, cityName);
            } else {
                this.cityAdapter.updateLocateState(200, "");
                return;
            }
            // The first cached city whose chineseName contains the located name and whose parentId
            // is not 10000001 becomes the located city; for a located name "A", cities "A" and
            // "AB" both match and whichever comes first wins. No match leaves the city manager
            // unchanged.
            for (int i = 0; i < cities.size(); i++) {
                if (cities.get(i).chineseName.contains(cityName) && cities.get(i).parentId != 10000001) {
                    cityManager.setLocatedCity(cities.get(i).id, cities.get(i).chineseName);
                    return;
                }
            }
            return;
        }
        Toast.makeText(this, "权限被禁止无法定位", Toast.LENGTH_SHORT).show();
        this.cityAdapter.updateLocateState(200, "");
    }

    private void onCitiesLoaded(List cities) {
        if (PatchProxy.isSupport(new Object[]{cities}, this, redirectPatch, false, 20651, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cities}, this, redirectPatch, false, 20651, new Class[]{List.class}, Void.TYPE);
            return;
        }
        // A null or empty list is ignored, so no adapter is built and the letter bar stays inert.
        if (CollectionUtils.isEmpty(cities)) {
            return;
        }
        this.cityList = cities;
        List<CityBean> loadedCities = this.cityList;
        // A redirect here stops before the adapter is built.
        if (PatchProxy.isSupport(new Object[]{loadedCities}, this, redirectPatch, false, 20644, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{loadedCities}, this, redirectPatch, false, 20644, new Class[]{List.class}, Void.TYPE);
            return;
        }
        this.cityAdapter = new CityListAdapter(this, loadedCities);
        // Row clicks go to onCityPicked.
        this.cityAdapter.onCityClickListener = bean -> onCityPicked(bean);
        this.cityListView.setAdapter(this.cityAdapter);
        // A redirect here skips the locate step, leaving the adapter without a locate state.
        if (PatchProxy.isSupport(new Object[0], this, redirectPatch, false, 20641, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectPatch, false, 20641, new Class[0], Void.TYPE);
            return;
        }
        // State 100 is set before locating starts; onLocated later replaces it with 200 or 300,
        // unless the city cache is empty.
        this.cityAdapter.updateLocateState(100, "");
        LocateManager.getInstance(this).locate(this, location -> onLocated(location));
    }

    /**
     * Stores the chosen city, announces it, records the click and returns the bean to the caller.
     * The application's city manager must be a DefaultCityManager, since the cast throws
     * otherwise.
     */
    private void onCityPicked(CityBean bean) {
        if (PatchProxy.isSupport(new Object[]{bean}, this, redirectPatch, false, 20650, new Class[]{CityBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bean}, this, redirectPatch, false, 20650, new Class[]{CityBean.class}, Void.TYPE);
            return;
        }
        ((DefaultCityManager) PhoenixApplication.from(this).presenter.getCityManager()).setCity(bean.id, bean.chineseName);
        // The broadcast goes out after the city is stored, so listeners reading the city manager
        // see the new city.
        com.kelin.mvvmlight.messenger.Messenger.getDefault().sendNoMsg(cityChangedToken);
        AnalyticsUtils.trackClick(this, R.string.phx_cid_guest_city_picker_page, R.string.phx_act_click_guest_city_page_pick_city, new String[]{"city_name", bean.chineseName});
        Intent intent = new Intent();
        intent.putExtra("city_bean", bean);
        // The result is set before finish so the caller's onActivityResult gets RESULT_OK with the
        // bean.
        setResult(RESULT_OK, intent);
        finish();
    }

    private void onLetterChanged(String letter) {
        if (PatchProxy.isSupport(new Object[]{letter}, this, redirectPatch, false, 20649, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{letter}, this, redirectPatch, false, 20649, new Class[]{String.class}, Void.TYPE);
            return;
        }
        CityListAdapter adapter = this.cityAdapter;
        // Before any city list has loaded there is nothing to scroll to.
        if (adapter == null) {
            return;
        }
        int position;
        // A redirect on the adapter's own lookup can supply the position instead.
        if (PatchProxy.isSupport(new Object[]{letter}, adapter, CityListAdapter.redirectPatch, false, 20678, new Class[]{String.class}, Integer.TYPE)) {
            position = (Integer) PatchProxy.accessDispatch(new Object[]{letter}, adapter, CityListAdapter.redirectPatch, false, 20678, new Class[]{String.class}, Integer.TYPE);
        } else {
            // Position of the letter's first city, minus the adapter's header entries; -1 if the letter is unknown.
            Integer index = adapter.letterIndexes.get(letter);
            position = index == null ? -1 : index.intValue() - adapter.headers.size();
        }
        // An unknown letter passes -1 through unchanged; for example, letter "B" indexed at 5 with
        // 2 headers scrolls to row 3.
        this.cityListView.setSelection(position);
    }
}
