/*
 * Builds an ad request from the page's parameters, location and device data, hands it to
 * renderApiModel on each pause, and turns the decoded Picasso response into PegasusAdData cells
 * for renderList. The constructor must run initCallbacks first, because the business adapter and
 * the requestInfo decoder are what onPause and the response path rely on. buildRequest calls
 * fillRequestParams, fillLocation and fillDeviceInfo on one request object. onPause then adds
 * channel and picassoPath. On success, deliverModel sends the response through parseAdItems and
 * then renderList. adCount is the only state shared across calls: parseAdItems writes it from the
 * response, and getSlotId reads it when the next request is built.
 */
package com.dianping.ad.commonsdk.pegasus.pureRec;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.dianping.ad.commonsdk.base.AdViewBusiness;
import com.dianping.ad.commonsdk.model.apimodel.AdApiRequest;
import com.dianping.ad.commonsdk.model.models.AdRecAdItem;
import com.dianping.ad.commonsdk.model.models.AdRecMidasAdInfo;
import com.dianping.ad.commonsdk.pegasus.CellBundleRegistry;
import com.dianping.ad.commonsdk.pegasus.PegasusAdData;
import com.dianping.ad.commonsdk.pegasus.PegasusCallback;
import com.dianping.ad.commonsdk.pegasus.PegasusListView;
import com.dianping.ad.commonsdk.pegasus.monitor.PegasusMonitorReporter;
import com.dianping.ad.util.AdUtils;
import com.dianping.codelog.Logger;
import com.dianping.dataservice.mapi.MApiRequest;
import com.dianping.dataservice.mapi.MApiService;
import com.dianping.model.Picasso;
import com.dianping.model.PicassoJS;
import com.dianping.model.SimpleMsg;
import com.dianping.tools.PicassoDecodeAdapter;
import com.google.gson.Gson;
import com.meituan.android.base.CityController;
import com.meituan.android.common.locate.MtLocation;
import com.meituan.android.privacy.locate.PrivacyLocationManager;
import com.meituan.android.singleton.UserCenterSingleton;
import com.meituan.android.singleton.CityControllerSingleton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.uuid.GetUUID;
import com.sankuai.network.NetworkServiceProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uses Picasso as the response model of the list view; params, channel, monitor and gaTracker are
 * read here, and business, requestInfo, layoutType and renderCallback are set here.
 */
public class PegasusPureRecAgent extends PegasusListView<Picasso> {
    /**
     * Passed to every PatchProxy.isSupport check below; when that check returns true the method's
     * own body is skipped and accessDispatch handles the call instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Slot id that getSlotId reports; it is 0 until parseAdItems overwrites it with the slotId of
     * a response whose ad list is non-empty.
     */
    public int adCount;

    public PegasusPureRecAgent(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When a redirect is reported for this method id, the field setup and initCallbacks below
        // do not run.
        if (PatchProxy.isSupport(objArr, this, redirect, 7191767)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 7191767);
            return;
        }
        this.adCount = 0;
        // Must run in the constructor so business and requestInfo exist before onPause builds and
        // submits a request.
        initCallbacks();
    }

    private void initCallbacks() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 5738647)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 5738647);
            return;
        }
        // Every instance of this agent sets the inherited layout type to "double".
        this.layoutType = "double";
        // Adapter the inherited request code calls back into; each method forwards to this agent's
        // helpers, its gaTracker or its current slot.
        this.business = new AdViewBusiness<AdApiRequest>() {
            @Override
            public AdApiRequest buildRequest() {
                // The three fillers write separate fields, so their order does not change the
                // result; channel and picassoPath are added afterwards by onPause.
                AdApiRequest adApiRequest = new AdApiRequest();
                fillRequestParams(adApiRequest);
                fillLocation(adApiRequest);
                fillDeviceInfo(adApiRequest);
                return adApiRequest;
            }

            @Override
            public void reportEvent(int eventType, String eventId, String label, int index, String extra) {
                PegasusPureRecAgent.this.reportEvent(eventType, eventId, label, index, extra);
            }

            @Override
            public int getSlotId() {
                // Returns the slot taken from the last non-empty response, or 0 if none has
                // arrived yet.
                return PegasusPureRecAgent.this.adCount;
            }

            @Override
            public void reportFeedback(List<String> urls, int type, List<String> extraUrls, Map<String, String> extras) {
                PegasusPureRecAgent.this.gaTracker.reportList(urls, type, extraUrls, extras);
            }

            @Override
            public MApiService getMApiService() {
                // Looks up the network service from the agent's current context on every call
                // instead of keeping a reference.
                return NetworkServiceProvider.getInstance(PegasusPureRecAgent.this.getContext()).mapiService();
            }
        };
        // Response handler: a decoded model goes through parseAdItems to renderList, while a
        // failure is logged and, when a monitor exists, reported as error 3.
        this.requestInfo = new PicassoDecodeAdapter() {
            @Override
            public void deliverError(MApiRequest<Picasso> request, SimpleMsg simpleMsg) {
                // Falls back to fixed text when the failure comes without a message object.
                String message = simpleMsg != null ? simpleMsg.getContent() : "requestException";
                Logger.log(PegasusListView.class, "renderFailed-requestException", message);
                PegasusMonitorReporter pegasusMonitorReporter = PegasusPureRecAgent.this.monitor;
                if (pegasusMonitorReporter != null) {
                    pegasusMonitorReporter.reportError(3);
                }
            }

            @Override
            public void deliverModel(MApiRequest<Picasso> request, Picasso picasso) {
                // parseAdItems returns null for absent or empty data, and that null is passed to
                // renderList unchanged.
                List parseAdItems = PegasusPureRecAgent.this.parseAdItems(picasso);
                PegasusPureRecAgent.this.renderList(parseAdItems);
            }
        };
    }

    @Override
    public void onPause() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 8057620)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 8057620);
            return;
        }
        // The parent pause runs first; then a fresh request is built and handed to renderApiModel,
        // so each pause produces one new request.
        super.onPause();
        AdApiRequest adApiRequest = (AdApiRequest) this.business.buildRequest();
        adApiRequest.channel = this.channel;
        // The path is derived from channel; for example, channel "home" gives
        // picasso-ad-pegasus/pegasus_ad_group_home.
        adApiRequest.picassoPath = "picasso-ad-pegasus/pegasus_ad_group_" + this.channel;
        renderApiModel(adApiRequest);
    }

    /**
     * Copies page parameters from the params bundle into typed request fields and packs the
     * remaining values into the JSON extraParams string; nothing is set when params is null.
     */
    public final void fillRequestParams(AdApiRequest adApiRequest) {
        Object[] objArr = {adApiRequest};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 6398252)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 6398252);
            return;
        }
        Bundle bundle = this.params;
        if (bundle != null) {
            // Each typed field is set only when its key holds a non-empty string, so missing keys
            // leave the request's default values in place.
            if (!TextUtils.isEmpty(bundle.getString("viewShopId"))) {
                adApiRequest.viewShopId = Long.parseLong(this.params.getString("viewShopId"));
            }
            if (!TextUtils.isEmpty(this.params.getString("viewShopUuid"))) {
                adApiRequest.viewShopUuid = this.params.getString("viewShopUuid");
            }
            if (!TextUtils.isEmpty(this.params.getString("shopCityId"))) {
                adApiRequest.shopCityId = Integer.parseInt(this.params.getString("shopCityId"));
            }
            if (!TextUtils.isEmpty(this.params.getString("shopLat"))) {
                adApiRequest.shopLat = Double.parseDouble(this.params.getString("shopLat"));
            }
            if (!TextUtils.isEmpty(this.params.getString("shopLng"))) {
                adApiRequest.shopLng = Double.parseDouble(this.params.getString("shopLng"));
            }
            if (!TextUtils.isEmpty(this.params.getString("categoryId"))) {
                adApiRequest.categoryId = Integer.parseInt(this.params.getString("categoryId"));
            }
            if (!TextUtils.isEmpty(this.params.getString("shopType"))) {
                adApiRequest.shopType = Integer.parseInt(this.params.getString("shopType"));
            }
            if (!TextUtils.isEmpty(this.params.getString("viewProductId"))) {
                adApiRequest.viewProductId = Integer.parseInt(this.params.getString("viewProductId"));
            }
            if (!TextUtils.isEmpty(this.params.getString("viewDealId"))) {
                adApiRequest.viewDealId = Integer.parseInt(this.params.getString("viewDealId"));
            }
            // Extra values are gathered in one JSON object, and only its string form is stored on
            // the request.
            JSONObject jSONObject = new JSONObject();
            try {
                // When the bundle has no such key, org.json's put with a null value leaves the key
                // out of the object.
                jSONObject.put("pegasusAbTag", this.params.getString("pegasusAbTag"));
                // A negative flag omits adPrivacyStatus; 0 sends "false" and any positive value
                // sends "true".
                if (AdUtils.getAdSwitchFlag() >= 0) {
                    jSONObject.put("adPrivacyStatus", String.valueOf(AdUtils.getAdSwitchFlag() != 0));
                }
                if (!TextUtils.isEmpty(this.params.getString("referPageName"))) {
                    jSONObject.put("referPageName", this.params.getString("referPageName"));
                }
                if (!TextUtils.isEmpty(this.params.getString("expInfo"))) {
                    // each experiment entry maps its "ab" value to its "key" value
                    JSONArray jSONArray = new JSONArray(this.params.getString("expInfo"));
                    // An entry such as {"ab":"exp1","key":"B"} adds exp1:"B"; missing fields
                    // become empty strings, and a later entry with the same ab value overwrites an
                    // earlier one.
                    for (int i = 0; i < jSONArray.length(); i++) {
                        JSONObject expObject = (JSONObject) jSONArray.get(i);
                        jSONObject.put(expObject.optString("ab", ""), expObject.optString("key", ""));
                    }
                }
                jSONObject.put("userToken", UserCenterSingleton.getInstance().getToken());
                jSONObject.put("cross_migration", this.params.getString("cross_migration"));
                adApiRequest.extraParams = jSONObject.toString();
            } catch (JSONException e) {
                PegasusMonitorReporter pegasusMonitorReporter = this.monitor;
                if (pegasusMonitorReporter != null) {
                    pegasusMonitorReporter.reportErrorCode(5);
                }
            }
        }
    }

    /**
     * Sets cityId from the city controller when one exists, and sets the coordinates from the
     * location manager's last known location.
     */
    public final void fillLocation(AdApiRequest adApiRequest) {
        Object[] objArr = {adApiRequest};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 11044329)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 11044329);
            return;
        }
        CityController cityProvider = CityControllerSingleton.getInstance();
        if (cityProvider != null) {
            adApiRequest.cityId = (int) cityProvider.getCityId();
        }
        MtLocation location = PrivacyLocationManager.getInstance().getLastLocation("dd-52c777aebeef98ec");
        // A missing fix, or one where either coordinate is exactly 0, is sent as 0,0, so a
        // half-filled coordinate pair never goes out.
        if (location == null || location.getLongitude() == 0.0d || location.getLatitude() == 0.0d) {
            adApiRequest.latitude = 0.0d;
            adApiRequest.longitude = 0.0d;
        } else {
            adApiRequest.longitude = location.getLongitude();
            adApiRequest.latitude = location.getLatitude();
        }
    }

    /**
     * Fills fixed platform strings, the login-dependent user id and the UUID; imei, androidId,
     * mac, oaid and idfa are always sent as empty strings, and networkType is always "unknown".
     */
    public final void fillDeviceInfo(AdApiRequest adApiRequest) {
        Object[] objArr = {adApiRequest};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 4827056)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 4827056);
            return;
        }
        adApiRequest.platform = "ANDROID";
        adApiRequest.osVersion = Build.VERSION.RELEASE;
        adApiRequest.deviceType = "ANDROID_PHONE";
        adApiRequest.imei = "";
        // Logged-out users are sent with user id "0".
        if (UserCenterSingleton.getInstance().isLogin()) {
            adApiRequest.userId = String.valueOf(UserCenterSingleton.getInstance().getUser().id);
        } else {
            adApiRequest.userId = "0";
        }
        adApiRequest.androidId = "";
        adApiRequest.mac = "";
        adApiRequest.oaid = "";
        adApiRequest.uuid = GetUUID.getInstance().getSyncUUID(getContext(), null);
        adApiRequest.idfa = "";
        // Each buildRequest call generates a new random request id.
        adApiRequest.requestId = UUID.randomUUID().toString();
        adApiRequest.networkType = "unknown";
    }

    /**
     * Turns a Picasso response into list cells: it joins and decodes the JSON payload, builds one
     * PegasusAdData per ad, may put a title cell in front, and registers any bundled JS. It
     * returns null when the response is marked absent, the payload is empty, adList is missing, or
     * adList is empty.
     */
    public List<PegasusAdData> parseAdItems(Picasso picasso) {
        String adRequestId;
        AdRecAdItem[] adRecAdItemArr;
        Object[] objArr = {picasso};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 15400244)) {
            return (List) PatchProxy.accessDispatch(objArr, this, redirect, 15400244);
        } else if (!picasso.isPresent) {
            Logger.log(PegasusPureRecAgent.class, "renderFailed-dataException-isNotPresent", "data exception");
            return null;
        } else {
            String data = picasso.data;
            // The payload may arrive split across dataSegments; these are joined in order only
            // when data itself is empty, so segments "ab" and "cd" become "abcd".
            if (TextUtils.isEmpty(data) && picasso.dataSegments != null) {
                StringBuilder sb = new StringBuilder();
                for (String part : picasso.dataSegments) {
                    sb.append(part);
                }
                data = sb.toString();
            }
            if (TextUtils.isEmpty(data)) {
                Logger.log(PegasusPureRecAgent.class, "renderFailed-dataException-dataIsNull", "data exception");
                return null;
            }
            ArrayList arrayList = new ArrayList();
            AdRecMidasAdInfo adRecMidasAdInfo = new Gson().fromJson(data, AdRecMidasAdInfo.class);
            // A missing info object or missing adList is logged as a data exception, while an
            // empty array returns null without a log entry.
            if (adRecMidasAdInfo == null || (adRecAdItemArr = adRecMidasAdInfo.adList) == null) {
                Logger.log(PegasusPureRecAgent.class, "renderFailed-dataException-adsResponse", "data exception");
                return null;
            } else if (adRecAdItemArr.length <= 0) {
                return null;
            } else {
                // The response's slot, not the parsed list size, is what getSlotId reports.
                this.adCount = adRecMidasAdInfo.slotId;
                // Reads ad_request_id from the extraInfo JSON once, so every ad cell of this
                // response shares the same value.
                try {
                    adRequestId = TextUtils.isEmpty(adRecMidasAdInfo.extraInfo) ? ""
                            : new JSONObject(adRecMidasAdInfo.extraInfo).optString("ad_request_id", "");
                } catch (JSONException e) {
                    // missing or malformed extra data leaves the request id empty
                    adRequestId = "";
                }
                for (AdRecAdItem adRecAdItem : adRecMidasAdInfo.adList) {
                    PegasusAdData pegasusAdData = new PegasusAdData();
                    pegasusAdData.adId = adRecAdItem.creative;
                    pegasusAdData.adLog = PegasusAdData.toAdLog(adRecAdItem);
                    // The response-level request id is stored in each cell's adImageUrl field.
                    pegasusAdData.adImageUrl = adRequestId;
                    // The creative is itself a JSON string: displayId, displayType and ad_lx fill
                    // type, source and link, and displayType defaults to "1".
                    try {
                        JSONObject jSONObject = new JSONObject(adRecAdItem.creative);
                        pegasusAdData.adType = jSONObject.optString("displayId", "");
                        pegasusAdData.adSource = jSONObject.optString("displayType", "1");
                        pegasusAdData.adLink = jSONObject.optString("ad_lx", "");
                    } catch (Exception e) {
                        pegasusAdData.adSource = "1";
                    }
                    arrayList.add(pegasusAdData);
                }
                // A title cell is built only when moduleTitle is non-empty and displayId is
                // non-zero; its adId holds the JSON of displayId, moduleTitle and titleExtraData,
                // and displayId 12 gives adType "12".
                if (!TextUtils.isEmpty(adRecMidasAdInfo.moduleTitle) && adRecMidasAdInfo.displayId != 0) {
                    JSONObject titleObject = new JSONObject();
                    try {
                        titleObject.put("displayId", adRecMidasAdInfo.displayId);
                        titleObject.put("moduleTitle", adRecMidasAdInfo.moduleTitle);
                        titleObject.put("titleExtraData", adRecMidasAdInfo.extraInfo);
                        PegasusAdData titleData = new PegasusAdData();
                        titleData.adId = titleObject.toString();
                        titleData.adType = String.valueOf(adRecMidasAdInfo.displayId);
                        // the title cell goes in front of the ad cells
                        arrayList.add(0, titleData);
                    } catch (JSONException e) {
                        // If building the title fails, the ad cells are still returned without it,
                        // and error code 5 is reported.
                        JSONException jSONException = e;
                        jSONException.printStackTrace();
                        PegasusMonitorReporter pegasusMonitorReporter = this.monitor;
                        if (pegasusMonitorReporter != null) {
                            pegasusMonitorReporter.reportErrorCode(5);
                        }
                    }
                }
                // Bundles are keyed by name in the registry, so with duplicate names the later
                // content wins; when the response has no bundles, the registry is left untouched.
                PicassoJS[] picassoJSArr = picasso.js;
                if (!(picassoJSArr == null || picassoJSArr.length == 0)) {
                    HashMap hashMap = new HashMap();
                    for (PicassoJS picassoJS : picasso.js) {
                        hashMap.put(picassoJS.name, picassoJS.content);
                    }
                    CellBundleRegistry.getInstance().setBundles(hashMap);
                }
                return arrayList;
            }
        }
    }

    @Override
    public void onCreate(int i, Bundle bundle) {
        // After the redirect check this only forwards to the parent; no extra setup happens on
        // create.
        Object[] objArr = {new Integer(i), bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 8019311)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 8019311);
            return;
        }
        super.onCreate(i, bundle);
    }

    /**
     * Stores the callback directly, without the PatchProxy check that the other methods make.
     */
    @Override
    public void setRenderCallback(PegasusCallback pegasusCallback) {
        this.renderCallback = pegasusCallback;
    }
}
