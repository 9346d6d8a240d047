/*
 * Builds an ad request from the host bundle, the current city and last location, and device and
 * user data. It hands that request to the inherited renderModel on each onPause for the current
 * channel. initCallbacks installs two objects: the business object, whose buildRequest runs
 * fillRequestExtras, fillLocation and fillDeviceInfo on one AdRequestParams, and the requestInfo
 * adapter, which receives the decoded Picasso reply. On a reply, parseAdsResponse turns the single
 * ad module into PegasusAdData items, records the module's slotId in pageIndex and registers any
 * bundled scripts, then passes the result to renderList. Request errors are logged and sent to the
 * monitor with code 3.
 */
package com.dianping.ad.commonsdk.pegasus;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.dianping.ad.commonsdk.base.AdViewBusiness;
import com.dianping.ad.commonsdk.model.apimodel.AdRequestParams;
import com.dianping.ad.commonsdk.model.models.AdItem;
import com.dianping.ad.commonsdk.model.models.AdModule;
import com.dianping.ad.commonsdk.model.models.AdsResponse;
import com.dianping.ad.util.AdUtils;
import com.dianping.ad.view.PegasusAdView;
import com.dianping.codelog.Logger;
import com.dianping.dataservice.mapi.MApiRequest;
import com.dianping.dataservice.mapi.MApiService;
import com.dianping.model.Picasso;
import com.dianping.model.PicassoJS;
import com.dianping.model.SimpleMsg;
import com.dianping.tools.PicassoDecodeAdapter;
import com.google.gson.Gson;
import com.meituan.android.base.AppInfo;
import com.meituan.android.base.CityController;
import com.meituan.android.common.locate.MtLocation;
import com.meituan.android.privacy.locate.PrivacyLocationManager;
import com.meituan.android.singleton.CityControllerSingleton;
import com.meituan.android.singleton.UserCenterSingleton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.uuid.GetUUID;
import com.sankuai.network.NetworkServiceProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declares only changeQuickRedirect and pageIndex itself; business, requestInfo, params, channel,
 * layoutType, monitor and gaTracker are inherited fields that this class writes or reads.
 */
public class PegasusAdFetcher extends PegasusListView<Picasso> {
    /**
     * Checked at the start of each method declared directly in this class: when PatchProxy reports
     * support, the call goes to PatchProxy.accessDispatch and the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public int pageIndex;

    public PegasusAdFetcher(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // On a patched dispatch, the constructor returns early, so pageIndex is not set here and
        // initCallbacks does not run.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10397846)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10397846);
            return;
        }
        // Starts at 0. It is later overwritten with the slotId of the last response that had
        // items, and business reads it through getSlotId.
        this.pageIndex = 0;
        // Callbacks must be set up in the constructor so business exists before onPause calls
        // buildRequest.
        initCallbacks();
    }

    /**
     * Fills the two inherited collaborators: business builds requests and forwards event and
     * feedback reporting to this view, while requestInfo turns the decoded reply into rendered
     * items.
     */
    private void initCallbacks() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4411047)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4411047);
            return;
        }
        this.business = new AdViewBusiness<AdRequestParams>() { // from class: com.dianping.ad.commonsdk.pegasus.PegasusAdFetcher.1
            @Override // com.dianping.ad.commonsdk.base.AdViewBusiness
            public AdRequestParams buildRequest() {
                // The three fillers write disjoint fields, so their order does not change the
                // result; slotId and picassoName are left for onPause to set.
                AdRequestParams params = new AdRequestParams();
                PegasusAdFetcher.this.fillRequestExtras(params);
                PegasusAdFetcher.this.fillLocation(params);
                PegasusAdFetcher.this.fillDeviceInfo(params);
                return params;
            }

            @Override // com.dianping.ad.commonsdk.base.AdViewBusiness
            public void reportEvent(int i, String str, String str2, int i2, String str3) {
                // Forwards to this view's own reportEvent, which is inherited.
                PegasusAdFetcher.this.reportEvent(i, str, str2, i2, str3);
            }

            @Override // com.dianping.ad.commonsdk.base.AdViewBusiness
            public int getSlotId() {
                return PegasusAdFetcher.this.pageIndex;
            }

            @Override // com.dianping.ad.commonsdk.base.AdViewBusiness
            public void reportFeedback(List<String> list, int i, List<String> list2, Map<String, String> map) {
                // Feedback lists go straight to the inherited gaTracker.
                PegasusAdFetcher.this.gaTracker.reportList(list, i, list2, map);
            }

            @Override // com.dianping.ad.commonsdk.base.AdViewBusiness
            public MApiService getMApiService() {
                // The service is looked up from the view's context on every call rather than
                // cached.
                return NetworkServiceProvider.getInstance(PegasusAdFetcher.this.getContext()).mapiService();
            }
        };
        this.requestInfo = new PicassoDecodeAdapter() { // from class: com.dianping.ad.commonsdk.pegasus.PegasusAdFetcher.2
            @Override // com.dianping.tools.PicassoDecodeAdapter
            public void deliverError(MApiRequest<Picasso> request, SimpleMsg simpleMsg) {
                // If no message object arrives, the literal requestException is logged as the
                // content instead.
                String c = simpleMsg != null ? simpleMsg.getContent() : "requestException";
                Logger.error(PegasusListView.class, "renderFailed-requestException", c);
                if (PegasusAdFetcher.this.monitor != null) {
                    PegasusAdFetcher.this.monitor.reportError(3);
                }
            }

            @Override // com.dianping.tools.PicassoDecodeAdapter
            public void deliverModel(MApiRequest<Picasso> request, Picasso picasso) {
                // parseAdsResponse returns null for bad or empty data, and that null is passed to
                // renderList unchanged.
                List<PegasusAdData> parseAdsResponse = PegasusAdFetcher.this.parseAdsResponse(picasso);
                PegasusAdFetcher.this.renderList(parseAdsResponse);
            }
        };
    }

    @Override
    public void onPause() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2371784)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2371784);
            return;
        }
        super.onPause();
        // Builds a fresh request on every pause, then overrides slotId with the channel and names
        // the template by channel; for example, channel 10105 gives
        // picasso-ad-pegasus/pegasus_ad_group_10105.
        AdRequestParams params = (AdRequestParams) this.business.buildRequest();
        params.slotId = this.channel;
        params.picassoName = "picasso-ad-pegasus/pegasus_ad_group_" + this.channel;
        renderModel(params);
        // Only channel 50004 gets an extra log line marking the fetch start.
        if (this.channel == 50004) {
            Logger.info(PegasusAdView.class, "50004-startFetch");
        }
    }

    /**
     * Copies nine bundle strings into params and packs experiment and context values into a JSON
     * string stored in params.extra.
     */
    public final void fillRequestExtras(AdRequestParams params) {
        Object[] objArr = {params};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6879113)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6879113);
            return;
        }
        // Without params, none of the shop fields are set and extra stays unset.
        if (this.params != null) {
            params.shopId = this.params.getString("shopid");
            params.shopCityId = this.params.getString("shopcityid");
            params.shopLat = this.params.getString("shoplat");
            params.shopLng = this.params.getString("shoplng");
            params.channel = this.params.getString("channel");
            params.showType = this.params.getString("showtype");
            params.categoryIds = this.params.getString("categoryids");
            params.packageVersion = this.params.getString("packagever");
            params.viewDealId = this.params.getString("viewDealId");
            // extra is assigned only after every put succeeds, so a JSONException partway through
            // leaves params.extra unset and reports code 5 to the monitor.
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("abTag", this.params.getString("abTag"));
                jSONObject.put("referPageName", this.params.getString("referPageName"));
                // The UI test value is sent only for channel 10105, and only when it is non-empty.
                if (this.channel == 10105 && !TextUtils.isEmpty(this.params.getString("10105_ui_test"))) {
                    jSONObject.put("10105_ui_test", this.params.getString("10105_ui_test"));
                }
                // wifi is always sent empty and renderMode is always the fixed string 2, while
                // containerType comes from the inherited layoutType.
                jSONObject.put("wifi", "");
                jSONObject.put("containerType", this.layoutType);
                jSONObject.put("renderMode", "2");
                jSONObject.put("foodpoiabtag", this.params.getString("foodpoiabtag"));
                // A negative flag omits the key entirely; 0 sends "false" and any positive value
                // sends "true". For example, a flag of 2 gives "true".
                if (AdUtils.getAdSwitchFlag() >= 0) {
                    jSONObject.put("adPrivacyStatus", String.valueOf(AdUtils.getAdSwitchFlag() != 0));
                }
                // Expects a JSON array of objects and adds each object's ab value as a key mapped
                // to its key value; for example, [{"ab":"x","key":"y"}] adds "x":"y". Entries
                // without ab all use the empty key, so later ones overwrite earlier ones.
                if (!TextUtils.isEmpty(this.params.getString("food_horizon"))) {
                    JSONArray jSONArray = new JSONArray(this.params.getString("food_horizon"));
                    for (int i = 0; i < jSONArray.length(); i++) {
                        JSONObject jSONObject2 = (JSONObject) jSONArray.get(i);
                        jSONObject.put(jSONObject2.optString("ab", ""), jSONObject2.optString("key", ""));
                    }
                }
                // Processed after food_horizon, so when both carry the same ab name, the expInfo
                // value wins.
                if (!TextUtils.isEmpty(this.params.getString("expInfo"))) {
                    JSONArray jSONArray2 = new JSONArray(this.params.getString("expInfo"));
                    for (int i2 = 0; i2 < jSONArray2.length(); i2++) {
                        JSONObject jSONObject3 = (JSONObject) jSONArray2.get(i2);
                        jSONObject.put(jSONObject3.optString("ab", ""), jSONObject3.optString("key", ""));
                    }
                }
                String string = this.params.getString("gcDealWaterFallExp");
                if (!TextUtils.isEmpty(string)) {
                    jSONObject.put("gcDealWaterFallExp", string);
                }
                jSONObject.put("userToken", UserCenterSingleton.getInstance().getToken());
                // Malformed JSON text in food_horizon or expInfo throws a JSONException before
                // this line runs.
                params.extra = jSONObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
                if (this.monitor != null) {
                    this.monitor.reportErrorCode(5);
                }
            }
        }
    }

    public final void fillLocation(AdRequestParams params) {
        Object[] objArr = {params};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16005416)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16005416);
            return;
        }
        // cityId is left at its default when no city controller is available.
        CityController cityProvider = CityControllerSingleton.getInstance();
        if (cityProvider != null) {
            params.cityId = (int) cityProvider.getCityId();
        }
        MtLocation location = PrivacyLocationManager.getInstance().getLastLocation("dd-52c777aebeef98ec");
        // A zero in either coordinate counts as no fix, and both values are reset; for example,
        // lat 31.2 with lng 0.0 ends as 0.0, 0.0.
        if (location == null || location.getLongitude() == 0.0d || location.getLatitude() == 0.0d) {
            params.lat = 0.0d;
            params.lng = 0.0d;
            return;
        }
        params.lng = location.getLongitude();
        params.lat = location.getLatitude();
    }

    public final void fillDeviceInfo(AdRequestParams params) {
        Object[] objArr = {params};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11138338)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11138338);
            return;
        }
        // deviceId, osVersion, deviceModel and networkType are always sent as empty strings; only
        // platform, uuid, appVersion and userId carry values.
        params.platform = "ANDROID";
        params.uuid = GetUUID.getInstance().getSyncUUID(getContext(), null);
        params.appVersion = AppInfo.versionName;
        params.deviceId = "";
        // A logged-out user is sent as userId "0" rather than left empty.
        if (UserCenterSingleton.getInstance().isLogin()) {
            params.userId = String.valueOf(UserCenterSingleton.getInstance().getUser().id);
        } else {
            params.userId = "0";
        }
        params.osVersion = "";
        params.deviceModel = "";
        params.networkType = "";
    }

    /**
     * Returns null when the reply is not present, its text is empty, it does not hold exactly one
     * module, or that module has no items; otherwise it returns one entry per item, plus an
     * optional leading header entry.
     */
    public List<PegasusAdData> parseAdsResponse(Picasso picasso) {
        Object[] objArr = {picasso};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2440972)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2440972);
        } else if (!picasso.isPresent) {
            Logger.error(PegasusAdFetcher.class, "renderFailed-dataException-isNotPresent", "data exception");
            return null;
        } else {
            // When data is empty, the reply's dataSegments are concatenated in order and used as
            // the JSON text instead.
            String str = picasso.data;
            if (TextUtils.isEmpty(str) && picasso.dataSegments != null) {
                StringBuilder sb = new StringBuilder();
                for (String str2 : picasso.dataSegments) {
                    sb.append(str2);
                }
                str = sb.toString();
            }
            if (TextUtils.isEmpty(str)) {
                Logger.error(PegasusListView.class, "renderFailed-dataException-dataIsNull", "data exception");
                return null;
            }
            ArrayList arrayList = new ArrayList();
            AdsResponse adsResponse = new Gson().fromJson(str, AdsResponse.class);
            // Exactly one module is required, so responses with zero modules or with two or more
            // are both rejected.
            if (adsResponse == null || adsResponse.ads == null || adsResponse.ads.length != 1) {
                Logger.error(PegasusListView.class, "renderFailed-dataException-adsResponse", "data exception");
                return null;
            }
            AdModule adModule = adsResponse.ads[0];
            // An empty module returns null without logging and before pageIndex is touched, so the
            // previous slotId stays in effect.
            if (adModule.adItems == null || adModule.adItems.length <= 0) {
                return null;
            }
            // This is the only write after construction, and it is what business.getSlotId
            // reports.
            this.pageIndex = adModule.slotId;
            String str3 = "";
            try {
                // The module's ad_request_id from ext is copied into every item's adImageUrl
                // field; it stays empty if ext lacks the key or cannot be parsed.
                str3 = new JSONObject(adModule.ext).optString("ad_request_id", "");
            } catch (Exception e) {
                // request id stays empty when ext is not valid JSON
            }
            for (AdItem adItem : adModule.adItems) {
                PegasusAdData pegasusAdData = new PegasusAdData();
                pegasusAdData.adId = adItem.creative;
                pegasusAdData.adLog = adItem.adLog;
                // The bundle's backgroundColor, when non-empty, is stored in each item's adTitle
                // field.
                if (this.params != null && !TextUtils.isEmpty(this.params.getString("backgroundColor"))) {
                    pegasusAdData.adTitle = this.params.getString("backgroundColor");
                }
                pegasusAdData.adImageUrl = str3;
                try {
                    // Reads displayId into adType, displayType into adSource (defaulting to "1")
                    // and ad_lx into adLink. If the creative is not JSON, only adSource is set, to
                    // "1", and adType and adLink stay unset.
                    JSONObject jSONObject = new JSONObject(adItem.creative);
                    pegasusAdData.adType = jSONObject.optString("displayId", "");
                    pegasusAdData.adSource = jSONObject.optString("displayType", "1");
                    pegasusAdData.adLink = jSONObject.optString("ad_lx", "");
                } catch (Exception e2) {
                    pegasusAdData.adSource = "1";
                }
                arrayList.add(pegasusAdData);
            }
            // A header entry is added only when the module has a non-empty title and a non-zero
            // displayId; it is inserted at index 0, so three items become four with the header
            // first.
            if (!TextUtils.isEmpty(adModule.moduleTitle) && adModule.displayId != 0) {
                JSONObject jSONObject2 = new JSONObject();
                try {
                    jSONObject2.put("displayId", adModule.displayId);
                    jSONObject2.put("moduleTitle", adModule.moduleTitle);
                    jSONObject2.put("titleExtraData", adModule.ext);
                    PegasusAdData pegasusAdData2 = new PegasusAdData();
                    // The header's adId is a JSON string holding displayId, moduleTitle and the
                    // raw ext text.
                    pegasusAdData2.adId = jSONObject2.toString();
                    if (this.params != null && !TextUtils.isEmpty(this.params.getString("backgroundColor"))) {
                        pegasusAdData2.adTitle = this.params.getString("backgroundColor");
                    }
                    pegasusAdData2.adType = String.valueOf(adModule.displayId);
                    arrayList.add(0, pegasusAdData2);
                } catch (JSONException e3) {
                    e3.printStackTrace();
                    if (this.monitor != null) {
                        this.monitor.reportErrorCode(5);
                    }
                }
            }
            // Scripts are keyed by name in a HashMap, so a repeated name keeps the last content;
            // nothing is registered when the reply carries no scripts.
            if (picasso.js != null && picasso.js.length != 0) {
                HashMap hashMap = new HashMap();
                for (PicassoJS picassoJS : picasso.js) {
                    hashMap.put(picassoJS.name, picassoJS.content);
                }
                CellBundleRegistry.getInstance().setBundles(hashMap);
            }
            return arrayList;
        }
    }

    @Override
    public void onCreate(int i, Bundle bundle) {
        Object[] objArr = {new Integer(i), bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16197863)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16197863);
            return;
        }
        // Adds nothing to the parent's onCreate apart from the patch check.
        super.onCreate(i, bundle);
    }
}
