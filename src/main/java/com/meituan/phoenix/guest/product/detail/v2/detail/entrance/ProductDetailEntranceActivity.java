/*
 * Hosts a product detail screen. The activity hands itself to a DetailEntrancePresenter as the
 * JourneyDetailInitializer.DetailView, and its show methods put a general, hotel, filbert or POI
 * detail fragment into the R.id.fragment container, or replace it with an error layout. Alongside,
 * it requests an ad for the product-detail float slot and, when a result arrives, shows it as a
 * floating image icon whose click logs analytics and opens the ad's url. The ad result lives in
 * the activityResult field, which showFloatIcon writes and onFloatIconClick reads. Every method
 * except getActivityContext first asks PatchProxy whether a replacement is registered and, if so,
 * hands the call to it and skips its own body.
 */
package com.meituan.phoenix.guest.product.detail.v2.detail.entrance;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.meituan.android.phoenix.atom.base.BaseActivity;
import com.meituan.android.phoenix.atom.common.glide.ImageLoader;
import com.meituan.android.phoenix.atom.metrics.PageMetrics;
import com.meituan.android.phoenix.atom.net.CacheOriginFactory;
import com.meituan.android.phoenix.atom.repository.UserDataRepository;
import com.meituan.android.phoenix.atom.router.UriRouter;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.AnalyticsHelper;
import com.meituan.android.phoenix.atom.utils.ImageUrlUtils;
import com.meituan.android.phoenix.common.main.operation.OperationConstants;
import com.meituan.android.phoenix.model.main.MainService;
import com.meituan.android.phoenix.model.product.detail.HotelProductDetailBean;
import com.meituan.android.phoenix.model.product.detail.ProductDetailBean;
import com.meituan.android.phoenix.model.product.detail.poi.POIDetailBean;
import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.databinding.PhxActivityProductDetailEntranceBinding;
import com.meituan.phoenix.guest.product.detail.v2.detail.entrance.suspend.SuspendTouchListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.CacheOrigin;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.model.CollectionUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ProductDetailEntranceActivity extends BaseActivity implements JourneyDetailInitializer.DetailView {
    /**
     * The canonical class name, used as the PageMetrics key for the start, resume and end events
     * logged by the lifecycle methods.
     */
    public static final String TAG = ProductDetailEntranceActivity.class.getCanonicalName();
    /**
     * Shared by the PatchProxy checks in this class, including the static float-icon helpers,
     * which pass the activity instance in explicitly.
     */
    public static ChangeQuickRedirect patchRedirect;
    private ImageView floatIcon;
    private PhxActivityProductDetailEntranceBinding binding;
    /**
     * Set in onCreate when a saved Bundle is present. While it is true, each show method leaves
     * the container untouched instead of committing a new fragment.
     */
    private boolean isRestored;
    private DetailEntrancePresenter presenter;
    /**
     * First ad result from the float-slot response. It stays null until showFloatIcon stores one,
     * and onFloatIconClick ignores clicks while it is null or has no url.
     */
    private MainService.OperationBean.ActivityResult activityResult;

    public ProductDetailEntranceActivity() {
        // When PatchProxy.isSupport reports a registered replacement, accessDispatch runs it and
        // the default below is skipped; the other methods open with the same check.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "e00c42f4cf3cb96ca204df6a057455f7", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "e00c42f4cf3cb96ca204df6a057455f7", new Class[0], Void.TYPE);
        } else {
            this.isRestored = false;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, "3321bbf0252adac8fe472f0af17672fe", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect, false, "3321bbf0252adac8fe472f0af17672fe", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // super.onCreate runs before the restore flag is set and before the layout is bound, so
        // the base activity is initialised first.
        super.onCreate(bundle);
        // After a recreation the detail fragment is brought back by the fragment manager
        if (bundle != null) {
            this.isRestored = true;
        }
        PageMetrics.log(TAG, "start");
        // Binding the layout must come before the lines below, which read floatIcon and
        // floatIconContainer from the binding.
        this.binding = (PhxActivityProductDetailEntranceBinding) DataBindingUtil.setContentView(this, com.meituan.phoenix.guest.R.layout.phx_activity_product_detail_entrance);
        this.floatIcon = this.binding.floatIcon;
        // Clicks go through the static onFloatIconClick, which does nothing until an ad result
        // with a url has been stored.
        this.floatIcon.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "61719448f2eaba1e107c18e1105dec51", 4611686018427387906L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "61719448f2eaba1e107c18e1105dec51", new Class[]{View.class}, Void.TYPE);
                } else {
                    ProductDetailEntranceActivity.onFloatIconClick(ProductDetailEntranceActivity.this);
                }
            }
        });
        // Touch events on the icon are handed to SuspendTouchListener, together with the icon's
        // container view.
        this.floatIcon.setOnTouchListener(new SuspendTouchListener(this, this.binding.floatIconContainer, this.floatIcon));
        this.presenter = new DetailEntrancePresenter(this);
        // The presenter is created with this activity as its view, set on the binding, and only
        // then started.
        this.binding.setPresenter(this.presenter);
        this.presenter.start();
        // Runs after floatIcon is assigned, because the response callbacks read and change that
        // view.
        fetchFloatIcon();
        // Records a page view under the product detail cid for each onCreate, including recreated
        // instances.
        AnalyticsHelper.sendContextPageViewWithParams(this, R.string.phx_mge_cid_product_detail);
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "e89a87a1c98d020532965a64c62f031d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "e89a87a1c98d020532965a64c62f031d", new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        PageMetrics.log(TAG, "resume");
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "7d7e9a849b5b2d06e777235ea6f7094e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "7d7e9a849b5b2d06e777235ea6f7094e", new Class[0], Void.TYPE);
            return;
        }
        super.onStop();
        PageMetrics.log(TAG, "end");
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "beec12ed0432d4790d27f6b87059c285", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "beec12ed0432d4790d27f6b87059c285", new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
    }

    @Override
    public final Context getActivityContext() {
        return this;
    }


    @Override
    public final Intent getActivityIntent() {
        // Yields getIntent() unless a PatchProxy replacement answers instead.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "b7e5cb23d53e466ff49902695e212b9b", 4611686018427387904L, new Class[0], Intent.class) ? (Intent) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "b7e5cb23d53e466ff49902695e212b9b", new Class[0], Intent.class) : getIntent();
    }

    @Override
    public final void showGeneralDetail(ProductDetailBean productDetailBean) {
        if (PatchProxy.isSupport(new Object[]{productDetailBean}, this, patchRedirect, false, "f0e122002d83cd68ef98fbf2341505f2", 4611686018427387904L, new Class[]{ProductDetailBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{productDetailBean}, this, patchRedirect, false, "f0e122002d83cd68ef98fbf2341505f2", new Class[]{ProductDetailBean.class}, Void.TYPE);
            return;
        }
        // Each show method has the same shape: build the fragment from the bean and replace
        // whatever R.id.fragment holds. commitAllowingStateLoss is used so that a commit arriving
        // after the state is saved does not throw.
        if (!this.isRestored) {
            com.meituan.phoenix.guest.product.detail.v2.detail.general.GeneralDetailFragment generalFragment = com.meituan.phoenix.guest.product.detail.v2.detail.general.GeneralDetailFragment.newInstance(productDetailBean);
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment, generalFragment).commitAllowingStateLoss();
        }
    }

    @Override
    public final void showHotelDetail(HotelProductDetailBean hotelProductDetailBean) {
        if (PatchProxy.isSupport(new Object[]{hotelProductDetailBean}, this, patchRedirect, false, "f04c82c3167b2e5c2853d3209ffc0e8d", 4611686018427387904L, new Class[]{HotelProductDetailBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{hotelProductDetailBean}, this, patchRedirect, false, "f04c82c3167b2e5c2853d3209ffc0e8d", new Class[]{HotelProductDetailBean.class}, Void.TYPE);
            return;
        }
        // Only the hotel variant also rejects a null bean; the other three pass their bean
        // straight to newInstance.
        if (hotelProductDetailBean != null && !this.isRestored) {
            com.meituan.phoenix.guest.product.detail.v2.detail.hotel.HotelDetailFragment hotelFragment = com.meituan.phoenix.guest.product.detail.v2.detail.hotel.HotelDetailFragment.newInstance(hotelProductDetailBean);
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment, hotelFragment).commitAllowingStateLoss();
        }
    }

    @Override
    public final void showFilbertDetail(ProductDetailBean productDetailBean) {
        if (PatchProxy.isSupport(new Object[]{productDetailBean}, this, patchRedirect, false, "bc3f58976ef38e99bd0e9d0171e43df5", 4611686018427387904L, new Class[]{ProductDetailBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{productDetailBean}, this, patchRedirect, false, "bc3f58976ef38e99bd0e9d0171e43df5", new Class[]{ProductDetailBean.class}, Void.TYPE);
            return;
        }
        if (!this.isRestored) {
            com.meituan.phoenix.guest.product.detail.v2.detail.filbert.FilbertDetailFragment filbertFragment = com.meituan.phoenix.guest.product.detail.v2.detail.filbert.FilbertDetailFragment.newInstance(productDetailBean);
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment, filbertFragment).commitAllowingStateLoss();
        }
    }

    @Override
    public final void showPoiDetail(POIDetailBean poiDetailBean) {
        if (PatchProxy.isSupport(new Object[]{poiDetailBean}, this, patchRedirect, false, "40c02ddabc42847bbc1806b169b8bfbe", 4611686018427387904L, new Class[]{POIDetailBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{poiDetailBean}, this, patchRedirect, false, "40c02ddabc42847bbc1806b169b8bfbe", new Class[]{POIDetailBean.class}, Void.TYPE);
            return;
        }
        if (!this.isRestored) {
            com.meituan.phoenix.guest.product.detail.v2.detail.poi.PoiDetailFragment poiFragment = com.meituan.phoenix.guest.product.detail.v2.detail.poi.PoiDetailFragment.newInstance(poiDetailBean);
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment, poiFragment).commitAllowingStateLoss();
        }
    }

    @Override
    public final void showError(int errorCode) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(errorCode)}, this, patchRedirect, false, "bde59f4c8eebc782e7a0dd8a45ee0693", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(errorCode)}, this, patchRedirect, false, "bde59f4c8eebc782e7a0dd8a45ee0693", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // Removal of the current fragment is skipped when the activity is finishing. Any Throwable
        // from the removal is swallowed, so the toolbar and error view below are still set up.
        if (!isFinishing()) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment);
            if (fragment != null) {
                try {
                    getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
                } catch (Throwable ignored) {
                }
            }
        }
        // toolbar2 becomes the action bar with home and up enabled and no title, and its menu is
        // cleared so no detail actions remain over the error screen.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar2);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeButtonEnabled(true);
                getSupportActionBar().setDisplayShowTitleEnabled(false);
            }
            if (toolbar.getMenu() != null) {
                toolbar.getMenu().clear();
            }
        }
        // The error layout is made visible whether or not a fragment was present to remove.
        findViewById(R.id.phx_product_root_error).setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, patchRedirect, false, "cf00b538b9dc21853dda77c80d2131bb", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, patchRedirect, false, "cf00b538b9dc21853dda77c80d2131bb", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
        } else {
            // Only delegates to super, which routes results on to the fragment manager's fragments
            // as FragmentActivity does.
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void finish() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "2682f18eccfe687c23eef11567d653c2", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "2682f18eccfe687c23eef11567d653c2", new Class[0], Void.TYPE);
        } else {
            super.finish();
        }
    }

    // Requests the ad shown as the floating icon on this page
    private void fetchFloatIcon() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "ea87bd2c7b621913910a31b3c73bde2b", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "ea87bd2c7b621913910a31b3c73bde2b", new Class[0], Void.TYPE);
            return;
        }
        // A one-element list; the same list is sent in the request map and passed into the cache
        // origin below.
        List<String> adSlotIds = Collections.singletonList(OperationConstants.AdSlot.PRODUCT_DETAIL_FLOAT.slotId);
        Retrofit retrofit = PhoenixAtom.peekInstance().getRetrofit();
        com.meituan.android.phoenix.atom.common.city.CityManager cityInfo = com.meituan.android.phoenix.atom.common.city.CityManager.getInstance(this);
        HashMap<String, Object> hashMap = new HashMap<>();
        // Each city id is added only when positive, so a non-positive id is left out of the
        // request instead of being sent.
        if (cityInfo.getLocateCityId() > 0) {
            hashMap.put("locateCityId", Long.valueOf(cityInfo.getLocateCityId()));
        }
        if (cityInfo.getCityId() > 0) {
            hashMap.put("selectCityId", Long.valueOf(cityInfo.getCityId()));
        }
        if (!CollectionUtils.isEmpty(adSlotIds)) {
            hashMap.put("adSlotIds", adSlotIds);
        }
        // Negative user modes are clamped. For example, getUserMode() of -1 is sent as 0, while 2
        // is sent as 2.
        hashMap.put("visitMode", Math.max(0, UserDataRepository.getUserMode()));
        // The cache origin is built from the endpoint path, the slot ids and both city ids as
        // text, with an empty part for any id that is not positive. This mirrors the rules used
        // for the request map above.
        CacheOrigin.Builder cacheBuilder = CacheOriginFactory.create(300000L, "/ad/api/v1/ad/getAdUnitsBySlotIdsV1", adSlotIds, cityInfo.getLocateCityId() > 0 ? String.valueOf(cityInfo.getLocateCityId()) : "", cityInfo.getCityId() > 0 ? String.valueOf(cityInfo.getCityId()) : "");
        // materialize turns the emitted list and any error into Notification items. share lets the
        // two subscriptions below use one request instead of each subscription starting its own.
        rx.Observable<rx.Notification<List<MainService.OperationBean>>> observable = retrofit.create(MainService.class).getNewOpList(hashMap, cacheBuilder.build()).compose(this.<List<MainService.OperationBean>>bindToLifecycle()).materialize().share();
        // Value notifications are unwrapped and passed to showFloatIcon on this activity.
        observable.filter(rx.Notification::isOnNext)
                .map(rx.Notification::getValue)
                .subscribe(list -> showFloatIcon(this, list));
        // Because of materialize, an error arrives as an ordinary item; it is unwrapped here and
        // given to hideFloatIcon, so neither subscriber needs an error handler.
        observable.filter(rx.Notification::isOnError)
                .map(rx.Notification::getThrowable)
                .subscribe(throwable -> hideFloatIcon(this, throwable));
    }

    /**
     * Static, taking the activity as a parameter, and called from the error subscription. It
     * changes floatIcon's visibility only when that view has been assigned; the throwable is used
     * only for the PatchProxy check.
     */
    public static void hideFloatIcon(ProductDetailEntranceActivity productDetailEntranceActivity, Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, productDetailEntranceActivity, patchRedirect, false, "06e70ae6858b0f3a6dff1c2cf4821320", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, productDetailEntranceActivity, patchRedirect, false, "06e70ae6858b0f3a6dff1c2cf4821320", new Class[]{Throwable.class}, Void.TYPE);
        } else if (productDetailEntranceActivity.floatIcon != null) {
            productDetailEntranceActivity.floatIcon.setVisibility(8);
        }
    }

    /**
     * Uses only the first OperationBean and its first ActivityResult. For example, a response of
     * two beans with three results each uses bean 0, result 0. An empty or null list leaves the
     * icon and the stored result unchanged.
     */
    public static void showFloatIcon(ProductDetailEntranceActivity productDetailEntranceActivity, List list) {
        if (PatchProxy.isSupport(new Object[]{list}, productDetailEntranceActivity, patchRedirect, false, "498d9caefe781103c08d5c01f353208b", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list}, productDetailEntranceActivity, patchRedirect, false, "498d9caefe781103c08d5c01f353208b", new Class[]{List.class}, Void.TYPE);
        } else if (PatchProxy.isSupport(new Object[]{list}, productDetailEntranceActivity, patchRedirect, false, "a09537cc9e6dba925ae7c7191ba06572", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list}, productDetailEntranceActivity, patchRedirect, false, "a09537cc9e6dba925ae7c7191ba06572", new Class[]{List.class}, Void.TYPE);
        } else if (!CollectionUtils.isEmpty(list)) {
            MainService.OperationBean operationBean = (MainService.OperationBean) list.get(0);
            if (operationBean != null) {
                List<MainService.OperationBean.ActivityResult> activityResultList = operationBean.activityResultList;
                if (!CollectionUtils.isEmpty(activityResultList)) {
                    // The result is stored before the null and adMaterialMap checks. A result with
                    // no material map is therefore still available to a click, even though this
                    // method does not make the icon visible for it.
                    productDetailEntranceActivity.activityResult = activityResultList.get(0);
                    if (productDetailEntranceActivity.activityResult != null && productDetailEntranceActivity.activityResult.adMaterialMap != null) {
                        try {
                            // The icon is made visible before any image loads. When imageUrl is
                            // empty, it stays visible without a new image being loaded.
                            productDetailEntranceActivity.floatIcon.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(productDetailEntranceActivity.activityResult.adMaterialMap.imageUrl)) {
                                ImageLoader.loadImage(productDetailEntranceActivity, ImageUrlUtils.getLargeImageUrl(productDetailEntranceActivity.activityResult.adMaterialMap.imageUrl), productDetailEntranceActivity.floatIcon);
                            }
                            // Logs the icon exposure with the delivery id and the activity url,
                            // the same pair that the click event later sends.
                            AnalyticsHelper.sendModelViewWithParams(productDetailEntranceActivity, R.string.phx_mge_cid_product_detail, R.string.phx_mv_product_float_icon, new String[]{"ad_delivery_id", productDetailEntranceActivity.activityResult.adDeliveryId, "activity_url", productDetailEntranceActivity.activityResult.url});
                        } catch (Throwable throwable) {
                            // Any Throwable from showing, loading or logging sets the icon's
                            // visibility to the same value that hideFloatIcon uses.
                            productDetailEntranceActivity.floatIcon.setVisibility(8);
                        }
                    }
                }
            }
        }
    }

    /**
     * Requires a stored result with a non-empty url. The page tag is updated with ad_delivery_id
     * first, then the click event is sent, and navigation through UriRouter comes last.
     */
    public static void onFloatIconClick(ProductDetailEntranceActivity productDetailEntranceActivity) {
        if (PatchProxy.isSupport(new Object[0], productDetailEntranceActivity, patchRedirect, false, "6dbb21958770bc898db938a3eaf9b329", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], productDetailEntranceActivity, patchRedirect, false, "6dbb21958770bc898db938a3eaf9b329", new Class[0], Void.TYPE);
        } else if (productDetailEntranceActivity.activityResult != null && !TextUtils.isEmpty(productDetailEntranceActivity.activityResult.url)) {
            AnalyticsHelper.updateTagsById(R.string.phx_tag_product_detail_page, new String[]{"ad_delivery_id", productDetailEntranceActivity.activityResult.adDeliveryId});
            AnalyticsHelper.sendClickByIdWithParams(productDetailEntranceActivity, R.string.phx_mge_cid_product_detail, R.string.phx_act_click_product_float_icon, new String[]{"ad_delivery_id", productDetailEntranceActivity.activityResult.adDeliveryId, "activity_url", productDetailEntranceActivity.activityResult.url});
            UriRouter.openUri(productDetailEntranceActivity, productDetailEntranceActivity.activityResult.url);
        }
    }
}
