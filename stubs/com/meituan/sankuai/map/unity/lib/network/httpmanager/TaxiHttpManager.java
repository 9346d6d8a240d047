// Stand-in for the map module's request manager of the ride service (TaxiOnlineAPI): whether rides
// are open in a city, and a ride's lowest estimate, answered with the whole envelope on the main
// thread. The ride service is not in this tree: its host is the app's API host.
package com.meituan.sankuai.map.unity.lib.network.httpmanager;

import com.meituan.sankuai.map.unity.lib.modules.route.model.TaxiOnlineCostModel;
import com.meituan.sankuai.map.unity.lib.modules.route.model.TaxiOnlineValidModel;
import com.meituan.sankuai.map.unity.lib.network.api.TaxiOnlineAPI;
import com.meituan.sankuai.map.unity.lib.network.response.TaxiAPIResponse;

import java.util.Map;

import rx.Subscriber;

public class TaxiHttpManager {
    private static final TaxiHttpManager INSTANCE = new TaxiHttpManager();

    public static TaxiHttpManager getInstance() {
        return INSTANCE;
    }

    public void requestTaxiValid(Map<String, String> headers, String cityId, Subscriber<TaxiAPIResponse<TaxiOnlineValidModel>> subscriber) {
        HttpManager.subscribe(HttpManager.service(TaxiOnlineAPI.class).getTaxiValid(headers, cityId), subscriber);
    }

    /** The estimate from the start to the end, in the start's city, from the start's name. */
    public void requestTaxiCost(Map<String, String> headers, double fromLat, double fromLng, double toLat, double toLng, String startCityId,
                                String endCityId, String startName, Subscriber<TaxiAPIResponse<TaxiOnlineCostModel>> subscriber) {
        HttpManager.subscribe(HttpManager.service(TaxiOnlineAPI.class).getTaxiCost(headers, fromLat, fromLng, toLat, toLng, startName, null, startCityId),
                subscriber);
    }
}
