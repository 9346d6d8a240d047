/*
 * Builds the home screen's tabs from the lines the server lists for the rider's city, keeping only
 * lines whose key matches a module registered here. init registers the car-hailing module and
 * reads the city id from the shared business data. refresh, which updateCity also runs when the id
 * changes, fetches the lines on an io thread. It hands them on the main thread to onLinesLoaded,
 * which replaces the tab list and tells the listener. destroy drops the listener and the pending
 * request.
 */
package com.meituan.android.qcsc.cab.ui;

import android.text.TextUtils;

import com.meituan.android.qcsc.bizcommon.BizCommonDataKey;
import com.meituan.android.qcsc.bizcommon.BizCommonManager;
import com.meituan.android.qcsc.bizcommon.bizinterface.BusinessBundle;
import com.meituan.android.qcsc.bizcommon.bizinterface.IBusinessModule;
import com.meituan.android.qcsc.bizcommon.model.City;
import com.meituan.android.qcsc.business.bizmodule.home.carhailing.CarHailingModule;
import com.meituan.android.qcsc.business.network.common.NetworkConfig;
import com.meituan.android.qcsc.cab.api.IConfigService;
import com.meituan.android.qcsc.cab.model.BusinessLine;
import com.meituan.android.qcsc.cab.model.BusinessLinesResponse;
import com.meituan.android.qcsc.log.QcscLogger;
import com.meituan.android.qcsc.network.Api;
import com.meituan.android.qcsc.network.SubscriberAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The home screen's business lines: the modules this build holds, by page name, and the lines the
 * server offers in the rider's city, which become the tabs (a line with no module here is left
 * out).
 */
public class HomeController {

    /** Told when the city's lines have been loaded as tabs. */
    public interface HomeListener {
        void onTabsLoaded(List<TabController.TabItem> tabList);
    }

    public final CabHomeActivity activity;
    /**
     * Keyed by each module's page name, in registration order; server lines are matched against
     * these keys by their businessKey.
     */
    public final Map<String, IBusinessModule> modules = new LinkedHashMap<>();
    public final List<TabController.TabItem> tabs = new ArrayList<>();
    public HomeListener listener;
    /**
     * Keeps its old value when the shared city is absent, is not a City or has a null id.
     */
    public String cityId = "";
    public Subscription subscription;

    public HomeController(CabHomeActivity activity) {
        this.activity = activity;
    }

    public void init() {
        IBusinessModule carHailing = new CarHailingModule();
        modules.put(carHailing.getPageName(), carHailing);
        Object city = BizCommonManager.getInstance().get(BizCommonDataKey.QCS_BIZ_COMMON_KEY_CITY);
        if (city instanceof City && ((City) city).cityId != null) {
            cityId = ((City) city).cityId;
        }
    }

    public void setListener(HomeListener listener) {
        this.listener = listener;
    }

    /** Loads the city's lines; the listener gets them as tabs. */
    public void refresh() {
        // Cancels the previous request, so a late answer for an older city cannot replace the tabs
        // after a newer one.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        subscription = Api.getIns().get(IConfigService.class, NetworkConfig.class).getBusinessLines(cityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberAdapter<BusinessLinesResponse>() {
                    @Override
                    public void onNext(BusinessLinesResponse response) {
                        onLinesLoaded(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged, so the tabs and the listener keep whatever the
                        // last successful load gave them.
                        QcscLogger.getInstance().error("homepage", "business lines not loaded: " + e, null);
                    }
                });
    }

    public final void onLinesLoaded(BusinessLinesResponse response) {
        List<TabController.TabItem> loaded = new ArrayList<>();
        // A null response or line list yields an empty tab list, which still replaces the old tabs
        // and is still passed to the listener.
        if (response != null && response.businessLines != null) {
            for (BusinessLine line : response.businessLines) {
                IBusinessModule module = modules.get(line.businessKey);
                if (module != null) {
                    // Tabs keep the server's order; a line whose name is empty takes its module's
                    // name, and it supports location refresh only when the flag is exactly 1.
                    loaded.add(new TabController.TabItem(line.businessKey,
                            TextUtils.isEmpty(line.businessLineName) ? module.getModuleName() : line.businessLineName,
                            line.businessLineId, line.supportRefreshLocation == 1, module));
                }
            }
        }
        // The stored list is refilled in place, so getBizIndex sees the new tabs; the listener
        // gets the separate loaded list with the same items.
        tabs.clear();
        tabs.addAll(loaded);
        if (listener != null) {
            listener.onTabsLoaded(loaded);
        }
    }

    public BusinessBundle getBusinessBundle(String bizLineType) {
        IBusinessModule module = modules.get(bizLineType);
        return module == null ? null : module.getBusinessBundle();
    }

    /** The tab index of a line, or -1 when it has none (yet). */
    public int getBizIndex(String bizLineType) {
        for (int i = 0; i < tabs.size(); i++) {
            // TabItem sets bizLineType equal to its key, so this matches on the page name; the
            // first match wins.
            if (TextUtils.equals(tabs.get(i).bizLineType, bizLineType)) {
                return i;
            }
        }
        return -1;
    }

    public void updateCity(String cityId) {
        // TextUtils.equals also treats two nulls as equal, so an unchanged id never starts a
        // reload.
        if (!TextUtils.equals(this.cityId, cityId)) {
            this.cityId = cityId;
            refresh();
        }
    }

    public void destroy() {
        // Dropping the listener and cancelling the request means no earlier load reaches the
        // screen after this.
        listener = null;
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }
}
