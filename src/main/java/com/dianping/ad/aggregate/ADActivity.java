/*
 * Shows a loading view, requests recommended ads from an MApi service, and then hosts an
 * AggregateFragment that renders the result as an MRN page. onCreate copies the launching URI's
 * query parameters into queryParams before requestAd runs, because buildApiRequest reads them when
 * it fills the request. The callback collects creative ids into adIds, sets prefetchSuccess and
 * calls showAggregateFragment. That method hides the loading view and passes the ids, the flag,
 * the bundle name, the extra info and every query parameter to the fragment as arguments. A failed
 * request takes the same path with empty strings.
 */
package com.dianping.ad.aggregate;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dianping.ad.IdRes;
import com.dianping.ad.LayoutIds;
import com.dianping.ad.StyleRes;
import com.dianping.ad.commonsdk.model.apimodel.AdApiRequest;
import com.dianping.ad.commonsdk.model.models.AdRecAdItem;
import com.dianping.ad.commonsdk.model.models.AdRecMidasAdInfo;
import com.dianping.ad.util.AdUtils;
import com.dianping.dataservice.mapi.MApiRequest;
import com.dianping.dataservice.mapi.MApiRequestHandler;
import com.dianping.model.SimpleMsg;
import com.meituan.android.base.CityProvider;
import com.meituan.android.common.locate.MtLocation;
import com.meituan.android.mrn.container.MrnBaseActivity;
import com.meituan.android.privacy.locate.PrivacyLocationManager;
import com.meituan.android.singleton.CityProviderSingleton;
import com.meituan.android.singleton.UserCenterSingleton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.uuid.GetUUID;
import com.sankuai.network.NetworkServiceProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class ADActivity extends MrnBaseActivity {

  /**
   * Hook read by each method's PatchProxy.isSupport check; when a patch is reported,
   * accessDispatch runs it and the method's own body is skipped.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  public View loadingView;
  /**
   * Set to true only when a response holds at least one ad, and read when the fragment arguments
   * are built.
   */
  public boolean prefetchSuccess = false;
  /**
   * Taken at the very start of onCreate, before inflation, and handed to the fragment as
   * "ad_rn_page_create_time".
   */
  public long pageCreateTime;
  /**
   * Query parameters taken from the URI of the launching intent.
   */
  public Bundle queryParams = new Bundle();

  /**
   * Collects creative ids from a response; it is serialized to a JSON array and sent as "ads".
   */
  public List<String> adIds = new ArrayList<>();

  public String pageTag = "";

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    if (PatchProxy.isSupport(
        new Object[]{savedInstanceState}, this, changeQuickRedirect, 619139)) {
      PatchProxy.accessDispatch(
          new Object[]{savedInstanceState}, this, changeQuickRedirect, 619139);
      return;
    }
    pageCreateTime = System.currentTimeMillis();
    // The theme must be applied before super.onCreate creates the window, or it has no effect on
    // this activity.
    if (getThemeStyle() > 0) {
      setTheme(getThemeStyle());
    }
    super.onCreate(savedInstanceState);
    setContentView(LayoutIds.dp_ad_ad_container);
    FrameLayout containerView = (FrameLayout) findViewById(IdRes.ad_container_body);
    // The loading view fills ad_container_body, while the fragment later goes into
    // ad_container_content, so the two views are kept separate.
    loadingView = createLoadingView(this);
    containerView.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT));
    showLoading();
    // Must run before requestAd, because buildApiRequest and showAggregateFragment read
    // queryParams.
    parseIntentParams();
    requestAd();
  }

  public int getThemeStyle() {
    return StyleRes.Mrn_CommonToolBarStyle;
  }

  public final void requestAd() {
    if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 5825900)) {
      PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 5825900);
      return;
    }

    // The call is asynchronous; the result arrives later in adCallback on success or failure.
    NetworkServiceProvider.getInstance(this).getMApiService().exec(buildApiRequest().build(), adCallback);
  }

  /**
   * Turns the server answer into fragment arguments; each branch ends in showAggregateFragment,
   * which also hides the loading view.
   */
  public MApiRequestHandler<AdRecMidasAdInfo> adCallback =
      new MApiRequestHandler<AdRecMidasAdInfo>() {
        @Override
        public void onRequestFinish(MApiRequest<AdRecMidasAdInfo> request, AdRecMidasAdInfo response) {
          if (response != null) {
            AdRecAdItem[] adItems = response.adList;
            if (adItems.length == 0) {
              prefetchSuccess = false;
            } else {
              for (AdRecAdItem adItem : adItems) {
                String adId = adItem.creative;
                adIds.add(adId);
              }
              // For two items whose creatives are "a" and "b", the "ads" string becomes ["a","b"].
              JSONArray idsJson = new JSONArray(adIds);
              prefetchSuccess = true;
              showAggregateFragment(idsJson.toString(), bundleNameOf(response.extraInfo), response.extraInfo);
              return;

            }
            // With an empty ad list, "ads" is empty and prefetchSuccess is false, but the bundle
            // name and extraInfo from the response are still passed on.
            showAggregateFragment("", bundleNameOf(response.extraInfo), response.extraInfo);
          }
        }

        @Override
        public void onRequestFailed(MApiRequest<AdRecMidasAdInfo> request, SimpleMsg msg) {
          prefetchSuccess = false;
          // With empty strings, the fragment falls back to its default "aggregationpage"
          // component.
          showAggregateFragment("", "", "");
        }
      };

  /**
   * Reads "bundleName" from the extraInfo JSON; empty input, malformed JSON or a missing key all
   * yield "", because getString throws when the key is absent.
   */
  public final String bundleNameOf(String extra) {
    if (PatchProxy.isSupport(new Object[]{extra}, this, changeQuickRedirect, 7304852)) {
      return (String) PatchProxy.accessDispatch(new Object[]{extra}, this, changeQuickRedirect, 7304852);
    }
    if (TextUtils.isEmpty(extra)) {
      return "";
    }
    try {
      JSONObject extraInfoJson = new JSONObject(extra);

      return extraInfoJson.getString("bundleName");
    } catch (Exception e) {
      //什么都不干即可
    }
    return "";
  }

  /**
   * Builds the request in three steps: query and feed parameters first, then city and coordinates,
   * then device fields.
   */
  public final AdApiRequest buildApiRequest() {
    if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 13523116)) {
      return (AdApiRequest) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 13523116);
    }
    AdApiRequest request = new AdApiRequest();
    addRequestParams(request);
    addLocation(request);
    addDeviceInfo(request);
    return request;
  }

  public final void addRequestParams(AdApiRequest request) {
    if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, 3755265)) {
      PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, 3755265);
      return;
    }

    // Only a present, non-empty slotId is parsed; a non-numeric value leaves request.k as it is.
    if (queryParams != null && !TextUtils.isEmpty(queryParams.getString("slotId"))) {
      try {
        request.k = Integer.parseInt(queryParams.getString("slotId"));
      } catch (NumberFormatException e) {
      }
    }
    // Default feed parameters are put first, so a query parameter with the same key, such as
    // pageAdNum, overwrites them.
    JSONObject adParams = new JSONObject();
    try {
      adParams.put("feedsType", "ad");
      adParams.put("pageStart", "0");
      adParams.put("pageAdNum", "20");
      // A negative flag omits the key; a flag of 0 sends "false" and any positive flag sends
      // "true".
      if (AdUtils.getAdSwitchFlag() >= 0) {
        adParams.put("adPrivacyStatus",
            String.valueOf(AdUtils.getAdSwitchFlag() != 0));
      }
      if (queryParams != null) {
        for (String key : queryParams.keySet()) {
          adParams.put(key, queryParams.getString(key));
        }
      }

      // Put last, so the user token always replaces any "userToken" query parameter.
      adParams.put("userToken", UserCenterSingleton.getInstance().getToken());
    } catch (Exception e) {
    }
    // Runs even after an exception, so any keys put before the failure are still sent.
    request.R = adParams.toString();
  }

  public final void addLocation(AdApiRequest request) {
    if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, 16399712)) {
      PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, 16399712);
      return;
    }

    //加入经纬度信息

    CityProvider cityProvider = CityProviderSingleton.getInstance();
    if (cityProvider != null) {
      // The city id is cast to int, and this field is left unchanged when no provider is returned.
      request.l = (int) cityProvider.getCityId();
    }
    MtLocation mtLocation = PrivacyLocationManager.getInstance().getLastLocation("dd-52c777aebeef98ec");


    // Coordinates are used only when both are non-zero; otherwise both fields are set to 0
    // together.
    if (mtLocation != null
        && mtLocation.getLongitude() != 0
        && mtLocation.getLatitude() != 0) {
      request.m = mtLocation.getLongitude();
      request.n = mtLocation.getLatitude();
    } else {
      request.n = 0;
      request.m = 0;
    }
  }

  public final void addDeviceInfo(AdApiRequest request) {
    if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, 6084472)) {
      PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, 6084472);
      return;
    }

    request.I = "ANDROID";
    request.J = Build.VERSION.RELEASE;
    request.O = "ANDROID_PHONE";
    request.M = "";
    // Holds the logged-in user's id as a string, or "0" when no user is logged in.
    request.v =
        UserCenterSingleton.getInstance().isLogin()
            ? String.valueOf(UserCenterSingleton.getInstance().getUser().id)
            : "0";
    request.H = "";
    request.N = "";
    request.L = "";
    request.r = GetUUID.getInstance().getSyncUUID(this, null);
    request.P = "";
    // A new random UUID is generated on each call, so every built request carries a different
    // value.
    request.i = UUID.randomUUID().toString();
    request.Q = "unknown";
  }

  public final void parseIntentParams() {
    if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 15922729)) {
      PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 15922729);
      return;
    }

    Uri data = getIntent().getData();
    if (data != null) {
      Set<String> keySet = data.getQueryParameterNames();
      for (String key : keySet) {
        // For a key that appears more than once, getQueryParameter returns only its first decoded
        // value.
        queryParams.putString(key, data.getQueryParameter(key));
      }
    }
  }

  public View createLoadingView(Context context) {
    if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 12956710)) {
      return (View) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 12956710);
    }
    LayoutInflater inflate = LayoutInflater.from(context);
    View loadingView = inflate.inflate(LayoutIds.mrn_common_loading_layout, null);
    return loadingView;
  }

  public void showLoading() {
    if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 9491090)) {
      PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 9491090);
      return;
    }

    // Skipped once the activity is finishing, so a late callback does not touch the view of a
    // closing page.
    if (!isFinishing()) {
      loadingView.setVisibility(View.VISIBLE);
    }
  }

  public void hideLoading() {
    if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 2099912)) {
      PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 2099912);
      return;
    }

    if (!isFinishing()) {
      loadingView.setVisibility(View.GONE);
    }
  }

  public final void showAggregateFragment(String adsValue, String bundleName, String extraInfo) {
    if (PatchProxy.isSupport(new Object[]{adsValue, bundleName, extraInfo}, this, changeQuickRedirect, 15401984)) {
      PatchProxy.accessDispatch(new Object[]{adsValue, bundleName, extraInfo}, this, changeQuickRedirect, 15401984);
      return;
    }
    hideLoading();

    Bundle bundle = new Bundle();
    bundle.putString("ads", adsValue);
    bundle.putBoolean("prefetchSuccess", prefetchSuccess);
    bundle.putLong("ad_rn_page_create_time", pageCreateTime);
    bundle.putString("bundleName", bundleName);
    // A null extraInfo is stored as "" so the fragment receives a string under this key.
    String extraInfoEval = TextUtils.isEmpty(extraInfo) ? "" : extraInfo;
    bundle.putString("extraInfo", extraInfoEval);

    // Query parameters are copied after the fixed keys, so a query key such as "ads" or
    // "bundleName" replaces the computed value.
    if (queryParams != null) {
      for (String s : queryParams.keySet()) {
        bundle.putString(s, queryParams.getString(s));
      }
    }
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    AggregateFragment aggregateFragment = AggregateFragment.newInstance(bundle);
    transaction.replace(IdRes.ad_container_content, aggregateFragment);
    // commitAllowingStateLoss lets the transaction go through even when the network callback
    // arrives after the activity state has been saved.
    transaction.commitAllowingStateLoss();
  }
}
