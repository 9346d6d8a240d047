// Stand-in for the map module's request manager of its map channel service (MapUnityAPI): each call
// goes out on an IO thread, is answered on the main thread, and gives its subscriber the result of a
// 200 answer (or the whole answer, where the caller reads the status), any other status as an
// error. The service is not in this tree: its host is the app's API host (the backend stand-in
// while the app's debug setting points there).
package com.meituan.sankuai.map.unity.lib.network.httpmanager;

import com.google.gson.JsonObject;
import com.meituan.android.phoenix.atom.utils.DebugUtils;
import com.meituan.android.singleton.ApplicationSingleton;
import com.meituan.sankuai.map.unity.lib.common.Constants;
import com.meituan.sankuai.map.unity.lib.common.MockLocationConstants;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.ABStrategy;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.CollectItem;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.FrontAndCommentsResult;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.POIDetail;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.POIResponse;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.ConfigInfo;
import com.meituan.sankuai.map.unity.lib.modules.route.model.BusCardsResult;
import com.meituan.sankuai.map.unity.lib.modules.transit.model.SubwayColorModel;
import com.meituan.sankuai.map.unity.lib.network.api.MapUnityAPI;
import com.meituan.sankuai.map.unity.lib.network.response.APIResponse;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.RequestBodyBuilder;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import com.sankuai.meituan.retrofit2.callfactory.urlconnection.UrlConnectionCallFactory;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;

import java.nio.charset.StandardCharsets;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HttpManager {
    static final String OS = "android";
    static final String SDK_VERSION = "2.9.0";
    private static final HttpManager INSTANCE = new HttpManager();

    public static HttpManager getInstance() {
        return INSTANCE;
    }

    /** A service of the map module at the app's API host, as it stands now. */
    static <T> T service(Class<T> type) {
        return new Retrofit.Builder()
                .baseUrl(DebugUtils.baseUrl)
                .callFactory(UrlConnectionCallFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(type);
    }

    static String version() {
        return ApplicationSingleton.getInstance() == null ? "" : Constants.getAppVersionName(ApplicationSingleton.getInstance());
    }

    static String key() {
        return MockLocationConstants.SEARCH_KEY;
    }

    /** Runs the call off the main thread and answers the subscriber on it. */
    static <T> void subscribe(Observable<T> call, Subscriber<? super T> subscriber) {
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /** The result of a 200 answer; any other status fails with the answer's message. */
    static <T> Observable<T> result(Observable<APIResponse<T>> call) {
        return call.map(response -> {
            if (response == null || response.status != 200) {
                throw new IllegalStateException(response == null ? "no answer" : response.msg);
            }
            return response.result;
        });
    }

    MapUnityAPI api() {
        return service(MapUnityAPI.class);
    }

    public void getOnOffConfig(Subscriber<ConfigInfo> subscriber) {
        subscribe(result(api().getOnOff(OS, SDK_VERSION, version(), key())), subscriber);
    }

    public void getPoiDetail(String poiId, String lat, String lng, String source, Subscriber<POIResponse> subscriber) {
        subscribe(result(api().getPOIDetail(poiId, lng, lat, source, OS, SDK_VERSION, version(), key())), subscriber);
    }

    public void getFrontAndComments(String poiId, Subscriber<FrontAndCommentsResult> subscriber) {
        subscribe(result(api().getFrontsAndComments(poiId, OS, SDK_VERSION, version(), key())), subscriber);
    }

    /** The road text of the way from the user's point ("longitude,latitude") to the place. */
    public void getEtaText(String poiId, String userPoint, String type, Subscriber<String> subscriber) {
        subscribe(result(api().getPOIRoadInfo(poiId, userPoint, type, OS, SDK_VERSION, version(), key())), subscriber);
    }

    /** Stations of the traffic kind near the place, a page at a time (the nearby places of that kind). */
    public void getTrafficPois(String lat, String lng, int trafficType, double poiLat, double poiLng, String apiKey, int pageSize, int page,
                               String keyword, Subscriber<List<POIDetail>> subscriber) {
        subscribe(result(api().getPOINearby(null, null, 0, poiLng, poiLat, String.valueOf(trafficType), pageSize, page, apiKey, OS, SDK_VERSION,
                version(), key())), subscriber);
    }

    /** The user's kept places ("defaultId" is the user, the place the list is asked from is poiId). */
    public void loadCollects(String defaultId, String poiId, Subscriber<APIResponse<List<CollectItem>>> subscriber) {
        subscribe(api().getCollectList(defaultId, null, OS, SDK_VERSION, version(), key()), subscriber);
    }

    public void addCollect(String defaultId, String collectType, String poiId, Subscriber<APIResponse<String>> subscriber) {
        subscribe(api().addCollection(poiId, defaultId, null, OS, SDK_VERSION, version(), key()), subscriber);
    }

    public void removeCollect(String defaultId, String collectType, String poiId, Subscriber<APIResponse<String>> subscriber) {
        subscribe(api().delCollection(poiId, defaultId, null, OS, SDK_VERSION, version(), key()), subscriber);
    }

    /** The city of a point ("longitude,latitude"): an object holding it under the point. */
    public void requestCity(String location, Subscriber<JsonObject> subscriber) {
        subscribe(result(api().getCityIds(OS, SDK_VERSION, version(), key(), location)), subscriber);
    }

    /** The place's entrance pictures and comments. */
    public void requestPoiDetail(String poiId, Subscriber<FrontAndCommentsResult> subscriber) {
        getFrontAndComments(poiId, subscriber);
    }

    /** The text at a URL. */
    public void requestString(final String url, Subscriber<String> subscriber) {
        subscribe(Observable.fromCallable(() -> {
            java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            try (java.io.InputStream in = connection.getInputStream()) {
                java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            } finally {
                connection.disconnect();
            }
        }), subscriber);
    }

    public void getAbStrategy(String uuid, String version, String cityId, String gpsPoint, String function, Subscriber<ABStrategy> subscriber) {
        JsonObject where = new JsonObject();
        where.addProperty("gpsPoint", gpsPoint);
        RequestBody body = RequestBodyBuilder.build(where.toString().getBytes(StandardCharsets.UTF_8), "application/json");
        subscribe(result(api().postABStrategy(uuid, version, OS, SDK_VERSION, cityId, body, function, key())), subscriber);
    }

    /** The city transport cards that serve the way between two points ("longitude,latitude"), asked at a time. */
    public void getBusCards(String time, String origin, String destination, Subscriber<BusCardsResult> subscriber) {
        subscribe(result(api().getBusCards(time, origin, destination, OS, SDK_VERSION, version(), key())), subscriber);
    }

    /** The colours of the metro lines that the data names. */
    public void getSubwayColors(String data, Subscriber<List<SubwayColorModel>> subscriber) {
        subscribe(result(api().getSubwayColor(data, OS, SDK_VERSION, version(), key())), subscriber);
    }
}
